/*
 * String get and put helpers over a named private SharedPreferences file; editString uses commit,
 * so it blocks until the value is written.
 */
package cn.obdeto.wiorange.sdk.util;

import android.content.Context;

/**
 * 本地保存
 * 
 */
public class SharedPreferencesUtil {

	public static String getString(Context context, String file, String key, String defValue) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void editString(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
