/*
 * Reports a purchase outcome, passing back the caller's item ID string unchanged.
 */
package cn.obdeto.wiorange.sdk.sms;

/**
 * 支付结果回调
 * 
 */
public interface OrangePaymentCallback {
	void onBuyProductOK(String itemCode);

	void onBuyProductFailed(String itemCode);
}
