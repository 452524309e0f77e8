/*
 * Hashes a string with MD5 and writes the 16 digest bytes as hex. An unknown charset name or a
 * null text makes it print the stack trace and return null.
 */
package com.cd.co.cdandroidemployee.util;

import java.security.MessageDigest;

/**
 * MD5签名
 */
public class MD5Util {

	/**
	 * Returns the MD5 of text, taken in the given charset, as 32 lowercase hex digits.
	 */
	public static String MD5Encode(String text, String charsetName) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(text.getBytes(charsetName));
			StringBuffer sb = new StringBuffer();
			for (byte b : digest) {
				// The & 0xff turns a byte such as -1 into 255, so it prints as ff and not as a
				// sign-extended value.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
