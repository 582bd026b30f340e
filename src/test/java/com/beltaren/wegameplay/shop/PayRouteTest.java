/*
 * Calls MainDialog.buy on a plain activity after MainDialog.init, with the network set through
 * TestGame.network. Each purchase is judged by the latest toast and by the callback, which records
 * "ok " or "failed " plus the item name in answers. TestGame.settle waits for the pay thread's
 * message before each check.
 */
package com.beltaren.wegameplay.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;

import com.beltaren.wegameplay.TestGame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MainDialog's pay routes (the billing stand-ins answer unpaid). */
@RunWith(RobolectricTestRunner.class)
public class PayRouteTest {
	private Activity activity;
	/**
	 * The callbacks append to this list in call order, so the index of an answer shows which
	 * purchase gave it.
	 */
	private final List<String> answers = new ArrayList<String>();
	private final OrangePaymentCallback client = new OrangePaymentCallback() {
		public void onBuyProductOK(String item) {
			answers.add("ok " + item);
		}

		public void onBuyProductFailed(String item) {
			answers.add("failed " + item);
		}
	};

	@Before
	public void setUp() {
		// Each test gets a fresh Activity, and MainDialog.init must run on it before buy.
		activity = Robolectric.setupActivity(Activity.class);
		MainDialog.init(activity);
	}

	@Test
	public void eachStoredRouteTakesItsBilling() throws Exception {
		TestGame.network(activity, true);
		// Each pair holds a route value to store and the toast expected after an unpaid purchase
		// through that route.
		String[][] routes = { { "0", "支付失败，请重新支付" }, { "3", "支付失败，请重新支付" },
				{ "2", "支付失败" }, { "4", "支付失败。" } };
		for (String[] route : routes) {
			// The route is stored before each buy, so each purchase goes through that route's
			// billing.
			appUtil.setpaySDK(activity, route[0]);
			MainDialog.buy("中级能量石", client);
			TestGame.settle();
			assertEquals(route[0], route[1], ShadowToast.getTextOfLatestToast());
		}
		// Each of the four routes calls back exactly once, and the last answer is a failure for
		// that route's item.
		assertEquals(4, answers.size());
		assertEquals("failed 中级能量石", answers.get(3));
	}

	@Test
	public void withoutNetworkItAsksToGoOnline() throws Exception {
		TestGame.network(activity, false);
		// While offline no callback fires; only a toast is shown, and its text differs between the
		// two items.
		MainDialog.buy("复活币,拥有三次复活机会", client);
		TestGame.settle();
		assertEquals("暂无网络，请确定联网支付购买复活币,拥有三次复活机会", ShadowToast.getTextOfLatestToast());
		MainDialog.buy("高级能量石", client);
		TestGame.settle();
		assertEquals("暂无网络，请确定联网支付购买", ShadowToast.getTextOfLatestToast());
		assertTrue(answers.isEmpty());
	}

	@Test
	public void rebirthCoinAsksInPayDialogWhoseButtonTakesTheRoute() throws Exception {
		TestGame.network(activity, true);
		appUtil.setpaySDK(activity, "4");
		MainDialog.buy("复活币,拥有三次复活机会", client);
		TestGame.settle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PayDialog && dialog.isShowing());
		((ViewGroup) dialog.findViewById(2).getParent()).getChildAt(2).performClick();
		TestGame.settle();
		assertFalse(dialog.isShowing());
		assertEquals("支付失败。", ShadowToast.getTextOfLatestToast());
		assertEquals("[failed 复活币,拥有三次复活机会]", answers.toString());
	}
}
