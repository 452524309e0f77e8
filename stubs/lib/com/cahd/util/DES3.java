/*
 * Stand-in for the outside library com.cahd.util.DES3, which no registry serves: real Triple DES
 * (DESede) from javax.crypto, with a key held here, and bytes written as hex text.
 */
package com.cahd.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3 {

	private static final byte[] KEY = "cd-employee-des3-key-024".getBytes();

	private Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "DESede"));
		return cipher;
	}

	public byte[] createEncryptor(String text) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8"));
	}

	public byte[] createDecryptor(byte[] data) throws Exception {
		return cipher(Cipher.DECRYPT_MODE).doFinal(data);
	}

	public String byteToString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public byte[] stringToByte(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}
}
