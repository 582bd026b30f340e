/*
 * Loads every file in a fixed asset folder into a name-to-Sound map at construction; any failure
 * aborts the whole load as an unchecked exception.
 */
package com.beltaren.wegameplay.loader;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

/** assets/sfx/<字段名>/ 下每个文件载入同名字段，键为去掉扩展名的文件名 */
public class SoundLoader {
	public Map<String, Sound> gameSoundMap, shopSoundMap;

	public SoundLoader(Context context) {
		gameSoundMap = load(context, "sfx/gameSoundMap/");
		shopSoundMap = load(context, "sfx/shopSoundMap/");
	}

	private static Map<String, Sound> load(Context context, String dir) {
		Map<String, Sound> map = new HashMap<String, Sound>();
		try {
			// AssetManager.list takes the folder without its trailing slash, while the load path
			// keeps it.
			for (String file : context.getAssets().list(dir.substring(0, dir.length() - 1))) {
				// Only the last extension is stripped: hit.ogg and hit.wav both map to hit, and
				// whichever is listed later wins.
				map.put(file.replaceFirst("\\.[^.]*$", ""), SoundFactory.createSoundFromAsset(context, dir + file));
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return map;
	}

	public Map<String, Sound> getGameSoundMap() {
		return gameSoundMap;
	}
}
