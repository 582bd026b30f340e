package com.beltaren.wegameplay;

import android.view.MotionEvent;

import com.beltaren.wegameplay.shop.MainDialog;
import com.beltaren.wegameplay.shop.WiYunPay;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import payserver.PayServer;

/** Test support: a fresh MyGame per test, engine frames, taps. */
public class TestGame {
	/**
	 * Points the SDK at a fresh local pay server, forgets the singletons that hold an earlier
	 * test's activity, then starts MyGame (create, start, resume).
	 */
	public static MyGame start() {
		try {
			PayServer.start(new File("src/main/assets/obdeto.xml"));
			forget(WiYunPay.class.getDeclaredField("Instance"));
			forget(MainDialog.class.getDeclaredField("context"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		PayServer.useForSdk();
		return Robolectric.buildActivity(MyGame.class).setup().get();
	}

	private static void forget(Field f) throws Exception {
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Lets the main looper's clock run: the engine ticks (about 30 frames a second) and posted work runs. */
	public static void frames(MyGame g, float seconds) {
		Shadows.shadowOf(g.getMainLooper()).idleFor((long) (seconds * 1000), TimeUnit.MILLISECONDS);
	}

	/** A tap (DOWN then UP) at a point through the engine: camera HUD first, then the scene. */
	public static void touch(MyGame g, float x, float y) {
		g.getEngine().onSceneTouchEvent(TouchEvent.obtain(x, y, MotionEvent.ACTION_DOWN));
		g.getEngine().onSceneTouchEvent(TouchEvent.obtain(x, y, MotionEvent.ACTION_UP));
	}

	/** A tap (DOWN then UP) on one scene (e.g. a HUD or a child scene). */
	public static void touch(Scene s, float x, float y) {
		s.onSceneTouchEvent(TouchEvent.obtain(x, y, MotionEvent.ACTION_DOWN));
		s.onSceneTouchEvent(TouchEvent.obtain(x, y, MotionEvent.ACTION_UP));
	}
}
