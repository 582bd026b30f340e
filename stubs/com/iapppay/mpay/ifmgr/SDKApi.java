/*
 * Stand-in for the iapppay SDK's entry point, which can't be had here. It charges nothing:
 * startPay answers 1002 (failed) with no sign, unless a test set 1001 (paid), which hands back
 * the signed order itself as the sign, so PayRequest.isLegalSign checks it against the key.
 */
package com.iapppay.mpay.ifmgr;

import android.content.Context;

public class SDKApi {
	private static int resultCode = 1002;

	/** For tests alone: the code every later startPay answers. */
	public static void setResultForTest(int code) {
		resultCode = code;
	}

	public static void init(Context context, int screenType, String appid) {
	}

	public static void preGettingData(Context context, String appid) {
	}

	public static void startPay(Context context, String signedParams, IPayResultCallback callback) {
		callback.onPayResult(resultCode, resultCode == 1001 ? signedParams : null,
				resultCode == 1001 ? "paid" : "not paid");
	}
}
