package main;

import javax.microedition.lcdui.Canvas;

/**
 * Touch-driven canvas that also runs as the game thread. The constructor fills the text and layout
 * tables, then starts that thread. Positions are pixels on a layout centered at x = 280.
 */
public class GameCanvas extends Canvas implements Runnable, GameData {

	protected final int interfaceWidth = 446;
	protected final int interfaceHeight = 304;
	/**
	 * 57 + 446 / 2 = 280, so the panel is centered on x = 280. titleYesArea starts at interfaceX,
	 * and titleNoArea ends at its right edge, 453 + 50 = 503 = 57 + 446.
	 */
	protected final int interfaceX = 57, interfaceY = 8;
	protected final int titleY = 9;

	protected String[] aboutStr = new String[] { "应用名称：龙拳皇", "应用类型：动作",
			"版本号：V1.0" };

	protected final int paintMenuBackEndY = -130;
	protected byte[][] fireActions = new byte[][] {
			new byte[] { 0, 0, 0, 1, 1, 1 }, new byte[] { 2, 3 },
			new byte[] { 4 } };
	protected final byte titleWGHeight = 5;

	protected final byte titleWGMaxWidthNum = 7;
	protected final byte titleWGMaxHeightNum = 3;
	protected final int titleWGJianGeX = 20;
	protected final int titleWGJianGeY = 15;
	protected final int titleWGPaintX = 73;
	protected final int titleWGPaintY = 53;
	protected final int titleWGDirY = 222;

	protected final byte titleCJMaxWidthNum = 6;
	protected final byte titleCJMaxHeightNum = 3;
	protected final int titleCJJianGeX = 16;
	protected final int titleCJJianGeY = 12;
	protected final int titleCJPaintX = 114;
	protected final int titleCJPaintY = 63;
	protected final int titleCjDirY = 236;

	protected int paintMenuWordSpeedMin = 2;
	/**
	 * Fixed at 20 when the object is built; changing paintMenuWordSpeedMin afterwards leaves it as
	 * is.
	 */
	protected int paintMenuWordSpeedMax = paintMenuWordSpeedMin * 10;
	protected int paintMenuWordY = 32;
	private final short loadWidth = 307;
	/**
	 * Values alternate a color and a small count; the counts add up to 11.
	 */
	private int[] loadColorInfo = new int[] { 0xa4001d, 2, 0xff9249, 1,
			0xa4001d, 2, 0xbf0911, 2, 0xd00f0a, 1, 0xe51600, 1, 0xff2811, 1,
			0xe51600, 1 };

	private short[][] menuWordModules = new short[][] { { 0, 0, 110, 28 },
			{ 111, 0, 109, 28 }, { 220, 0, 110, 28 }, { 330, 0, 110, 28 },
			{ 441, 0, 110, 28 }, { 552, 0, 109, 28 }, { 661, 0, 110, 28 } };
	/**
	 * 130 / 10 + 1 = 14. Integer division drops the remainder, and the +1 keeps the speed above
	 * zero even when paintMenuBackEndY lies between -9 and 9.
	 */
	protected int paintMenuBackSpeed = Math.abs(paintMenuBackEndY) / 10 + 1;

	protected byte[] choiceModeLightAction = { 0, 1, 2, 3 };
	protected int[][] choiceModeArea = new int[][] {
			{ 104, 61, 92, 136, -12 - 10, -10 - 10 },
			{ 242, 61, 92, 136, -12 - 10, -10 - 10 } };
	private byte[] modePlayerAction = new byte[] { 0, 0, 6, 7, 8, 9, 10 };
	protected byte[] modePlayer3Action = new byte[] { 0, 0, 0, 1, 1, 1 };

	protected byte[] missionNameJianBian = new byte[] { 1, 2, 3, 4 };
	protected byte[] fightWinLeavel = new byte[4];
	protected final int fightInterfaceMoneyX = 360;
	protected final int fightInterfaceMoneyY = 5;

	protected final int[] bloodInfo = new int[] { 231, 9, };
	protected final int danderWidth = 205;
	private final int enemyBossLifePaintX = 35;
	private final int enemyBossLifePaintY = 40;
	/**
	 * Values alternate a color and a small count. The counts add up to 4, the same as
	 * bossLifeHeight.
	 */
	private final int[] bossColorInfo = new int[] { 0xbf0911, 2, 0xd00f0a, 1,
			0xe51600, 1, };
	protected final int bossLifeWidth = 269;
	protected final int bossLifeHeight = 4;
	private final int bossLifeStartX = 84;
	private final int bossLifeStartY = 24;

	/**
	 * '|' separates items. Each '&' opens a span that the next '#' closes, and every '&' has a
	 * matching '#'.
	 */
	private String helpStr = "1.拖拽主角移动，遇敌&自动#攻击。|  点击屏幕左侧&切换钮#，可换成&手动#攻击。|2.升级后，可以在&武功界面#升级各种属性。|3.&摩托车#可以大幅提升能力，无论你是否骑着它！|4.&龙币#很珍稀，提升&武功#和购买&摩托车#都要用，注意收集。|5.&龙币#获得：可以反复&挑战Boss#积攒龙币。|6.&坏警长#非常厉害，&前期避让#为好，后期可以尝试挑战。";

