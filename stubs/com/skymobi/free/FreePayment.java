/*
 * Stand-in for the skymobi billing SDK's FreePayment, which can't be had here. It charges
 * nothing: the pay module "loads" (jarLoadResult(0), posted to the main looper, as the caller
 * keeps the instance only after the constructor) and startPayment answers -1 (failed), unless
 * a test set another code.
 */
package com.skymobi.free;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class FreePayment {
	private static int resultCode = -1;
	private final PayOrder order;

	/** For tests alone: the code every later startPayment answers. */
	public static void setResultForTest(int code) {
		resultCode = code;
	}

	public FreePayment(Context context, final PayOrder order) {
		this.order = order;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				order.notify.jarLoadResult(0);
			}
		});
	}

	public void startPayment() {
		order.notify.payResult(resultCode, order);
	}

	public static class PayOrder {
		public int payAmount;
		public String title;
		public String description;
		public String tradeCode;
		public payEventNotify notify;
	}

	public interface payEventNotify {
		void payResult(int result, PayOrder order);

		void jarLoadResult(int result);

		void payChannelInfo(String[] channels);
	}
}
