/*
 * Stand-in for the BX carrier-billing SDK's Unity3dBXPay, which can't be had here.
 * It charges nothing: every pay answers "fail", unless a test set another result.
 */
package com.bx;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Unity3dBXPay {
	private static String result = "fail";

	public Unity3dBXPay(Context context) {
	}

	/** For tests alone: the result every later pay answers ("fail" is unpaid). */
	public static void setResultForTest(String r) {
		result = r;
	}

	public void pay(String payCode, PayCallback callback) {
		Map<String, String> info = new HashMap<String, String>();
		info.put("result", result);
		info.put("payCode", payCode);
		callback.pay(info);
	}

	public interface PayCallback {
		void pay(Map<String, String> resultInfo);
	}
}
