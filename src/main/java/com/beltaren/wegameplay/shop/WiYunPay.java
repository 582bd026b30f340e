/*
 * Single entry point for in-game purchases. Each buy method stores what is being bought in
 * currentToBuy, along with any props, gold or button it needs, then passes a product name and one
 * of three callbacks to MainDialog.buy. On a result, the callback switches on currentToBuy to
 * apply the purchase: adding gold, granting a rebirth, advancing a level, opening a map or telling
 * the HUD. Every callback path ends in reSet, which clears that stored state. Pending state lives
 * in single fields, so a second buy started before the first result overwrites the first's
 * context. The full-version unlock is kept as a boolean in SharedPreferences, and buyMap checks it
 * to skip payment.
 */
package com.beltaren.wegameplay.shop;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import cn.obdeto.wiorange.sdk.sms.OrangePaymentCallback;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.scene.util.Button;
import com.umeng.analytics.MobclickAgent;

public class WiYunPay {
	private static WiYunPay Instance;
	private MyGame context;
	/**
	 * Set only through getInstance(MyDialog); successBuyEquip calls it once all payments for an
	 * equipment item are done.
	 */
	private static MyDialog mMyDialog;
	private static final String Pay = "PayTable";
	
	private final String APP_KEY = "YOUR_APP_KEY";
	private final String SECRET_KEY = "YOUR_SECRET_KEY";
	private static final String Activate = "Activate";
	/**
	 * Holds one of the Buy* codes while a purchase is pending and -1 after reSet, which matches no
	 * switch case.
	 */
	private int currentToBuy;
	private final int BuyLevel = 1;
	private final int BuyLevelIn = 7;
	private final int BuyProp = 2;
	private final int BuyLife = 3;
	private final int BuyMap = 4;
	private final int BuyTool = 5;
	private final int BuyEquip = 6;

	private Props mProps;
	private int gold;
	private int hasTimes;// 已经购买几次装备
	private int times;// 需要付费购买装备的次数
	private Button button;

