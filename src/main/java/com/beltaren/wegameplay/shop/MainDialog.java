/*
 * Routes a named in-game purchase to one of three payment SDKs, chosen by appUtil.getpaySDK, then
 * reports the outcome to the caller's OrangePaymentCallback and appends a record to the shared
 * log. buy stores the item name and callback in static fields and checks the network on a worker
 * thread. It then posts a code (100, 200, 300 or 400) to handler, which maps the name to an
 * amount, product code or PayDialog. Every SDK callback reads the same statics, so results are
 * reported against whatever name and callback the latest buy stored. init must run first, because
 * every path uses context, apputil and json.
 */
package com.beltaren.wegameplay.shop;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;

import com.bx.Unity3dBXPay;
import com.iapppay.mpay.ifmgr.IPayResultCallback;
import com.iapppay.mpay.ifmgr.SDKApi;
import com.iapppay.mpay.tools.PayRequest;
import com.skymobi.free.FreePayment;
import com.skymobi.freesky.FreeSkySdk;

import java.util.Map;

public class MainDialog {
	private static Activity context;
	private static FreePayment payment;
	private static OrangePaymentCallback mClient;
	private static String getName;
	private static String result;
	static appUtil apputil;
	static JsonDataTools json;
	static logdataInfor logdata = logdataInfor.getInstance();
	private static int LOGFlag = 0;
	public static void init(Activity context){
		MainDialog.context = context;
		apputil = new appUtil(context);
		json = new JsonDataTools(context);
	}

