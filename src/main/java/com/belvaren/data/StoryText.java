/*
 * Holds the in-game dialogue for seven levels as pairs of string lists, one list for each speaker,
 * and hands out the pair for a given level number. The class's static initializer fills every list
 * once, when the class first initializes, and both getters return those same shared lists. A
 * caller fetches the two lists with the same level number and reads their entries by index. Index
 * positions are what pair the lines of one speaker with the other.
 */
package com.belvaren.data;

import java.util.ArrayList;
import java.util.List;

public class StoryText {
	/**
	 * Public, static and mutable: any code can read or change these lists directly, and every
	 * change is seen by all later callers of the getters.
	 */
	public static List<String> level1Boy = new ArrayList<String>();
	public static List<String> level1Girl = new ArrayList<String>();

	public static List<String> level2Boy = new ArrayList<String>();
	public static List<String> level2Girl = new ArrayList<String>();

	public static List<String> level3Boy = new ArrayList<String>();
	public static List<String> level3Girl = new ArrayList<String>();

	public static List<String> level4Boy = new ArrayList<String>();
	public static List<String> level4Girl = new ArrayList<String>();


	public static List<String> level5Boy = new ArrayList<String>();
	public static List<String> level5Girl = new ArrayList<String>();

	public static List<String> level6Boy = new ArrayList<String>();
	public static List<String> level6Girl = new ArrayList<String>();

	public static List<String> level7Boy = new ArrayList<String>();
	public static List<String> level7Girl = new ArrayList<String>();

	
	