	/**
	 * Handles prop, rebirth and equipment purchases; for any other code only reSet runs.
	 */
	private OrangePaymentCallback mClient= new OrangePaymentCallback() {
		
		@Override
		public void onBuyProductOK(String itemCode) {
			switch (currentToBuy) {
			case BuyProp:
				successBuyProp();
				MobclickAgent.onEvent(context, "001");
				break;
			case BuyLife:
				successBuyReBirth();
				context.getGameScene().plane = 2;//修改复活次数
				Toast.makeText(context, "您成功购买复活币，这关将有三次复活机会", Toast.LENGTH_SHORT).show();
				MobclickAgent.onEvent(context, "005");
				break;
			case BuyEquip:
				successBuyEquip();
				MobclickAgent.onEvent(context, "006");
				break;
			}
			reSet();
		}
		
		@Override
		public void onBuyProductFailed(final String itemCode) {
			// Failure handling shows toasts and calls the HUD, so it runs on the UI thread.
			context.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					switch (currentToBuy) {
					case BuyProp:
						Toast.makeText(context, "能量石购买失败: " + itemCode,
								Toast.LENGTH_SHORT).show();
						Log.i("Pay", "bill fail");
						break;
					case BuyEquip:
						Toast.makeText(context, "物品购买失败: " + itemCode,
								Toast.LENGTH_SHORT).show();
						Log.i("Pay", "bill fail");
						break;
					case BuyLife:
						Toast.makeText(context, "复活币购买失败", Toast.LENGTH_SHORT)
								.show();
						context.getGameScene().getMyHUD().onPushReBirthNo();
						break;
					}
					reSet();
				}
			});
		}
	};

	/**
	 * Shared by buyMap, buyLevel and buyLevelIn. Any success stores the unlock, even for
	 * BuyLevelIn, which has no switch branch.
	 */
	OrangePaymentCallback nextLevel = new OrangePaymentCallback() {
		@Override
		public void onBuyProductOK(String itemCode) {
			switch (currentToBuy) {
			case BuyLevel:
				context.getGameScene().getMyHUD().nextLevel();
				break;
			case BuyMap:
				successBuyMap();
				break;
			}
			MobclickAgent.onEvent(context, "004");
			setIsActivate();
			reSet();
		}

		@Override
		public void onBuyProductFailed(String itemCode) {
			Toast.makeText(context, "购买完整版游戏失败", Toast.LENGTH_SHORT).show();
			reSet();
		}
	};

	/**
	 * Used only by buyShopItem; the HUD is notified only when the code is still BuyTool.
	 */
	OrangePaymentCallback buyToolClient = new OrangePaymentCallback() {

		@Override
		public void onBuyProductOK(String itemCode) {
			if(currentToBuy == BuyTool){
				context.getGameScene().getMyHUD().onPushBuyPropFastYes();
			}
			Toast.makeText(context, "购买道具成功", Toast.LENGTH_LONG).show();
			reSet();
			MobclickAgent.onEvent(context, "001");
		}

		@Override
		public void onBuyProductFailed(String itemCode) {
			Toast.makeText(context, "购买道具失败", Toast.LENGTH_SHORT)
					.show();
			reSet();
		}
	};

	public void setCurrentToBuy(int toBuy) {
		currentToBuy = toBuy;
	}

	private void setProps(Props pProps) {
		mProps = pProps;
	}

	private void setGold(int pGold) {
		gold = pGold;
	}

	private void setButton(Button pButton) {
		button = pButton;
	}

	/**
	 * Creates the instance on first use; the constructor binds the MyGame instance current at that
	 * moment.
	 */
	public static WiYunPay getInstance() {
		if (Instance == null) {
			Instance = new WiYunPay();
		}
		return Instance;
	}

	/**
	 * Replaces the static dialog on every call, even when the instance already exists.
	 */
	public static WiYunPay getInstance(MyDialog myDialog) {
		if (Instance == null) {
			Instance = new WiYunPay();
		}
		mMyDialog = myDialog;
		return Instance;
	}

	public WiYunPay() {
		context = MyGame.getInstance();
	}

	/**
	 * 获得版本号
	 * 
	 * @return
	 */
	private String getVersionName() {
		PackageManager packageManager = context.getPackageManager();
		String version = null;

		try {
			PackageInfo packInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			version = packInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Toast.makeText(context, "找不到包名", Toast.LENGTH_LONG);
			Log.i("Pay", "this name is not Found!");
			e.printStackTrace();
		}

		return version;
	}

	public void init() {
		// Rebinding here lets a freshly started MyGame replace the context captured when the
		// singleton was built.
		context = MyGame.getInstance(); // 每次启动的 MyGame 重新接上支付层
		MainDialog.init(context);
		Log.i("Pay", "版本号:" + getVersionName());
	}

	/**
	 * 增加能量石数目
	 * 
	 * @param gold
	 *            增加的能量石数目
	 */
	private void addGold(int gold) {
		ShopHelper.setGold(gold, true);
	}

	/**
	 * 购买能量石
	 * 
	 * @param pProps
	 *            能量石属性 getPrice()获得购买的能量石数目 getIntro()获得价格
	 */
	public void buyProp(Props pProps) {
		setCurrentToBuy(BuyProp);
		setProps(pProps);

		Log.i("Pay", "价格是:" + pProps.getIntro());
		Log.i("Pay", "商品名:" + pProps.getName());
		MainDialog.buy(pProps.getName(), mClient);
	}

	/**
	 * 
	 * @param name
	 *            物品名
	 * @param info
	 *            提示信息
	 * @param pGold
	 *            物品价格
	 * @param pTimes
	 *            需要付费的次数
	 */
	public void buyEquip(String name, String info, int pGold, int pTimes) {
		// pGold is credited after each successful payment, and pTimes is the total number of
		// payments needed. hasTimes is not cleared here, so it counts across calls until it
		// reaches times.
		setCurrentToBuy(BuyEquip);
		setGold(pGold);
		times = pTimes;

		// A warning is shown only when exactly two payments are required.
		if (times == 2) {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "您需要分两次付费，即可装备",
							Toast.LENGTH_LONG).show();
				}
			});

		}

		// 能量石价格
		Log.i("Pay", "价格是:" + info);
		Log.i("Pay", "商品名:" + name);

		MainDialog.buy(name, mClient);

	}

	/**
	 * 购买地图
	 * 
	 * @param pButton
	 */
	public void buyMap(Button pButton) {
		System.out.println("准备买图");
		setButton(pButton);

		// Once the full version is bought, the map opens through the button without another
		// payment.
		if (isActivate()) { // 已经买过完整包
			System.out.println("已激活");
			successBuyMap();
		} else {
			setCurrentToBuy(BuyMap);
			System.out.println("002 激活关卡");
			MainDialog.buy("完整版游戏", nextLevel);
		}
	}

	/**
	 * 购买关卡
	 */
	public void buyLevel() {
		setCurrentToBuy(BuyLevel);
		MainDialog.buy("完整版游戏", nextLevel);
	}

	/**
	 * 购买关卡插页
	 */
	public void buyLevelIn() {
		setCurrentToBuy(BuyLevelIn);
		MainDialog.buy("完整版游戏", nextLevel);
	}

	/**
	 * 购买复活币
	 */
	public void buyLife() {
		setCurrentToBuy(BuyLife);
		Log.i("Pay", "商品名:复活币");
		MainDialog.buy("复活币,拥有三次复活机会", mClient);
	}

	/**
	 * Runs after every callback outcome, so a late or repeated callback meets -1 and no branch
	 * fires.
	 */
	private void reSet() {
		setProps(null);
		setGold(0);
		setButton(null);
		setCurrentToBuy(-1);
	}

	/**
	 * 购买地图成功后
	 */
	private void successBuyMap() {
		System.out.println("准备 gotoplay");
		button.gotoGame();
	}

	private void successBuyProp() {
		// getPrice is read as the number of energy stones to add, not a cost.
		final int gold = mProps.getPrice();
		addGold(gold);
		Log.i("Pay", "bill success");
		context.mShop.money.setText(ShopHelper.getGold() + "");

		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, "购买能量石成功!您增加了" + gold + "个能量石",
						Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * 成功购买装备
	 */
	private void successBuyEquip() {
		addGold(gold);
		Log.i("购买物品", "bill success");
		context.mShop.money.setText(ShopHelper.getGold() + "");
		// Example with times 2: the first success makes hasTimes 1, which is less than 2, so the
		// user is asked to pay again; the second makes it 2, calls successPlayProp and resets both
		// counters to 0. With times 1, the first success completes it.
		hasTimes++;

		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(context, "购买装备成功", Toast.LENGTH_LONG).show();
			}
		});

		if (times <= hasTimes) {
			mMyDialog.successPlayProp();
			times = 0;
			hasTimes = 0;
		} else {
			context.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(context, "能量石不够您需要在购买一次",
							Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * 购买复活币成功
	 */
	private void successBuyReBirth() {
		Log.i("Pay", "reBirth success!");
		context.getGameScene().getMyHUD().onPushReBirthYes();
	}

	public boolean isActivate() {
		return getIsActivate();
	}

	private void setIsActivate() {
		// Mode 0 is private mode; commit writes synchronously, so isActivate sees the flag at
		// once.
		SharedPreferences shops = context.getSharedPreferences(Pay, 0);
		SharedPreferences.Editor editor = shops.edit();
		editor.putBoolean(Activate, true);
		editor.commit();
	}

	private boolean getIsActivate() {
		SharedPreferences shops = context.getSharedPreferences(Pay, 0);
		// Defaults to false until a full-version purchase has succeeded once.
		Boolean done = shops.getBoolean(Activate, false);
		return done;

	}

	/**
	 * Maps a shop item ID to a product name and a count used only in the toast. Any other ID
	 * leaves both empty, yet the toast and the purchase still run.
	 */
	public void buyShopItem(int propID) {
		String name = "";
		String num = "";
		setCurrentToBuy(BuyTool);
		switch (propID) {
		case 34:
			name = "HP增益模块";
			num = "2";
			break;
		case 36:
			name = "火力升级";
			num = "2";
			break;
		case 35:
			name = "能量盾";
			num = "2";
			break;
		case 32:
			name = "炸弹";
			num = "1";
			break;
		case 31:
			name = "僚机";
			num = "1";
			break;
		default:
			break;
		}

		Toast.makeText(context, "您即将花费1元购买" + num + "个" + name,
				Toast.LENGTH_LONG).show();
		MainDialog.buy(name, buyToolClient);
	}

}
