/*
 * Turns one payment attempt record into the relative path for the pay report, with the item name
 * URL-encoded as UTF-8 and the boolean result sent as 1 or 0.
 */
package cn.obdeto.wiorange.sdk.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.obdeto.wiorange.sdk.vo.Vo_Upload_Pay_Data;

/**
 * 游橙支付统计SDK 上传支付结果
 * 
 */
public class PayClientHttpHandle extends BaseClientHttpHandle {
	private Vo_Upload_Pay_Data vo_Upload_Pay_Data;

	public PayClientHttpHandle(Vo_Upload_Pay_Data vo_Upload_Pay_Data) {
		this.vo_Upload_Pay_Data = vo_Upload_Pay_Data;
	}

	/**
	 * appId:程序ID imei:手机IMEI channel:渠道 smsc:运营商代码 payId:计费点ID itemName:道具名称
	 * price:价格(分) result:1 成功 0 失败
	 */
	@Override
	protected String getUrlParameters() {
		Vo_Upload_Pay_Data data = vo_Upload_Pay_Data;
		String itemName = data.itemName;
		// If encoding throws, itemName keeps the raw value; UTF-8 is a charset every Java runtime
		// supports.
		try {
			itemName = URLEncoder.encode(data.itemName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Only itemName is encoded; e.g. a successful attempt priced 600 ends in
		// &price=600&result=1.
		return "pay?appId=" + data.appId + "&imei=" + data.imei + "&channel=" + data.channel + "&smsc="
				+ data.smsc + "&payId=" + data.payId + "&itemName=" + itemName + "&price=" + data.price
				+ "&result=" + (data.result ? 1 : 0);
	}

}
