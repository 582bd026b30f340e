/*
 * Robolectric tests that drive the payment SDK against a local PayServer, which records each
 * request by path. Robolectric's SMS shadow captures outgoing messages, sendLast fires their sent
 * intents with a chosen result, and await polls the server's recorded requests. The cases check
 * three things. A newer config fetched at init is saved and used, even with the server down. A buy
 * sends one SMS per pay point with one callback. Pay reports and status queries arrive.
 */
package cn.obdeto.wiorange.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.telephony.SmsManager;

import cn.obdeto.wiorange.sdk.net.ClientHttpHandleTool;
import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;
import cn.obdeto.wiorange.sdk.util.SharedPreferencesUtil;
import cn.obdeto.wiorange.sdk.vo.Vo_Upload_Pay_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class ObdeToSdkTest {
	private static final String NEW_CONFIG = "<config versionCode=\"5\"><pay id=\"1\" number=\"10665555\" text=\"NEW#1\" price=\"100\"/></config>";
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> results = new ArrayList<String>();
	/**
	 * Records every callback as "ok" or "failed" plus the item code string, so tests can assert
	 * both order and count.
	 */
	private final OrangePaymentCallback callback = new OrangePaymentCallback() {
		public void onBuyProductOK(String itemCode) {
			results.add("ok " + itemCode);
		}

		public void onBuyProductFailed(String itemCode) {
			results.add("failed " + itemCode);
		}
	};

	@After
	public void tearDown() {
		PayServer.stop();
		// Cleared so the property does not carry into the next test.
		System.clearProperty("obdeto.root.address");
	}

	@Test
	public void startFetchesNewerConfigKeepsItAndRunsWithServerDown() throws Exception {
		PayServer.start(NEW_CONFIG);
		PayServer.useForSdk();
		ObdeToSdk.init(activity);
		// The first init reports version 1, so the server's version 5 config is not yet in use.
		assertEquals("1", await("init", "version", "1").get("version"));
		await("getMsgCodeVersion", "appId", "YOUR_APPID");
		await("getInitConfig", "channel", "YOUR_CHANNEL");
		// The config is saved asynchronously, so this polls for up to 5 s (100 × 50 ms).
		for (int i = 0; i < 100 && !NEW_CONFIG.equals(savedConfig()); i++) {
			Thread.sleep(50);
		}
		assertEquals(NEW_CONFIG, savedConfig());

		ObdeToSdk.init(activity);
		await("init", "version", "5");

		// With the server stopped, the saved config alone supplies the SMS number and text.
		PayServer.stop();
		ObdeToSdk.init(activity);
		ObdeToSdk.buy("1", "x", callback);
		assertEquals("10665555 NEW#1", sendLast(Activity.RESULT_OK));
		assertEquals(Arrays.asList("ok 1"), results);
	}

	@Test
	public void buySendsOneSmsPerPayPointAndReportsEach() throws Exception {
		PayServer.start(new File("src/main/assets/obdeto.xml"));
		PayServer.useForSdk();
		ObdeToSdk.init(activity);
		ObdeToSdk.buy("1,2", "a,b", callback);
		assertEquals("10660001 OBD#1", sendLast(Activity.RESULT_OK));
		assertEquals("10660001 OBD#2", sendLast(Activity.RESULT_OK));
		// One callback arrives for the whole code "1,2" after both messages succeed. The server
		// gets a report per point with the matching name, here "b" for point 2.
		assertEquals(Arrays.asList("ok 1,2"), results);
		Map<String, String> pay = await("pay", "payId", "2");
		assertEquals("b 400 1", pay.get("itemName") + " " + pay.get("price") + " " + pay.get("result"));

		ObdeToSdk.buy("3,1", "c", callback);
		assertEquals("10660001 OBD#3", sendLast(SmsManager.RESULT_ERROR_GENERIC_FAILURE));
		// The failed first SMS is reported with result 0.
		assertEquals("0", await("pay", "payId", "3").get("result"));
		ObdeToSdk.buy("1,9", "a,z", callback);
		shadowOf(Looper.getMainLooper()).idle();
		// The last SMS is still OBD#3: nothing was sent for point 1 after point 3 failed, nor for
		// the buy naming point 9.
		assertEquals("OBD#3", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		assertEquals(Arrays.asList("ok 1,2", "failed 3,1", "failed 1,9"), results);
	}

	@Test
	public void payAndQueryStatusReachTheServer() throws Exception {
		PayServer.start(new File("src/main/assets/obdeto.xml"));
		PayServer.useForSdk();
		ClientHttpHandleTool.pay(new Vo_Upload_Pay_Data(activity, "4", "能量石 A", 800, false));
		ClientHttpHandleTool.queryStarus(activity);
		Map<String, String> pay = await("pay", "payId", "4");
		// The false flag is reported as result 0, and appId and channel are added to the request.
		assertEquals("能量石 A 800 0 YOUR_APPID YOUR_CHANNEL", pay.get("itemName") + " " + pay.get("price") + " "
				+ pay.get("result") + " " + pay.get("appId") + " " + pay.get("channel"));
		await("queryStatus", "appId", "YOUR_APPID");
	}

	private String savedConfig() {
		return SharedPreferencesUtil.getString(activity, "ObdeToSDK", "payConfig", null);
	}

	/** Idles the main looper, fires the last SMS's sent intent with the code, returns "number text". */
	private String sendLast(int code) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The first idle lets the SMS queued by buy actually go out. The second, after this send,
		// lets the SDK's receiver run before the caller asserts.
		sms.getSentIntent().send(activity, code, null);
		shadowOf(Looper.getMainLooper()).idle();
		return sms.getDestinationAddress() + " " + sms.getText();
	}

	/** Waits up to 5 s for a request on the path with the parameter value. */
	private static Map<String, String> await(String path, String key, String value) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (Map<String, String> request : PayServer.requests(path)) {
				if (value.equals(request.get(key))) {
					return request;
				}
			}
			Thread.sleep(50);
		}
		// fail throws, so the return below is never reached.
		fail(path + " with " + key + "=" + value + " never reached the pay server: " + PayServer.requests(path));
		return null;
	}
}
