/*
 * Holds shared constants: the defaults that Util's mask methods return for null input, the charset
 * used for signing, the scale for rounding BigDecimal values, and two server address strings.
 */
package com.cd.co.cdandroidemployee.util;

import java.math.BigDecimal;

public class Const {

	public static final Boolean DEFAULT_BOOLEAN_VALUE = false;
	public static final Integer DEFAULT_INTGER_VALUE = 0;
	public static final Long DEFAULT_LONG_VALUE = 0L;
	/**
	 * Returned as-is for null, so it keeps scale 0, while non-null values are rounded to
	 * CALC_DECIMAL places.
	 */
	public static final BigDecimal DEFAULT_BIGDECIMAL_VALUE = BigDecimal.ZERO;
	public static final String DEFAULT_STRING_VALUE = "";

	/**
	 * 加密解密用字符编码
	 */
	final public static String CHARACTER_UTF_8 = "UTF-8";

	/**
	 * 精度
	 */
	public static final Integer CALC_DECIMAL = 1;

	// 根据机构代码获取对应的服务器ip
	public static final String GET_IP = "http://server.example:6070/IMAGESERVER/getIpByCode_Ex.action?";
	// 微信公众号ip
	public static final String WEI_XIN_IP = "http://wechat.example/app";


	public static int num = 3;
}
