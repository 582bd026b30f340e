package com.beltaren.wegameplay;

import java.lang.reflect.Field;
import java.util.Map;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payserver.PayServer;

/** The start command (README): runs MyGame for a few seconds against the local pay server and prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
	private MyGame g;

	@Test
	public void start() throws Exception {
		try {
			g = TestGame.start(); // starts the pay server and points the SDK at it
			TestGame.frames(g, 3);
			System.out.println("MyGame shows " + g.getEngine().getScene().getClass().getSimpleName() + ":");
			print(g.getEngine().getScene(), "  ");
		} finally {
			PayServer.stop();
		}
	}

	private void print(Entity e, String indent) throws Exception {
		for (int i = 0; i < e.getChildCount(); i++) {
			Entity c = (Entity) e.getChild(i);
			if (c.isVisible()) {
				System.out.println(indent + c.getClass().getSimpleName() + " " + name(c) + " at " + c.getX() + "," + c.getY());
				print(c, indent + "  ");
			}
		}
		if (e instanceof Scene && ((Scene) e).hasChildScene()) {
			System.out.println(indent + "child scene:");
			print(((Scene) e).getChildScene(), indent + "  ");
		}
	}

	/** The text, or the texture's name in the loader. */
	private String name(Entity c) throws Exception {
		if (c instanceof Text) {
			return "\"" + ((Text) c).getText() + "\"";
		}
		for (Field f : g.getmTextureLoader().getClass().getFields()) {
			if (c instanceof Sprite && f.get(g.getmTextureLoader()) instanceof Map) {
				for (Map.Entry<?, ?> t : ((Map<?, ?>) f.get(g.getmTextureLoader())).entrySet()) {
					if (t.getValue() == ((Sprite) c).getTextureRegion()) {
						return f.getName() + "/" + t.getKey();
					}
				}
			}
		}
		return "";
	}
}