	private String[] winStr = {
			"唐小龙和火鸦在重逢之后，即将前往香港，等待他们的将是再次的生死之战，“小丑”，到底是个人还是个组织，到底有多恐怖，没人能知道……为了提升能力，火鸦为唐小龙安排了特别的试炼，挑战成功，将可以操控“岩石”挑战天关，唐小龙，准备好了么？",
			"恭喜您剧情模式通关！岩石模式开启！" };
	/**
	 * Same text as items 2 to 6 of helpStr, without the '&' and '#' marks, so edit both together.
	 */
	protected String[] tippsStr = {
			"升级后，可以在武功界面升级各种属性。",
			"摩托车可以大幅提升能力，无论你是否骑着它！",
			"龙币很珍稀，提升武功和购买摩托车都要用，注意收集。",
			"龙币获得：可以反复挑战Boss积攒龙币。",
			"坏警长非常厉害，前期避让为好，后期可以尝试挑战。" };

	protected byte[] jiQiAction = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

	protected byte[][][] playerMotoTypeImage = new byte[][][] {
			{ { 0 }, { 0, 1, 4, 3 } }, { { 1 }, { 0, 1, 5, 3 } },
			{ { 2 }, { 0, 1, 6, 3, 2 } }, { { 3 }, { 7 } } };
	protected byte[][] playerMotoTypeInfo = { { 6, 5 }, { 6, 9 }, { 10, 9 },
			{ 3, 3 } };

	private byte[] suduxianActionL = new byte[] { 2, 3 };
	private byte[] suduxianAction = new byte[] { 0, 1 };

	private byte[] leaveUpActions = new byte[] { 0, 1, 2, 3, 4, 5, 5, 5, 5, 5,
			6, 7 };
	/**
	 * The two rows use separate frame ranges, 0–5 and 6–11.
	 */
	protected byte[][] effectAction = new byte[][] { { 0, 1, 2, 3, 4, 5 },
			{ 6, 7, 8, 9, 10, 11 } };
	protected short[][] sootModules = new short[][] { { 0, 393, 22, 50, 62 },
			{ 0, 319, 7, 74, 77 }, { 0, 251, 0, 68, 84 },
			{ 0, 190, 2, 61, 82 }, { 0, 136, 3, 54, 81 }, { 0, 84, 7, 52, 77 },
			{ 0, 0, 0, 84, 84 },

			{ 1, 20, 31, 26, 31 }, { 1, 11, 58, 9, 2 },

			{ 1, 0, 31, 20, 23 }, { 1, 19, 0, 23, 31 }, { 1, 0, 21, 19, 10 },
			{ 1, 0, 0, 13, 19 } };
	/**
	 * The first value of each part picks a row of sootModules, so it must stay within 0–12. Frames
	 * 0–6 use modules 0–6, and frames 7–10 use modules 7–12 with one or two parts each.
	 */
	protected short[][][] sootFrames = new short[][][] {
			{ { 0, 0, -31, -61 } }, { { 1, 0, -57, -76 } }, { { 6, 0, -62, -81 } }, { { 2, 0, -70, -80 } }, { { 3, 0, -74, -77 } },
			{ { 4, 0, -77, -76 } }, { { 5, 0, -82, -79 } },

			{ { 10, 2, -21, -31 }, { 11, 2, -40, -10 } },
			{ { 7, 2, -21, -31 }, { 8, 2, -28, -4 } }, { { 9, 2, -14, -24 } },
			{ { 12, 2, -5, -24 } } };
	/**
	 * Row 0 plays frames 0–6 of sootFrames, and row 1 plays frames 7–10.
	 */
	protected byte[][] sootAction = new byte[][] { { 0, 1, 2, 3, 4, 5, 6 },
			{ 7, 8, 9, 10 } };
	private final byte[] doubleDamageWidth = new byte[] { 30, 25 };
	private final byte[][] doubleDamageFrame = new byte[][] { { 0, 1, 2 },
			{ 3, 4, 5 } };

	private final int drawHitX = 515;
	private final int drawHitY = 90;

	private byte[] allBossLifeHeadName = new byte[] { 17, 21, 19, 22, 20, 23 };

	protected byte 上下车键 = 0;
	protected byte 天龙脚键 = 1;
	protected byte 龙气破键 = 2;
	protected byte 超霸绝杀键 = 3;
	protected byte 攻击键 = 4;
	protected byte 攻击切换键 = 5;
	protected byte 暂停按键 = 6;

