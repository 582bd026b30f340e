/* Stand-in for the iapppay SDK's pay result callback, which can't be had here. */
package com.iapppay.mpay.ifmgr;

public interface IPayResultCallback {
	void onPayResult(int resultCode, String signValue, String resultInfo);
}
