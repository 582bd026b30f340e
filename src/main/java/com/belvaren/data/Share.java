/*
 * Static helpers keep game settings and progress in Android SharedPreferences and commit each
 * write synchronously. The data is spread over three preference files: IsNewGame holds the
 * new-game flag, currentLevel holds the level, and Shared_Data holds sound, vibration and scores.
 * Each getter must read the same file and key that its setter wrote. High scores are kept as the
 * top five values under the keys in Points, highest first.
 */
package com.belvaren.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

/**
 * 文件名 : Share.java
 * 包名 : com.belvaren.data
 */
public class Share {
	/** SharedPreferences保存文件名称 */
	public static final String Shared_Data = "Data";
	
	/** Key值：是否为新游戏 */
	public static final String IsNewGame = "IsNewGame";
	
	/** Key值：是否开启声音 */
	public static final String IsSound = "IsSound";
	
	/** Key值：是否开启震动 */
	public static final String IsVibrate = "IsVibrate";
	
	/** Key值：游戏得分数数组 */
	public static final String Point  = "Point";
	
	/** 五分数创建数组 */
	public static final String[] Points = {"score1","score2","score3","score4","score5"};
	
	/** Key值：记录当前关卡 */
	public static final String currentLevel = "currentLevel";
	
	/** 创建一缓存分数数组  */
	private static int[] scoresTemp;
	
	/** 重新开始游戏 调用 */
	public static void reseNewGame(Context context) {
		/** 创建一SahredPreferences实例*/
		SharedPreferences sharedPreferences = context.getSharedPreferences(IsNewGame, Context.MODE_PRIVATE);
		/** 创建一编辑器*/  
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// The flag is stored under the key NewGame inside the file named IsNewGame, not under the
		// IsNewGame key.
		editor.putBoolean("NewGame", false);  
		editor.commit();
		// The reset writes level 0, which differs from the default of 1 that getCurrentLevel
		// returns when no level was ever saved.
		resetCurrentLevel(context);
	}
	
	/** 重置游戏关卡 */
	private static void resetCurrentLevel(Context context){
		
		SharedPreferences sharedPreferences = context.getSharedPreferences(currentLevel, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =sharedPreferences.edit();
		editor.putInt(currentLevel, 0);
		editor.commit();
	}
	
	/** 设置游戏关卡
	 * @param level : 当前游戏关卡数
	 */
	public static void setCurrentLevel(Context context,int level) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(currentLevel, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(currentLevel, level);
		editor.commit();
	}
	public static int getCurrentLevel(Context context) {
		/** 创建一SahredPreferences实例*/
		SharedPreferences sharedPreferences = context.getSharedPreferences(currentLevel, Context.MODE_PRIVATE);
		return sharedPreferences.getInt(currentLevel, 1);
	}
	
	/** 开启新游戏*/
	public static void startNewGame(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(IsNewGame, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean("NewGame", true);
		editor.commit();
	}
	
	public static boolean getIsNewGame(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(IsNewGame, Context.MODE_PRIVATE);
		// Returns false until startNewGame has written true.
		return sharedPreferences.getBoolean("NewGame", false);
	}
	
	/** 音效开关 */
	public static void setIsSound(Context context,boolean isSound) {
		/** 创建一SharedPreferences实例*/
		SharedPreferences sharedPreferences = context.getSharedPreferences(Shared_Data, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =sharedPreferences.edit();
		editor.putBoolean(IsSound, isSound);
		editor.commit();
	}
	
	/** 获取是否开启声音 */
	public static boolean getIsSound(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(Shared_Data, Context.MODE_PRIVATE);
		// Both sound and vibration default to on when they have never been set.
		return sharedPreferences.getBoolean(IsSound, true);
	}
	
	/** 震动开关 */
	public static void setIsVibrate(Context context,boolean isVibrate) {
		/** 创建一SharedPreferences实例*/
		SharedPreferences sharedPreferences = context.getSharedPreferences(Shared_Data, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(IsVibrate, isVibrate);
		editor.commit();
	}
	
	/** 获取震动开关 */
	public static boolean getIsVibrate(Context context) {
		/** 创建一SharedPreferences实例*/
		SharedPreferences sharedPreferences = context.getSharedPreferences(Shared_Data, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(IsVibrate, true);
	}
	
	
	/** 将分数 放入6位数组的 最后一个位置 再对数组进行从小到大排序 去除非最高五个分数的值 */
	public static void setPoint(Context context,int point) {
		/** 创建一SharedPreferences实例*/
		SharedPreferences sharedPreferences = context.getSharedPreferences(Shared_Data, Context.MODE_PRIVATE);
		/** 创建一编辑器*/
		SharedPreferences.Editor editor =sharedPreferences.edit();
		// Six slots hold the five stored scores plus the new one, so after sorting the lowest can
		// be dropped.
		scoresTemp = new int[6];
		int[] scores = getPoint(context);
		int i ;
		for (int j = 0; j < scores.length; j++) {
			scoresTemp[j] = scores[j];
			// A score already on the board is turned into 0, so the same value is not listed
			// twice.
			if (scores[j] == point) {
				point = 0;
			}
		}
		scoresTemp[scoresTemp.length-1] = point;
		// The ascending sort puts the largest value at index 5, and the loop writes from the end,
		// so index 0 is discarded. Example: stored {500,300,200,100,0} with point 250 sorts to
		// {0,100,200,250,300,500}, which saves 500,300,250,200,100 as score1 to score5.
		Arrays.sort(scoresTemp);
		for (i = 0; i < scoresTemp.length-1; i++) {
			editor.putInt(Points[i], scoresTemp[scoresTemp.length-1-i]);
		}
		editor.commit();
	}
	
	/** 获取游戏 分数数组 */
	public static int[] getPoint(Context context) {
		/** 创建我们的 游戏最高五分数数组 */
		int[] scores = new int[5];
		int k = 0;
		for ( int i = 0; i < Points.length; i++) {
			/** 创建一SharedPreferences实例*/
			SharedPreferences sharedPreferences = context.getSharedPreferences(Shared_Data, Context.MODE_PRIVATE);
			// Missing keys read as 0, so with no saved scores this returns five zeros, in the
			// order score1 to score5.
			int score = sharedPreferences.getInt(Points[i], 0);
			scores[k++] = score;
		}
		return scores;
	}
	
}