	/**
	 * One row per key index declared above, from 上下车键 (0) to 暂停按键 (6). Each row is x, y, width,
	 * height plus a fifth value, except the last row, which has only four. That row is placed from
	 * drawHitX and drawHitY (505, 5), so those two must stay declared above.
	 */
	protected final int[][] fightKeyTouchArea = new int[][] {
			{ 29, 265, 50, 50, 2 }, { 140, 265, 50, 50, 4 },
			{ 251, 265, 50, 50, 4 }, { 362, 265, 50, 50, 4 },
			{ 440, 200, 115, 115, 2 }, { 10, 95, 56, 56, 3 },
			{ drawHitX - 10, drawHitY - 85, 50, 34 }, };

	/**
	 * Rises to 3 and falls back to 1, so looping gives 0,1,2,3,3,2,1,0,… without showing 0 twice
	 * in a row.
	 */
	private byte[] interfacePauseImageAction = new byte[] { 0, 1, 2, 3, 3, 2,
			1 };
	private byte[] allDialogHeadName = new byte[] { 0, 17, 21, 29, 24, 23, 22,
			19, };

	/**
	 * After 0–5, frame 6 fills the last ten of the sixteen steps.
	 */
	private byte[] fruitionAction = new byte[] { 0, 1, 2, 3, 4, 5, 6, 6, 6, 6,
			6, 6, 6, 6, 6, 6 };

	private final int fruitonImageBack = 0xff;
	private final int fruitonNameBack = 0x9a;

	private final byte maxJianBian = 100;
	/**
	 * Steps run between 100 (maxJianBian) and 0. Rows 0 and 2 count down, and rows 1 and 3 count
	 * up.
	 */
	protected byte[][] jianBianBaiAction = new byte[][] {
			{ 100, 5, 4, 3, 2, 1, 0 }, { 0, 1, 2, 3, 4, 5, 100 },
			{ 100, 5, 4, 3, 2, 1, 0 }, { 0, 1, 2, 3, 4, 5, 100 } };
	private final int scoreUpWidth = 112;
	/**
	 * Same position as cueStringLeftTouchArea, widened from 76 to scoreUpWidth (112); scoreUpWidth
	 * must stay declared above.
	 */
	protected final int[] cueStringLeftTouchScoreArea = new int[] { 20, 242,
			scoreUpWidth, 33 };
	/**
	 * The left and right areas mirror around x = 280: 20 + (464 + 76) = 560.
	 */
	protected final int[] cueStringLeftTouchArea = new int[] { 20, 242, 76, 33 };
	protected final int[] cueStringRightTouchArea = new int[] { 464, 242, 76,
			33 };

	private final byte goQuackCueHeight = 100;

	private final int goQuackTempH = 143;
	private final int goQuackTempY = 142;

	protected int[][] goQuackTouchArea = new int[][] { { 246, 151, 34, 25 },
			{ 246, 208, 34, 25 } };

	private byte[] fightInterfaceMoneyAction = new byte[] { 0, 1, 2, 3, 4, 5,
			6, 7 };

	protected final int fightMoneyWidth = 34;
	protected final int fightMoneyHeight = 36;

	private final int motoMoneyWH = 24;

	private short[][] titleWordModules = new short[][] { { 0, 0, 32, 18 },
			{ 35, 0, 32, 18 }, { 73, 0, 32, 18 }, { 109, 0, 32, 18 },
			{ 144, 0, 33, 18 }, { 179, 0, 34, 18 }, { 214, 0, 33, 18 },
			{ 248, 0, 21, 18 } };

	private int[] leftRightColor = new int[] { 0x555B49, 0xCAC68B, 0x94956D,
			0x646952, 0x4D5444 };
	private int[] upColor = new int[] { 0x1D383A, 0xFFF6A9, 0x6D2600 };
	private int[] downColor = new int[] { 0xFFF6A9, 0x6D2600 };

	/**
	 * Mirrored around x = 280 like the other pairs: 62 + (422 + 76) = 560.
	 */
	protected final int[] leftTouchArea = new int[] { 62, 274, 76, 33 };
	protected final int[] rightTouchArea = new int[] { 422, 274, 76, 33 };
	/**
	 * Also mirrored around x = 280: 62 + (386 + 112) = 560.
	 */
	protected final int[][] scoreUpLeftRightTouchArea = new int[][] {
			{ 62, 274, scoreUpWidth, 33 },
			{ 386, 274, scoreUpWidth, 33 } };
	protected int[] titleNoArea = new int[] { 453, 9, 50, 34 };
	protected int[] titleYesArea = new int[] { 57, 9, 50, 34 };

