package com.beltaren.wegameplay.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;

import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** MainDialog's pay routes (the billing stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayRouteTest {
	private Activity activity;
	private final List<String> answers = new ArrayList<String>();
	private final OrangePaymentCallback client = new OrangePaymentCallback() {
		public void onBuyProductOK(String item) {
			answers.add("ok " + item);
		}

		public void onBuyProductFailed(String item) {
			answers.add("failed " + item);
		}
	};

	/** Robolectric's default network isn't this host's: tests set it (wifi, or none). */
	static void network(Context context, boolean online) {
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Waits (bounded) for the pay thread's message, then runs what is due on the main looper. */
	static void settle() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		main.idle();
		for (int i = 0; i < 300 && main.isIdle(); i++)
			Thread.sleep(10);
		main.idle();
	}

	@Before
	public void setUp() {
		activity = Robolectric.setupActivity(Activity.class);
		MainDialog.init(activity);
	}

	@Test
	public void eachStoredRouteTakesItsBilling() throws Exception {
		network(activity, true);
		String[][] routes = { { "0", "支付失败，请重新支付" }, { "3", "支付失败，请重新支付" },
				{ "2", "支付失败" }, { "4", "支付失败。" } };
		for (String[] route : routes) {
			appUtil.setpaySDK(activity, route[0]);
			MainDialog.buy("中级能量石", client);
			settle();
			assertEquals(route[0], route[1], ShadowToast.getTextOfLatestToast());
		}
		assertEquals(4, answers.size());
		assertEquals("failed 中级能量石", answers.get(3));
	}

	@Test
	public void withoutNetworkItAsksToGoOnline() throws Exception {
		network(activity, false);
		MainDialog.buy("复活币,拥有三次复活机会", client);
		settle();
		assertEquals("暂无网络，请确定联网支付购买复活币,拥有三次复活机会", ShadowToast.getTextOfLatestToast());
		MainDialog.buy("高级能量石", client);
		settle();
		assertEquals("暂无网络，请确定联网支付购买", ShadowToast.getTextOfLatestToast());
		assertTrue(answers.isEmpty());
	}

	@Test
	public void rebirthCoinAsksInPayDialogWhoseButtonTakesTheRoute() throws Exception {
		network(activity, true);
		appUtil.setpaySDK(activity, "4");
		MainDialog.buy("复活币,拥有三次复活机会", client);
		settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayDialog && dialog.isShowing());
		((ViewGroup) dialog.findViewById(2).getParent()).getChildAt(2).performClick();
		settle();
		assertFalse(dialog.isShowing());
		assertEquals("支付失败。", ShadowToast.getTextOfLatestToast());
		assertEquals("[failed 复活币,拥有三次复活机会]", answers.toString());
	}
}
