/*
 * Checks Util's reversible encryption, its handling of empty input, and getSign's digest over the
 * sorted parameter parts followed by a key.
 */
package com.cd.co.cdandroidemployee.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class UtilTest {

	@Test
	public void encryptThenDecryptGivesTheTextBack() {
		// Non-ASCII text and spaces check that the round trip keeps every character.
		String secret = Util.encrypt("员工密码 123456");
		assertNotEquals("员工密码 123456", secret);
		assertEquals("员工密码 123456", Util.decrypt(secret));
	}

	@Test
	public void emptyOrNullTextEncryptsAndDecryptsToEmpty() {
		// Null and empty text both come back as the empty string.
		assertEquals("", Util.encrypt(null));
		assertEquals("", Util.decrypt(""));
	}

	@Test
	public void signIsTheMd5OfTheSortedPartsAndTheKey() {
		// md5("appKey=1" + "timestamp=20261215" + "秘钥"), whatever order the parts come in
		String sign = Util.getSign(new ArrayList<String>(Arrays.asList("timestamp=20261215", "appKey=1")), "秘钥");
		assertEquals("b12c78ee3c19c575f6ffc487a716b7c1", sign);
	}
}
