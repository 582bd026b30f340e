/*
 * Gathers payment and back-end settings as static strings, plus helpers over a Context. The
 * helpers cover strings saved in the "appUtil" preferences (industry and chosen pay SDK), the
 * network type, the SIM line number and asset images. Instance methods use the Context given to
 * the constructor, while the pay-SDK accessors take one per call.
 */
package com.beltaren.wegameplay.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * 支付与后台用的设置和手机信息. The ids below are placeholders; textID and serviceURL are
 * opaque (the backend address is hidden, see SimpleCrypto).
 */
public class appUtil {
	public static String appid = "YOUR_APP_ID";
	public static String appkey = "YOUR_APP_KEY";
	public static String notifyurl = "YOUR_NOTIFY_URL";
	public static String exorderno = "YOUR_ORDER_NO";
	public static String textID = "YOUR_TEXT_ID";
	public static String serviceURL = "YOUR_SERVICE_URL";
	private static final String PREFS = "appUtil";
	private Context context;

	public appUtil(Context context) {
		this.context = context;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public String getslotgameIndustry() {
		// Defaults to the text "null", not a null reference, when nothing was saved.
		return prefs(context).getString("industry", "null");
	}

	public void setslotgameIndustry(String industry) {
		prefs(context).edit().putString("industry", industry).commit();
	}

	public String getAPPIndustry() {
		return "YOUR_APP_INDUSTRY";
	}

	/** 0 wifi, 1 mobile or other network, 2 no network. */
	public int CheckNetworkState() {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network, or one that is not connected, counts as none, and any connected type
		// other than Wi-Fi counts as mobile. Needs the network-state permission.
		if (info == null || !info.isConnected())
			return 2;
		return info.getType() == ConnectivityManager.TYPE_WIFI ? 0 : 1;
	}

	public String getSIM() {
		String number = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		// getLine1Number can return null, for example with no SIM, and callers get an empty string
		// instead. Needs the phone-state permission.
		return number == null ? "" : number;
	}

	public Drawable getImageFromAssetsFile(String path) {
		try {
			InputStream in = context.getAssets().open(path);
			try {
				return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
			} finally {
				// The stream is closed even if decoding throws, and an IOException such as a
				// missing asset yields null.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** 支付方式: "0"/"3" 第三方, "2" 爱贝, "4" 四开; "0" until set. */
	public static String getpaySDK(Context context) {
		return prefs(context).getString("paySDK", "0");
	}

	public static void setpaySDK(Context context, String paySDK) {
		prefs(context).edit().putString("paySDK", paySDK).commit();
	}
}