	private String[][] choiceMissionStr = new String[][] {
			{ "一章 黑拳", "唐小龙初来美国，夜市遭抢，龙币丢失，他将如何面对？" },
			{ "二章 猎狐", "击败岩石，唐小龙进入了市郊的丛林，继续追击银狐。" },
			{ "三章 巨石", "丛林的尽头，隐藏着一片建筑，这是火鸦帮会控制的货场。" },
			{ "四章 恶斗", "击败了货场的守卫，唐小龙爬上了天台，等待他的是什么呢？" },
			{ "五章 坦克", "天台恶斗黑杰克之后，唐小龙要穿过丛林，来到另一间货场。" },
			{ "六章 火鸦", "最终对手即将出现，击败传说中火鸦，还能揭开一个大阴谋。" },
			{ "七章 夜市黑拳", "夜市，面对展现真实实力的岩石，他是否能够打赢这场黑拳？" },
			{ "八章 丛林猎狐", "击败岩石，在市郊的丛林，实力激增的银狐在等待着唐小龙。" },
			{ "九章 货场巨石", "火鸦帮会控制的货场，史东已经养精蓄锐，龙拳对铁拳。" },
			{ "十章 天台恶斗", "唐小龙爬上了天台，阴险的黑杰克再一次挡住了去路。" },
			{ "十一章 夕阳坦克", "唐小龙穿过丛林，来到另一间货场，要面对肌肉如铁的坦克。" },
			{ "十二章 暗夜火鸦", "火鸦要用真正的实力和唐小龙对战，赢了才是龙拳的真正传人。" } };

	protected final byte choiceMissionMaxWidthNum = 6;
	protected final byte choiceMissionMaxHeightNum = 4;
	protected final int choiceMissionJianGeX = 16;
	protected final int choiceMissionJianGeY = 12;
	protected final int choiceMissionPaintX = 114;
	protected final int choiceMissionPaintY = 48;
	protected final int choiceMissionDirY = 261;

	private final int soundSetJianGeX = 50;
	private final int soundSetJianGeY = 70;

	/**
	 * The rows are 70 apart (112 and 182), the same as soundSetJianGeY.
	 */
	protected int[][] choiceSoundArea = new int[][] { { 330, 112, 40, 20 },
			{ 330, 182, 40, 20 } };
	private String[] choiceSoundName = new String[] { "音乐", "音效" };

	protected int SystemUseTitleJiGe = 12;

	private String[] ztStr = new String[] { "等级", "经验", "生命", "攻击", "防御",
			"暴击" };
	private String ztStr1 = "";

	protected byte titleWGInfo[][] = new byte[][] { { 6, 7, 8, 9 },
			{ -1, -1, 0, 1, 2 }, { 0, 1, 2, 3, 4 }, { 0, 1, 2, 3, 4 },
			{ 0, 1, 2, 3, 4 }, { -1, 0, 1, 2 }, { 0, -1, 1, -1, 2 }, };

	protected String wgDirStr = "";

	private String[] systemTitleStr = new String[] { "继续游戏", "游戏设置", "游戏帮助",
			"回主菜单" };

	protected byte[] titleSystemState = { 0, 1, 2, 3 };
	protected int titleXT_JianGe = 37;
	/**
	 * Worked: (269 - 37 * 4) / 2 + 43 = 121 / 2 + 43 = 60 + 43 = 103, with integer division. It is
	 * computed once when the object is built, so later changes to titleXT_JianGe or
	 * titleSystemState do not move it. Both must stay declared above this line.
	 */
	protected int titleXT_Y = (269 - titleXT_JianGe
			* titleSystemState.length)
			/ 2 + 43;

	protected int[] messageSpeed = new int[2];

	private int dialogKuangH = 78;

