/*
 * An animated button sprite carrying a hidden hit overlay centred on one tile. The overlay is
 * shown every frame while the button is marked invalid, and hitToDo sets that mark and plays a
 * sound.
 */
package com.beltaren.wegameplay.shop;

import com.beltaren.wegameplay.MyGame;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MyButton extends AnimatedSprite{
	private Sprite hit;
	private boolean invalid;
	public MyButton(float pX, float pY,TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		TextureRegion hitTexture = MyGame.getInstance().getmTextureLoader().shopMap.get("hit").deepCopy();
		// Centres the overlay inside a single tile; for example, a 100-wide tile with a 60-wide
		// hit region gives x = 20.
		hit = new Sprite(
				(pTextureRegion.getTileWidth()-hitTexture.getWidth())/2, 
				(pTextureRegion.getTileHeight()-hitTexture.getHeight())/2, 
				hitTexture);
		hit.setVisible(false);
		this.attachChild(hit);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if(this.invalid){
			hit.setVisible(true);
		}else{
			hit.setVisible(false);
		}
	}
	
	protected void hitToDo(Sound button){
		this.setInvalid(true);
		button.play();
	}
	
	public void setInvalid(boolean invalid){
		this.invalid = invalid;
	}
}
