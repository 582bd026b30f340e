/*
 * Stand-in for the iapppay SDK's order builder, which can't be had here. Own scheme: the
 * params joined as name=value&..., then "&sign=" and the hex MD5 of the joined params + key.
 */
package com.iapppay.mpay.tools;

import java.math.BigInteger;
import java.security.MessageDigest;

public class PayRequest {
	private final StringBuilder params = new StringBuilder();

	public void addParam(String name, Object value) {
		if (params.length() > 0)
			params.append('&');
		params.append(name).append('=').append(value);
	}

	public String genSignedUrlParamString(String key) {
		return params + "&sign=" + md5(params + key);
	}

	public static boolean isLegalSign(String sign, String key) {
		int i = sign == null ? -1 : sign.lastIndexOf("&sign=");
		return i >= 0 && sign.substring(i + 6).equals(md5(sign.substring(0, i) + key));
	}

	private static String md5(String s) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, d));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