	/**
	 * Each entry is a name, then a description; '|' splits the flavour line from the numbers line.
	 */
	protected String[][][] skillBufferInfoStr = new String[][][] {
			{ { "初窥门径", "不再是菜鸟，对付混混绰绰有余。|攻击提升10%，生命上限提升10%。" },
					{ "武道进阶", "武道之路修远，吾将上下求索。|攻击提升20%，生命上限提升20%。" },
					{ "内功领悟", "通过修炼内功，大大提升武道境界。|攻击提升40%，生命上限提升40%。" },
					{ "内外兼修", "打通经脉，武功融汇贯通，实力大增。|攻击提升60%，生命上限提升60%。" },
					{ "武道大成", "武道修炼已经达到高手境界。|攻击提升100%，生命上限提升100%。" } },
			{ { "天龙脚一", "一级天龙脚，龙跃于渊！凌空飞脚攻击四周敌人。|消耗怒气100点，最大攻击力（攻击×1.2）×6次，无敌状态。" },
					{ "天龙脚二", "二级天龙脚，龙战于野！踢飞四周敌人，造成更大伤害。|消耗怒气200点，最大攻击力（攻击×1.6）×6次，无敌状态。" },
					{ "天龙脚三", "三级天龙脚，神龙摆尾！可附带初级灼烧攻击，威力更大。|消耗怒气300点，最大攻击力（攻击×2）×12次，无敌状态。" },
					{ "天龙脚四", "四级天龙脚，飞龙在天！可附带持续灼烧攻击，杀气冲天。|消耗怒气400点，最大攻击力（攻击×2.4）×12次，无敌状态。" },
					{ "天龙脚五", "五级天龙脚，亢龙有悔！可附带终极灼烧攻击，秒杀弱小杂兵。|消耗怒气500点，最大攻击力（攻击×2.8）×12次，无敌状态。" } },
			{ { "龙气破一", "一级龙气破，聚气凝阳！吸取大地灵气群攻前方敌人。|消耗怒气60点，最大攻击力（攻击×0.8）×6次，无敌状态。" },
					{ "龙气破二", "二级龙气破，排山倒海！可附带初级定身攻击。|消耗怒气120点，最大攻击力（攻击×1.2）×6次，无敌状态。" },
					{ "龙气破三", "三级龙气破，爆气如虹！可附带持续定身攻击。|消耗怒气180点，最大攻击力（攻击×1.6）×12次，无敌状态。" },
					{ "龙气破四", "四级龙气破，无坚不摧！可附带终极定身攻击。|消耗怒气240点，最大攻击力（攻击×2）×12次，无敌状态。" },
					{ "龙气破五", "五级龙气破，玄冰真魄！本武功的最高境界，无坚不摧。|消耗怒气300点，最大攻击力（攻击×2.4）×18次，无敌状态。" } },
			{ { "初级灼烧", "天龙脚攻击可以有几率令敌人进入灼伤状态。|灼烧触发概率30%，灼烧时间4秒。" },
					{ "持续灼烧", "提升天龙脚攻击令敌人进入灼伤状态的几率。|灼烧触发概率50%，灼烧时间8秒。" },
					{ "终极灼烧", "大幅提升天龙脚攻击令敌人进入灼伤状态的几率。|灼烧触发概率80%，灼烧时间12秒。" } },
			{ { "死斗", "濒死状态，激发自身能力，攻击暴增。|当主角血量低于15%，怒气增加50%，攻击力变为1.5倍。" },
					{ "雄起", "提早进入怒气爆发，攻击暴增的状态。|当主角血量低于20%，怒气增加50%，攻击力变为1.5倍。" },
					{ "觉醒", "主动激发自身能力，灭敌人于怒火中。|当主角血量低于25%，怒气增加50%，攻击力变为1.5倍。" } },
			{ { "初级定身", "龙气破攻击可以有机率令敌人进入定身状态。|定身触发概率30%，定身时间2秒。" },
					{ "持续定身", "提升龙气破攻击定身的概率和持续时间。|定身触发概率50%，定身时间4秒。" },
					{ "终极定身", "大幅龙气破攻击定身的概率和持续时间。|定身触发概率80%，定身时间6秒。" } }, { { "双倍攻击", "双倍基础攻击力。" } },
			{ { "双倍暴击", "暴击加倍。" } }, { { "双倍怒气", "怒气增加速度加倍。" } },
			{ { "任督二脉", "打通任督二脉，生命值在所有武功加成的基础上再加倍，拥有双倍生命。" } } };
	/**
	 * Same shape as skillBufferInfoStr, with groups of 5, 5, 5, 3, 3, 3, 1, 1, 1, 1, so one pair
	 * of indices reads either table.
	 */
	protected String[][][] skillBufferInfoStr2 = new String[][][] {
			{ { "初窥门径", "不再是菜鸟，对付混混绰绰有余。|攻击提升10%，生命上限提升10%。" },
					{ "武道进阶", "武道之路修远，吾将上下求索。|攻击提升20%，生命上限提升20%。" },
					{ "内功领悟", "通过修炼内功，大大提升武道境界。|攻击提升40%，生命上限提升40%。" },
					{ "内外兼修", "打通经脉，武功融汇贯通，实力大增。|攻击提升60%，生命上限提升60%。" },
					{ "武道大成", "武道修炼已经达到高手境界。|攻击提升100%，生命上限提升100%。" } },
			{ { "裂地一", "一级裂地，巨拳砸地攻击四周敌人。|消耗怒气100点，最大攻击力（攻击×1.2）×6次，无敌状态。" },
					{ "裂地二", "二级裂地，巨拳砸地攻击四周敌人，造成更大伤害。|消耗怒气200点，最大攻击力（攻击×1.6）×6次，无敌状态。" },
					{ "裂地三", "三级裂地，附带初级灼烧攻击，威力更大。|消耗怒气300点，最大攻击力（攻击×2）×12次，无敌状态。" },
					{ "裂地四", "四级裂地，附带持续灼烧攻击，杀气冲天。|消耗怒气400点，最大攻击力（攻击×2.4）×12次，无敌状态。" },
					{ "裂地五", "五级裂地，附带终极灼烧攻击，秒杀弱小杂兵。|消耗怒气500点，最大攻击力（攻击×2.8）×12次，无敌状态。" } },
			{ { "扬炮一", "一级扬炮，吸取大地灵气群攻前方敌人。|消耗怒气60点，最大攻击力（攻击×0.8）×6次，无敌状态。" },
					{ "扬炮二", "二级扬炮，可附带初级定身攻击。|消耗怒气120点，最大攻击力（攻击×1.2）×6次，无敌状态。" },
					{ "龙扬炮三", "三级扬炮，可附带持续定身攻击。|消耗怒气180点，最大攻击力（攻击×1.6）×12次，无敌状态。" },
					{ "扬炮四", "四级扬炮，可附带终极定身攻击。|消耗怒气240点，最大攻击力（攻击×2）×12次，无敌状态。" },
					{ "扬炮五", "五级扬炮，本武功的最高境界，无坚不摧。|消耗怒气300点，最大攻击力（攻击×2.4）×18次，无敌状态。" } },
			{ { "初级灼烧", "裂地攻击可以有几率令敌人进入灼伤状态。|灼烧触发概率30%，灼烧时间4秒。" },
					{ "持续灼烧", "提升裂地攻击令敌人进入灼伤状态的几率。|灼烧触发概率50%，灼烧时间8秒。" },
					{ "终极灼烧", "大幅提升裂地攻击令敌人进入灼伤状态的几率。|灼烧触发概率80%，灼烧时间12秒。" } },
			{ { "死斗", "濒死状态，激发自身能力，攻击暴增。|当主角血量低于15%，怒气增加50%，攻击力变为1.5倍。" },
					{ "雄起", "提早进入怒气爆发，攻击暴增的状态。|当主角血量低于20%，怒气增加50%，攻击力变为1.5倍。" },
					{ "觉醒", "主动激发自身能力，灭敌人于怒火中。|当主角血量低于25%，怒气增加50%，攻击力变为1.5倍。" } },
			{ { "初级定身", "扬炮攻击可以有机率令敌人进入定身状态。|定身触发概率30%，定身时间2秒。" },
					{ "持续定身", "提升扬炮攻击定身的概率和持续时间。|定身触发概率50%，定身时间4秒。" },
					{ "终极定身", "大幅扬炮攻击定身的概率和持续时间。|定身触发概率80%，定身时间6秒。" } }, { { "双倍攻击", "双倍基础攻击力。" } },
			{ { "双倍暴击", "暴击加倍。" } }, { { "双倍怒气", "怒气增加速度加倍。" } },
			{ { "任督二脉", "打通任督二脉，生命值在所有武功加成的基础上再加倍，拥有双倍生命。" } } };
	private String[][] motoBikeInfoStr = new String[][] {
			{ "飚风太子",
					"二冲程引擎的机车，拥有速度与力量的完美平衡。购买后无论骑乘与否，都将提升主角基本属性。" },
			{ "飓风豪爵",
					"四冲程引擎，如飓风般的速度，车身厚重耐冲撞。购买后无论骑乘与否，都将大幅提升主角基本属性。" },
			{ "暴风女王", "女王坐镇的终极型号，拥有传说中的六冲程引擎，购买后无论骑乘与否，都将翻倍提升主角基本属性。" } };
	private String[] playerDir = new String[] {
			"唐小龙：游戏主角，龙拳传人，绝招是天龙脚和龙气破，为寻找大师兄来到美国。",
			"岩石：正义感的壮汉，绝招是裂地和扬炮。",
			"岩石：隐藏主角，是有正义感的壮汉，绝招是裂地和扬炮，目前正在天关中修炼，完成第十二章开启。" };

