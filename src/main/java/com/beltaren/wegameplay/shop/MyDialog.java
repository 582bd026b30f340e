/*
 * Runs the shop's item dialog: a child scene whose sprite scales open and shut, with a main button
 * whose tile and action follow the state code nowStata, and a second buy button that only moves
 * into view for owned or loaded type-3 props. toRefresh has to run before the dialog shows,
 * because the update handler and both touch handlers read the showingProps and ShopHelper it
 * stores. Buying, paying, equipping and unequipping all end by calling toRefresh again, so the
 * button shows the new state. clickClose shrinks the sprite, clears the child scene once the
 * shrink has played, and resets buttons and labels for the next opening.
 */
package com.beltaren.wegameplay.shop;

import android.util.Log;

import com.beltaren.wegameplay.MyGame;
import com.beltaren.wegameplay.shop.type.Items;
import com.beltaren.wegameplay.shop.type.Ship;
import com.beltaren.wegameplay.shop.type.Weapon;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MyDialog {
	public Scene scene_dialog ;
	public Sprite dialogSprite ;
	public Sprite close ;
	private MyButton dialogButton,itemsBuy;
	private MyGame mContext ;
	private Scene scene_shop;
	private Sound openDialog,closeDialog,button;
	private ScaleModifier openScaleModifier,closeScaleModifier;
	private Props showingProps;
	private ChangeableText isFull,isOne,equipweapons,equipItems;
	private boolean isBuy;
	/**
	 * State code, also copied to dialogButton's tile index every frame: 0 buy, 1 not enough gold,
	 * 2 equip, 3 slots full, 4 unequip, 5 cannot unequip.
	 */
	private int nowStata;
	public NoMoneyDialog noMoneyDialog;
	private ShopHelper sh;
	/**
	 * Set back to -1 whenever clickClose runs.
	 */
	public int showingId = -1;
	/*多个dialog的y轴位置*/
	private float dialogY = 235f;
	public MyDialog(MyGame pContext,Scene pScene){
		init(pContext,pScene);
	}
	private void init(MyGame pContext,Scene pScene){
		mContext = pContext;
		scene_shop = pScene;
		openDialog = pContext.getmSoundLoader().shopSoundMap.get("openDialog");
		closeDialog = pContext.getmSoundLoader().shopSoundMap.get("closeDialog");
		button = pContext.getmSoundLoader().shopSoundMap.get("button");
		// Opening goes from 0.8 by 0.01 scale to full size in 0.12 s, and closing plays the
		// reverse, so the sprite flattens to a strip and back.
		openScaleModifier = new ScaleModifier(0.12f,0.8f,1f,0.01f,1f);
		closeScaleModifier = new ScaleModifier(0.12f,1f,0.8f,1f,0.01f);
		scene_dialog = new Scene();
		scene_dialog.setBackgroundEnabled(false);
		TextureRegion dialogTexture = mContext.getmTextureLoader().shopMap.get("dialog_shop");
		TiledTextureRegion dialogButtonTexture = mContext.getmTextureLoader().shopTiledMap.get("dialogButton");
		TextureRegion closeTexture = mContext.getmTextureLoader().shopMap.get("close");
		// Centred horizontally on a 480-wide screen: a 400-wide texture gives x = 40.
		dialogSprite = new Sprite((480f-dialogTexture.getWidth())/2f,220,dialogTexture);
		// Starts flat so the first openScaleModifier run grows it from the same scale the close
		// animation ends at.
		dialogSprite.setScale(0.8f,0.01f);
		//当背包装备满时提示
		isFull = new ChangeableText(155,203,mContext.getmTextureLoader().priceFont,"         ");
		//当武器只有一个装备时提示
		isOne = new ChangeableText(140,200,mContext.getmTextureLoader().priceFont,"           ");
		// The blank strings set how many characters each label's later setText can hold: isOne
		// gets eleven spaces for its eleven-character warning, isFull nine for an eight-character
		// one.
		isFull.setVisible(false);
		isOne.setVisible(false);
		//已装备武器显示
		equipweapons = new ChangeableText(80,185,mContext.getmTextureLoader().priceFont,"      ");
		equipweapons.setColor(0.5f,0.9f,0.6f);
		equipweapons.setVisible(false);
		//已装备道具显示
		equipItems = new ChangeableText(73,159,mContext.getmTextureLoader().priceFont,"      ");
		equipItems.setColor(0.5f,0.9f,0.6f);
		equipItems.setVisible(false);
		close = new Sprite(364,5,closeTexture){
			@Override
			public boolean onAreaTouched(
					TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					clickClose();
				}
				return true;
			}
		};
		// Its position is relative to dialogSprite, which it is attached to, so this centres it
		// across the dialog texture at height dialogY.
		dialogButton = new MyButton((dialogTexture.getWidth()-dialogButtonTexture.getTileWidth())/2,dialogY,dialogButtonTexture){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					switch(nowStata){
					case 0:
						hitToDo(button);
						// Type-4 props go through the payment path. Any other prop is charged at
						// once: price deducted through setGold(price, false), amount raised, gold
						// label updated, then toRefresh, which for example turns an unequipped
						// ship to state 2 once its amount is above 0.
						if(showingProps.getType()==4){
							toPay();
						}else{
							ShopHelper.setGold(showingProps.getPrice(),false);
							showingProps.setAmount(); 
							MyGame.getInstance().mShop.money.setText(ShopHelper.getGold()+"");
							toRefresh(showingProps,sh);
						}
						break;
					case 1://余额不足时
						// Only one notice exists at a time; NoMoneyDialog.closeDialog sets this
						// field back to null so a later tap builds a new one.
						if(noMoneyDialog==null){
							noMoneyDialog = new NoMoneyDialog(mContext,scene_dialog,MyDialog.this);
						}
						break;
					case 2:
						//已经拥有 则装备
						hitToDo(button);
						toEquip(showingProps);
						break;
					case 3:
						//全部满时 
						break;
					case 4://已装备 卸载
						System.out.println("mydialog 140   .touch----------------------------touch----");
						hitToDo(button);	
						toUnequip(showingProps);
						break;
					case 5://不能卸载
						break;
					}
				}
				else if(!pSceneTouchEvent.isActionDown()){
					setInvalid(false);
					return false;
				}	
				return true;
			}
		};
		// Starts off the dialog at (-300,-100), and toRefresh moves it in only for type 3. It gets
		// a deep copy of the tiled region because AndEngine keeps the current tile in the region,
		// so sharing one would tie its tile to dialogButton's.
		itemsBuy = new MyButton(-300,-100,dialogButtonTexture.deepCopy()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.isActionDown()){
					Log.d("tag","itemsBuy="+itemsBuy.getCurrentTileIndex());
					// The update handler sets tile 0 only when a type-3 prop is affordable, so any
					// other tile means the press is refused.
					if(itemsBuy.getCurrentTileIndex()!=0){
						Log.d("tag","不能购买时 你点了购买");
						return false;
					}
					hitToDo(button);
					ShopHelper.setGold(showingProps.getPrice(),false);
					showingProps.setAmount(); 
					MyGame.getInstance().mShop.money.setText(ShopHelper.getGold()+"");
					toRefresh(showingProps,sh);
				}
				else if(!pSceneTouchEvent.isActionDown()){
					setInvalid(false);
					return false;
				}	
				return true;
			}
		};
		
		scene_dialog.attachChild(dialogSprite);
		dialogSprite.attachChild(close);
		dialogSprite.attachChild(dialogButton);
		dialogSprite.attachChild(itemsBuy);
		dialogSprite.attachChild(isFull);
		dialogSprite.attachChild(isOne);
		dialogSprite.attachChild(equipweapons);
		dialogSprite.attachChild(equipItems);
		// Only these three sprites take touches; the labels are display only.
		scene_dialog.registerTouchArea(close);
		scene_dialog.registerTouchArea(dialogButton);
		scene_dialog.registerTouchArea(itemsBuy);
		/*当余额不足时显示不能购买*/
		dialogSprite.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				dialogButton.setCurrentTileIndex(nowStata);
				if(showingProps.getType()==3&&showingProps.getPrice()<=ShopHelper.getGold()){
					itemsBuy.setCurrentTileIndex(0);
				}
				if(showingProps.getPrice()>ShopHelper.getGold()){
					itemsBuy.setCurrentTileIndex(1);
				}
			}
		});
	}
	
	/**
	 * Picks a fixed tier by amount: up to 200 sends code "001" at 200, up to 1000 "002" at 1000,
	 * up to 1900 "003" at 1900, and above that "003" at 1900 with count 2; so 1500 falls in the
	 * third tier.
	 */
	public void playProp(int payfor){
		if(payfor<=200){
		WiYunPay.getInstance(this).buyEquip(showingProps.getName(),"001",200, 1);
		}else if(payfor<=1000){
			WiYunPay.getInstance(this).buyEquip(showingProps.getName(),"002",1000, 1);
		}else if(payfor<=1900){
			WiYunPay.getInstance(this).buyEquip(showingProps.getName(),"003",1900, 1);
		}else if(payfor>1900){
			WiYunPay.getInstance(this).buyEquip(showingProps.getName(),"003",1900, 2);
		}
	}
	
	/**
	 * Same charge, amount and refresh steps as a direct purchase through dialogButton.
	 */
	public void successPlayProp(){
		ShopHelper.setGold(showingProps.getPrice(),false);
		showingProps.setAmount(); 
		MyGame.getInstance().mShop.money.setText(ShopHelper.getGold()+"");
		toRefresh(showingProps,sh);
	}
	
	/*关闭dialog*/
	public void clickClose(){
		closeDialog.play();
		showingId = -1;
		closeDialog();				
		scene_shop.registerUpdateHandler(new TimerHandler(0.13f,new ITimerCallback(){
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene_shop.unregisterUpdateHandler(pTimerHandler);
				scene_shop.clearChildScene();
			}
		}));
		isBuy = false;
		// toRefresh moves both buttons for type-3 props, so they go back to their initial
		// positions before the next prop is shown.
		dialogButton.setInitialPosition();
		itemsBuy.setInitialPosition();
		isFull.setVisible(false);
		isOne.setVisible(false);
		equipweapons.setVisible(false);
		equipItems.setVisible(false);
		// Reset so the next openDialog can register and replay it.
		openScaleModifier.reset();
	}
	/**
	 * When MyGame.isTest is set, calls setGold(10000, true) directly instead of sending the
	 * payment request for showingProps.
	 */
	protected void toPay() {
		if(MyGame.isTest){
			ShopHelper.setGold(10000, true);
		}
		else{
			WiYunPay.getInstance().buyProp(showingProps);
		}
	}
	/**
	 * description:在商店装备道具
	 * */
	protected void toEquip(Props toLoadProps) {
		int type = toLoadProps.getType();
		switch(toLoadProps.getType()){
		case 1:
			// The old ship is flagged unequipped, and its propsLoad sprite is hidden and returned
			// to its initial position before the new one takes its place.
			if(sh.loadShip!=null){
				Ship oldShip = sh.loadShip;//old道具
				sh.loadShip.setEquip(false);//卸载old道具
				sh.loadShip = (Ship) toLoadProps;
				oldShip.propsLoad.setVisible(false);
				oldShip.propsLoad.setInitialPosition();//old道具从展台上移除 放回原位
			}else{
				sh.loadShip = (Ship) toLoadProps;
			}
	
			break;
		case 2:
			ShopHelper.setLoadNum(type,true);
			sh.loadWeapons.add((Weapon) toLoadProps);
			break;
		case 3:
			ShopHelper.setLoadNum(type,true);
			sh.loadItems.add((Items) toLoadProps);
			// Loading a fifth item (count 4 goes to 5, above 4) calls left.work() when
			// mShop.nextShow is false.
			if(ShopHelper.getLoadNum(type)>4){
				if(!MyGame.getInstance().mShop.nextShow){//已经显示上一个时
					//下一个 出现 可切换
					MyGame.getInstance().mShop.left.work();
				}
			}
			
			break;
		}
		toLoadProps.setEquip(true);//装备此道具
		toRefresh(toLoadProps,sh);
	}
	/**
	 * description:在商店 卸载道具
	 * @param unLoadProps:卸载的道具
	 * */
	protected void toUnequip(Props unLoadProps) {
		int type = unLoadProps.getType();
		switch(unLoadProps.getType()){
		case 1:
			break;
		case 2:
			ShopHelper.setLoadNum(type,false);
			sh.loadWeapons.remove(unLoadProps);
			break;
		case 3:
			ShopHelper.setLoadNum(type,false);
			sh.loadItems.remove(unLoadProps);
			System.out.println("Mydialog   280  001 -- getLoadNum  "+ShopHelper.getLoadNum(type));
			//下一个可以消失
			if(ShopHelper.getLoadNum(type)==4){
				if(!MyGame.getInstance().mShop.nextShow){
					System.out.println("Mydialog   283  002 --NOT nextShow");
					MyGame.getInstance().mShop.right.stopAndBack();
				}else{
					System.out.println("Mydialog   286  003 --nextShow");
					MyGame.getInstance().mShop.left.stopWork();
				}
			}
			break;
		}
		unLoadProps.setEquip(false);
		// For every type the prop's propsLoad sprite is hidden and put back in its initial
		// position.
		unLoadProps.propsLoad.setVisible(false);
		unLoadProps.propsLoad.setInitialPosition();
		toRefresh(unLoadProps,sh);
	}
	
	/**
	 * description:刷新 dialog页面状态
	 * @param pProps:要显示的商品的信息
	 * */
	public void toRefresh(Props pProps,ShopHelper sh) {
		this.sh = sh;
		showingProps = pProps;    
		int type = pProps.getType();       
		int price = pProps.getPrice();
		boolean isEquip = pProps.getEquip();
		// Type 4 is always state 0, whatever the gold.
		if(type == 4){
			//游戏道具购买
			nowStata = 0;
		}else{
			//给装备状态赋初值（不能购买）
			//切换商店页面会刷新 每次弹出dialog也会刷新
			if(price>ShopHelper.getGold()){
				nowStata = 1;
			}
			if(price<=ShopHelper.getGold()){
				nowStata = 0;
			}
			// An unowned, unequipped ship, weapon or item keeps the 0 or 1 from the gold check.
			switch(type){
			case 1:
				//turret 购买完毕 获得数量+1 
				if(isEquip){
					nowStata = 5;
				}else {
					int mount = pProps.getAmount();
					if(mount>0){
						//已购买 并 未装备
						nowStata = 2;
					}
				}
				break;
			case 2:
				//已经购买 未装备 或者 未购买
				if(isEquip){//已装备且武器只剩1
					// With two weapons loaded, an equipped one can be removed (state 4); with one
					// loaded it is locked at 5.
					if(ShopHelper.getLoadNum(type)>1){
						nowStata = 4;
						equipweapons.setText("(已装备)");
						equipweapons.setVisible(true);
					}else{
						nowStata = 5;
						isOne.setText("(必须保留一件武器！)");
						isOne.setVisible(true);
					}
				}else{
					int mount = pProps.getAmount();
					if(mount>0){
						equipweapons.setText("(未装备)");
						equipweapons.setVisible(true);
						// Three weapon slots: an owned weapon can be equipped while fewer than 3
						// are loaded, otherwise state 3 shows the full warning.
						if(ShopHelper.getLoadNum(type)<3){
							//可装备
							nowStata = 2;
						}else{
							nowStata = 3;
							isFull.setText("(装备栏已满!)");
							isFull.setVisible(true);
						}
					}
				}
				break;
			// Owned or loaded items: dialogButton equips/unequips, itemsBuy moves in beside it
			// to buy more (clickClose puts both back).
			case 3:
				if(isEquip||pProps.getAmount()>0){
					// An item with amount 0 that is not equipped skips this block, so it keeps
					// state 0 or 1 and neither button moves.
					nowStata = isEquip?4:2;
					equipItems.setText(isEquip?"(已装备)":"(未装备)");
					equipItems.setVisible(true);
					// The buttons sit side by side with a 20-pixel gap around the centre: a
					// 400-wide dialog and 120-wide button give x = 70 and 210.
					dialogButton.setPosition(dialogSprite.getWidth()/2-dialogButton.getWidth()-10,dialogY);
					itemsBuy.setPosition(dialogSprite.getWidth()/2+10,dialogY);
				}
			}
		}
	}

	/**
	 * Resets the close modifier here so that the next closeDialog can play it again.
	 */
	public void openDialog(){
		openDialog.play();
		dialogSprite.registerEntityModifier(openScaleModifier);
		closeScaleModifier.reset();
	}
	/**
	 * Only starts the shrink; clickClose does the scene removal and resetting.
	 */
	public void closeDialog(){
		dialogSprite.registerEntityModifier(closeScaleModifier);
	}

}
