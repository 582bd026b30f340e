package cn.obdeto.wiorange.sdk.net;

import android.app.Activity;

import cn.obdeto.wiorange.sdk.util.InfoUtil;
import cn.obdeto.wiorange.sdk.vo.Vo_Login_Data;

/**
 * 游橙支付统计SDK 初始化操作 http初始上传操作类
 * 
 */
public class InitClientHttpHandle extends BaseClientHttpHandle {
	private Activity activity;
	private Vo_Login_Data vo_Login_Data;

	public InitClientHttpHandle(Activity activity, Vo_Login_Data vo_Login_Data) {
		this.activity = activity;
		this.vo_Login_Data = vo_Login_Data;
	}

	/**
	 * appId int 程序ID imei String 用户手机IMEI channel String 程序渠道号 version int
	 * 当前程序的版本号 server String 所在服务器 smsc String 运营商代码
	 */
	@Override
	protected String getUrlParameters() {
		return "init?appId=" + vo_Login_Data.getAppId() + "&imei=" + vo_Login_Data.getImei() + "&channel="
				+ vo_Login_Data.getChannel() + "&version=" + vo_Login_Data.getVersionCode() + "&server="
				+ vo_Login_Data.getServer() + "&smsc=" + InfoUtil.getSmsc(activity);
	}

}
