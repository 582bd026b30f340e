/*
 * Static entry points that each create a new request thread and start it at once, returning
 * without waiting for the response. Results, where a listener is given, arrive through it on that
 * background thread. Each call is an independent request, with no queueing or state shared between
 * calls.
 */
package cn.obdeto.wiorange.sdk.net;

import android.app.Activity;
import android.content.Context;

import cn.obdeto.wiorange.sdk.vo.Vo_Login_Data;
import cn.obdeto.wiorange.sdk.vo.Vo_Upload_Pay_Data;

/**
 * 游橙支付统计SDK http数据传送操作类
 * 
 */
public class ClientHttpHandleTool {
	private static boolean isTest = false;

	/*
	 * 初始化操作
	 */
	public static void init(Activity activity, Vo_Login_Data vo_Login_Data) {
		new InitClientHttpHandle(activity, vo_Login_Data).start();
	}

	/**
	 * 支付操作
	 * 
	 * @param vo_Upload_Pay_Data
	 */
	public static void pay(Vo_Upload_Pay_Data vo_Upload_Pay_Data) {
		new PayClientHttpHandle(vo_Upload_Pay_Data).start();
	}

	/**
	 * 查询状态
	 * 
	 * @param context
	 */
	public static void queryStarus(Context context) {
		new QueryStatusClientHttpHandle(context).start();
	}

	/**
	 * 得到配置文件
	 * 
	 * @param onClientHttpHandleListener
	 */
	public static void getConfig(Activity context,
			BaseClientHttpHandle.OnClientHttpHandleListener onClientHttpHandleListener) {
		// The listener receives the raw config text, only when the server answers 200 with a
		// non-empty body.
		new GetConfigClientHttpHandle(context, onClientHttpHandleListener).start();
	}

	/*
	 * 获取消息代码版本
	 */
	public static void getMsgCodeVersion(Context context,
			BaseClientHttpHandle.OnClientHttpHandleListener onClientHttpHandleListener) {
		// A new thread per call, so repeated calls send repeated requests.
		new GetMsgCodeVersionClientHttpHandle(context, onClientHttpHandleListener).start();
	}

}
