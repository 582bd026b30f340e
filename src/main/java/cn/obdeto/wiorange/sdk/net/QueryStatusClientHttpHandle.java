/*
 * Builds the relative path for the queryStatus request, reading app ID, IMEI, channel and SIM
 * operator afresh through InfoUtil on every call.
 */
package cn.obdeto.wiorange.sdk.net;

import android.content.Context;

import cn.obdeto.wiorange.sdk.util.InfoUtil;

/**
 * 游橙支付统计SDK 查询状态
 * 
 */
public class QueryStatusClientHttpHandle extends BaseClientHttpHandle {
	private Context context;

	public QueryStatusClientHttpHandle(Context context) {
		this.context = context;
	}

	/**
	 * appId:程序ID imei:手机IMEI channel:渠道 smsc:运营商代码
	 */
	@Override
	protected String getUrlParameters() {
		// A null IMEI is appended as the text null.
		return "queryStatus?appId=" + InfoUtil.getAppId(context) + "&imei=" + InfoUtil.getImei(context)
				+ "&channel=" + InfoUtil.getChannel(context) + "&smsc=" + InfoUtil.getSmsc(context);
	}

}
