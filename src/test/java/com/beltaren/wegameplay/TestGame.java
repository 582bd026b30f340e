package com.beltaren.wegameplay;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import payserver.PayServer;

/** Test support: a fresh MyGame per test, engine frames, taps. */
public class TestGame {
	/**
	 * Points the SDK at a fresh local pay server, then starts MyGame (create, start, resume) in
	 * this process, where earlier tests' MyGames have run.
	 */
	public static MyGame start() {
		try {
			PayServer.start(new File("src/main/assets/obdeto.xml"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		PayServer.useForSdk();
		return Robolectric.buildActivity(MyGame.class).setup().get();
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

	/** Robolectric's default network isn't this host's: tests set it (wifi, or none). */
	public static void network(Context context, boolean online) {
		Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
						ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Waits (bounded) for the pay thread's message, then runs what is due on the main looper. */
	public static void settle() throws InterruptedException {
		ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
		main.idle();
		for (int i = 0; i < 300 && main.isIdle(); i++)
			Thread.sleep(10);
		main.idle();
	}
}
