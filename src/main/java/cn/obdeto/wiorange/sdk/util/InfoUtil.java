/*
 * Gathers app and device identifiers for the SDK's requests: channel and app ID from application
 * meta-data in the manifest, operator code and IMEI from the telephony service. Each call reads
 * afresh; nothing is cached.
 */
package cn.obdeto.wiorange.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * 程序与手机信息
 * 
 */
public class InfoUtil {

	/** 渠道号: manifest 中 application 的 meta-data OBDETO_CHANNEL */
	public static String getChannel(Context context) {
		return getMetaData(context, "OBDETO_CHANNEL");
	}

	/** 程序ID: manifest 中 application 的 meta-data OBDETO_APPID */
	public static String getAppId(Context context) {
		return getMetaData(context, "OBDETO_APPID");
	}

	/** 运营商代码 (SIM 卡的 MCC+MNC) */
	public static String getSmsc(Context context) {
		// Unlike getImei, no exception is caught here.
		return getTelephonyManager(context).getSimOperator();
	}

	/** 手机IMEI, 无权限或无法取得时为 null */
	public static String getImei(Context context) {
		try {
			// getDeviceId throws a SecurityException without phone-state permission; every
			// exception is turned into null.
			return getTelephonyManager(context).getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	private static TelephonyManager getTelephonyManager(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String getMetaData(Context context, String name) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// get rather than getString, since a numeric manifest value is stored as an Integer;
			// String.valueOf turns e.g. 1001 into "1001".
			if (metaData != null && metaData.get(name) != null) {
				return String.valueOf(metaData.get(name));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A missing key, missing meta-data or failed package lookup all yield null.
		return null;
	}
}