	static{
		
		//------------------第一关----------------------
		level1Boy.add("鲁路修：布里塔尼亚帝国突然来袭！\n战况十万火急，必须马上做出反击!");
		// Each entry starts with a speaker label and a full-width colon, and embeds \n wherever
		// the displayed text should break; the first list ends up with twelve entries.
		level1Boy.add("鲁路修：黑色骑士团！作战！作战！\n粉碎他们！");
		level1Boy.add("鲁路修：是！长官！敌人休想得逞！\n黑色骑士团无坚不摧！");
		level1Boy.add("鲁路修：……！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：明白！");
		level1Boy.add("鲁路修：黑圣骑士团会凯旋归来！");
		
		// This first entry is only the speaker label with no text. Lists for levels 2 to 6 open
		// the same way, level 3 with a tab after the colon, so each of them holds one entry more
		// than its partner. Level 1 has twelve entries on each side, and level 7 has one each.
		level1Girl.add("夏莉     ：");
		level1Girl.add("夏莉     ：敌人破坏了防火墙直接进入\n来了！");
		level1Girl.add("夏莉     ：鲁路修！交给你们了！战机\n现已准备完毕！");
		level1Girl.add("夏莉     ：全体基地人员听命！！向伟\n大的黑色骑士敬礼！");
		// Figures such as 1500 damage and a top upgrade level of 3 appear only inside this text;
		// nothing in this class sets any game value.
		level1Girl.add("夏莉     ：“炸弹”，可以消除战场内所有\n子弹，并造成1500点伤害，叫所有小敌\n机一并葬身火海！");
		level1Girl.add("夏莉     ：“僚机”，召唤出两架辅助战斗\n机，战斗力很强悍，可以给我们很大的\n帮助！");
		level1Girl.add("夏莉     ：“火力升级”，成倍提高我的\n火力，对敌机造成更大的伤害，最高可\n升级到3级！");
		level1Girl.add("夏莉     ：“HP回复模块”，修复并补满我\n们的血量，在我们受到伤害时使用，\n可一次性补满血量！");
		level1Girl.add("夏莉     ：“能量盾”，加上护盾，我们就\n是宇宙最强战舰了，可以无视一切对手！");
		level1Girl.add("夏莉     ：“换枪”，在商城购买到两个以\n上武器并装备到“装备栏”，就可以针对\n不同的战况使用不同的武器！");
		level1Girl.add("夏莉     ：鲁路修，右上角有两个图标-\n“商城”和“暂停”,战斗中可以到“商场”\n里购买更高级的武器和战舰！");
		level1Girl.add("夏莉     ：都明白了，那出发吧！");
		
		//------------------第二关----------------------
		level2Boy.add("鲁路修：敌人火力得到了增强，前线\n请求总部增援！");
		level2Boy.add("鲁路修：新武器确实给力多了，看我\n不干翻他们！");
		level2Boy.add("鲁路修：谢谢组织的信任和认可，我\n会继续努力！");
		level2Boy.add("鲁路修：骁勇作战是我们黑色骑士的\n本色！简直热血沸腾啊！");
		level2Girl.add("夏莉     ：");
		level2Girl.add("夏莉     ：战舰的武器库有更强大的装\n备，可升级火力！(第一次使用，进\n入装备库选择需要的武器)");
		level2Girl.add("夏莉     ：你的表现十分勇猛，赢得了\n组织的认可。");
		level2Girl.add("夏莉     ：基地的希望全在你身上了！");
		level2Girl.add("夏莉     ：那就期待你们新的表现了！\n出发吧！");
		//------------------第三关----------------------
		level3Boy.add("鲁路修：敌军的上一轮攻势已消灭完\n毕，随时待命新的任务！");
		level3Boy.add("鲁路修：哦？新的敌情在哪？！马上\n前往阻击！");
		level3Boy.add("鲁路修：休想偷袭成功！黑色骑士团\n出发吧！");
		level3Girl.add("夏莉：\t");
		level3Girl.add("夏莉    ：非常好，不过现在确实马上\n有新的任务！");
		level3Girl.add("夏莉    ：在“第七区”有情报说发现敌\n人在那偷偷集结兵力！");
		level3Girl.add("夏莉    ：还好情报及时，“第七区”的\n保卫就交给你们了！");
		//------------------第四关----------------------
		level4Boy.add("鲁路修：敌军似乎在加强对“第七区\n”的攻势呀！又发现新的敌机！");
		level4Boy.add("鲁路修：哼哼，好吧，那就让你们看\n看黑色骑士团真正的实力吧！");
		level4Boy.add("鲁路修：是！长官！保证完成任务！");
		level4Girl.add("夏莉    ：");
		level4Girl.add("夏莉    ：怎么？这么快就不行了吗？\n让我看看黑色骑士们的真正力量吧！");
		level4Girl.add("夏莉    ：能量补给完毕，马上出发吧！");
		level4Girl.add("夏莉    ：好的骑士们！新的命令是歼\n灭“第七区”的所有进犯敌人！");
		//------------------第五关----------------------
		level5Boy.add("鲁路修：帝国开发了新的战机，正在\n投入对“阿尔法区”上空的袭击中！");
		level5Boy.add("鲁路修：来不及了！必须马上前往战\n斗！");
		level5Boy.add("鲁路修：让他们的新宠物尝尝我炮弹\n的滋味！");
		level5Girl.add("夏莉    ：");
		level5Girl.add("夏莉    ：情况来得太突然，组织还未\n对新型敌机进行完全分析！");
		level5Girl.add("夏莉    ：现在只能这样了！基地分析\n出资料会马上传输过来！");
		level5Girl.add("夏莉    ：战舰准备完毕，去吧！为了\n神圣联盟！");
		//------------------第六关----------------------
		level6Boy.add("鲁路修：敌人似乎都退回去了，黑色\n骑士团准备返航！");
		level6Boy.add("鲁路修：你的意思是现在马上追过去\n？");
		level6Boy.add("鲁路修：呵呵，我喜欢！就让我来彻\n底毁灭他们的邪恶势力吧！");
		level6Girl.add("夏莉    ：");
		level6Girl.add("夏莉      ：不，情况似乎没那么乐观。\n他们回去肯定是为了找联邦救援");
		level6Girl.add("夏莉     ：没错！要趁这次敌军衰败之\n时终结掉他们！");
		level6Girl.add("夏莉     ：他们肯定会做垂死抵抗，基\n地会随时给予你们最大战力支持！");
		//------------------第七关----------------------
		level7Boy.add("鲁路修：准备给我戴上一等将军的勋\n章吧！");
		// Level 7 has a single line for each speaker and no label-only opener, so both lists have
		// size 1.
		level7Girl.add("夏莉     ：没问题！为了最终的胜利！\n出发！");
		
		}
	
	// returns null for an unknown level
	public static List<String> getBoyList(int level){
		// The result is the live shared list, not a copy, so a caller that edits it changes the
		// dialogue for every later call; 0, 8 or negative levels fall to default and stay null.
		List<String> tmp=null;
		switch (level) {
		case 1:
			tmp=level1Boy; break;
		case 2:
			tmp=level2Boy; break;
		case 3:
			tmp=level3Boy; break;
		case 4:
			tmp=level4Boy; break;
		case 5:
			tmp=level5Boy; break;
		case 6:
			tmp=level6Boy; break;
		case 7:
			tmp=level7Boy; break;
		default:
			break;
		}
		return tmp;
		
	}
	
	// returns null for an unknown level
	public static List<String> getGirlList(int level){
		// Mirrors getBoyList with the same level numbers. For example, level 3 gives the
		// four-entry list whose first item is the label and a tab, while getBoyList(3) gives three
		// entries.
		List<String> tmp=null;
		switch (level) {
		case 1:
			tmp=level1Girl; break;
		case 2:
			tmp=level2Girl; break;
		case 3:
			tmp=level3Girl; break;
		case 4:
			tmp=level4Girl; break;
		case 5:
			tmp=level5Girl; break;
		case 6:
			tmp=level6Girl; break;
		case 7:
			tmp=level7Girl; break;
		default:
			break;
		}
		return tmp;
		
	}

}