	public static void buy(String getName,OrangePaymentCallback mClient){
		// The full-version item is granted at once, with no payment, network check or log record.
		if(getName.equals("完整版游戏"))
		{
			mClient.onBuyProductOK(getName);
			return;
		}
		// For route "2" the SDK is initialised and prefetched on the calling thread, before the
		// worker thread posts code 200.
		if (appUtil.getpaySDK(context).equals("2")) {
			SDKApi.init(context, 1, appUtil.appid);
			SDKApi.preGettingData(context,appUtil.appid);// 计费
		}
		MainDialog.mClient = mClient;
		MainDialog.getName = getName;
		// handler was created with no explicit looper, so handleMessage runs on the thread that
		// loaded this class, not on this worker.
		new Thread() {
			public void run() {
				super.run();
				Looper.prepare();
				// A state of 2 or more counts as offline and posts 400. A configured value other
				// than "0", "2", "3" or "4" posts nothing, so the buy never gets a callback.
				if (apputil.CheckNetworkState() >= 2) // 没有网络时提示用户需要联网支付
					handler.sendEmptyMessage(400);
				else {
					// 按配置的支付工具选择支付方式
					if (appUtil.getpaySDK(context).equals("2"))
						handler.sendEmptyMessage(200); // 使用爱贝支付
					else if (appUtil.getpaySDK(context).equals("3")
							|| appUtil.getpaySDK(context).equals("0"))
						handler.sendEmptyMessage(100); // 使用第三方支付
					else if (appUtil.getpaySDK(context).equals("4"))
						handler.sendEmptyMessage(300); // 使用四开支付
				}
			}
		}.start();
	}
	/**
	 * Each branch matches getName against fixed names. A name that matches no branch does nothing
	 * and notifies no one.
	 */
	private static Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only the 100 branch reads payCode, and every path there assigns it before use.
			String payCode = "0001";
			switch (msg.what) {
			case 100:
				// The five consumables share amount 100 and code "0004"; for example 僚机 leads to
				// startPaywei(mClient, "僚机", 100, "0004").
				if(getName.equals("HP增益模块")||getName.equals("能量盾")||getName.equals("火力升级")||getName.equals("僚机")||getName.equals("炸弹"))
				{
					payCode = "0004";
					Toast.makeText(context, "购买"+getName, Toast.LENGTH_LONG).show();
					startPaywei(mClient, getName, 100, payCode);
					break;
				}
				if(getName.equals("完整版游戏")||getName.equals("复活币,拥有三次复活机会")||getName.equals("初级能量石"))
				{
 					// In this group only the basic stone is paid directly (amount 200, code
 					// "0001"). The other two open a PayDialog with code "0005" or "0006".
 					if(getName.equals("初级能量石"))
 					{
						payCode = "0001";
						startPaywei(mClient, getName, 200, payCode);
 					}
 					else
 					{
 						if(getName.equals("完整版游戏"))
 							payCode = "0005";
 						else if(getName.equals("复活币,拥有三次复活机会"))
 							payCode = "0006";
						PayDialog mypay = new PayDialog(context, getName,
								payCode,mClient);
						mypay.show();
 					}
					break;
				}
				else if (getName.equals("中级能量石")) {
					// The middle and high stones use 400 with "0002" and 600 with "0003". Inside
					// startPaywei the amount only selects the log tier.
					payCode = "0002";
					startPaywei(mClient, getName, 400, payCode);
				} else if (getName.equals("高级能量石")) {
					payCode = "0003";
					startPaywei(mClient, getName, 600, payCode);
				}
				break;
			// Uses the same name grouping as 100 but passes a wares id from 1 to 4 instead of an
			// amount. PayDialog here always receives "0001".
			case 200:// 爱贝支付
				if(getName.equals("HP增益模块")||getName.equals("能量盾")||getName.equals("火力升级")||getName.equals("僚机")||getName.equals("炸弹"))
				{
					Toast.makeText(context, "购买"+getName, Toast.LENGTH_LONG).show();
					startPay(mClient, getName, 1);
					break;
				}
				if(getName.equals("完整版游戏")||getName.equals("复活币,拥有三次复活机会")||getName.equals("初级能量石"))
				{
 					if(getName.equals("初级能量石"))
 					{
 						startPay(mClient,getName,2);
 					}
 					else 
 					{
 						PayDialog mypay = new PayDialog(context, getName,
 								"0001",mClient);
 						mypay.show();
 					}
					break;
				}
				else if (getName.equals("中级能量石")) {
					startPay(mClient, getName, 3);
				} else if (getName.equals("高级能量石")) {
					startPay(mClient, getName, 4);
				}
				break;
			case 300:// 四开支付
				// The SDK is initialised and asked to check for updates on every purchase routed
				// here, before the order is built.
				FreeSkySdk.getInstance().init(context);
				FreeSkySdk.getInstance().doCheckUpdate();
				
				if(getName.equals("HP增益模块")||getName.equals("能量盾")||getName.equals("火力升级")||getName.equals("僚机")||getName.equals("炸弹"))
				{
					Toast.makeText(context, "购买"+getName, Toast.LENGTH_LONG).show();
					// Amounts are in fen, as SiKaipaymoney notes: 100 for consumables, 200, 400
					// and 600 for the stones.
					SiKaipaymoney(mClient, getName, 100);
					break;
				}
				if(getName.equals("完整版游戏")||getName.equals("复活币,拥有三次复活机会")||getName.equals("初级能量石"))
				{
 					if(getName.equals("初级能量石"))
 					{
 						SiKaipaymoney(mClient, getName, 200);
 					}
 					else 
 					{
 						PayDialog mypay = new PayDialog(context, getName,
 								"0001",mClient);
 						mypay.show();
 					}
					break;
				}
				else if (getName.equals("中级能量石")) {
					SiKaipaymoney(mClient, getName, 400);
				} else if (getName.equals("高级能量石")) {
					SiKaipaymoney(mClient, getName, 600);
				}
				break;
			// When offline, the full version, the revive item and the consumables get a message
			// naming the item, and any other name gets the generic one. No callback is sent in
			// either case.
			case 400:
				if(getName.equals("完整版游戏")||getName.equals("复活币,拥有三次复活机会")||getName.equals("HP增益模块")||getName.equals("能量盾")||getName.equals("火力升级")||getName.equals("僚机")||getName.equals("炸弹"))
				{
					Toast.makeText(context, "暂无网络，请确定联网支付购买"+getName, Toast.LENGTH_LONG).show();
					break;
				}
				Toast.makeText(context, "暂无网络，请确定联网支付购买", Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	/**
	 * Pays payCode through Unity3dBXPay. A result of "pass" or "success" grants the item, and
	 * "cancel" or any other value fails it. coin only selects the log tier: 100 gives "1", 200
	 * gives "2", 400 gives "4", 600 gives "6"; any other value logs nothing.
	 */
	public static void startPaywei(final OrangePaymentCallback mClient,
			final String getName, final int coin, final String payCode) {
		Unity3dBXPay bxPay = new Unity3dBXPay(context);
		bxPay.pay(payCode, new Unity3dBXPay.PayCallback() {
			@Override
			public void pay(Map<String, String> resultInfo) {
				result = resultInfo.get("result");
				if (result.equals("pass") || result.equals("success")) {
					Toast.makeText(context, "支付成功", Toast.LENGTH_LONG).show();
					mClient.onBuyProductOK(getName);
					if(coin==100)
						keeplogdata("22", "3", "1","0");
					else if(coin == 200)
						keeplogdata("22", "3", "2","0");
					else if(coin == 400)
						keeplogdata("22", "3", "4","0");
					else if(coin == 600)
						keeplogdata("22", "3", "6","0");
						
				} else if (result.equals("cancel")) {
					Toast.makeText(context, "支付取消", Toast.LENGTH_LONG).show();
					if(coin==100)
						keeplogdata("23", "3", "1", "主动取消");
					else if(coin == 200)
						keeplogdata("23", "3", "2", "主动取消");
					else if(coin == 400)
						keeplogdata("23", "3", "4", "主动取消");
					else if(coin == 600)
						keeplogdata("23", "3", "6", "主动取消");
					mClient.onBuyProductFailed(getName);
				} else {
					Toast.makeText(context, "支付失败，请重新支付", Toast.LENGTH_LONG)
							.show();
					if(coin==100)
						keeplogdata("23", "3", "1", result);
					else if(coin == 200)
						keeplogdata("23", "3", "2", result);
					else if(coin == 400)
							keeplogdata("23", "3", "4", result);
					else if(coin == 600)
						keeplogdata("23", "3", "6", result);
					mClient.onBuyProductFailed(getName);
				}
			}
		});
	}

	// 爱贝支付
	public static void startPay(final OrangePaymentCallback mClient,
			final String getName, final int waresid) {
		// Signs the request for waresid, with quantity 1 and the id, order number and notify
		// address from appUtil, using appUtil.appkey. The callback verifies the returned signature
		// with the same key.
		PayRequest payRequest = new PayRequest();
		payRequest.addParam("notifyurl", appUtil.notifyurl); // 计费结果通知地址
		payRequest.addParam("appid", appUtil.appid); // 设置AppID
		payRequest.addParam("waresid", waresid); // 设置商品代码
		payRequest.addParam("quantity", 1); // 设置购买数量
		payRequest.addParam("exorderno", appUtil.exorderno); // 设置商户系统内部定单号
		payRequest.addParam("price", 100); // 设置商品原价
		payRequest.addParam("cpprivateinfo", "123456"); // 透传信息
		String paramUrl = payRequest.genSignedUrlParamString(appUtil.appkey); // 使用应用密钥对参数签名

		SDKApi.startPay(context, paramUrl, new IPayResultCallback() {
			@Override
			public void onPayResult(int resultCode, String signValue,
					String resultInfo) {
				// 1001 counts as paid, 1003 as cancelled, and any other code as failed. Wares ids
				// 1 to 4 map to log tiers 1, 2, 4 and 6, matching the tiers of the other two
				// routes.
				switch (resultCode) {
				case 1001:
					Log.e("xx", "signValue = " + signValue);
					if (signValue == null)
					{
						Log.e("xx", "signValue is null ");
						Toast.makeText(context, "没有签名值", Toast.LENGTH_SHORT).show();
					}
					Log.e("yyy", signValue + " ");
					// If verification fails, only a toast is shown; mClient receives neither OK
					// nor failed.
					boolean bIsLegal = PayRequest.isLegalSign(signValue, appUtil.appkey); // 验证签名的合法性
					if (bIsLegal) {
						Log.e("payexample", "islegalsign: true");
						Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT)
						.show();
						if(waresid == 1)
							keeplogdata("22", "2", "1","0");
						else if(waresid == 2)
							keeplogdata("22", "2", "2","0");
						else if(waresid == 3)
							keeplogdata("22", "2", "4","0");
						else if(waresid == 4)
							keeplogdata("22", "2", "6","0");
						
						mClient.onBuyProductOK(getName);
					} else {
						Toast.makeText(context,
								"支付成功，但是验证签名失败", Toast.LENGTH_SHORT).show();
					}
					break;
				case 1003:
					Toast.makeText(context,
							"取消支付", Toast.LENGTH_SHORT).show();
					if(waresid == 1)
						keeplogdata("23", "2", "1","主动取消");
					else if(waresid == 2)
						keeplogdata("23", "2", "2","主动取消");
					else if(waresid == 3)
						keeplogdata("23", "2", "4","主动取消");
					else if(waresid == 4)
						keeplogdata("23", "2", "6","主动取消");
					mClient.onBuyProductFailed(getName);
					Log.e("fang", "return cancel");
					break;
				// 支付失败
				default:
					Toast.makeText(context,
							"支付失败", Toast.LENGTH_SHORT).show();
					if(waresid == 1)
						keeplogdata("23", "2", "1","支付失败");
					else if(waresid == 2)
						keeplogdata("23", "2", "2","支付失败");
					else if(waresid == 3)
						keeplogdata("23", "2", "4","支付失败");
					else if(waresid == 4)
						keeplogdata("23", "2", "6","支付失败");
					Log.e("fang", "return Error");
					mClient.onBuyProductFailed(getName);
					break;
				}
			}
		});
	}
	// 四开支付
		public static void SiKaipaymoney(OrangePaymentCallback mClient,String getName,int fen) {
			// Building FreePayment does not start the charge. Payment begins in jarLoadResult once
			// it reports 0, and the outcome goes to PaymentResultReceiver.
			FreePayment.PayOrder order = new FreePayment.PayOrder();
			order.payAmount = fen; // 单位为“分”。
			order.title = "购买金币";
			order.description = "购买金币";
			order.notify = new PaymentResultReceiver();
			payment = new FreePayment(context, order); 
		}

		/**
		 * Reports results to the static mClient and getName set by buy. Only amounts 200, 400 and
		 * 600 map to a log tier, so a 100-fen consumable is reported to mClient but writes no log
		 * record.
		 */
		static class PaymentResultReceiver implements FreePayment.payEventNotify {
			@Override
			public void payResult(int result, FreePayment.PayOrder payOrder) {
				switch (result) {
				case 0:
					Toast.makeText(context, "支付成功！订单号为" + payOrder.tradeCode, Toast.LENGTH_SHORT).show();
					if(payOrder.payAmount==200)
						keeplogdata("22", "4", "2","0");
					else if(payOrder.payAmount==400)
						keeplogdata("22", "4", "4","0");
					else if(payOrder.payAmount==600)
						keeplogdata("22", "4", "6","0");
					mClient.onBuyProductOK(getName);

					break;
				case -2:
					Toast.makeText(context, "用户取消支付。", Toast.LENGTH_SHORT).show();
					if(payOrder.payAmount==200)
						keeplogdata("23", "4", "2", "主动取消");
					else if(payOrder.payAmount==400)
						keeplogdata("23", "4", "4", "主动取消");
					else if(payOrder.payAmount==600)
						keeplogdata("23", "4", "6", "主动取消");
					mClient.onBuyProductFailed(getName);
					break;
				// -3 means the result is still pending. It only shows the order number and leaves
				// mClient waiting.
				case -3:
					Toast.makeText(context, "等待支付结果。" + "订单号为" + payOrder.tradeCode, Toast.LENGTH_SHORT).show();
					break;
				case -1:
					Toast.makeText(context, "支付失败。", Toast.LENGTH_SHORT).show();
					if(payOrder.payAmount==200)
						keeplogdata("23", "4", "2", "支付失败");
					else if(payOrder.payAmount==400)
						keeplogdata("23", "4", "4", "支付失败");
					else if(payOrder.payAmount==600)
						keeplogdata("23", "4", "6", "支付失败");
					mClient.onBuyProductFailed(getName);
					break;
				default:
					break;
				}
			}

			@Override
			public void jarLoadResult(int result) {
				// Any result other than 0 leaves the order built in SiKaipaymoney unstarted and
				// sends no callback.
				if(result == 0)
				{
					payment.startPayment();
				}
				
			}

			@Override
			public void payChannelInfo(String[] arg0) {
	
			}
		
		}
		/**
		 * Each 200 message triggers another writeAllLog while LOGFlag is below 3. LOGFlag is
		 * shared across all calls and only grows, so after the second such message no further
		 * rewrites happen.
		 */
		private static Handler logUpdata = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 200:
					LOGFlag++;
					if (LOGFlag < 3)
						json.writeAllLog(logUpdata);
					break;
				default:
					break;
				}
			}
		};
		/**
		 * Fills the shared logdataInfor singleton and asks json to write it. type is "22" on
		 * success and "23" on cancel or failure. note1 is the route ("3", "2" or "4" for codes
		 * 100, 200, 300), note2 the tier, and note3 the reason or "0".
		 */
		private static void keeplogdata(String type,String note1,String note2,String note3){
			// Incremented before the setters, so the total counts every record written across
			// calls.
			logdata.setTotalNum(logdata.getTotalNum()+1);
			logdata.setType(type);
			logdata.setNote1(note1);
			logdata.setNote2(note2);
			logdata.setNote3(note3);
			json.writeAllLog(logUpdata);
		}
}
