/*
 * Pays for one or more pay points by sending one text message each, one after another. toPay
 * resolves every comma-separated ID against the config before anything is sent, then a
 * per-purchase SmsSender registers itself for its own sent-status broadcast and drives the
 * sequence. Each attempt, good or bad, is reported through ClientHttpHandleTool.pay; the first
 * failure stops the chain, and the callback reports success only when every message came back
 * RESULT_OK.
 */
package cn.obdeto.wiorange.sdk.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.telephony.SmsManager;

import cn.obdeto.wiorange.sdk.ObdeToConfig;
import cn.obdeto.wiorange.sdk.net.ClientHttpHandleTool;
import cn.obdeto.wiorange.sdk.vo.Vo_SDK_Config;
import cn.obdeto.wiorange.sdk.vo.Vo_Upload_Pay_Data;

/**
 * 短信支付: 每个计费点发一条短信, 逐条发送, 全部发送成功才算购买成功
 * 
 */
public class PaySmsTransaction {
	/**
	 * Prefix for the sent-status action; the counter suffix gives every purchase a distinct
	 * action, so concurrent purchases do not receive each other's broadcasts.
	 */
	private static final String ACTION_SENT = "cn.obdeto.wiorange.sdk.SMS_SENT.";
	/**
	 * Process-wide source of those suffixes, only incremented under the class lock.
	 */
	private static int transactionCount = 0;

	private ObdeToConfig obdeToConfig;

	public PaySmsTransaction(ObdeToConfig obdeToConfig) {
		this.obdeToConfig = obdeToConfig;
	}

	/**
	 * @param itemId
	 *            计费点ID, 多个用逗号分开
	 * @param itemName
	 *            道具名称, 多个用逗号分开
	 */
	public void toPay(Context context, Vo_SDK_Config vo_SDK_Config, String itemId, String itemName,
			OrangePaymentCallback orangePaymentCallback) {
		// IDs are trimmed before lookup; an unknown ID fails the whole purchase before any message
		// is sent, e.g. "1, 9" with no pay point 9 reports failure for "1, 9".
		String[] ids = itemId.split(",");
		// A null name list becomes one empty name, which onSent then reuses for every pay point.
		String[] names = itemName == null ? new String[] { "" } : itemName.split(",");
		Vo_SDK_Config.PayPoint[] payPoints = new Vo_SDK_Config.PayPoint[ids.length];
		for (int i = 0; i < ids.length; i++) {
			payPoints[i] = vo_SDK_Config.getPayPoint(ids[i].trim());
			if (payPoints[i] == null) {
				orangePaymentCallback.onBuyProductFailed(itemId);
				return;
			}
		}
		// Registering on the application context keeps the receiver independent of the caller's
		// own lifetime.
		new SmsSender(context.getApplicationContext(), payPoints, names, itemId, orangePaymentCallback).sendNext();
	}

	/**
	 * Sending state for one purchase; it is its own receiver, registered in the constructor and
	 * unregistered once the last message succeeds or any one fails.
	 */
	private static class SmsSender extends BroadcastReceiver {
		private Context context;
		private Vo_SDK_Config.PayPoint[] payPoints;
		private String[] names;
		private String itemId;
		private OrangePaymentCallback callback;
		private String action;
		/**
		 * Pay point currently being sent; it only advances after a successful send.
		 */
		private int index = 0;

		SmsSender(Context context, Vo_SDK_Config.PayPoint[] payPoints, String[] names, String itemId,
				OrangePaymentCallback callback) {
			this.context = context;
			this.payPoints = payPoints;
			this.names = names;
			this.itemId = itemId;
			this.callback = callback;
			// Locked on the class so two senders created at the same moment never get the same
			// action.
			synchronized (PaySmsTransaction.class) {
				this.action = ACTION_SENT + (transactionCount++);
			}
			IntentFilter filter = new IntentFilter(action);
			// On Android 13 and later the receiver is registered as not exported, so only
			// broadcasts from this app reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				context.registerReceiver(this, filter);
			}
		}

		void sendNext() {
			Vo_SDK_Config.PayPoint payPoint = payPoints[index];
			// The intent is bound to this package, and the index as request code gives each
			// message in the chain its own one-shot PendingIntent.
			Intent intent = new Intent(action).setPackage(context.getPackageName());
			PendingIntent sentIntent = PendingIntent.getBroadcast(context, index, intent,
					PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
			try {
				// No delivery intent is given, so only the sent status drives the chain; an
				// exception thrown here is treated as a failed send.
				SmsManager.getDefault().sendTextMessage(payPoint.number, null, payPoint.text, sentIntent, null);
			} catch (Exception e) {
				e.printStackTrace();
				onSent(false);
			}
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Any result code other than RESULT_OK counts as a failed send.
			onSent(getResultCode() == Activity.RESULT_OK);
		}

		private void onSent(boolean ok) {
			// index is read before it advances, so the report names the message that just
			// finished.
			Vo_SDK_Config.PayPoint payPoint = payPoints[index];
			// With fewer names than IDs the last name is reused: three IDs with names "A,B" report
			// B for the third.
			String name = names[Math.min(index, names.length - 1)];
			// Every attempt is reported before the chain decides whether to continue.
			ClientHttpHandleTool.pay(new Vo_Upload_Pay_Data(context, payPoint.id, name, payPoint.price, ok));
			// With two pay points, the first OK moves index to 1 and sends again; the second makes
			// it 2, which fails the length check and falls through to success.
			if (ok && ++index < payPoints.length) {
				sendNext();
				return;
			}
			// After this a sender is finished; later broadcasts on its action no longer reach it.
			context.unregisterReceiver(this);
			if (ok) {
				callback.onBuyProductOK(itemId);
			} else {
				callback.onBuyProductFailed(itemId);
			}
		}
	}
}
