/*
 * Static facade over one instance created by init. Building it loads the pay config, starts the
 * init upload and the message-code-version request, and sends an INIT_SERVER broadcast. When the
 * server reports a version above the loaded config's, the config is fetched and passed to
 * ObdeToConfig.updatePayConfig. buy posts the purchase onto the instance's Handler and hands the
 * current config to PaySmsTransaction. Every static method needs init to have run first, since
 * getInstance returns null before then.
 */
package cn.obdeto.wiorange.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import cn.obdeto.wiorange.sdk.net.BaseClientHttpHandle;
import cn.obdeto.wiorange.sdk.net.ClientHttpHandleTool;
import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;
import cn.obdeto.wiorange.sdk.sms.PaySmsTransaction;
import cn.obdeto.wiorange.sdk.vo.Vo_Login_Data;
import cn.obdeto.wiorange.sdk.vo.Vo_SDK_Config;

/**
 * 游橙支付统计SDK
 * 
 */
public class ObdeToSdk {
	private Activity context;

	/**
	 * Set by init; each call replaces it with a new instance and runs all start-up requests again.
	 */
	private static ObdeToSdk obdeToSDK = null;
	private ObdeToConfig obdeToConfig;
	private PaySmsTransaction paySmsTransaction;

	/**
	 * Created with no looper argument, so it binds to the looper of the thread that constructs the
	 * SDK, and posts from buy run there.
	 */
	private Handler mHandler = new Handler();

	private static ObdeToSdk getInstance() {
		return obdeToSDK;
	}

	public static void init(Activity context) {
		obdeToSDK = new ObdeToSdk(context);
		Log.d("ObdeToSDK", "init");
	}

	public ObdeToSdk(Activity context) {
		this.context = context;

		obdeToConfig = new ObdeToConfig(context);
		// Must come before the Vo_Login_Data line, which reads the version code from the loaded
		// config.
		obdeToConfig.initPayConfig();
		paySmsTransaction = new PaySmsTransaction(obdeToConfig);

		Vo_Login_Data vo_Login_Data = new Vo_Login_Data(context, getObdeToConfig().getSDKConfig().getVersionCode());
		ClientHttpHandleTool.init(context, vo_Login_Data);
		// Instance field initialisers run before the constructor body, so the listener is already
		// set here even though it is declared below.
		ClientHttpHandleTool.getMsgCodeVersion(context, this.onGetMsgCodeVersionListener);
		initService(context);
	}

	private void initService(Context context) {
		Intent intent = new Intent();
		intent.setAction("cn.obdeto.wiorange.sdk.INIT_SERVER");
		context.sendBroadcast(intent);
	}

	public Activity getContext() {
		return context;
	}

	private ObdeToConfig getObdeToConfig() {
		return obdeToConfig;
	}

	private PaySmsTransaction getPaySmsTransaction() {
		return paySmsTransaction;
	}

	public Handler getHandler() {
		return this.mHandler;
	}

	private static Vo_SDK_Config getSDKConfig() {
		return getInstance().getObdeToConfig().getSDKConfig();
	}

	/**
	 * 版本
	 * 
	 * @return
	 */
	public static int getVersion() {
		// Fixed SDK version, separate from the config's version code.
		return 2;
	}

	/**
	 * 更新计费配置。
	 * 
	 * @param netConfig
	 */
	private static void updatePayConfig(String netConfig) {
		getInstance().getObdeToConfig().updatePayConfig(netConfig);
	}

	/**
	 * 购买
	 * 
	 * @param context
	 * @param itemId
	 *            道具ID(如果计费点数目超出道具ID个数，则用逗号分开)
	 * @param itemName
	 *            道具名称(如果计费点数目超出道具名称称个数，则用逗号分开)
	 * @param orangePaymentCallback
	 *            回调设置
	 */
	public static void buy(final Context context, final String itemId, final String itemName,
			final OrangePaymentCallback orangePaymentCallback) {
		// The purchase runs later on the handler's thread, and getSDKConfig is read at run time,
		// so a config updated in between is used.
		getInstance().getHandler().post(new Runnable() {
			@Override
			public void run() {
				getInstance().getPaySmsTransaction().toPay(context, getSDKConfig(), itemId, itemName,
						orangePaymentCallback);
			}
		});
	}

	/**
	 * 购买
	 * 
	 * @param itemId
	 *            道具ID(如果计费点数目超出道具ID个数，则用逗号分开)
	 * @param itemName
	 *            道具名称(如果计费点数目超出道具名称称个数，则用逗号分开)
	 * @param orangePaymentCallback
	 *            回调设置
	 */
	public static void buy(String itemId, String itemName, OrangePaymentCallback orangePaymentCallback) {
		// Uses the Activity passed to init as the context.
		ObdeToSdk.buy(getInstance().getContext(), itemId, itemName, orangePaymentCallback);
	}

	// 消息代码
	private BaseClientHttpHandle.OnClientHttpHandleListener onGetMsgCodeVersionListener = new BaseClientHttpHandle.OnClientHttpHandleListener() {

		@Override
		public void onHttpGetResult(final String result) {
			try {
				// A non-numeric response throws NumberFormatException, caught below, leaving the
				// stored version unchanged.
				int version = Integer.parseInt(result);
				getObdeToConfig().setNetMsgCodeVersion(version);
				// Example: config version 3 and server says 4, so the config is fetched; server
				// says 3, so nothing happens.
				if (version > getObdeToConfig().getSDKConfig().getVersionCode()) {
					ClientHttpHandleTool.getConfig(getContext(), onGetConfigListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};
	private BaseClientHttpHandle.OnClientHttpHandleListener onGetConfigListener = new BaseClientHttpHandle.OnClientHttpHandleListener() {

		@Override
		public void onHttpGetResult(final String result) {
			// Runs on the HTTP thread; the new text is kept only if its version is higher than the
			// current one.
			ObdeToSdk.updatePayConfig(result);
		}
	};
}
