/*
 * Builds a fixed catalog of seven ships, six weapons, five items and three energy-stone packs, and
 * gives each one an icon on a per-type grid. It collects the goods whose saved equip flag is set
 * into shopHelper. Tab touches call ShowProps, which swaps icon visibility and touch registration,
 * and an icon touch opens MyDialog for that good. Each frame, onManagedUpdate rewrites the dialog
 * text while the dialog is up and lays out the equipment bar, with nextShow, written by Left and
 * Right, choosing which four items appear. handOver runs both at construction and on leave.
 */
package com.beltaren.wegameplay.scene;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.shop.Left;
import com.beltaren.wegameplay.shop.MyDialog;
import com.beltaren.wegameplay.shop.Props;
import com.beltaren.wegameplay.shop.Right;
import com.beltaren.wegameplay.shop.ShopHelper;
import com.beltaren.wegameplay.shop.type.Items;
import com.beltaren.wegameplay.shop.type.Ship;
import com.beltaren.wegameplay.shop.type.Weapon;
import com.belvaren.equipment.Prop;
import com.belvaren.equipment.ShopTransfer;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商店: a tab per goods type, the goods of the shown type, the equipment bar (ship, 3 weapons,
 * 4 items with Left/Right paging) and a back button that hands the loaded goods to ShopTransfer.
 * The UI and its touch areas live in childScene; MyDialog's scene becomes childScene's child.
 */
public class Shop extends Scene {
	public ChangeableText money;
	/**
	 * When false and more than four items are loaded, the bar shows items from the fifth on;
	 * otherwise it shows the first four.
	 */
	public boolean nextShow;
	public Left left;
	public Right right;
	public Scene childScene;
	private ShopHelper shopHelper = new ShopHelper();
	private MyDialog dialog;
	private List<Props> goods = new ArrayList<Props>();
	private List<Sprite> icons = new ArrayList<Sprite>();
	private Sprite[] tabs = new Sprite[4];
	private ChangeableText info, detail;
	private Props showing;