	GameCanvas(GameMIDlet midlet) {
		itemName = new String[] { "可乐", "雪碧", "肘子", "鸡", "美元", "手机", "钻石",
				"龙币" };
		rollCueKuangY1 = 90;
		rollCueKuangHeight = 80;
		rollCueMoveStep = 2;
		上场对话命令 = 0;
		死亡对话命令 = 1;
		startTishiMaxTime = 100;
		startTishiStrs = new String[] {
				"坏警长非常强大，但掉落大量龙币哟！前期避开，可以避免冲突，实力够强了，可以尝试挑战！",
				"坏警长非常强大，但现在他受伤了，击败他，掉落丰厚哟！往后建议通关以后再挑战！" };
		// 每句对话：说话者编号、内容
		startDeadDialog = new String[][][] {
				{ { String.valueOf(0), "这家伙力气还真大！" },
						{ String.valueOf(17), "火鸦哥，我对不起你，没有完成你的任务！（岩石要自裁当场）" },
						{ String.valueOf(0), "（拦下岩石）别轻生，认输了就行。！" },
						{ String.valueOf(17), "死也不会认输。" },
						{ String.valueOf(0), "火鸦，你的手下还真倔！" } },
				{ { String.valueOf(0), "小白脸，终于撞到你了，东西快还给我！" },
						{ String.valueOf(21), "老大要的东西，就一定能拿到。" },
						{ String.valueOf(0), "那我可就不客气了，打得你这小白脸成猪头。" },
						{ String.valueOf(21), "奶奶的，你是哪根葱，老子杀遍唐人街，还没见过这么跟我说话的，兄弟们，给我砍，砍死他！" } },
				{ { String.valueOf(0), "你们老大在哪？我的东西在哪？快说！" },
						{ String.valueOf(21), "你去死～～。" },
						{ String.valueOf(0), "……，抢我台词，这正是现在我想说的。" } },
				{ { String.valueOf(19), "俺史东来领教你的拳脚。" },
						{ String.valueOf(0), "史东？史东（STONE）不就是岩石吗？岩石和交过手了。" },
						{ String.valueOf(19), "我们本来就是好兄弟，起名当然要一样，既然他叫岩石，我只好叫STONE了。他和你交过手，当然我也得和你交手。" } },
				{ { String.valueOf(0), "火鸦在哪？" },
						{ String.valueOf(19), "死也不会出卖老大。" },
						{ String.valueOf(0), "真是茅坑里的石头，又臭又硬。" } },
				{ { String.valueOf(0), "来吧！别伤及无辜，我们单挑！" },
						{ String.valueOf(22), "老子是古惑仔，又不是西部牛仔，单挑，挑你**呀，兄弟们，给我打！" },
						{ String.valueOf(0), "不想死就快说，火鸦为什么抢我龙币？" },
						{ String.valueOf(22), "别杀我，火鸦门派的修炼需要这个。" } },
				{ { String.valueOf(22), "别杀我，火鸦门派的修炼需要这个。" },
						{ String.valueOf(0), "（这可巧了，难道是同门？）火鸦在哪？" },
						{ String.valueOf(22), "火鸦……就在前面47街区。（黑杰克脸上露出了一丝诡异的笑容。）" } },
				{ { String.valueOf(0), "又是个大块头。" },
						{ String.valueOf(20), "呵呵，来，让我打死你。" },
						{ String.valueOf(0), "打就打，看谁先死。" } },
				{ { String.valueOf(0), "火鸦……，算了，又是条硬汉，肯定不会说的。" },
						{ String.valueOf(20), "咳……咳……，你很厉害，但打不过我们老大。" } },
				{ { String.valueOf(0), "怎么是你，山鸡哥？难道你就是火鸦？" },
						{ String.valueOf(23), "兄弟，当年师傅把刻在龙币上的拳法秘籍传给你了，我一气之下，来到美国，从山鸡改名火鸦，为的就是有一天能够证明给他老人家看，我才是最有能力的。" },
						{ String.valueOf(0), "看来你做到了，你已经是唐人街第一大帮会了。" },
						{ String.valueOf(23), "我火鸦能混到现在，一是义气，二是兄弟多，三是够狠。" },
						{ String.valueOf(0), "你的确够狠，我一来到美国，你就派了这么多人追杀我。" },
						{ String.valueOf(23), "你胡说什么，分明是你挑衅在先，打伤我这么多好兄弟，这笔帐还没跟你算呢。" },
						{ String.valueOf(0), "为什么抢我龙币？" },
						{ String.valueOf(23), "我手下说，有人偷了我门派的秘籍，我让他们带来看看。" },
						{ String.valueOf(0), "你这社团还真黑！" },
						{ String.valueOf(23), "你以为还是在香港，想怎样就怎样，兄弟们，做了他！" },
						{ String.valueOf(0), "山鸡哥，会出人命的！" } },
				{ { String.valueOf(22), "哈哈哈，好一场兄弟之争，两败俱伤，就是我需要的结局。" },
						{ String.valueOf(0), "原来一切都是黑杰克的阴谋。" },
						{ String.valueOf(22), "我才进社团的时候，火鸦就告诉我，他的位子早晚传给我。" },
						{ String.valueOf(0), "早晚是你的，那你还抢？" },
						{ String.valueOf(22), "他这么健壮，我们说不定谁先死，不抢，难道混等退休？" },
						{ String.valueOf(0), "没人性的家伙，去死吧！" },
						{ String.valueOf(22), "你还有力气吗？嘿嘿，兄弟们，砍了他，连火鸦一起砍。" } },
				{ { String.valueOf(0), "山鸡哥，你？" },
						{ String.valueOf(23), "哈哈，你真的以为这么轻易就能打败我？这是我的小阴谋，为的就是引出叛徒，哈哈！" },
						{ String.valueOf(0), "厉害，不愧是火鸦，简直是凤凰？" },
						{ String.valueOf(23), "谢谢你帮我铲除了叛徒，兄弟，你来美国做什么？" },
						{ String.valueOf(0), "师傅失踪了，在香港遭人暗算！此次我请你回去，查出真相。" },
						{ String.valueOf(23), "什么人竟然如此大胆。" },
						{ String.valueOf(0), "不知道，师傅的房间墙上，戳着几张扑克，深深嵌入墙里。" },
						{ String.valueOf(23), "扑克？黑杰克就是随身带着自己的标志，黑桃J，兄弟，我暂时还不能走，要彻底查查，我让岩石跟你走吧。" },
						{ String.valueOf(0), "山鸡哥你保重，岩石兄弟，走，我们杀回香港！" } },
				{ { String.valueOf(24), "小子，我命令你马上下车接受检查。" },
						{ String.valueOf(0), "我只是借用而已，不必兴师动众。" },
						{ String.valueOf(24), "自寻死路，格杀勿论！" } },
				{ { String.valueOf(24), "混混们！有没有看到个骑摩托的小子，害得老子撞车，我要爆他的头！你们这帮社会渣滓，整天打打杀杀，有种敢挑战我吗？哈哈哈！乖乖按时给老子上贡。" } } };
		teachStr = new String[][] {
				{ "拖拽主角移动，可以控制主角唐小龙移动。",
						"移动主角到指定位置。",
						"任务完成，奖励1枚龙币。靠近龙币即可拾取。",
						"龙币在游戏中作用巨大，可以升级武功，购买摩托等，请注意收集。",
						"敌人在唐小龙攻击范围内，唐小龙会自动攻击，移动唐小龙到指定位置，消灭敌人。",
						"任务完成，奖励2枚龙币，龙币在游戏中作用巨大，可以升级武功，购买摩托等，请注意收集。" },
				{ "消灭所有敌人。",
						"除了创新的&自动#攻击模式，也可以切换成经典&手动#攻击模式，第一关通关后开启。",
						"任务完成，奖励3枚龙币。" },
				{ "唐小龙有新的武功领悟，龙气破1级可以使用了，点击使用龙气破技能。", "任务完成，奖励5枚龙币。" },
				{ "唐小龙有新的武功领悟，天龙脚1级可以使用了，点击使用天龙脚技能。", "任务完成，奖励5枚龙币。" },
				{ "除了创新的&自动#攻击模式，也可以切换成经典&手动#攻击模式，请点击屏幕左侧的转换按钮。",
						"&点击#攻击按钮，可出拳攻击，&按住#攻击按钮，可连续攻击。点击转换按钮切换回&自动#模式。" },
				{ "唐小龙有新的武功可以领悟，请点击屏幕右上角暂停键。", "请点击武功。", "请点击小手指向的武功。", "请点击领悟。",
						"小手所指特殊技能领悟后可以有更强作用。" } };
		teachHandStep = new byte[] { 2, 4, 6, 8 };
		// Positions in this array are the speaker numbers used in startDeadDialog; for example 0
		// is 唐小龙, 17 is 岩石 and 23 is 火鸦. Inserting or removing a name shifts every speaker. Both
		// 17 and 28 are 岩石.
		roleName = new String[] { "唐小龙", "汤米", "基斯", "林克",
				"马龙", "鬼刃", "石头", "铁蛋", "弹头", "麦克斯", "疯汤米", "狂汤米", "铁汤米", "狂基斯",
				"狂林克", "疯马龙", "疯鬼刃", "岩石", "洛克", "史东", "坦克", "银狐", "黑杰克", "火鸦", "坏警长",
				"木箱", "危险木箱", "警车", "岩石", "安琪" };
		smsTypeDir = new String[][] {
				{ "正版验证",
						"为了打倒凶蛮的帮会，夺回失落的龙币，开启新的角色，赢得香车美女，勇敢地前进吧！现在验证，立赠超霸天龙脚5次。" },
				{ "购买金钱", "立即获得500龙币。英雄岂能过不了金钱关，购买金钱，省时省力！" },
				{ "三倍经验", "杀一个等于杀三个，节省三倍时间，体验高速升级的爽快感。" }, { "秒升五级", "等级越高升级越慢？试试秒升五级吧！" },
				{ "香车美女", "唯一机会，瞬间获得500龙币，赠送顶级摩托外带美女一名，体验携女闯关的乐趣。" },
				{ "天降财神", "瞬间获得超量的2000龙币，从此钱不再是问题，更自由地学技能，更爽快地杀敌吧！" },
				{ "原地复活", "英雄怎么能在邪恶面前倒下？杂兵Boss全屏秒杀，屈辱瞬间变威武！还可满血满怒，潜能爆发获得超霸绝杀3次。" }, };
		titleSCMaxWidthNum = 2;
		titleSCMaxHeightNum = 3;
		titleSCJianGeX = 48;
		titleSCJianGeY = 7;
		titleSCNameJianGeX = 8;
		titleSCNameWidth = 101;
		titleSCNameHeight = 40;
		titleSCPaintX = 101;
		titleSCPaintY = 53;
		titleSCDirY = 216;
		smsWordColor1 = 0;
		smsWordColor2 = 0xffffff;
		// Mirrored around x = 280: 57 + (427 + 76) = 560.
		smsLeftTouchArea = new int[] { 57, 279, 76, 33 };
		smsRightTouchArea = new int[] { 427, 279, 76, 33 };
		instance = midlet;
		thread = new Thread(this);
		// Built before the thread starts, so run() never finds logic null.
		logic = new GameLogic(this);
		// Every field must be assigned above this call. Thread.start makes writes made before it
		// visible to run(), but fields set after it may be seen late or not at all by the game
		// thread.
		thread.start();// 开启线程
	}
}
