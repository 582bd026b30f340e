/*
 * Fills each public Map field by reflection from the asset folder of the same name, so a new
 * folder needs a matching field; tiled images are split by the grid size in their file name.
 */
package com.beltaren.wegameplay.loader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** assets/gfx/<字段名>/ 下每个 PNG 载入同名字段，键为文件名；名字以 _CxR 结尾的为 C 列 R 行的分块图 */
public class TextureLoader {
	public Map<String, TextureRegion> menuMap, gameMap, shopMap, propHUDMap, hudMap;
	public Map<String, TiledTextureRegion> roleMap, emenyMap, bulletMap, shopTiledMap;
	public Font priceFont = new Font(Typeface.DEFAULT, 24, Color.YELLOW);
	public Font gameFont = new Font(Typeface.DEFAULT, 30, Color.WHITE);

	private static final Pattern TILED = Pattern.compile("(.*)_(\\d+)x(\\d+)");

	public TextureLoader(Context context) {
		try {
			// getFields returns only public fields, and the type check skips the fonts; plain and
			// tiled maps both erase to Map, so both are filled here.
			for (Field field : getClass().getFields()) {
				if (field.getType() != Map.class) {
					continue;
				}
				// Built raw and assigned by reflection, so values are not checked against the
				// field's element type; each folder must hold the matching kind of image.
				Map<String, Object> map = new HashMap<String, Object>();
				String dir = "gfx/" + field.getName() + "/";
				for (String file : context.getAssets().list(dir.substring(0, dir.length() - 1))) {
					// Only names ending in lowercase .png are loaded; other files are ignored.
					if (!file.endsWith(".png")) {
						continue;
					}
					String name = file.substring(0, file.length() - 4);
					// e.g. boss_4x2.png is stored under boss as a 4-column, 2-row tiled region,
					// while panel.png stays a plain region under panel.
					Matcher tiled = TILED.matcher(name);
					if (tiled.matches()) {
						map.put(tiled.group(1), TextureRegionFactory.createTiledFromAsset(context, dir + file,
								Integer.parseInt(tiled.group(2)), Integer.parseInt(tiled.group(3))));
					} else {
						map.put(name, TextureRegionFactory.createFromAsset(context, dir + file));
					}
				}
				field.set(this, map);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