	public Shop() {
		MyGame game = MyGame.getInstance();
		Map<String, TextureRegion> map = game.getmTextureLoader().shopMap;
		Font font = game.getmTextureLoader().priceFont;
		childScene = new Scene();
		childScene.setBackgroundEnabled(false);
		setChildScene(childScene, false, false, false);
		String[] items = { "僚机", "炸弹", "HP增益模块", "能量盾", "火力升级" };
		String[] uses = { "两架僚机助战", "消灭屏幕内敌机", "恢复生命", "一段时间无敌", "火力升一级" };
		int[] itemIds = { 31, 32, 34, 35, 36 }, itemPrices = { 150, 100, 80, 120, 150 };
		// Ship ids run 1..7. Ship 1 is free and ship i costs 300(i-1), so ship 3 costs 600.
		for (int i = 1; i <= 7; i++)
			goods.add(new Ship(i, "战机" + i, i == 1 ? 0 : i * 300 - 300, "战机"));
		// Weapon ids run 11..16 at 200(i-1): weapon 11 is free and weapon 14 costs 600.
		for (int i = 1; i <= 6; i++)
			goods.add(new Weapon(10 + i, "武器" + i, i * 200 - 200, "武器"));
		for (int i = 0; i < 5; i++)
			goods.add(new Items(itemIds[i], items[i], itemPrices[i], uses[i]));
		String[] stones = { "初级能量石", "中级能量石", "高级能量石" };
		int[] gain = { 500, 1200, 2000 };
		// For energy stones the price field holds the stones gained and intro holds the money
		// text, 2, 4 or 6 元 for i = 0..2.
		for (int i = 0; i < 3; i++)
			goods.add(new Props(41 + i, 4, stones[i], gain[i], (2 * i + 2) + "元"));

		money = new ChangeableText(330, 20, font, ShopHelper.getGold() + "", 12);
		childScene.attachChild(new Text(200, 20, font, "能量石:"));
		childScene.attachChild(money);
		Sprite back = new Sprite(10, 10, map.get("back")) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					toSound();
					leave();
				}
				return true;
			}
		};
		add(back);
		for (int t = 1; t <= 4; t++) {
			final int type = t;
			tabs[t - 1] = new Sprite(10 + (t - 1) * 117, 80, map.get("tab" + t)) {
				@Override
				public boolean onAreaTouched(TouchEvent e, float x, float y) {
					if (e.isActionDown()) {
						toSound();
						ShowProps(type);
					}
					return true;
				}
			};
			add(tabs[t - 1]);
		}
		// n counts icons per type, indexed by type, so each tab's grid starts at slot 0 with four
		// icons per row. For example, the sixth ship (j 5) lands at 135, 330.
		int[] n = new int[5];
		for (final Props p : goods) {
			int j = n[p.getType()]++;
			Sprite icon = new Sprite(20 + j % 4 * 115, 150 + j / 4 * 180, p.propsLoad.getTextureRegion()) {
				@Override
				public boolean onAreaTouched(TouchEvent e, float x, float y) {
					if (e.isActionDown())
						open(p);
					return true;
				}
			};
			icon.attachChild(new Text(0, 85, font, p.getName()));
			icon.attachChild(new Text(0, 115, font, p.getType() == 4 ? p.getIntro() : p.getPrice() + ""));
			childScene.attachChild(icon);
			icons.add(icon);
		}
		// Attached after the goods icons and before the equipment icons, so it draws above the
		// former and below the latter.
		childScene.attachChild(new Sprite(0, 560, map.get("bar")));
		for (Props p : goods) {
			childScene.attachChild(p.propsLoad);
			// If several ships are flagged, the last one in catalog order becomes loadShip.
			if (p.getEquip()) {
				if (p instanceof Ship)
					shopHelper.loadShip = (Ship) p;
				else if (p instanceof Weapon)
					shopHelper.loadWeapons.add((Weapon) p);
				else if (p instanceof Items)
					shopHelper.loadItems.add((Items) p);
			}
		}
		left = new Left(10, 680, this);
		right = new Right(430, 680, this);
		childScene.attachChild(left);
		childScene.attachChild(right);
		if (shopHelper.loadItems.size() > 4)
			left.work();

		dialog = new MyDialog(game, childScene);
		info = new ChangeableText(20, 40, font, "", 30);
		detail = new ChangeableText(20, 100, font, "", 30);
		dialog.dialogSprite.attachChild(info);
		dialog.dialogSprite.attachChild(detail);
		ShowProps(1);
		handOver();
	}

	private void add(Sprite s) {
		childScene.attachChild(s);
		childScene.registerTouchArea(s);
	}

	/** 商店显示时调用: 刷新能量石数 */
	public void refresh() {
		money.setText(ShopHelper.getGold() + "");
	}

	public void toSound() {
		MyGame.getInstance().getmSoundLoader().shopSoundMap.get("button").play();
	}

	/** 显示某类商品 (1 战机, 2 武器, 3 道具, 4 能量石) */
	public void ShowProps(int type) {
		for (int i = 0; i < 4; i++)
			tabs[i].setAlpha(i + 1 == type ? 1f : 0.5f);
		for (int i = 0; i < goods.size(); i++) {
			Sprite icon = icons.get(i);
			boolean on = goods.get(i).getType() == type;
			icon.setVisible(on);
			// Unregistering first keeps repeated calls from registering an icon twice, and hidden
			// icons stop taking touches.
			childScene.unregisterTouchArea(icon);
			if (on)
				childScene.registerTouchArea(icon);
		}
	}

	private void open(Props p) {
		showing = p;
		dialog.showingId = p.getId();
		dialog.toRefresh(p, shopHelper);
		dialog.openDialog();
		// Modal for touch only, so the goods below keep drawing and updating but cannot be touched
		// while the dialog is open.
		childScene.setChildScene(dialog.scene_dialog, false, false, true);
	}

	/** 离开商店: 已装备的商品交给下一关 */
	public void leave() {
		handOver();
		MyGame.getInstance().Into(0, null);
	}

	private void handOver() {
		ShopTransfer st = MyGame.getInstance().getShopTransfer();
		// Requires an equipped ship, since loadShip.getId() is called directly.
		st.setRole(shopHelper.loadShip.getId());
		List<Integer> guns = new ArrayList<Integer>();
		for (Weapon w : shopHelper.loadWeapons)
			guns.add(w.getId());
		st.setGun(guns);
		Prop[] props = st.getmPropArray();
		// Every slot is rewritten: slot i gets the Prop matched to the i-th loaded item and the
		// rest become null. With four slots and two items, slots 2 and 3 are cleared, and items
		// past the array length are not handed over.
		for (int i = 0; i < props.length; i++)
			props[i] = i < shopHelper.loadItems.size() ? st.getPropMap().get(st.matchID(shopHelper.loadItems.get(i).getId())) : null;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		// The dialog is the only child scene childScene gets here, and open sets showing before
		// adding it.
		if (childScene.hasChildScene()) {
			info.setText(showing.getName() + "  " + showing.getIntro());
			detail.setText(showing.getType() == 4 ? "获得能量石:" + showing.getPrice() : "价格:" + showing.getPrice() + "  拥有:" + showing.getAmount());
		}
		if (shopHelper.loadShip != null)
			place(shopHelper.loadShip, 20, 580);
		for (int i = 0; i < shopHelper.loadWeapons.size(); i++)
			place(shopHelper.loadWeapons.get(i), 130 + i * 90, 580);
		List<Items> items = shopHelper.loadItems;
		// With six items and nextShow false, first is 4: items 4 and 5 sit at x 60 and 150, and
		// items 0..3 are hidden.
		int first = !nextShow && items.size() > 4 ? 4 : 0;
		for (int i = 0; i < items.size(); i++) {
			if (i >= first && i < first + 4)
				place(items.get(i), 60 + (i - first) * 90, 680);
			else
				items.get(i).propsLoad.setVisible(false);
		}
	}

	private void place(Props p, float x, float y) {
		p.propsLoad.setPosition(x, y);
		p.propsLoad.setVisible(true);
	}
}
