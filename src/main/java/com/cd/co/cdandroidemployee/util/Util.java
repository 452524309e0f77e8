/*
 * Helpers for request signing, message ordering, null-to-default masking and DES3 string
 * encryption. getSign sorts the parameter strings, joins them, appends the secret key and hashes
 * the result with MD5Util in UTF-8. The mask methods replace null with the defaults from Const.
 * encrypt and decrypt wrap DES3 and return an empty string for null, empty or failing input.
 */
package com.cd.co.cdandroidemployee.util;

import com.cahd.util.DES3;
import com.cd.co.cdandroidemployee.entity.JPushMessageInfo;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 加密、解密Util
 */
public class Util {

	/**
	 * 排序拼接参数后加上密钥，生成MD5签名
	 */
	public static String getSign(List<String> mapSign, String secretKey) {
		String newSign = "";
		// Sorting makes the signature independent of the order in which callers add parameters; it
		// also reorders the caller's list in place.
		Collections.sort(mapSign);
		StringBuffer sb = new StringBuffer();
		for (String str : mapSign) {
			sb.append(str);
		}
		sb.append(secretKey);
		newSign = MD5Util.MD5Encode(sb.toString(), Const.CHARACTER_UTF_8);
		return newSign;
	}


	// 按更新日期时间倒序排列
	public static void compareDate(List<JPushMessageInfo> jPushMessageInfos){
		Collections.sort(jPushMessageInfos, new Comparator<JPushMessageInfo>() {
			@Override
			public int compare(JPushMessageInfo lhs, JPushMessageInfo rhs) {
				// Date and time are joined and compared as text, so the order follows time only
				// when both parts have fixed-width formats.
				String left = lhs.getLstUptDt()+lhs.getLstUptTm();
				String right = rhs.getLstUptDt()+rhs.getLstUptTm();
				
				// Inverts the natural order so the newest comes first: a larger left key yields -1
				// and puts lhs before rhs.
				return left.compareTo(right)>0?-1:((left.compareTo(right)==0)?0:1); 
			}
		});
	}
	

	/**
	 * Boolean型数据做非空过滤的共通方法
	 * 
	 * @param fromData
	 * @return
	 */
	public static Boolean maskBoolean(Boolean fromData) {
		return (null == fromData) ? Const.DEFAULT_BOOLEAN_VALUE : fromData;
	}

	/**
	 * 字符串型数据做非空过滤的共通方法
	 * 
	 * @param fromData
	 * @return
	 */
	public static String maskString(String fromData) {
		return fromData == null ? Const.DEFAULT_STRING_VALUE : fromData;
	}

	/**
	 * BigDecimal型数据做非空过滤的共通方法
	 * 
	 * @param fromData
	 * @return
	 */
	public static BigDecimal maskBigDecimal(BigDecimal fromData) {
		// Non-null values are rounded half-up to Const.CALC_DECIMAL places, e.g. 2.45 becomes 2.5
		// and 2.44 becomes 2.4.
		return (null == fromData) ? Const.DEFAULT_BIGDECIMAL_VALUE : fromData
				.setScale(Const.CALC_DECIMAL, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Long型数据做非空过滤的共通方法
	 * 
	 * @param fromData
	 * @return
	 */
	public static Long maskLong(Long fromData) {
		return null == fromData ? Const.DEFAULT_LONG_VALUE : fromData;
	}

	/**
	 * Integer型数据做非空过滤的共通方法
	 * 
	 * @param fromData
	 * @return
	 */
	public static Integer maskInteger(Integer fromData) {
		return null == fromData ? Const.DEFAULT_INTGER_VALUE : fromData;
	}

	/**
	 * 解密
	 */
	public static String decrypt(String data) {
		// Stays empty unless decryption succeeds, so null, empty and failing input all return an
		// empty string.
		String strResult = "";
		// 为空判断
		if (data == null) {
			data = "";
		}
		// 空判断
		if (!(data.equalsIgnoreCase(""))) {
			try {
				DES3 des3 = new DES3();
				// 解密
				byte[] inbyt = des3.stringToByte(data);
				byte[] outbyt = des3.createDecryptor(inbyt);
				// 转换String返回
				strResult = new String(outbyt);
			} catch (Exception e) {
				// 异常处理
				e.printStackTrace();
			}
		}
		// 返回解密结果
		return (strResult);
	}

	/**
	 * 加密
	 */
	public static String encrypt(String data) {
		// Stays empty unless encryption succeeds, so null, empty or failing input returns an empty
		// string.
		String strResult = "";// 结果
		// 为空判断
		if (data == null) {
			data = "";
		}
		// 空判断
		if (!(data.equalsIgnoreCase(""))) {
			try {
				DES3 des3 = new DES3();
				// 加密
				strResult = des3.byteToString(des3.createEncryptor(data));
			} catch (Exception e) {
				// 异常处理
				e.printStackTrace();
			}
		}
		// 返回加密结果
		return (strResult);
	}


}
