/*
 * Runs the game loop on its own thread and draws each screen of a touch game on a 560x320 canvas.
 * The constructor fills the text and layout tables, builds GameLogic and starts the thread. Each
 * frame run() reads input, updates logic and sound, repaints and sleeps to hold an 80 ms frame.
 * paint() draws the screen chosen by logic.gameState, then overlays dialog, teaching text, hints,
 * the combo effect and the pause cover. Image sets load lazily through create* methods guarded by
 * null checks and are released by matching clean* methods, so each draw method needs its create
 * method to have run first.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import tool.Camera;
import tool.Control;
import tool.TGraphics;
import tool.Util;

/**
 * A MIDP Canvas that also implements Runnable, so this object can serve as the body of a Thread
 * such as the one held in thread.
 *
 * Touch-driven canvas that also runs as the game thread. The constructor fills the text and layout
 * tables, then starts that thread. Positions are pixels on a layout centered at x = 280.
 */
public class GameCanvas extends Canvas implements Runnable,GameData{

    /**
     * Advance of one CJK glyph, measured on the first paint and swapped to the large font only
     * inside drawRound. The wrapping helpers divide widths by it, so they need at least one paint
     * to have run before they are used.
     */
    int fontWidth;//字体宽度
    int fontHeight;//字体高度
    /**
     * 暂停标志
     */
    protected boolean gamePause;

    /**
     * Set by quitGame. run() tests it once per frame, so the current frame finishes before music
     * is closed and the MIDlet is destroyed.
     */
    private boolean isQuit;//程序退出判断
    /**
     * 当前运行时间
     */
    long runTime;
    /**
     * Owning MIDlet; once the loop exits, run() calls its destroyApp(true).
     */
    GameMIDlet instance;
    /**
     * Body text for the payment screen, drawn by drawGameSms in smsState 0 with drawMess markup
     * inside a 436-pixel column.
     */
    public String smsDir;//用于短信
    /**
     * Thread whose body is this object's run(). It is created before logic but started only after
     * logic is built, so the loop never sees a null logic.
     */
    private Thread thread;
    GameLogic logic;//游戏逻辑类

    /**
     * 画鼠标的位置
     */
    private Image[] interfacePointerImages;

    /**
     * Graphics from the latest paint call; drawDialogStr draws through it directly, while the
     * other draw methods go through tg.g.
     */
    Graphics g;//真正意义上的画笔

    /**
     * Camera handed to tg on each paint. drawModule uses it to cull sprites and to map world
     * coordinates to the screen for anything not drawn as interface.
     */
    Camera c = new Camera();

    TGraphics tg = new TGraphics();//经过自定义处理的
    /**
     * Cached when createMenuInfoStrImage loads the image; cleanMenuInfoStrImage leaves the value
     * unchanged.
     */
    protected int menuInfoDirImageHeight;//菜单宣传图片高度
    private Image menuInfoDirImage;//菜单宣传图片
    /**
     * 玩家头像
     */
    private int[] interfacePlayerHeadInfo;
    /**
     * Two head portraits; drawTitleZT picks one with logic.currentGameMode, and
     * interfacePlayerHeadInfo caches the size of the first.
     */
    private Image[] interfacePlayerHead;

    /**
     * Six tile images used by drawArgbBack; this class uses types 0 and 1 for panels and 4 and 5
     * for screen-wide fades and dimming.
     */
    private Image[] interfaceArgbImage;
    /**
     * Tile width and height of interfaceDrawBackImage, cached on load so drawFightScriptBlackBack
     * can tile and place the band edges.
     */
    private int drawBackImageWidth;
    private int drawBackImageHeight;
    /**
     * 暂停图片
     */
    private Image[] interfacePauseImage;

    /**
     * Eight icons. Index 6 is shown for one-time purchases already made, the last image backs each
     * label, and the rest are strips of three 46x48 cells.
     */
    private Image[] smsIcoImage;//用于短信
    /**
     * While true, run() skips logic.upDate and countUpdate, and each paint shows startTishiStr
     * through drawStartTishi.
     */
    protected boolean isStartTishi;//关卡开始提示
    /**
     * Frames the current hint has been shown; startTishiUpdate clears the hint when it passes 100.
     */
    private int startTishiLoop;//用于提示字符串
    private String startTishiStr;//用于提示字符串
    /**
     * 滚动文字
     */
    protected String[] rollCueStr;

    /**
     * Slots of two bytes: state (0 free, 1 waiting, 2 rising, 3 finished) and a rise counter.
     * setRollCueStrInfo fills a slot and rollCueStrUpdate advances it; the roll methods do nothing
     * while this is null.
     */
    protected byte[][] rollCueInfo;

    /**
     * 对话框标志
     */
    protected boolean isDialog;

    /**
     * Index in currentDialogStr where the page drawn this frame stops, returned by drawDialogStr;
     * 0 means the text ends on this page. A tap in dialogState 1 copies it into
     * dialog_index_before to turn the page.
     */
    protected int dialog_index_after;
    /**
     * 记录对话框开始前的帧索引值
     */
    protected int dialog_index_before;

    /**
     * Set to 1 by setStartDeadDialog for dialog entry 11. When a mode-2 dialog closes with it set,
     * modeDialogKeyAction makes every enemy retreat and then resets it to 0.
     */
    private byte isEndDialog;//用于标记结束
    /**
     * 当前的对话数组
     */
    protected String[][] currentAllDialog;
    /**
     * 当前的对话字符串
     */
    protected String currentDialogStr;

    /**
     * 对话框动画的序号
     */
    protected byte dialogIndex;
    /**
     * 对话模式
     */
    protected byte dialogMode;

    /**
     * 0 while text is revealing, 1 when the page is fully shown and more text follows, 2 when the
     * last page is fully shown. dialogKeyAction branches on it for each tap.
     */
    protected byte dialogState;


    /**
     * 连击的动作序号
     */
    private byte currentFruition;
    // 胜利评价
    protected byte[] fightWinLeavel = new byte[4];

    private Image fightWinBottonImage;//虚拟键

    private Image[] fightWinWordImage;// 胜利时字
    /**
     * Pairs of color and stripe height for the boss bar; heights 2+1+1 add up to 4, matching
     * bossLifeHeight, so the stripes fill the bar exactly.
     */
    private final int[] bossColorInfo = new int[] { 0xbf0911, 2, 0xd00f0a, 1,
			0xe51600, 1, };

    /**
     * 得到连击图片
     */
    private Image fruitionImage[];

    /**
     * Frames of the combo animation, loaded with its modules by createFruitionImage and drawn
     * through drawArraryFrame.
     */
    private short fruitionFrames[][][];

    private short fruitionModules[][];

    /**
     * Position reached in fruitionAction; gameFruitionUpdate ends the effect once it runs past the
     * end of the table.
     */
    private byte fruitionActionFrame;

    /**
     * Frame id drawn this tick, read from fruitionAction. A value of 0 is also the test
     * drawGameFruition uses to dim the screen.
     */
    private byte fruitionActionFrameIndex;

    /**
     * Target frame length in milliseconds, reset each frame to 80, or to 0 in the loading state so
     * loading runs without sleeping.
     */
    int gameFrameTime;//游戏帧数时间

    /**
     * 菜单上的动画
     */
    private Image[] menuBackImage;
    /**
     * Index 0 is a strip cut into cells by menuWordModules, index 1 is drawn on both sides of the
     * menu entry with the right copy mirrored, and index 2 is the 241x36 tile used by
     * drawBlackScreenImage.
     */
    private Image[] menuWordImage;//文字图片
    //菜单文字切块
    private short[][] menuWordModules = new short[][] { { 0, 0, 110, 28 },
			{ 111, 0, 109, 28 }, { 220, 0, 110, 28 }, { 330, 0, 110, 28 },
			{ 441, 0, 110, 28 }, { 552, 0, 109, 28 }, { 661, 0, 110, 28 } };

    /**
     * Badge drawn over new skills, achievements and the skill tab.
     */
    private Image newWordImage;


    /**
     * 暂停菜单的拉动数据
     */
    protected int paintMenuBackY;
    /**
     * Upper limit for paintMenuBackY; the speed on the next line is derived from it: 130 / 10 + 1
     * = 14 pixels per step.
     */
    protected final int paintMenuBackEndY = -130;
    protected int paintMenuBackSpeed = Math.abs(paintMenuBackEndY) / 10 + 1;
    protected byte paintMenuState;//场景切换状态
    protected int paintMenuStateTime;//切换状态时间流逝
    /**
     * Position in the current jianBianBaiAction row; it runs one past the row's end before the
     * fade stops.
     */
    private byte jianBianFrame;
    /**
     * Overlay count for this frame, read from jianBianBaiAction; 100 or more means a solid fill.
     */
    private byte jianBianFrameIndex;
    /**
     * Row of jianBianBaiAction in use; rows 0 and 1 fade to white, rows 2 and 3 to black.
     */
    private byte jianBianActionId;
    /**
     * Effect sprite data, filled by createEffectImage with 15 modules and 12 frames read from
     * /effect.
     */
    protected short[][] effectModules;
    protected short[][][] effectFrames;
    protected Image[] effectImages;

    /**
     * Vertical scroll offset added to each icon row in drawTitleCJ.
     */
    protected int titleCJMoveY;
    /**
     * Vertical scroll offset added to each purchase row in drawTitleSC.
     */
    protected int titleSCMoveY;//用于SC界面的移动
    /**
     * Vertical scroll offset added to each skill cell, line and hand position on the skill screen.
     */
    protected int titleWGMoveY;//用于武功信息的移动

    /**
     * True while a screen fade runs; jianBianScreenUpdate clears it after the last step and
     * drawJianBian draws nothing while it is false.
     */
    protected boolean isJianBian;

    /**
     * 游戏名字和蛋的位置
     */
    protected int paintMenuNameBackY;

    protected byte paintMenuName1;//游戏名称类型

    protected byte paintMenuName1ImageID;//游戏名称文字图片id

    protected int paintMenuName1X;//游戏名称绘制X轴坐标

    protected int paintMenuName1Y;//游戏名称绘制Y轴坐标

    protected int paintMenuCameraY;//游戏镜头绘制Y轴坐标

    /**
     * Current scroll speed of the menu info image, presumably kept between paintMenuWordSpeedMin
     * and paintMenuWordSpeedMax by the menu logic.
     */
    protected int paintMenuWordSpeed;
    //游戏菜单文字图片绘制Y轴坐标
    protected int paintMenuWordY = 32;
    protected int paintMenuWordSpeedMin = 2;
    /**
     * Maximum speed is ten times the minimum: 2 * 10 = 20.
     */
    protected int paintMenuWordSpeedMax = paintMenuWordSpeedMin * 10;

    protected byte paintMenuName2;

    protected int paintMenuName2X;

    protected int paintMenuName2Y;

    protected int paintMenuPlayerX;//玩家绘制X轴坐标

    protected boolean isShowPaintMenuPlayer;//是否绘制角色

    protected boolean isShowPaintMenuNameBack;//是否绘制名字

    /**
     * Action table of the fighting player, filled by createPlayerImage from the role for the
     * current game mode.
     */
    protected byte[][][] playerAction;
    /**
     * Frame ids of the charge effect in play order, one per tick, matching the ten frames loaded
     * by createJiQiImage.
     */
    protected byte[] jiQiAction = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    /**
     * One action table per moto type, indexed by the type found in playerMotoTypeImage; filled by
     * createPlayerMotoImage.
     */
    protected byte[][][][] playerMotoAction;
    /**
     * Frame ids drawn on top by drawSuduxianAction; suduxianLoop selects one of the two each
     * frame.
     */
    private byte[] suduxianAction = new byte[] { 0, 1 };
    /**
     * Frame ids drawn underneath suduxianAction at the same step, so each frame layers two images.
     */
    private byte[] suduxianActionL = new byte[] { 2, 3 };

    private short[][] suduxianModules;
    private short[][][] suduxianFrames;
    /**
     * Frame per tick for one level-up effect; frame 5 is held for five ticks, and a slot is freed
     * after these 12 entries.
     */
    private byte[] leaveUpActions = new byte[] { 0, 1, 2, 3, 4, 5, 5, 5, 5, 5,
			6, 7 };
    private short[][][] leaveUpFrames;

    private short[][] leaveUpModules;

    private short[][] jiQiModules;

    private short[][][] jiQiFrames;

    private short[][][] fireFrames;//火焰渲染

    private short[][] fireModules;

    /**
     * Five images: 0 and 1 alternate as the on-field marker, 2 illustrates the money lesson box,
     * and 3 and 4 are the two pointing hands of drawTeachHand.
     */
    private Image[] fightTeachImage;

    /**
     * World position of the field marker, mapped through the camera in drawFightTeachMark; the
     * hand is drawn 80 pixels above it.
     */
    protected int fightTeachMarkX;

    protected int fightTeachMarkY;

    protected boolean isDrawFightTeachMark;

    /**
     * Drawn in place of a key image when drawFightTouchKey sets isDrawLock.
     */
    private Image fightKeyTouchLockImage;

    /**
     * Images for keys 0 to 5, with the count per key read from column 4 of fightKeyTouchArea; for
     * the two skill keys and key 3 the last image shows the key unavailable.
     */
    private Image[][] fightKeyTouchImage;

    /**
     * When true the attack key is shown and the switch key rests on image 1; when false the attack
     * key is hidden and the switch key rests on image 0.
     */
    protected boolean isFightKeyMode;

    /**
     * Skill title images indexed by player.skillType, drawn by drawPlayerSkillName.
     */
    private Image[] skillNameImages;//技能名

    /**
     * Left x of the current double-damage banner, recomputed on every drawDoubleDamage call.
     */
    private int paintDamageX;
    private final int enemyBossLifePaintX = 35;
    private final int enemyBossLifePaintY = 40;
    /**
     * Recomputed by each rollCueStrUpdate: true when no slot is waiting or rising, in which case
     * every slot is reset to free.
     */
    private boolean canBuildFallItemTiShi;
    protected String cjDirStr;
    protected String scDirStr;//说明文字
    /**
     * Uses the drawMess markup: '&' starts red text, '#' restores the normal color and '|' starts
     * a new row.
     */
    private String helpStr = "1.拖拽主角移动，遇敌&自动#攻击。|  点击屏幕左侧&切换钮#，可换成&手动#攻击。|2.升级后，可以在&武功界面#升级各种属性。|3.&摩托车#可以大幅提升能力，无论你是否骑着它！|4.&龙币#很珍稀，提升&武功#和购买&摩托车#都要用，注意收集。|5.&龙币#获得：可以反复&挑战Boss#积攒龙币。|6.&坏警长#非常厉害，&前期避让#为好，后期可以尝试挑战。";
    protected String[] aboutStr = new String[] { "应用名称：龙拳皇", "应用类型：动作",
			"版本号：V1.0" };
    private String buyMotoStr;
    private String goQuickStr;
    /**
     * Indexed by logic.isWinGame - 1 in drawGameWinInfo, so isWinGame is 1 or 2 while that screen
     * shows.
     */
    private String[] winStr = {
			"唐小龙和火鸦在重逢之后，即将前往香港，等待他们的将是再次的生死之战，“小丑”，到底是个人还是个组织，到底有多恐怖，没人能知道……为了提升能力，火鸦为唐小龙安排了特别的试炼，挑战成功，将可以操控“岩石”挑战天关，唐小龙，准备好了么？",
			"恭喜您剧情模式通关！岩石模式开启！" };
    protected String[] tippsStr = {
			"升级后，可以在武功界面升级各种属性。",
			"摩托车可以大幅提升能力，无论你是否骑着它！",
			"龙币很珍稀，提升武功和购买摩托车都要用，注意收集。",
			"龙币获得：可以反复挑战Boss积攒龙币。",
			"坏警长非常厉害，前期避让为好，后期可以尝试挑战。" };

    private Image interfaceDrawBackImage;
    private Image[] interfaceLoadImage;//0.Load图标 1.load条
    private Image interfaceTitleBackImage;
    private Image[] interfaceTitleWordImage;
    private Image interfaceChoiceBackImage;
    private Image[] cueBottonImage;
    /**
     * Badge placed at the bottom-right corner of a key or skill cell behind a count or level
     * digit.
     */
    private Image interfaceSkillNumBack;
    /**
     * Eight moto images loaded together; getPlayerMotoImages picks the subset for one moto through
     * playerMotoTypeImage.
     */
    protected Image[] playerMotoImages;
    private Image currentMissionNameImage;//当前关卡界面图片
    /**
     * Vertical scroll offset of the mission grid in drawGameChoiceMission.
     */
    protected int choiceMissionMoveY;
    /**
     * Two digit strips of 11 cells each; cells 0 to 9 are digits and cell 10 is the prefix drawn
     * when drawDamageNums is called with isHave.
     */
    private Image[] damageImage;
    /**
     * Images 0 and 1 are 10-cell digit strips; images 2 and 3 are the labels paired with them,
     * found at imgID + 2.
     */
    private Image[] hitImage;
    private Image[] bossLifeHeadImage;// boss血球头像
    /**
     * Role name ids that have a boss head; the position of a match is the index into
     * bossLifeHeadImage.
     */
    private byte[] allBossLifeHeadName = new byte[] { 17, 21, 19, 22, 20, 23 };
    /**
     * Image 0 is the HUD for player bodyName 0, image 1 the HUD for any other body, image 2 the
     * boss life panel.
     */
    private Image[] fightInterFaceBackImage;//画战斗界面背景
    protected byte[] modePlayer1Action;
    protected byte[] modePlayer2Action;
    /**
     * Two frames, each held for three ticks.
     */
    protected byte[] modePlayer3Action = new byte[] { 0, 0, 0, 1, 1, 1 };
    //格斗模式人物使用的动作
    private byte[] modePlayerAction = new byte[] { 0, 0, 6, 7, 8, 9, 10 };
    protected byte modePlayerCurrentFrameIndex;//选择模式人物当前帧
    protected byte modePlayerCurrentFrame;
    private Image[] modePlayer1Images;//选择模式人物
    private Image[] modePlayer2Images;//选择模式人物
    private Image[] modePlayer3Images;//选择模式人物
    private short[][][] modePlayer1Frames;
    private short[][][] modePlayer2Frames;
    private short[][][] modePlayer3Frames;
    private short[][] modePlayer1Modules;
    private short[][] modePlayer2Modules;
    private short[][] modePlayer3Modules;

    protected Image[] sootImages;
    /**
     * Double-damage banner pieces; createDamageImage loads 4 modules, 6 frames and 4 images.
     */
    private Image[] doubleDamage;
    private short[][][] doubleDamageFrames;
    private short[][] doubleDamageModules;
    /**
     * Center of the hit-count label; the pause key touch area is also derived from this point,
     * giving (505, 5, 50, 34).
     */
    private final int drawHitX = 515;
    private final int drawHitY = 90;

    /**
     * Twenty slots of {active, x, y, tick}, created by initLeaveUpEffectInfo; a slot with active
     * <= 0 is free.
     */
    private int[][] leaveUpEffect;
    private Image[] leaveUpImage;

    protected byte choiceModeLightCurrentFrame;
    protected byte choiceModeLightFrameIndex;//光效当前帧
    private short[][][] choiceModeLightFrames;
    private Image[] choiceModeLightImage;//格斗模式光效图片
    private short[][] choiceModeLightModules;
    private Image[] choiceModeNameImage;//格斗模式名称图片
    private Image[] choiceModePersonImage;//格斗模式人物图片
    private Image[] choiceModeScreenBackImage;//格斗模式选择背景图片
    protected byte currentDialogEnemyIndex;//当前对话的敌人索引
    /**
     * Tip shown under the loading bar, wrapped to loadWidth.
     */
    protected String currentLoadTiShiStr;
    /**
     * Portraits in allDialogHeadName order; callers convert a role name id through getDialogHeadId
     * first.
     */
    private Image[] dialogHeadImage;//对话图片
    /**
     * Spinning coin animation of 8 frames, shared by the HUD money and the go-quick cost line.
     */
    private short[][][] fightInterfaceMoneyFrame;
    private Image[] fightInterfaceMoneyImage;
    private short[][] fightInterfaceMoneyModule;
    /**
     * Twelve images, two per grade: fightWinLeavel[i] * 2 is the small mark for rows 0 to 2, and *
     * 2 + 1 the large mark for the last row.
     */
    private Image[] fightWinLeavelImage;// 胜利评价
    private Image fightWinTitleImage;// 胜利标题
    private Image[] fireImage;
    /**
     * Images 0 and 1 are strips of 42x43 cells; images 2 and up are single icons reached with
     * index 10 and above in drawInterfaceIco.
     */
    private Image[] interfaceIcoImage;
    private Image interfaceMoneyImage;
    /**
     * Six digit strips, each ten cells wide in 0..9 order, selected by the type argument of
     * drawInterfaceNums.
     */
    private Image[] interfaceNumsImage;
    protected boolean isInFruition;//是否触发结局
    private Image[] jiQiImages;
    private Image[] logoImage;//logo图片
    private String menuCueFrameStr;//对话框内的字符串
    /**
     * 0 shows no popup; 1 and 2 pick the message drawMenuGame shows in menu state 6 with buttons 0
     * and 1.
     */
    protected byte menuCueFrameType;//菜单提示型的对话框
    private Image[] menuGameNameImage;//游戏名称图片
    protected short[][][] playerFrames;
    protected Image[] playerImages;
    protected short[][] playerModules;
    protected short[][][][] playerMotoFrames;
    protected short[][][] playerMotoModules;
    /**
     * Three money images; only index 2, the coin beside a moto price, is drawn here.
     */
    protected Image[] saleMotoRoomMoneyImage;
    protected Image[] saleMotoRoomPaoPao;
    protected Image saleMotoRoomPaoPaoA;
    private Image[] suduxianImages;
    /**
     * Index into suduxianAction and suduxianActionL, toggled between 0 and 1 by suduxianUpdate.
     */
    private byte suduxianLoop;
    /**
     * Scratch text reused by drawGameSet for each sound row.
     */
    private String tempSoundSetStr;
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);//游戏文字字体
    /**
     * Large font swapped in only for the challenge start and success prompts in drawRound;
     * fontWidth and fontHeight are restored right after.
     */
    Font fontMax = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    /**
     * Three frame sequences for menu flames, chosen by menuFire[i][1], with the step read from
     * menuFire[i][4].
     */
    protected byte[][] fireActions = new byte[][] {
			new byte[] { 0, 0, 0, 1, 1, 1 }, new byte[] { 2, 3 },
			new byte[] { 4 } };
    protected byte[] choiceModeLightAction = { 0, 1, 2, 3 };
    //格斗模式选项区域
    protected int[][] choiceModeArea = new int[][] {
			{ 104, 61, 92, 136, -12 - 10, -10 - 10 },
			{ 242, 61, 92, 136, -12 - 10, -10 - 10 } };
    /**
     * Number of stacked draws of the mission name per fade step: 1, 2, 3 or 4.
     */
    protected byte[] missionNameJianBian = new byte[] { 1, 2, 3, 4 };
    protected final int fightInterfaceMoneyX = 360;
    protected final int fightInterfaceMoneyY = 5;
    // 血条宽,高
    protected final int[] bloodInfo = new int[] { 231, 9, };
    /**
     * Pixel width of a full rage bar; drawFightInterface scales nonceDander / dander onto it.
     */
    protected final int danderWidth = 205;
    protected final int bossLifeWidth = 269;
    protected final int bossLifeHeight = 4;
    private final int bossLifeStartX = 84;
    private final int bossLifeStartY = 24;
    /**
     * A short, so the width assigned here must lie within -32768..32767.
     */
    private final short loadWidth = 307;
    /**
     * Color and height pairs for the loading bar: 2+1+2+2+1+1+1+1 gives an 11-pixel-tall bar.
     */
    private int[] loadColorInfo = new int[] { 0xa4001d, 2, 0xff9249, 1,
			0xa4001d, 2, 0xbf0911, 2, 0xd00f0a, 1, 0xe51600, 1, 0xff2811, 1,
			0xe51600, 1 };
    /**
     * Per moto name: {{type index into the moto data}, {indexes into playerMotoImages}}; name 2,
     * for example, uses type 2 and images 0, 1, 6, 3, 2.
     */
    protected byte[][][] playerMotoTypeImage = new byte[][][] {
			{ { 0 }, { 0, 1, 4, 3 } }, { { 1 }, { 0, 1, 5, 3 } },
			{ { 2 }, { 0, 1, 6, 3, 2 } }, { { 3 }, { 7 } } };
    /**
     * Per moto type: module count and frame count passed to the Util loaders in
     * createPlayerMotoImage.
     */
    protected byte[][] playerMotoTypeInfo = { { 6, 5 }, { 6, 9 }, { 10, 9 },
			{ 3, 3 } };
    protected byte[][] effectAction = new byte[][] { { 0, 1, 2, 3, 4, 5 },
			{ 6, 7, 8, 9, 10, 11 } };
    /**
     * Five entries per row (image, x, y, width, height), so drawModule reads the image index from
     * the first entry.
     */
    protected short[][] sootModules = new short[][] { { 0, 393, 22, 50, 62 },
			{ 0, 319, 7, 74, 77 }, { 0, 251, 0, 68, 84 },
			{ 0, 190, 2, 61, 82 }, { 0, 136, 3, 54, 81 }, { 0, 84, 7, 52, 77 },
			{ 0, 0, 0, 84, 84 },

			{ 1, 20, 31, 26, 31 }, { 1, 11, 58, 9, 2 },

			{ 1, 0, 31, 20, 23 }, { 1, 19, 0, 23, 31 }, { 1, 0, 21, 19, 10 },
			{ 1, 0, 0, 13, 19 } };
    /**
     * Each frame lists {module, transform, dx, dy}; transform 2 mirrors modules 7 to 12.
     */
    protected short[][][] sootFrames = new short[][][] {
			{ { 0, 0, -31, -61 } }, { { 1, 0, -57, -76 } }, { { 6, 0, -62, -81 } }, { { 2, 0, -70, -80 } }, { { 3, 0, -74, -77 } },
			{ { 4, 0, -77, -76 } }, { { 5, 0, -82, -79 } },

			{ { 10, 2, -21, -31 }, { 11, 2, -40, -10 } },
			{ { 7, 2, -21, -31 }, { 8, 2, -28, -4 } }, { { 9, 2, -14, -24 } },
			{ { 12, 2, -5, -24 } } };
    protected byte[][] sootAction = new byte[][] { { 0, 1, 2, 3, 4, 5, 6 },
			{ 7, 8, 9, 10 } };
    /**
     * Width of one middle piece of the double-damage banner for each type.
     */
    private final byte[] doubleDamageWidth = new byte[] { 30, 25 };
    /**
     * Per type: left cap frame, repeated middle frame, right cap frame.
     */
    private final byte[][] doubleDamageFrame = new byte[][] { { 0, 1, 2 },
			{ 3, 4, 5 } };
    /**
     * Key indexes into fightKeyTouchArea and fightKeyTouchImage, used when drawing, highlighting
     * and pointing at one key.
     */
    protected byte 上下车键 = 0;
    protected byte 天龙脚键 = 1;
    protected byte 龙气破键 = 2;
    protected byte 超霸绝杀键 = 3;
    protected byte 攻击键 = 4;
    protected byte 攻击切换键 = 5;
    protected byte 暂停按键 = 6;
    /**
     * Rows are x, y, width, height and image count. The last row, the pause key, has only four
     * entries; its images come from interfacePauseImage, so createFightKeyImage loads just the
     * first six rows.
     */
    protected final int[][] fightKeyTouchArea = new int[][] {
			{ 29, 265, 50, 50, 2 }, { 140, 265, 50, 50, 4 },
			{ 251, 265, 50, 50, 4 }, { 362, 265, 50, 50, 4 },
			{ 440, 200, 115, 115, 2 }, { 10, 95, 56, 56, 3 },
			{ drawHitX - 10, drawHitY - 85, 50, 34 }, };
    /**
     * Pause icon loop that plays 0 to 3 and back, used when an upgrade is available.
     */
    private byte[] interfacePauseImageAction = new byte[] { 0, 1, 2, 3, 3, 2,
			1 };
    /**
     * Role name ids with dialog portraits; id 29 supplies the head shown beside cue boxes.
     */
    private byte[] allDialogHeadName = new byte[] { 0, 17, 21, 29, 24, 23, 22,
			19, };
    /**
     * Sixteen ticks of combo animation; frame 6 is held for the last ten.
     */
    private byte[] fruitionAction = new byte[] { 0, 1, 2, 3, 4, 5, 6, 6, 6, 6,
			6, 6, 6, 6, 6, 6 };
    private final int fruitonImageBack = 0xff;
    private final int fruitonNameBack = 0x9a;
    /**
     * Overlay count at or above which drawJianBaiScreen fills the screen with a solid color
     * instead of stacking tiles.
     */
    private final byte maxJianBian = 100;
    /**
     * Rows 0 and 2 start solid and thin out to nothing; rows 1 and 3 build up and end solid.
     */
    protected byte[][] jianBianBaiAction = new byte[][] {
			{ 100, 5, 4, 3, 2, 1, 0 }, { 0, 1, 2, 3, 4, 5, 100 },
			{ 100, 5, 4, 3, 2, 1, 0 }, { 0, 1, 2, 3, 4, 5, 100 } };
    private final int scoreUpWidth = 112;
    protected final int[][] scoreUpLeftRightTouchArea = new int[][] {
			{ 62, 274, scoreUpWidth, 33 },
			{ 386, 274, scoreUpWidth, 33 } };
    protected final int[] cueStringLeftTouchScoreArea = new int[] { 20, 242,
			scoreUpWidth, 33 };
    protected final int[] cueStringLeftTouchArea = new int[] { 20, 242, 76, 33 };
    protected final int[] cueStringRightTouchArea = new int[] { 464, 242, 76,
			33 };
    /**
     * Height of the go-quick box; together with goQuickTempY = 142 the box spans y 142 to 285.
     */
    private final byte goQuickCueHeight = 100;
    private final int goQuickTempH = 143;
    private final int goQuickTempY = 142;
    /**
     * Up and down pointers of the go-quick picker, stacked at x 246 with the mission number drawn
     * between them.
     */
    protected int[][] goQuickTouchArea = new int[][] { { 246, 151, 34, 25 },
			{ 246, 208, 34, 25 } };
    private byte[] fightInterfaceMoneyAction = new byte[] { 0, 1, 2, 3, 4, 5,
			6, 7 };
    protected final int fightMoneyWidth = 34;
    protected final int fightMoneyHeight = 36;
    private final int motoMoneyWH = 24;
    /**
     * Eight word cells (x, y, width, height) in each interfaceTitleWordImage; cell 7 is used by
     * drawNo.
     */
    private short[][] titleWordModules = new short[][] { { 0, 0, 32, 18 },
			{ 35, 0, 32, 18 }, { 73, 0, 32, 18 }, { 109, 0, 32, 18 },
			{ 144, 0, 33, 18 }, { 179, 0, 34, 18 }, { 214, 0, 33, 18 },
			{ 248, 0, 21, 18 } };
    /**
     * The 446x304 panel at (57, 8) spans x 57 to 503 and y 8 to 312; drawInterfaceBackScreen draws
     * its border just outside these edges.
     */
    protected final int interfaceWidth = 446;
    protected final int interfaceHeight = 304;
    protected final int interfaceX = 57, interfaceY = 8;
    protected final int titleY = 9;
    /**
     * Border colors: five columns per side, listed from outer to inner on the left and reversed on
     * the right.
     */
    private int[] leftRightColor = new int[] { 0x555B49, 0xCAC68B, 0x94956D,
			0x646952, 0x4D5444 };
    private int[] upColor = new int[] { 0x1D383A, 0xFFF6A9, 0x6D2600 };
    private int[] downColor = new int[] { 0xFFF6A9, 0x6D2600 };
    protected final int[] leftTouchArea = new int[] { 62, 274, 76, 33 };
    protected final int[] rightTouchArea = new int[] { 422, 274, 76, 33 };
    /**
     * Top-right button area; its right edge meets the panel edge at 503.
     */
    protected int[] titleNoArea = new int[] { 453, 9, 50, 34 };
    //确认按钮区域
    protected int[] titleYesArea = new int[] { 57, 9, 50, 34 };
    /**
     * Twelve chapters of {title, blurb}, indexed by mission number; boss entries reuse the row at
     * index minus missions.length.
     */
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
     * Row positions for the music and sound effect settings; the label is right-aligned at x 230
     * and the state text starts at column 0.
     */
    protected int[][] choiceSoundArea = new int[][] { { 330, 112, 40, 20 },
			{ 330, 182, 40, 20 } };
    private String[] choiceSoundName = new String[] { "音乐", "音效" };
    //标题间隔
    protected int SystemUseTitleJiGe = 12;
    private String[] ztStr = new String[] { "等级", "经验", "生命", "攻击", "防御",
			"暴击" };
    private String ztStr1 = "";
    protected final byte titleWGHeight = 5;
    //用于武功界面
    protected byte titleWGInfo[][] = new byte[][] { { 6, 7, 8, 9 },
			{ -1, -1, 0, 1, 2 }, { 0, 1, 2, 3, 4 }, { 0, 1, 2, 3, 4 },
			{ 0, 1, 2, 3, 4 }, { -1, 0, 1, 2 }, { 0, -1, 1, -1, 2 }, };
    protected final byte titleWGMaxWidthNum = 7;
    protected final byte titleWGMaxHeightNum = 3;
    protected final int titleWGJianGeX = 20;
    protected final int titleWGJianGeY = 15;
    protected final int titleWGPaintX = 73;
    protected final int titleWGPaintY = 53;
    protected final int titleWGDirY = 222;
    protected String wgDirStr = "";
    protected final byte titleCJMaxWidthNum = 6;
    protected final byte titleCJMaxHeightNum = 3;
    protected final int titleCJJianGeX = 16;
    protected final int titleCJJianGeY = 12;
    protected final int titleCJPaintX = 114;
    protected final int titleCJPaintY = 63;
    protected final int titleCjDirY = 236;
    private String[] systemTitleStr = new String[] { "继续游戏", "游戏设置", "游戏帮助",
			"回主菜单" };
    /**
     * Order of the system menu entries; each value indexes systemTitleStr.
     */
    protected byte[] titleSystemState = { 0, 1, 2, 3 };
    protected int titleXT_JianGe = 37;
    /**
     * (269 - 37 * 4) / 2 + 43 = 103, so the four entries sit at y 103, 140, 177 and 214.
     */
    protected int titleXT_Y = (269 - titleXT_JianGe
			* titleSystemState.length)
			/ 2 + 43;
    /**
     * [0] is the dialog line being revealed (2 means all shown); [1] is the revealed width in
     * pixels of that line.
     */
    protected int[] messageSpeed = new int[2];
    /**
     * Height of the dialog box at the bottom of the screen; the box starts at y 242.
     */
    private int dialogKuangH = 78;
    /**
     * Skill text for game mode 0, indexed [skill row][level] to give {name, description};
     * descriptions use '|' for breaks.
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
     * Same layout as skillBufferInfoStr, used when logic.currentGameMode is not 0.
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
    /**
     * Per moto: {name, description}; drawRound adds the bonus list from getMotoBikeDir.
     */
    private String[][] motoBikeInfoStr = new String[][] {
			{ "飚风太子",
					"二冲程引擎的机车，拥有速度与力量的完美平衡。购买后无论骑乘与否，都将提升主角基本属性。" },
			{ "飓风豪爵",
					"四冲程引擎，如飓风般的速度，车身厚重耐冲撞。购买后无论骑乘与否，都将大幅提升主角基本属性。" },
			{ "暴风女王", "女王坐镇的终极型号，拥有传说中的六冲程引擎，购买后无论骑乘与否，都将翻倍提升主角基本属性。" } };
    //格斗模式说明文字
    private String[] playerDir = new String[] {
			"唐小龙：游戏主角，龙拳传人，绝招是天龙脚和龙气破，为寻找大师兄来到美国。",
			"岩石：正义感的壮汉，绝招是裂地和扬炮。",
			"岩石：隐藏主角，是有正义感的壮汉，绝招是裂地和扬炮，目前正在天关中修炼，完成第十二章开启。" };
    /**
     * Item names indexed by the name argument of setRollCueStrInfo.
     */
    private String[] itemName;
    /**
     * Y and height of the scrolling cue area.
     */
    private final int rollCueKuangY1;
    private final int rollCueKuangHeight;
    /**
     * Pixel step of the rolling cue.
     */
    private final byte rollCueMoveStep;
    /**
     * Command values for a dialog before a fight and after a death.
     */
    protected final byte 上场对话命令;
    protected final byte 死亡对话命令;
    private final int startTishiMaxTime;
    private String[] startTishiStrs;//提示字符串组
    /**
     * Each line is {speaker id as a string, text}; the id indexes roleName, and a negative id
     * shows the text without a name.
     */
    protected String[][][] startDeadDialog;//遇敌及死亡对话
    protected String[][] teachStr;//指导文字
    /**
     * Pixel offsets cycled by logic.counter so the teaching hand bobs 2, 4, 6, 8 pixels along its
     * pointing direction.
     */
    private byte[] teachHandStep;//指导手的晃动偏移
    /**
     * Role names indexed by the speaker id in dialog lines.
     */
    protected String[] roleName;
    /**
     * Per purchase type: {name, description}, read by getSmsNameStr, getSmsStr and drawTitleSC.
     */
    protected String[][] smsTypeDir;
    protected final byte titleSCMaxWidthNum;
    protected final byte titleSCMaxHeightNum;
    protected final int titleSCJianGeX;
    protected final int titleSCJianGeY;
    protected final int titleSCNameJianGeX;
    protected final int titleSCNameWidth;
    protected final int titleSCNameHeight;
    protected final int titleSCPaintX;
    protected final int titleSCPaintY;
    protected final int titleSCDirY;
    private final int smsWordColor1;
    private final int smsWordColor2;
    protected final int[] smsLeftTouchArea;
    protected final int[] smsRightTouchArea;


	/**
	 * Final fields are assigned here instead of at their declarations. The body ends by building
	 * GameLogic with this canvas and starting the thread, so every table is filled before run()
	 * begins.
	 */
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
		smsLeftTouchArea = new int[] { 57, 279, 76, 33 };
		smsRightTouchArea = new int[] { 427, 279, 76, 33 };
		instance = midlet;
		// The thread is created here but started only after logic exists, because run() touches
		// logic on its first frame.
		thread = new Thread(this);
		logic = new GameLogic(this);
		thread.start();// 开启线程
	}

	/**
	 * Game loop: one pass per frame until quitGame sets isQuit. Each pass reads input, updates
	 * state as the pause, combo, dialog and hint flags allow, updates sound, paints synchronously
	 * and sleeps off the rest of the frame.
	 */
	@Override
	public void run() {
		try {
			while (!isQuit) {
				runTime = System.currentTimeMillis();
				// Input is read even while paused or in a dialog, so taps can unpause and answer
				// dialogs.
				logic.controls();
				// Paused frames skip every update. The combo effect replaces the game update while
				// it plays, and a dialog or hint freezes the world; logic.isUpdatePause stops only
				// upDate while countUpdate keeps running.
				if (!gamePause) {
					if (!isInFruition) {
						if (!isDialog && !isStartTishi) {
							if (!logic.isUpdatePause) {
								logic.upDate();
							}
							logic.countUpdate();
						}
					} else {
						gameFruitionUpdate();
					}
				}
				// Sound is updated every frame, paused or not.
				logic.soundUpdate();
				// serviceRepaints makes paint finish before timing is taken, so the measured time
				// includes drawing.
				repaint();
				serviceRepaints();
				// Frame cost in milliseconds; for example, 30 ms of work leaves a 50 ms sleep
				// against the 80 ms target, about 12.5 frames per second.
				runTime = System.currentTimeMillis() - runTime;
				gameFrameTime = 80;
				// 加载场景时不限制帧时间
				if (logic.gameState == 7) {
					gameFrameTime = 0;// 当前帧刷新完后立即刷新
				}
				if (runTime < gameFrameTime) {// 如果程序的运行时间小于游戏设定帧数时间则需要扣除
					Thread.sleep(gameFrameTime - runTime);
				}
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
		// Shutdown closes both sound players, then asks the MIDlet to destroy itself.
		logic.sound.closeMusic();
		if (logic.soundManage != null) {
			logic.soundManage.closeMusic();
		}
		instance.destroyApp(true);
	}

	/**
	 * Binds the graphics and font, measures the glyph size once, links camera and tg, clears the
	 * screen, then draws the state screen and the overlays. The overlays run in a fixed order so
	 * later ones cover earlier ones, with the pause cover last.
	 */
	@Override
	public void paint(Graphics g) {
		this.g = g;
		tg.setGraphics(g);
		tg.g.setFont(font);
		// A fontWidth of 0 means the font has not been measured yet; measuring a CJK glyph gives
		// the cell width the wrap code uses.
		if (fontWidth == 0) {
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
		}
		// Camera and tg refer to each other, so drawModule can reach tg through the camera.
		c.setGraphics(tg);
		tg.setCamera(c);
		clearScreen();
		render(logic.gameState);
		/*******************************提示信息********************************/
		// 对话框
		drawDialog();
		// 游戏教学字符串
		drawTeachStr();
		// 提示信息
		drawStartTishi();
		// 触发结局
		drawGameFruition();
		// 暂停
		drawPause();
	}

	/**
	 * Resets the clip before filling, so the black fill covers the whole screen whatever clip the
	 * previous frame left.
	 */
	private void clearScreen() {
		tg.g.setClip(0, 0, 560, 320);
		tg.g.setColor(0x00000000);
		tg.g.fillRect(0, 0, 560, 320);
	}

	/**
	 * While paused, a full black cover hides everything drawn before it, leaving only the pause
	 * text and button 3 at the bottom-right corner.
	 */
	private void drawPause() {
		if (gamePause) {
			tg.g.setColor(0x00000000);
			tg.g.fillRect(0, 0, 560, 320);
			drawString("暂停", 280, 160, Graphics.TOP
					| Graphics.HCENTER, 0x00000000, 0x00ffffff, true);
			drawCueBotton((byte) 3, 555, 315,
					Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	/**
	 * Chooses the screen for a state. States 3 to 6 share the menu, 16 hands drawing to the
	 * script, 20 is the payment screen, and unknown states draw nothing. Other methods call it
	 * again with a saved state to draw a screen underneath a panel.
	 */
	private void render(byte state) {
		switch (state) {
		// 游戏logo1
		case 0:
			drawGameLogo1();
			break;
		// 游戏logo2
		case 1:
			drawGameLogo2();
			break;
		// 游戏声音开启还是关闭
		case 2:
			drawGameSoundSwitch();
			break;
		// 游戏菜单
		case 3:
		case 4:
		case 5:
		case 6:
			drawGameMenu();
			break;
		// 游戏加载场景
		case 7:
			drawGameLoading();
			break;
		// 关于游戏
		case 8:
			drawGameAbout();
			break;
		// 玩法说明
		case 9:
			drawGameHelp();
			break;
		// 游戏设置
		case 10:
			drawGameSet();
			break;
		// 选择关卡
		case 11:
			drawGameChoiceMission();
			break;
		// 游戏选择模式
		case 12:
			drawGameChoiceMode();
			break;
		// 游戏战斗场景
		case 13:
			drawGameFight();
			break;
		// 技能系统使用场景
		case 14:
			drawGameSystemUse();
			break;
		// 游戏显示所有信息
		case 15:
			drawGameWinInfo();
			break;
		// 游戏剧本显示场景
		case 16:
			logic.script.paint();
			break;
		// 游戏进入战斗时的提示
		case 17:
			drawGameFightTiShi();
			break;
		case 20:
			drawGameSms();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化logo图片
	 */
	protected void createLogoImage() {
		// Loads the two logo images once; later calls keep the existing array.
		if (logoImage == null) {
			logoImage = Util.createImages("/logo", 2);
		}
	}

	/**
	 * 回收logo图片
	 */
	protected void cleanLogoImage() {
		// Each slot is nulled before the array, then a collection is requested; a second call
		// finds null and does nothing.
		if (logoImage != null) {
			for (byte i = 0; i < logoImage.length; i++) {
				logoImage[i] = null;
			}
			logoImage = null;
			Util.gameGC();
		}
	}

	/**
	 * 绘制游戏logo1
	 */
	private void drawGameLogo1() {
		// White background with logo 0 centered on screen.
		tg.g.setColor(0x00ffffff);
		tg.g.fillRect(0, 0, 560, 320);
		tg.g.drawImage(logoImage[0], 280, 160, Graphics.VCENTER
				| Graphics.HCENTER);
	}

	/**
	 * 绘制游戏logo2
	 */
	private void drawGameLogo2() {
		// Same as the first logo screen but with logo 1.
		tg.g.setColor(0x00ffffff);
		tg.g.fillRect(0, 0, 560, 320);
		tg.g.drawImage(logoImage[1], 280, 160, Graphics.VCENTER
				| Graphics.HCENTER);
	}

	/**
	 * 绘制游戏声音开启与关闭
	 */
	private void drawGameSoundSwitch() {
		// Question text ends just above the center line; button 0 sits bottom-left and button 1
		// bottom-right.
		drawString("是否开启声音？", 280, 160, Graphics.BOTTOM | Graphics.HCENTER,
				0x007598AB, 0x00ffffff, true);
		drawCueBotton((byte) 0, 5, 315, Graphics.BOTTOM
				| Graphics.LEFT);
		drawCueBotton((byte) 1, 555, 315,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * 绘制游戏火焰
	 */
	private void drawMenuFire() {
		// Each menuFire row is {active, action, x, y, step}; only rows with a nonzero first entry
		// are drawn.
		if (logic.menuFire != null) {
			for (short i = 0; i < logic.menuFire.length; i++) {
				if (logic.menuFire[i][0] != 0) {
					int temp = fireActions[logic.menuFire[i][1]][logic.menuFire[i][4]];
					// Frame ids at or beyond fireFrames.length are skipped rather than drawn.
					if (temp < fireFrames.length) {
						drawArraryFrame(fireImage, fireModules, fireFrames,
								logic.menuFire[i][2], logic.menuFire[i][3],
								temp, true, true, true);
					}
				}
			}
		}
	}

	/**
	 * 初始化菜单背景图片
	 */
	protected void createMenuImage(byte phase) {
		// Phase 0 loads the menu art and flames, phase 1 the mode selection screen, phase 2 its
		// preview fighters; each part loads only if its array is still null.
		switch (phase) {
		// 游戏菜单的创建
		case 0:
			if (menuBackImage == null) {
				menuBackImage = Util.createImages("/menu/menuBack", 3);
			}
			if (menuGameNameImage == null) {
				menuGameNameImage = Util.createImages("/menu/gameName", 4);
			}
			if (menuWordImage == null) {
				menuWordImage = Util.createImages("/menu/menuWord", 4);
			}
			if (fireImage == null) {
				// Fire modules and frames are read together with the image, and all three are
				// guarded by the fireImage null check alone.
				fireModules = Util.getPlanarArray(5, 5, "/menu/fire/0.mou");
				fireFrames = Util.getThreeDimensionalArray(5, 4,
						"/menu/fire/0.fl", "/menu/fire/0.frm");
				fireImage = Util.createImages("/menu/fire", 1);
			}
			break;
		// 格斗模式选择界面图片的创建
		case 1:
			createChoiceModeImage((byte) 0);
			break;
		// 格斗模式人物图片的创建
		case 2:
			createChoiceModeImage((byte) 1);
			break;
		}
	}

	/**
	 * 初始化菜单宣传图片资源
	 */
	protected void createMenuInfoStrImage() {
		// The height is cached on load for callers that scroll the info image.
		if (menuInfoDirImage == null) {
			menuInfoDirImage = Util.createImage("/menu/infoDir.png");
			menuInfoDirImageHeight = menuInfoDirImage.getHeight();
		}
	}

	/**
	 * 回收菜单宣传图片资源
	 */
	protected void cleanMenuInfoStrImage() {
		if (menuInfoDirImage != null) {
			menuInfoDirImage = null;
			Util.gameGC();
		}
	}

	/**
	 * 回收游戏菜单背景图片
	 */
	protected void cleanMenuImage() {
		// 菜单宣传图片资源
		cleanMenuInfoStrImage();
		// Releases the info image, the three menu image sets, the fire data and all mode selection
		// images; each part is skipped if already null.
		byte i;
		if (menuBackImage != null) {
			for (i = 0; i < menuBackImage.length; i++) {
				menuBackImage[i] = null;
			}
			menuBackImage = null;
			Util.gameGC();
		}
		if (menuGameNameImage != null) {
			for (i = 0; i < menuGameNameImage.length; i++) {
				menuGameNameImage[i] = null;
			}
			menuGameNameImage = null;
			Util.gameGC();
		}
		if (menuWordImage != null) {
			for (i = 0; i < menuWordImage.length; i++) {
				menuWordImage[i] = null;
			}
			menuWordImage = null;
			Util.gameGC();
		}
		if (fireImage != null) {
			fireModules = null;
			fireFrames = null;
			for (i = 0; i < fireImage.length; i++) {
				fireImage[i] = null;
			}
			fireImage = null;
			Util.gameGC();
		}
		cleanChoiceModeImage();
	}

	/**
	 * 绘制游戏菜单
	 */
	private void drawGameMenu() {
		// Draws the animated backdrop, then the menu state's own layer: state 5 shows a blinking
		// start prompt, state 6 the current entry and any confirm popup.
		drawGameMenuCartoon();
		switch (logic.gameState) {
		case 5:
			drawBlackScreenImage(0, 229, 560, 46);
			// counter / 2 % 3 < 2 shows the text for four ticks and hides it for two; counters 0
			// to 3 show, 4 and 5 hide.
			if (logic.counter / 2 % 3 < 2) {
				drawString("点击屏幕开始", 280, 229
						+ (46 - fontHeight) / 2, Graphics.TOP
						| Graphics.HCENTER, 0x00000000, 0x00ffffff, true);
			}
			break;
		case 6:
			drawBlackScreenImage(0, 229, 560, 46);
			// The two side images move apart by one pixel every two ticks; the right one goes
			// through tg with transform 2, a mirror.
			tg.g.drawImage(menuWordImage[1], 210 - (logic.counter / 2 % 2),
					252, Graphics.VCENTER | Graphics.RIGHT);
			tg.drawImage(menuWordImage[1], 350 + (logic.counter / 2 % 2),
					252, 2, 6);
			// menuType[currentMenuType][menuIndex] is a cell index into menuWordModules.
			drawMenuWord(logic.menuType[logic.currentMenuType][logic.menuIndex],
					280, 238);
			// The popup text is rebuilt from menuCueFrameType on each frame and uses buttons 0 and
			// 1.
			if (menuCueFrameType != 0) {
				switch (menuCueFrameType) {
				case 1:
					menuCueFrameStr = "访问“更多游戏”会退出程序,"
							+ "是否继续?";
					break;
				case 2:
					menuCueFrameStr = "是否退出游戏？";
					break;
				}
				drawCueString(menuCueFrameStr, (byte) 0, (byte) 1);
			}
			break;
		}
	}

	/**
	 * 修改菜单动画状态
	 * 
	 * @param state
	 */
	protected void changeMenuCartoonState(byte state) {
		// Restarts the menu animation timer along with the new state.
		paintMenuState = state;
		paintMenuStateTime = 0;
	}

	/**
	 * 绘制游戏菜单动画
	 */
	private void drawGameMenuCartoon() {
		// Background moves with paintMenuBackY plus the shared camera offset paintMenuCameraY.
		tg.g.drawImage(menuBackImage[0], 280, paintMenuBackY
				+ paintMenuCameraY, Graphics.TOP | Graphics.HCENTER);
		switch (logic.gameState) {
		case 3:
			tg.g.drawImage(menuInfoDirImage, 280, paintMenuWordY,
					Graphics.TOP | Graphics.HCENTER);
			break;
		}
		// 绘制角色
		if (isShowPaintMenuPlayer) {
			// The player image is anchored at its bottom edge at 320 plus the camera offset.
			tg.g.drawImage(menuBackImage[2], paintMenuPlayerX,
					paintMenuCameraY + 320, Graphics.BOTTOM
							| Graphics.LEFT);
		}
		// 绘制名字背景
		if (isShowPaintMenuNameBack) {
			tg.g.drawImage(menuBackImage[1], 640 + 10, paintMenuNameBackY
					+ paintMenuCameraY, Graphics.TOP | Graphics.RIGHT);
		}
		// 绘制游戏名称
		if (paintMenuName1 == 1) {
			tg.g.drawImage(menuGameNameImage[paintMenuName1ImageID],
					paintMenuName1X, paintMenuName1Y + paintMenuCameraY,
					Graphics.TOP | Graphics.HCENTER);
		}
		// Flames and then the fade are drawn last, on top of the menu art.
		drawMenuFire();
		// 游戏菜单渐变
		drawJianBian();
	}

	/****************************** 游戏主菜单开始 ********************************/
	/**
	 * 绘制游戏菜单文字
	 * 
	 * @param word
	 * @param x
	 * @param y
	 */
	private void drawMenuWord(byte word, int x, int y) {
		// Centers one strip cell on x: a 110-wide cell at x 280 starts at 225. The clip shows only
		// that cell, and the strip is shifted by the cell's origin.
		int tempX = x - (menuWordModules[word][2] >> 1);
		tg.g.setClip(tempX, y, menuWordModules[word][2], menuWordModules[word][3]);
		tg.g.drawImage(menuWordImage[0], tempX - menuWordModules[word][0], y
				- menuWordModules[word][1], Graphics.TOP | Graphics.LEFT);
		// Restores the full-screen clip so later draws are not cut.
		tg.g.setClip(0, 0, 560, 320);
	}

	/**
	 * 绘制黑屏切图
	 * 
	 * @param x
	 * @param y
	 * @param width
	 * @param height
	 */
	private void drawBlackScreenImage(int x, int y, int width, int height) {
		// Tiles the 241x36 image over the rectangle and lets the clip trim the overflow; a 560x46
		// area takes 3 columns and 2 rows.
		tg.g.setClip(x, y, width, height);
		for (short i = 0; i < (width / 241) + 1; i++) {
			for (short j = 0; j < (height / 36) + 1; j++) {
				tg.g.drawImage(menuWordImage[2], (i * 241) + x, (j * 36) + y,
						Graphics.TOP | Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 560, 320);
	}

	/****************************** 游戏主菜单结束 ********************************/
	/****************************** 游戏格斗模式选择开始 ********************************/
	/**
	 * 初始化游戏格斗模式选择界面图片
	 * 
	 * @param phase
	 */
	private void createChoiceModeImage(byte phase) {
		// Phase 0 loads the selection backdrop, person, name and light images; phase 1 loads the
		// preview fighters.
		switch (phase) {
		// 游戏格斗模式的选择
		case 0:
			if (choiceModeScreenBackImage == null) {
				choiceModeScreenBackImage = Util.createImages(
						"/choiceMode/screenBack", 2);
			}
			if (choiceModePersonImage == null) {
				choiceModePersonImage = Util.createImages("/choiceMode/person",
						6);
			}
			if (choiceModeNameImage == null) {
				choiceModeNameImage = Util
						.createImages("/choiceMode/name", 2);
			}
			if (choiceModeLightImage == null) {
				choiceModeLightModules = Util.getPlanarArray(4, 5,
						"/choiceMode/light/0.mou");
				choiceModeLightFrames = Util.getThreeDimensionalArray(4, 4,
						"/choiceMode/light/0.fl", "/choiceMode/light/0.frm");
				choiceModeLightImage = Util
						.createImages("/choiceMode/light", 1);
			}
			break;
		// 格斗人物一些图片资源
		case 1:
			createChoiceModePlayerImage();
			break;
		}
	}

	/**
	 * 回收游戏格斗模式选择界面图片
	 */
	private void cleanChoiceModeImage() {
		// Releases each selection image set if present, then the preview fighters.
		byte i;
		if (choiceModeScreenBackImage != null) {
			for (i = 0; i < choiceModeScreenBackImage.length; i++) {
				choiceModeScreenBackImage[i] = null;
			}
			choiceModeScreenBackImage = null;
			Util.gameGC();
		}
		if (choiceModePersonImage != null) {
			for (i = 0; i < choiceModePersonImage.length; i++) {
				choiceModePersonImage[i] = null;
			}
			choiceModePersonImage = null;
			Util.gameGC();
		}
		if (choiceModeNameImage != null) {
			for (i = 0; i < choiceModeNameImage.length; i++) {
				choiceModeNameImage[i] = null;
			}
			choiceModeNameImage = null;
			Util.gameGC();
		}
		if (choiceModeLightImage != null) {
			for (i = 0; i < choiceModeLightImage.length; i++) {
				choiceModeLightImage[i] = null;
			}
			choiceModeLightImage = null;
			choiceModeLightModules = null;
			choiceModeLightFrames = null;
			Util.gameGC();
		}
		cleanChoiceModePlayerImage();
	}

	/**
	 * 绘制游戏格斗模式选择
	 */
	private void drawGameChoiceMode() {
		// Draws backdrop, panel, confirm and close buttons, the two mode cards, the preview
		// fighter with its light, a scrolling description and any popup.
		tg.g.drawImage(choiceModeScreenBackImage[0], 280,
				160, Graphics.VCENTER | Graphics.HCENTER);
		drawInterfaceBackScreen();
		drawYes((byte) 5);
		drawNo();
		tg.g.drawImage(choiceModeScreenBackImage[1], 280, 9,
				Graphics.TOP | Graphics.HCENTER);
		// Card 0 uses person image 1 when selected and 0 otherwise. Card 1 uses 3 or 2 when
		// logic.infinitudeModeOpen is nonzero, and 5 or 4 when it is 0.
		for (byte i = 0; i < choiceModeArea.length; i++) {
			byte imgId;
			if (i == 0) {
				if (logic.choiceModeIndex == i) {
					imgId = 1;
				} else {
					imgId = 0;
				}
			} else {
				if (logic.choiceModeIndex == i) {
					if (logic.infinitudeModeOpen == 0) {
						imgId = 5;
					} else {
						imgId = 3;
					}
				} else {
					if (logic.infinitudeModeOpen == 0) {
						imgId = 4;
					} else {
						imgId = 2;
					}
				}
			}
			// Person image is offset by columns 4 and 5 of choiceModeArea; the name image is
			// right-anchored at the card's corner.
			tg.g.drawImage(choiceModePersonImage[imgId], choiceModeArea[i][0]
					+ choiceModeArea[i][4], choiceModeArea[i][1]
					+ choiceModeArea[i][5], Graphics.TOP | Graphics.LEFT);
			tg.g.drawImage(choiceModeNameImage[i], choiceModeArea[i][0],
					choiceModeArea[i][1], Graphics.TOP | Graphics.RIGHT);
		}
		// Light animation is drawn under the preview fighter at the same point (430, 185).
		drawArraryFrame(choiceModeLightImage, choiceModeLightModules,
				choiceModeLightFrames, 430, 185, choiceModeLightFrameIndex,
				true, true, true);
		drawChoiceModePlayerAction(logic.choiceModeIndex, 430, 185);
		int x1 = 65;
		int w1 = 430;
		int y1 = 220;
		// Text box: x 65, width 430, from y 220 with height (304 - 212) - 5 = 87.
		int h1 = (304 - (y1 - 8)) - 5;
		drawArgbBack((byte) 1, x1, y1, w1, h1);
		// A negative index means no card is selected, so no description is drawn.
		if (logic.choiceModeIndex >= 0) {
			tg.g.setClip(x1, y1, w1, h1);
			String tempStr;
			// Card 0 shows playerDir[0]; card 1 shows entry 1 when the mode is open and entry 2
			// otherwise.
			if (logic.choiceModeIndex == 0) {
				tempStr = playerDir[0];
			} else {
				if (logic.infinitudeModeOpen == 1) {
					tempStr = playerDir[1];
				} else {
					tempStr = playerDir[2];
				}
			}
			// If the text fits, the loop is pinned to h1, so the text draws at y1 + 87 - 87 = y1
			// and stays still.
			if (getDrawMessH(tempStr, w1)[0] < h1 / (fontHeight + 2)) {
				logic.choiceModeDirLoop = h1;
			}
			// Otherwise the text starts 87 pixels below the box top and moves up 2 pixels per
			// frame.
			int strh = drawMess(tempStr, x1, y1 + 87 - logic.choiceModeDirLoop, w1, 0,
					0x00ffffff);
			// Once the last row has passed the top, the loop restarts at fontHeight, bringing the
			// text back up from below.
			if (logic.choiceModeDirLoop < (fontHeight * strh + 87)) {
				logic.choiceModeDirLoop += 2;
			} else {
				logic.choiceModeDirLoop = fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
		// State 1 shows an information box with only button 3; state 2 asks for confirmation with
		// buttons 0 and 1.
		if (logic.choiceModeState != 0) {
			if (logic.choiceModeState == 1) {
				drawCueString("此模式未开启", (byte) -1, (byte) 3);
			} else if (logic.choiceModeState == 2) {
				drawCueString("当前进度不会被保存，开始新的游戏吗？", (byte) 0, (byte) 1);
			}
		}
	}

	/**
	 * 创建格斗模式人物一些图片资源
	 */
	private void createChoiceModePlayerImage() {
		// Loads three preview fighters, each only if missing: role 0 from /actors/player, role 17
		// from /actors/enemy with action set 12, and a fixed set from /actors/player3.
		byte playerName;
		byte playerType;
		byte[][][] tempAction;
		byte i;
		if (modePlayer1Images == null) {
			playerName = 0;
			playerType = logic.role.roleTypeImageInfo[playerName][0][0];
			tempAction = logic.role.getRoleActions((byte) 0);
			// Flattens the preview actions: for each id in modePlayerAction, the first byte of
			// every step is added through Util.addByteToArray.
			modePlayer1Action = new byte[0];
			for (i = 0; i < modePlayerAction.length; i++) {
				for (byte j = 0; j < tempAction[modePlayerAction[i]].length; j++) {
					modePlayer1Action = Util.addByteToArray(
							tempAction[modePlayerAction[i]][j][0],
							modePlayer1Action);
				}
			}
			// Module and frame counts for the .mou, .fl and .frm files come from roleModulesFrames
			// for the role's type.
			modePlayer1Modules = Util.getPlanarArray(
					logic.role.roleModulesFrames[playerType][0], 5,
					"/actors/info/" + playerType + ".mou");
			modePlayer1Frames = Util
					.getThreeDimensionalArray(
							logic.role.roleModulesFrames[playerType][1], 4,
							"/actors/info/" + playerType + ".fl",
							"/actors/info/" + playerType + ".frm");
			// One image per file id listed in roleTypeImageInfo[name][1].
			modePlayer1Images = new Image[logic.role.roleTypeImageInfo[playerName][1].length];
			for (i = 0; i < modePlayer1Images.length; i++) {
				modePlayer1Images[i] = Util.createImage("/actors/player/"
						+ logic.role.roleTypeImageInfo[playerName][1][i]
						+ ".png");
			}
		}
		if (modePlayer2Images == null) {
			playerName = 17;
			playerType = logic.role.roleTypeImageInfo[playerName][0][0];
			tempAction = logic.role.getRoleActions((byte) 12);
			modePlayer2Action = new byte[0];
			for (i = 0; i < modePlayerAction.length; i++) {
				for (byte j = 0; j < tempAction[modePlayerAction[i]].length; j++) {
					modePlayer2Action = Util.addByteToArray(
							tempAction[modePlayerAction[i]][j][0],
							modePlayer2Action);
				}
			}
			modePlayer2Modules = Util.getPlanarArray(
					logic.role.roleModulesFrames[playerType][0], 5,
					"/actors/info/" + playerType + ".mou");
			modePlayer2Frames = Util
					.getThreeDimensionalArray(
							logic.role.roleModulesFrames[playerType][1], 4,
							"/actors/info/" + playerType + ".fl",
							"/actors/info/" + playerType + ".frm");
			modePlayer2Images = new Image[logic.role.roleTypeImageInfo[playerName][1].length];
			for (i = 0; i < modePlayer2Images.length; i++) {
				modePlayer2Images[i] = Util.createImage("/actors/enemy/"
						+ logic.role.roleTypeImageInfo[playerName][1][i]
						+ ".png");
			}
		}
		if (modePlayer3Images == null) {
			modePlayer3Modules = Util.getPlanarArray(2, 5,
					"/actors/player3/0.mou");
			modePlayer3Frames = Util.getThreeDimensionalArray(2, 4,
					"/actors/player3/0.fl", "/actors/player3/0.frm");
			modePlayer3Images = Util.createImages("/actors/player3", 1);
		}
	}

	/**
	 * 回收格斗模式人物一些图片资源
	 */
	private void cleanChoiceModePlayerImage() {
		// Releases each preview fighter with its action, module and frame data, requesting a
		// collection after each one.
		byte i;
		if (modePlayer1Images != null) {
			for (i = 0; i < modePlayer1Images.length; i++) {
				modePlayer1Images[i] = null;
			}
			modePlayer1Images = null;
			modePlayer1Action = null;
			modePlayer1Modules = null;
			modePlayer1Frames = null;
			Util.gameGC();
		}
		if (modePlayer2Images != null) {
			for (i = 0; i < modePlayer2Images.length; i++) {
				modePlayer2Images[i] = null;
			}
			modePlayer2Images = null;
			modePlayer2Action = null;
			modePlayer2Modules = null;
			modePlayer2Frames = null;
			Util.gameGC();
		}
		if (modePlayer3Images != null) {
			for (i = 0; i < modePlayer3Images.length; i++) {
				modePlayer3Images[i] = null;
			}
			modePlayer3Modules = null;
			modePlayer3Frames = null;
			modePlayer3Images = null;
			Util.gameGC();
		}
	}

	/****************************** 游戏格斗模式选择结束 ********************************/

	private void drawChoiceModePlayerAction(byte name, int x, int y) {//画选择模式人物动画
		// Draws nothing for a negative name. Otherwise it draws a shadow ellipse sized from the
		// frame box, then the fighter chosen by name and logic.infinitudeModeOpen, clipped to the
		// panel.
		if (name >= 0) {
			tg.g.setColor(860470);
			int hr = 8, cl, cr;
			if (name == 0) {
				// Entry 1 of a frame is its box, read as left at [0] and right at [2];
				// drawArraryFrame skips these two entries when drawing.
				cl = x + modePlayer1Frames[modePlayerCurrentFrameIndex][1][0];
				cr = x + modePlayer1Frames[modePlayerCurrentFrameIndex][1][2];
			} else {
				if (logic.infinitudeModeOpen == 1) {
					cl = x
							+ modePlayer2Frames[modePlayerCurrentFrameIndex][1][0];
					cr = x
							+ modePlayer2Frames[modePlayerCurrentFrameIndex][1][2];
				} else {
					cl = x
							+ modePlayer3Frames[modePlayerCurrentFrameIndex][1][0];
					cr = x
							+ modePlayer3Frames[modePlayerCurrentFrameIndex][1][2];
				}
			}
			// Radius is half the box width plus 2: a box from x - 20 to x + 20 gives r = 22 and a
			// 44x16 ellipse.
			int r = (Math.abs(cr - cl) / 2) + 2;
			tg.g.fillArc(x - r, y - hr, r * 2, hr * 2, 0, 360);
			tg.g.setClip(interfaceX, interfaceY, interfaceWidth, interfaceHeight);
			if (name == 0) {
				drawArraryFrame(modePlayer1Images, modePlayer1Modules,
						modePlayer1Frames, x, y, modePlayerCurrentFrameIndex,
						true, true, true);
			} else {
				if (logic.infinitudeModeOpen == 1) {
					drawArraryFrame(modePlayer2Images, modePlayer2Modules,
							modePlayer2Frames, x, y,
							modePlayerCurrentFrameIndex, true, true, true);
				} else {
					drawArraryFrame(modePlayer3Images, modePlayer3Modules,
							modePlayer3Frames, x, y,
							modePlayerCurrentFrameIndex, true, true, true);
				}
			}
			tg.g.setClip(0, 0, 560, 320);
		}
	}
	
	/**
	 * Drops the old name image before loading the new one, so both are not held at once.
	 */
	protected void createCurrentMissionNameImage(byte missionID){
		currentMissionNameImage = null;
		currentMissionNameImage = Util.createImage("/missionName/" + missionID + ".png");
	}
	/**
	 * Drops the name image and requests a collection.
	 */
	protected void cleanCurrentMissionNameImage(){
		currentMissionNameImage = null;	
		Util.gameGC();
	}

	/**
	 * Black screen with the mission name. State 1 fades in by fightTiSiStateLoop, state 2 holds at
	 * full strength, state 3 fades out, and state 5 draws the fight itself.
	 */
	private void drawGameFightTiShi() {
		tg.g.setColor(0x000000);
		tg.g.fillRect(0, 0, 560, 320);
		switch (logic.fightTiShiState) {
		case 1:// 画第几关 开始入场
			drawCurrentMissionName(missionNameJianBian[logic.fightTiSiStateLoop]);
			break;
		case 2:// 画关卡
			drawCurrentMissionName(missionNameJianBian[missionNameJianBian.length - 1]);
			break;
		case 3:// 关卡画退出阶段
			// Reverses the step: loop 0 gives index 3 (four draws) and loop 3 gives index 0 (one
			// draw).
			drawCurrentMissionName(missionNameJianBian[missionNameJianBian.length
					- 1 - logic.fightTiSiStateLoop]);
			break;
		case 5:
			render((byte) 13);
			break;
		default:
			break;
		}
	}
	/**
	 * Strength comes from stacking the same image num times at screen center.
	 */
	private void drawCurrentMissionName(byte num) {//重复绘制关卡名实现渐变
		byte i = 0;
		while (i < num) {
			tg.g.drawImage(currentMissionNameImage, 280, 160, Graphics.HCENTER
					| Graphics.VCENTER);
			i++;
		}
	}
	
	/**
	 * Back to front: scene layers 1 and 2, field marker, roles, foreground layer 3, rolling cues,
	 * HUD, skill name, round overlays, speed lines, then the fade.
	 */
	private void drawGameFight() {
		logic.gameScreen.drawScreen1();
		logic.gameScreen.drawScreen2();//画场景
		drawFightTeachMark();//画标志
		logic.role.drawRole();//画人物
		logic.gameScreen.drawScreen3();//画场景
		drawRollCueStr();
		drawFightInterface();//画战斗界面信息
		drawPlayerSkillName();
		drawRound();
		// Speed lines show while the player sprite is visible with order 7, or while
		// role.isFightSlow is set.
		if ((logic.role.player != null && logic.role.player.isDrawSprite && logic.role.player.order == 7)
				|| logic.role.isFightSlow) {
			// 画速度线
			drawSuduxianAction();
		}
		// 画技能渐变
		drawJianBian();
	}
	
	/**
	 * Only in game mode 0, with player order 7 in state 13 or 14; the image comes from
	 * player.skillType and is centered at (280, 80).
	 */
	private void drawPlayerSkillName() {
		if (logic.currentGameMode == 0 && logic.role != null
				&& logic.role.player != null
				&& logic.role.player.order == 7
				&& ((logic.role.player.currentState == 13) || (logic.role.player.currentState == 14))) {
			tg.g.drawImage(skillNameImages[logic.role.player.skillType], 280,
					80, Graphics.HCENTER | Graphics.VCENTER);
		}
	}
	
	/**
	 * Draws the overlay for logic.roundState: win results, revive prompt, challenge start or
	 * success, moto purchase, return to hall, go-quick picker, or the attack switch lesson.
	 */
	private void drawRound() {
		int jianGeH, tempY1, tempX1, tempX2, tempX3;
		String tempStr1, tempStr2, tempStr3;
		switch (logic.roundState) {
		case 1:// 胜利win
			// The countdown shows fightResultTime / 10; for example, 57 is shown as 5.
			if (logic.isFightResultTime) {
				drawString("倒计时：" + logic.fightResultTime/10, 280, 106,
						Graphics.HCENTER | Graphics.TOP, 0,
						0xff0000, true);
			} else {
				drawInterfaceBackScreen();
				tg.g.drawImage(fightWinTitleImage, 280, 13, Graphics.HCENTER
						| Graphics.TOP);
				// Mode 0 shows four rows at y 88, 128 and 168, with the last row pushed 25 pixels
				// further down to 233.
				if (logic.currentGameMode == 0) {
					jianGeH = 40;
					tempY1 = 88;
					tempX1 = 168;
					tempX2 = 280;
					tempX3 = 391;
					for (byte i = 0; i < fightWinWordImage.length; i++) {
						int tempY2 = tempY1 + i * jianGeH;
						if (i == fightWinWordImage.length - 1) {
							tempY2 += 25;
						}
						tg.g.drawImage(fightWinWordImage[i], tempX1, tempY2,
								Graphics.HCENTER | Graphics.VCENTER);
						if (i == 0) {
							tempStr1 = "00";
							tempStr2 = "00";
							// currentRunMissionInfo[1] holds seconds: 3725 gives hour 1, minute
							// (3725 - 3600) / 60 = 2 and second 5, shown as 01：02：05. A zero hour
							// or minute keeps its "00".
							int hour = logic.currentRunMissionInfo[1] / 3600;
							if (hour > 0) {
								if (hour < 10) {
									tempStr1 = "0" + hour;
								} else {
									tempStr1 = "" + hour;
								}
							}
							int min = (logic.currentRunMissionInfo[1] - hour * 3600) / 60;
							if (min > 0) {
								if (min < 10) {
									tempStr2 = "0" + min;
								} else {
									tempStr2 = "" + min;
								}
							}
							int second = logic.currentRunMissionInfo[1]
									- (hour * 3600) - (min * 60);
							if (second < 10) {
								tempStr3 = "0" + second;
							} else {
								tempStr3 = "" + second;
							}
							drawString(tempStr1 + "：" + tempStr2 + "：" + tempStr3,
									tempX2, tempY2 - fontHeight / 2, Graphics.HCENTER
											| Graphics.TOP, 0,
									0xffe795, true);
						} else if (i == 1) {
							// Rows 1 and 2 print the values at currentRunMissionInfo[2] and [3] in
							// the middle column.
							drawString(
									"" + logic.currentRunMissionInfo[2], tempX2,
									tempY2 - fontHeight / 2, Graphics.HCENTER
											| Graphics.TOP, 0,
									0xffe795, true);
						} else if (i == 2) {
							drawString(
									"" + logic.currentRunMissionInfo[3],
									tempX2, tempY2 - fontHeight / 2,
									Graphics.HCENTER | Graphics.TOP,
									0, 0xffe795, true);
						}
						// Rows 0 to 2 get the small grade image in the right column; row 3 gets
						// the large one centered.
						if (i == 3) {
							tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i] * 2 + 1],
									tempX2, tempY2,
									Graphics.HCENTER | Graphics.VCENTER);
						} else {
							tg.g.drawImage(fightWinLeavelImage[fightWinLeavel[i] * 2],
									tempX3, tempY2,
									Graphics.HCENTER | Graphics.VCENTER);
						}
					}
				} else {
					// In the other mode a fixed message replaces the result table.
					drawMessLines("恭喜岩石天关修炼完成，终于达到了和唐小龙并肩战斗的实力，究竟谁更强些，续作中见分晓。",
							67, 67, 426, 0, 0xffe795);
				}
				tg.g.drawImage(fightWinBottonImage,
						498, 307,
						Graphics.RIGHT | Graphics.BOTTOM);
			}
			break;
		case 2:// 失败选择框选择
			// The revive prompt waits for lossRoundState 2 and is held back while the payment
			// screen is open; its text depends on the game mode.
			if (logic.lossRoundState == 2 && logic.gameState != 20) {
				if (logic.currentGameMode == 0) {
					drawCueString("秒杀全部敌人，开启全屏攻击大威力绝招："
							+ "&超霸绝杀#!是否&复活#？", (byte) 0, (byte) 1);// 确定 取消
				}else{
					drawCueString("天关挑战岂能半途而废，点击&是#，秒杀全部敌人，"+
					"并开启全屏大威力绝招：&超霸绝杀#！是否&复活#？", (byte) 0, (byte) 1);// 确定 取消
					
				}
			}
			break;
		case 3:
			// Large font for this prompt only; the font and both cached metrics are restored
			// afterwards, because every wrap helper reads fontWidth and fontHeight.
			tg.g.setFont(fontMax);
			fontWidth = fontMax.stringWidth("我");
			fontHeight = fontMax.getHeight();
			drawCueString("第&" + logic.currentRoom + "#关挑战!开始！", (byte) -1,
					(byte) 3);
			tg.g.setFont(font);
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
			break;
		case 4:
			tg.g.setFont(fontMax);
			fontWidth = fontMax.stringWidth("我");
			fontHeight = fontMax.getHeight();
			drawCueString("第&" + logic.currentRoom + "#关挑战!成功！", (byte) -1,
					(byte) 3);
			tg.g.setFont(font);
			fontWidth = font.stringWidth("我");
			fontHeight = font.getHeight();
			break;
		case 5:
			// Purchase flow: state 1 shows details with buttons 2 and 3, state 2 reports success,
			// state 3 reports too little money.
			if (logic.buyMotoRoundState != 0) {
				switch (logic.buyMotoRoundState) {
				case 1:
					// The name is wrapped in '&' and '#' so it draws red, followed by the
					// description and the bonus list from getMotoBikeDir.
					buyMotoStr = "&" + motoBikeInfoStr[logic.choiceMotoName][0] + "#  "
							+ motoBikeInfoStr[logic.choiceMotoName][1] + getMotoBikeDir(logic.choiceMotoName);
					break;
				case 2:
					buyMotoStr = "购买成功!";
					break;
				case 3:
					buyMotoStr = "龙币不足!请去&商城#购买！";
					break;
				}
				if (logic.buyMotoRoundState == 1) {
					drawCueString(buyMotoStr, (byte) 2, (byte) 3);// 确定 取消
				} else {
					drawCueString(buyMotoStr, (byte) -1, (byte) 3);
				}
			}
			break;
		case 6: 
			drawCueString("是否返回大厅？", (byte)0, (byte)1);//确定，取消
			break;
		case 7:// 快速挑战
			// State 1 draws the picker through drawGoQuickMoney; states 2 and 3 set goQuickStr and
			// show it in an information box.
			if (logic.goQuickRoundState != 0) {
				switch (logic.goQuickRoundState) {
				case 1:
					drawGoQuickMoney(logic.goQuickRoom, logic.getGoQuickMissionMoney(logic.goQuickRoom));
					break;
				case 2:
					goQuickStr = "传送第&" + logic.goQuickRoom + "#关，成功！";
					break;
				case 3:
					goQuickStr = "龙币不足!请去&商城#购买！";
					break;
				}
				if (logic.goQuickRoundState != 1 && logic.goQuickRoundState != 0) {
					drawCueString(goQuickStr, (byte) -1, (byte) 3);
				}
			}
			break;
		case 8:
			// Lesson overlay: dims the screen with tile 5, draws only the switch key, and points a
			// hand at it from its right side.
			drawArgbBack((byte)5, 0, 0, 560, 320);
			drawFightTouchKey(攻击切换键);
			drawTeachHand((byte)0, (byte)2, fightKeyTouchArea[攻击切换键][0] + fightKeyTouchArea[攻击切换键][2] + 2,
					fightKeyTouchArea[攻击切换键][1] + (fightKeyTouchArea[攻击切换键][2]) / 2);
			drawCueString("除了创新的&自动#攻击模式，也可以切换成经典&手动#攻击模式，第一关通关后开启。", (byte)-1, (byte)3);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Draws the boss bar, then the HUD frame chosen by bodyName, the level, and the life and rage
	 * bars. A bodyName other than 0 with currentRoom > 0 also shows the challenge label, green
	 * when the mission is over and red otherwise.
	 */
	private void drawFightInterface() {//画游戏信息
		drawBossLife();//boss血
		if (logic.role.player.bodyName == 0) {
			tg.g.drawImage(fightInterFaceBackImage[0], 0, 0, Graphics.LEFT
					| Graphics.TOP);
		} else {
			tg.g.drawImage(fightInterFaceBackImage[1], 0, 0, Graphics.LEFT
					| Graphics.TOP);
			if(logic.currentRoom > 0){
				if(logic.isMissionOver){
					drawString("第" + logic.currentRoom + "关挑战成功！",
							90, 38,  Graphics.LEFT | Graphics.TOP, 0,
							0x00ff00, true);
				}else{
					drawString("第" + logic.currentRoom + "关挑战！",
							90, 38,  Graphics.LEFT | Graphics.TOP, 0,
							0xff0000, true);
				}
			}
		}
		drawInterfaceNums((byte)4, logic.role.player.leavel, 52, 62, Graphics.HCENTER | Graphics.VCENTER);
		// 血量
		if (logic.role.player.bloodLife > bloodInfo[0]) {
			logic.role.player.bloodLife = bloodInfo[0];
		} else if (logic.role.player.bloodLife > (logic.role.player.nonceLife
				* bloodInfo[0] / logic.role.player.life)) {
			logic.role.player.bloodLife -= 2;
		} else {
			logic.role.player.bloodLife = (logic.role.player.nonceLife
					* bloodInfo[0] / logic.role.player.life);
		}
		if (logic.role.player.bloodLife < 0) {
			logic.role.player.bloodLife = 0;
		}
		int bloodX = 90;
		int bloodY = 3;
		int danderY = 20;
		// The dark trailing bar is drawn first; the true life bar is drawn over it in five stripes
		// of 1, 1, 5, 1 and 1 pixels, which add up to the 9-pixel bar height.
		tg.g.setColor(0x41000e);
		tg.g.fillRect(bloodX, bloodY, logic.role.player.bloodLife,
				bloodInfo[1]);
		int[] lifeColor = { 0xf08800, 1, 0xfbffe2, 1, 0xffe450, 5, 0xf08800, 1,
				0xd04900, 1 };
	
		if (logic.role.player.nonceLife > 0) {
			int tempY = bloodY;
			for (byte i = 0; i < lifeColor.length; i += 2) {
				tg.g.setColor(lifeColor[i]);
				tg.g.fillRect(bloodX, tempY, (logic.role.player.nonceLife
						* bloodInfo[0])
						/ logic.role.player.life, lifeColor[i + 1]);
				tempY += lifeColor[i + 1];
			}
		}
		
		// Rage stripes use the same 9-pixel layout, scaled as nonceDander * 205 / dander.
		int[] danderColor = { 0xa4001d, 1, 0xff9249, 1, 0xe51600, 5, 0xa4001d,
				1, 0x8e0038, 1 };
		if (logic.role.player.nonceDander > 0) {
			int tempY = danderY;
			for (byte i = 0; i < danderColor.length; i += 2) {
				tg.g.setColor(danderColor[i]);
				tg.g.fillRect(bloodX, tempY, (logic.role.player.nonceDander
						* danderWidth)/logic.role.player.dander, danderColor[i + 1]);
				tempY += danderColor[i + 1];
			}
		}
		drawFightMoney(fightInterfaceMoneyX, fightInterfaceMoneyY, Graphics.LEFT | Graphics.TOP);
		drawFightTouchKey((byte)-1);
	}
	
	/**
	 * Draws only when currentShowBossLife points to a filled slot of enemyContainer. It uses the
	 * same trailing-bar scheme as the player over 269 pixels, then the boss head if that body has
	 * one.
	 */
	private void drawBossLife() {
		if (logic.role.enemyContainer != null
				&& logic.role.currentShowBossLife >= 0
				&& logic.role.currentShowBossLife < logic.role.enemyContainer.length && logic.role.enemyContainer[logic.role.currentShowBossLife] != null) {
			tg.g.drawImage(fightInterFaceBackImage[2], enemyBossLifePaintX, enemyBossLifePaintY, Graphics.LEFT | Graphics.TOP);
			if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > bossLifeWidth) {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = bossLifeWidth;
			} else if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife > (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
					* bossLifeWidth / logic.role.enemyContainer[logic.role.currentShowBossLife].life)) {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife -= 2;
			} else {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
						* bossLifeWidth / logic.role.enemyContainer[logic.role.currentShowBossLife].life);
			}
			if (logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife < 0) {
				logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife = 0;
			}
			int bloodX = 119;
			int bloodY = 64;
			tg.g.setColor(0x41000e);
			tg.g.fillRect(bloodX, bloodY,
					logic.role.enemyContainer[logic.role.currentShowBossLife].bloodLife, bossLifeHeight);
			// Stripes are skipped unless both nonceLife and life are positive.
			if (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife > 0
					&& logic.role.enemyContainer[logic.role.currentShowBossLife].life > 0) {
				int tempY = bloodY;
				for (byte i = 0; i < bossColorInfo.length; i += 2) {
					tg.g.setColor(bossColorInfo[i]);
					tg.g.fillRect(bloodX, tempY, (logic.role.enemyContainer[logic.role.currentShowBossLife].nonceLife
							* bossLifeWidth / logic.role.enemyContainer[logic.role.currentShowBossLife].life),
							bossColorInfo[i + 1]);
					tempY += bossColorInfo[i + 1];
				}
			}
			// A body with no entry in allBossLifeHeadName returns -1 and gets no head.
			byte imgId = getBossLifeHeadId(logic.role.enemyContainer[logic.role.currentShowBossLife].bodyName);
			if(imgId >= 0){
				tg.g.drawImage(bossLifeHeadImage[imgId], 116, 76, Graphics.BOTTOM | Graphics.RIGHT);
			}
		}
	}
	
	/**
	 * Draws the saved screen with the panel and close button, then the help text starting 10
	 * pixels below the button, at y 9 + 34 + 10 = 53.
	 */
	private void drawGameHelp() {
		drawInterFaceBack();
		drawNo();
		int x1 = 67;
		int y1 = titleNoArea[1] + titleNoArea[3] + 10;
		drawMess(helpStr, x1, y1, 426, 0, 0xffffff);
	}

	
	/**
	 * Each line sits fontHeight + 2 pixels below the last, centered from the same y as the help
	 * text.
	 */
	private void drawGameAbout() {
		drawInterFaceBack();
		drawNo();
		int y1 = titleNoArea[1] + titleNoArea[3] + 10;
		for (byte i = 0; i < aboutStr.length; i++) {
			drawString(aboutStr[i], 280, y1 + (fontHeight + 2) * i,
					Graphics.TOP | Graphics.HCENTER, 0,
					0xffffff, true);
		}

	}
	
	/**
	 * A 540-pixel column starts at x (560 - 540) >> 1 = 10; the return prompt blinks two ticks on
	 * and two off.
	 */
	private void drawGameWinInfo() {
		int width = 540;
		int x = (560 - width) >> 1;
		int y = 40;
		drawMessLines(winStr[logic.isWinGame - 1], x, y, width,
				0, 0xffffff);
		if (logic.counter % 4 < 2) {
			drawString("点击屏幕返回", 280, 310,  Graphics.HCENTER | Graphics.BASELINE, 0, 0xffffff, true);
		}
	}
	
	/**
	 * Dark fill, the load image at the top, then the bar block at y 215.
	 */
	private void drawGameLoading() {
		tg.g.setColor(0x1b2731);
		tg.g.fillRect(0, 0, 560, 320);
		tg.g.drawImage(interfaceLoadImage[0], 280, 10, Graphics.HCENTER
				| Graphics.TOP);
		drawGameLoad(215);
	}
	
	/**
	 * logic.timer runs from 0 to 50: the label shows timer * 2 percent, and the bar is timer * 307
	 * / 50 pixels wide, so timer 25 gives 50% and 153 pixels.
	 */
	private void drawGameLoad(int y) {
		int tempX = 126;
		drawString(logic.timer * 2 + "%", 280, y + 10, Graphics.HCENTER
				| Graphics.BASELINE, 0, 0xfff9bb, true);
		tg.g.drawImage(interfaceLoadImage[1], tempX - 84, y, Graphics.LEFT
				| Graphics.TOP);// load框框
		drawLoadRect(tempX, y + 20, logic.timer * loadWidth / 50);
		drawMessLines(currentLoadTiShiStr, tempX, y + 40, loadWidth, 0,
				0xfff9bb);
	}
	
	/**
	 * Stacks the colored stripes from loadColorInfo downward, 11 pixels in total.
	 */
	protected void drawLoadRect(int x, int y, int w) {
		int tempY = y;
		for (byte i = 0; i < loadColorInfo.length; i += 2) {
			tg.g.setColor(loadColorInfo[i]);
			tg.g.fillRect(x, tempY, w, loadColorInfo[i + 1]);
			tempY += loadColorInfo[i + 1];
		}
	}

    /**
     * Mode 0 phase 0 loads role 0 from /actors/player, phase 1 the motos and phase 2 the charge
     * effect. Mode 1 phase 0 loads role 17 with action set 12 from /actors/enemy, and its phase 1
     * does nothing.
     */
    protected void createPlayerImage(byte phase) {
        byte playerName;
        byte playerType;
        switch (this.logic.currentGameMode) {
            case 0:
                switch (phase) {
                    case 0:
                        playerName = 0;
                        playerType = this.logic.role.roleTypeImageInfo[playerName][0][0];
                        // Loading is skipped when playerImages already exists, so a change of game
                        // mode needs cleanPlayerImage first or the previous role stays loaded.
                        if (this.playerImages == null) {
                            this.playerAction = this.logic.role.getRoleActions((byte) 0);
                            this.playerModules = Util.getPlanarArray(this.logic.role.roleModulesFrames[playerType][0], 5, "/actors/info/" + playerType + ".mou");
                            this.playerFrames = Util.getThreeDimensionalArray(this.logic.role.roleModulesFrames[playerType][1], 4, "/actors/info/" + playerType + ".fl", "/actors/info/" + playerType + ".frm");
                            this.playerImages = new Image[this.logic.role.roleTypeImageInfo[playerName][1].length];
                            for (byte i = 0; i < this.playerImages.length; i = (byte) (i + 1)) {
                                this.playerImages[i] = Util.createImage("/actors/player/" + this.logic.role.roleTypeImageInfo[playerName][1][i] + ".png");
                            }
                            return;
                        }
                        return;
                    case 1:
                        createPlayerMotoImage();
                        return;
                    case 2:
                        createJiQiImage();
                        return;
                    default:
                        return;
                }
            case 1:
                switch (phase) {
                    case 0:
                        playerName = 17;
                        playerType = this.logic.role.roleTypeImageInfo[playerName][0][0];
                        if (this.playerImages == null) {
                            this.playerAction = this.logic.role.getRoleActions((byte) 12);
                            this.playerModules = Util.getPlanarArray(this.logic.role.roleModulesFrames[playerType][0], 5, "/actors/info/" + playerType + ".mou");
                            this.playerFrames = Util.getThreeDimensionalArray(this.logic.role.roleModulesFrames[playerType][1], 4, "/actors/info/" + playerType + ".fl", "/actors/info/" + playerType + ".frm");
                            this.playerImages = new Image[this.logic.role.roleTypeImageInfo[playerName][1].length];
                            for (byte j = 0; j < this.playerImages.length; j = (byte) (j + 1)) {
                                this.playerImages[j] = Util.createImage("/actors/enemy/" + this.logic.role.roleTypeImageInfo[playerName][1][j] + ".png");
                            }
                            return;
                        }
                        return;
                    case 2:
                        createJiQiImage();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    /**
     * Releases the player role data, then the moto and charge images.
     */
    protected void cleanPlayerImage() {
        if (this.playerImages != null) {
            for (byte i = 0; i < this.playerImages.length; i = (byte) (i + 1)) {
                this.playerImages[i] = null;
            }
            this.playerImages = null;
            this.playerAction = null;
            this.playerModules = null;
            this.playerFrames = null;
            Util.gameGC();
        }
        cleanPlayerMotoImage();
        cleanJiQiImage();
    }

    /**
     * Loads the ten-frame charge effect with its seven images, plus the skill name images, each
     * only if missing.
     */
    private void createJiQiImage() {
        if (this.jiQiImages == null) {
            this.jiQiModules = Util.getPlanarArray(10, 5, "/jiQi/0.mou");
            this.jiQiFrames = Util.getThreeDimensionalArray(10, 4, "/jiQi/0.fl", "/jiQi/0.frm");
            this.jiQiImages = Util.createImages("/jiQi", 7);
        }
        if (this.skillNameImages == null) {
            this.skillNameImages = Util.createImages("/skillName", 2);
        }
    }

    private void cleanJiQiImage() {
        byte i;
        if (this.jiQiImages != null) {
            this.jiQiModules = null;
            this.jiQiFrames = null;
            if (this.jiQiImages != null) {
                for (i = 0; i < this.jiQiImages.length; i = (byte) (i + 1)) {
                    this.jiQiImages[i] = null;
                }
                this.jiQiImages = null;
            }
            Util.gameGC();
        }
        if (this.skillNameImages != null) {
            for (i = 0; i < this.skillNameImages.length; i = (byte) (i + 1)) {
                this.skillNameImages[i] = null;
            }
            this.skillNameImages = null;
            Util.gameGC();
        }
    }

    /**
     * Drawn in world space through the camera, facing the default direction, with the box entries
     * skipped.
     */
    protected void drawJiQiAction(int x, int y, int frameIndex) {
        drawArraryFrame(this.jiQiImages, this.jiQiModules, this.jiQiFrames, x, y, frameIndex, true, true, false);
    }

    /**
     * Maps a moto name to its type with playerMotoTypeImage[motoName][0][0], then returns that
     * type's actions; the next two getters use the same mapping.
     */
    protected byte[][][] getPlayerMotoAction(byte motoName) {
        return this.playerMotoAction[this.playerMotoTypeImage[motoName][0][0]];
    }

    protected short[][] getPlayerMotoModules(byte motoName) {
        return this.playerMotoModules[this.playerMotoTypeImage[motoName][0][0]];
    }

    protected short[][][] getPlayerMotoFrames(byte motoName) {
        return this.playerMotoFrames[this.playerMotoTypeImage[motoName][0][0]];
    }

    /**
     * Builds a new array on each call, filled with shared images picked by index; name 3 gets a
     * single image, playerMotoImages[7].
     */
    protected Image[] getPlayerMotoImages(byte motoName) {
        Image[] tempImage = new Image[this.playerMotoTypeImage[motoName][1].length];
        for (byte i = 0; i < tempImage.length; i = (byte) (i + 1)) {
            tempImage[i] = this.playerMotoImages[this.playerMotoTypeImage[motoName][1][i]];
        }
        return tempImage;
    }

    /**
     * Returns at once if loaded. Otherwise it builds action, module and frame data for the four
     * moto types from playerMotoTypeInfo, so type 2 reads 10 modules and 9 frames, then loads the
     * eight shared images.
     */
    protected void createPlayerMotoImage() {
        if (this.playerMotoImages != null) {
            return;
        }
        this.playerMotoAction = new byte[this.playerMotoTypeInfo.length][][][];
        this.playerMotoModules = new short[this.playerMotoAction.length][][];
        this.playerMotoFrames = new short[this.playerMotoAction.length][][][];
        for (byte i = 0; i < this.playerMotoAction.length; i = (byte) (i + 1)) {
            this.playerMotoAction[i] = this.logic.role.getPlayerMotoActions(i);
        }
        for (byte m = 0; m < this.playerMotoModules.length; m = (byte) (m + 1)) {
            this.playerMotoModules[m] = Util.getPlanarArray(this.playerMotoTypeInfo[m][0], 5, "/actors/playerMotoInfo/" + m + ".mou");
        }
        for (byte f = 0; f < this.playerMotoFrames.length; f = (byte) (f + 1)) {
            this.playerMotoFrames[f] = Util.getThreeDimensionalArray(this.playerMotoTypeInfo[f][1], 4, "/actors/playerMotoInfo/" + f + ".fl", "/actors/playerMotoInfo/" + f + ".frm");
        }
        this.playerMotoImages = Util.createImages("/actors/playerMoto", 8);
    }

    /**
     * Releases the moto images together with their action, module and frame tables.
     */
    protected void cleanPlayerMotoImage() {
        if (this.playerMotoImages != null) {
            for (byte i = 0; i < this.playerMotoImages.length; i = (byte) (i + 1)) {
                this.playerMotoImages[i] = null;
            }
            this.playerMotoImages = null;
            this.playerMotoAction = null;
            this.playerMotoModules = null;
            this.playerMotoFrames = null;
            Util.gameGC();
        }
    }

    /**
     * Alternates suduxianLoop between 0 and 1, one step per call.
     */
    protected void suduxianUpdate() {
        if (this.suduxianLoop < this.suduxianAction.length - 1) {
            this.suduxianLoop = (byte) (this.suduxianLoop + 1);
        } else {
            this.suduxianLoop = 0;
        }
    }

    /**
     * Each part is loaded separately when its own field is null.
     */
    private void createSuduxianImage() {
        if (this.suduxianModules == null) {
            this.suduxianModules = Util.getPlanarArray(2, 5, "/suduxian/0.mou");
        }
        if (this.suduxianFrames == null) {
            this.suduxianFrames = Util.getThreeDimensionalArray(4, 4, "/suduxian/0.fl", "/suduxian/0.frm");
        }
        if (this.suduxianImages == null) {
            this.suduxianImages = Util.createImages("/suduxian", 1);
        }
    }

    /**
     * Module and frame data are dropped unconditionally; the images only when present.
     */
    private void cleanSuduxianImage() {
        this.suduxianModules = null;
        this.suduxianFrames = null;
        if (this.suduxianImages != null) {
            for (byte i = 0; i < this.suduxianImages.length; i = (byte) (i + 1)) {
                this.suduxianImages[i] = null;
            }
            this.suduxianImages = null;
            Util.gameGC();
        }
    }

    /**
     * Draws the underlay frame, then the top frame, at screen center as interface, so the camera
     * is not applied.
     */
    protected void drawSuduxianAction() {
        if (this.suduxianLoop >= 0 && this.suduxianLoop < this.suduxianAction.length) {
            drawArraryFrame(this.suduxianImages, this.suduxianModules, this.suduxianFrames, 280, 160, this.suduxianActionL[this.suduxianLoop], true, true, true);
            drawArraryFrame(this.suduxianImages, this.suduxianModules, this.suduxianFrames, 280, 160, this.suduxianAction[this.suduxianLoop], true, true, true);
        }
    }

    /**
     * Loads the effect only once, but resets all 20 slots on every call, which ends any running
     * effects.
     */
    private void createLeaveUpImage() {
        if (this.leaveUpImage == null) {
            this.leaveUpModules = Util.getPlanarArray(8, 5, "/leavelUp/0.mou");
            this.leaveUpFrames = Util.getThreeDimensionalArray(8, 4, "/leavelUp/0.fl", "/leavelUp/0.frm");
            this.leaveUpImage = Util.createImages("/leavelUp", 1);
        }
        initLeaveUpEffectInfo();
    }

    private void cleanLeavelUpImage() {
        if (this.leaveUpImage != null) {
            this.leaveUpModules = null;
            this.leaveUpFrames = null;
            for (byte i = 0; i < this.leaveUpImage.length; i = (byte) (i + 1)) {
                this.leaveUpImage[i] = null;
            }
            this.leaveUpImage = null;
            Util.gameGC();
        }
    }

    /**
     * Twenty cleared slots; an active value of 0 marks each slot free.
     */
    private void initLeaveUpEffectInfo() {
        this.leaveUpEffect = new int[20][4];
    }

    /**
     * Uses the first slot whose active value is 0 or less; if all twenty are busy the request is
     * dropped.
     */
    protected void setLeaveUpEffect(int x, int y) {
        if (this.leaveUpEffect == null) {
            initLeaveUpEffectInfo();
        }
        byte i = 0;
        while (i < this.leaveUpEffect.length) {
            if (this.leaveUpEffect[i][0] <= 0) {
                this.leaveUpEffect[i][0] = 1;
                this.leaveUpEffect[i][1] = x;
                this.leaveUpEffect[i][2] = y;
                this.leaveUpEffect[i][3] = 0;
                return;
            }
            i = (byte) (i + 1);
        }
    }

    /**
     * Levels the player up when alive with nonceExperience >= experience, then advances each
     * running effect. A level is gained at most once per call, so a large surplus keeps levelling
     * on later calls.
     */
    protected void leaveUpEffectUpdate() {
        if (this.leaveUpEffect != null) {
            if (!(this.logic.role.player == null || this.logic.role.player.nonceLife <= 0 || this.logic.role.player.nonceExperience < this.logic.role.player.experience)) {
                // At 99 the level is pinned and the experience bar filled, with no effect.
                if (this.logic.role.player.leavel >= 99) {
                    this.logic.role.player.leavel = 99;
                    this.logic.role.player.nonceExperience = this.logic.role.player.experience;
                } else {
                    this.logic.role.player.leavel++;
                    // Surplus experience carries over, then stats are recomputed for the new level
                    // and life is refilled.
                    this.logic.role.player.nonceExperience -= this.logic.role.player.experience;
                    this.logic.role.player.experience = this.logic.getPlayerCommonExperience(this.logic.role.player.leavel);
                    this.logic.role.player.life = this.logic.getPlayerLife(this.logic.role.player);
                    this.logic.role.player.nonceLife = this.logic.role.player.life;
                    this.logic.role.player.dander = this.logic.getPlayerDander(this.logic.role.player);
                    this.logic.role.player.attack = this.logic.getPlayerCommonAttack(this.logic.role.player.leavel);
                    this.logic.role.player.defend = this.logic.getPlayerCommonDefend(this.logic.role.player.leavel);
                    this.logic.role.player.doubleAttack = this.logic.getPlayerCommonDoubleAttack(this.logic.role.player.leavel);
                    // Life is full here, so the bar is set to its full 231 pixels and does not
                    // shrink into place.
                    this.logic.role.player.bloodLife = (this.logic.role.player.nonceLife * this.bloodInfo[0]) / this.logic.role.player.life;
                    setLeaveUpEffect(this.logic.role.player.x, this.logic.role.player.y);
                }
                // The new level is stored on the logic field for the active game mode.
                if (this.logic.currentGameMode == 0) {
                    this.logic.playerLeavel = this.logic.role.player.leavel;
                } else {
                    this.logic.playerLeavel2 = this.logic.role.player.leavel;
                }
            }
            for (byte i = 0; i < this.leaveUpEffect.length; i = (byte) (i + 1)) {
                if (this.leaveUpEffect[i][0] > 0) {
                    this.leaveUpEffect[i][3]++;
                    // A slot ends after 12 ticks, the length of leaveUpActions.
                    if (this.leaveUpEffect[i][3] >= this.leaveUpActions.length) {
                        this.leaveUpEffect[i][0] = 0;
                    }
                }
            }
        }
    }

    /**
     * Each active slot draws its current frame at its stored world position through the camera.
     */
    protected void drawLeaveUpEffect() {
        if (this.leaveUpEffect != null) {
            for (byte i = 0; i < this.leaveUpEffect.length; i = (byte) (i + 1)) {
                if (this.leaveUpEffect[i][0] > 0 && this.leaveUpEffect[i][3] >= 0 && this.leaveUpEffect[i][3] < this.leaveUpActions.length) {
                    this.drawArraryFrame(this.leaveUpImage, this.leaveUpModules, this.leaveUpFrames, this.leaveUpEffect[i][1], this.leaveUpEffect[i][2], this.leaveUpActions[this.leaveUpEffect[i][3]], true, true, false);
                }
            }
        }
    }

    /**
     * Loads the effect sprites, then soot, level-up, damage and hit images; each helper checks its
     * own fields.
     */
    protected void createEffectImage() {
        if (this.effectImages == null) {
            this.effectModules = Util.getPlanarArray(15, 5, "/effect/0.mou");
            this.effectFrames = Util.getThreeDimensionalArray(12, 4, "/effect/0.fl", "/effect/0.frm");
            this.effectImages = Util.createImages("/effect", 6);
        }
        createSootImage();
        createLeaveUpImage();
        createDamageImage();
        createHitImage();
    }

    /**
     * Releases the effect data and every set loaded by createEffectImage.
     */
    protected void cleanEffectImage() {
        if (this.effectImages != null) {
            this.effectModules = null;
            this.effectFrames = null;
            for (byte i = 0; i < this.effectImages.length; i = (byte) (i + 1)) {
                this.effectImages[i] = null;
            }
            this.effectImages = null;
            Util.gameGC();
        }
        cleanSootImage();
        cleanLeavelUpImage();
        cleanDamageImage();
        cleanHitImage();
    }

    protected void createSootImage() {
        if (this.sootImages == null) {
            this.sootImages = Util.createImages("/soot", 2);
        }
    }

    private void cleanSootImage() {
        if (this.sootImages != null) {
            for (byte i = 0; i < this.sootImages.length; i = (byte) (i + 1)) {
                this.sootImages[i] = null;
            }
            this.sootImages = null;
            Util.gameGC();
        }
    }

    /**
     * Loads two damage digit strips and the double-damage banner, each only if missing.
     */
    private void createDamageImage() {
        if (this.damageImage == null) {
            this.damageImage = Util.createImages("/damage/damageNum", 2);
        }
        if (this.doubleDamage == null) {
            this.doubleDamageModules = Util.getPlanarArray(4, 5, "/damage/double/0.mou");
            this.doubleDamageFrames = Util.getThreeDimensionalArray(6, 4, "/damage/double/0.fl", "/damage/double/0.frm");
            this.doubleDamage = Util.createImages("/damage/double", 4);
        }
    }

    /**
     * Releases both damage sets, requesting a collection after each.
     */
    private void cleanDamageImage() {
        byte i;
        if (this.damageImage != null) {
            for (i = 0; i < this.damageImage.length; i = (byte) (i + 1)) {
                this.damageImage[i] = null;
            }
            this.damageImage = null;
            Util.gameGC();
        }
        if (this.doubleDamage != null) {
            for (i = 0; i < this.doubleDamage.length; i = (byte) (i + 1)) {
                this.doubleDamage[i] = null;
            }
            this.doubleDamage = null;
            this.doubleDamageModules = null;
            this.doubleDamageFrames = null;
            Util.gameGC();
        }
    }

    /**
     * The banner grows with the digit count: digits past the second add a middle piece. For 12345
     * with type 0, temp is 3, so middles sit at x - 45, x - 15 and x + 15, the left cap at x - 45
     * and the right cap at x + 45. Numbers under 100 draw both caps at x.
     */
    protected void drawDoubleDamage(byte type, int num, int x, int y) {
        String nums = String.valueOf(num);
        int temp = nums.length();
        if (temp >= 3) {
            temp -= 2;
        } else {
            temp = 0;
        }
        this.paintDamageX = x - ((this.doubleDamageWidth[type] * temp) / 2);
        for (byte i = 0; i < temp; i = (byte) (i + 1)) {
            drawArraryFrame(this.doubleDamage, this.doubleDamageModules, this.doubleDamageFrames, (this.doubleDamageWidth[type] * i) + this.paintDamageX, y, this.doubleDamageFrame[type][1], true, true, true);
        }
        drawArraryFrame(this.doubleDamage, this.doubleDamageModules, this.doubleDamageFrames, this.paintDamageX, y, this.doubleDamageFrame[type][0], true, true, true);
        drawArraryFrame(this.doubleDamage, this.doubleDamageModules, this.doubleDamageFrames, (this.doubleDamageWidth[type] * temp) + this.paintDamageX, y, this.doubleDamageFrame[type][2], true, true, true);
    }

    /**
     * Centers the digits on (x, y) with a 1-pixel gap between cells; 3 digits 20 wide give tempX =
     * x - 31. With isHave, cell 10 is prepended and centering includes it.
     */
    protected void drawDamageNums(byte type, int num, int x, int y, boolean isHave) {
        int wordWidth = this.damageImage[type].getWidth() / 11;
        int wordHeight = this.damageImage[type].getHeight();
        int jianGe = 1;
        String nums = String.valueOf(num);
        int tempX = x - ((nums.length() * wordWidth) + ((nums.length() - 1) * jianGe)) / 2;
        int tempY = y - (wordHeight / 2);
        if (isHave) {
            tempX = x - (((nums.length() + 1) * wordWidth) + (nums.length() * jianGe)) / 2;
            drawDamageOneNum(10, type, tempX, tempY, wordWidth, wordHeight);
            tempX += wordWidth + jianGe;
        }
        for (byte i = 0; i < nums.length(); i = (byte) (i + 1)) {
            drawDamageOneNum(Integer.valueOf(String.valueOf(nums.charAt(i))).intValue(), type, ((wordWidth + jianGe) * i) + tempX, tempY, wordWidth, wordHeight);
        }
    }

    /**
     * Clips to one cell and shifts the strip left by num cells so only that digit shows, then
     * restores the full clip.
     */
    private void drawDamageOneNum(int num, byte type, int x, int y, int width, int height) {
        this.tg.g.setClip(x, y, width, height);
        this.tg.g.drawImage(this.damageImage[type], x - (num * width), y, 20);
        this.tg.g.setClip(0, 0, 560, 320);
    }

    private void createHitImage() {
        if (this.hitImage == null) {
            this.hitImage = Util.createImages("/hit", 4);
        }
    }

    private void cleanHitImage() {
        if (this.hitImage != null) {
            for (byte i = 0; i < this.hitImage.length; i = (byte) (i + 1)) {
                this.hitImage[i] = null;
            }
            this.hitImage = null;
            Util.gameGC();
        }
    }

    /**
     * The label at imgID + 2 is centered on (515, 90) and the digits end 2 pixels left of it. With
     * 3 digits 15 wide and a label 60 wide, tempX = 515 - 47 - 30 - 2 = 436.
     */
    protected void drawHitNums(byte imgID, int num) {
        int wordWidth = this.hitImage[imgID].getWidth() / 10;
        int wordHeight = this.hitImage[imgID].getHeight();
        int jianGe = 1;
        String nums = String.valueOf(num);
        int hitWidth = this.hitImage[imgID + 2].getWidth();
        this.tg.g.drawImage(this.hitImage[imgID + 2], this.drawHitX, this.drawHitY, 3);
        int tempX = ((this.drawHitX - ((nums.length() * wordWidth) + ((nums.length() - 1) * jianGe))) - (hitWidth / 2)) - 2;
        int tempY = this.drawHitY - (wordHeight / 2);
        for (byte i = 0; i < nums.length(); i = (byte) (i + 1)) {
            drawHitOneNum(Integer.valueOf(String.valueOf(nums.charAt(i))).intValue(), imgID, ((wordWidth + jianGe) * i) + tempX, tempY, wordWidth, wordHeight);
        }
    }

    private void drawHitOneNum(int num, byte imgID, int x, int y, int width, int height) {
        this.tg.g.setClip(x, y, width, height);
        this.tg.g.drawImage(this.hitImage[imgID], x - (num * width), y, 20);
        this.tg.g.setClip(0, 0, 560, 320);
    }

    /**
     * Loads only when logic.isSaleMotoRoom() is true; otherwise the fields stay as they were.
     */
    protected void createSaleMotoRoomImage() {
        if (this.logic.isSaleMotoRoom()) {
            if (this.saleMotoRoomMoneyImage == null) {
                this.saleMotoRoomMoneyImage = Util.createImages("/saleMotoRoom/money", 3);
            }
            if (this.saleMotoRoomPaoPao == null) {
                this.saleMotoRoomPaoPao = Util.createImages("/saleMotoRoom/paopao/1", 4);
            }
            if (this.saleMotoRoomPaoPaoA == null) {
                this.saleMotoRoomPaoPaoA = Util.createImage("/saleMotoRoom/paopao/0.png");
            }
        }
    }

    /**
     * Clears every sale room image and requests a collection even when nothing was loaded.
     */
    protected void cleanSaleMotoRoomImage() {
        byte i;
        if (this.saleMotoRoomMoneyImage != null) {
            for (i = 0; i < this.saleMotoRoomMoneyImage.length; i = (byte) (i + 1)) {
                this.saleMotoRoomMoneyImage[i] = null;
            }
            this.saleMotoRoomMoneyImage = null;
        }
        if (this.saleMotoRoomPaoPao != null) {
            for (i = 0; i < this.saleMotoRoomPaoPao.length; i = (byte) (i + 1)) {
                this.saleMotoRoomPaoPao[i] = null;
            }
            this.saleMotoRoomPaoPao = null;
        }
        this.saleMotoRoomPaoPaoA = null;
        Util.gameGC();
    }

    /**
     * Linear search over allBossLifeHeadName; name 21 gives 1, and an unlisted name gives -1.
     */
    private byte getBossLifeHeadId(byte name) {
        byte i = 0;
        while (i < this.allBossLifeHeadName.length) {
            if (this.allBossLifeHeadName[i] == name) {
                return i;
            }
            i = (byte) (i + 1);
        }
        return -1;
    }

    /**
     * Phase 0 loads HUD frames and boss heads, phase 1 speed lines and win results, phase 2 touch
     * keys and teaching images.
     */
    protected void createFightInterface(byte phase) {
        switch (phase) {
            case 0:
                if (this.fightInterFaceBackImage == null) {
                    this.fightInterFaceBackImage = Util.createImages("/fightInterface/back", 3);
                }
                if (this.bossLifeHeadImage == null) {
                    this.bossLifeHeadImage = Util.createImages("/fightInterface/bossLifeHead", this.allBossLifeHeadName.length);
                    return;
                }
                return;
            case 1:
                createSuduxianImage();
                createFightWinResultImage();
                return;
            case 2:
                createFightKeyImage();
                createFightTeachImage();
                return;
            default:
                return;
        }
    }

    /**
     * Releases the HUD frames and boss heads, then the key, speed line, win result and teaching
     * images.
     */
    protected void cleanFightInterface() {
        byte i;
        if (this.fightInterFaceBackImage != null) {
            for (i = 0; i < this.fightInterFaceBackImage.length; i = (byte) (i + 1)) {
                this.fightInterFaceBackImage[i] = null;
            }
            this.fightInterFaceBackImage = null;
            Util.gameGC();
        }
        if (this.bossLifeHeadImage != null) {
            for (i = 0; i < this.bossLifeHeadImage.length; i = (byte) (i + 1)) {
                this.bossLifeHeadImage[i] = null;
            }
            this.bossLifeHeadImage = null;
            Util.gameGC();
        }
        cleanFightKeyImage();
        cleanSuduxianImage();
        cleanFightWinResultImage();
        cleanFightTeachImage();
    }

	/**
	 * Loads keys 0 to 5, with the count for key i read from fightKeyTouchArea[i][4], plus the lock
	 * image, each only if missing.
	 */
	private void createFightKeyImage() {
		if (fightKeyTouchImage == null) {
			fightKeyTouchImage = new Image[6][];
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				fightKeyTouchImage[i] = Util.createImages("/fightInterface/key/" + i, fightKeyTouchArea[i][4]);
			}
		}
		if (fightKeyTouchLockImage == null) {
			fightKeyTouchLockImage = Util.createImage("/fightInterface/key/lock.png");
		}
	}

	/**
	 * Drops the lock image, then each key array and its slots.
	 */
	private void cleanFightKeyImage() {
		fightKeyTouchLockImage = null;
		if (fightKeyTouchImage != null) {
			for (byte i = 0; i < fightKeyTouchImage.length; i++) {
				if (fightKeyTouchImage[i] != null) {
					for (byte j = 0; j < fightKeyTouchImage[i].length; j++) {
						fightKeyTouchImage[i][j] = null;
					}
					fightKeyTouchImage[i] = null;
				}
			}
			fightKeyTouchImage = null;
			Util.gameGC();
		}
	}

	private void createFightTeachImage() {
		if (fightTeachImage == null) {
			fightTeachImage = Util.createImages("/fightInterface/teach", 5);
		}
	}

	private void cleanFightTeachImage() {
		if (fightTeachImage != null) {
			for (byte i = 0; i < fightTeachImage.length; i++) {
				fightTeachImage[i] = null;
			}
			fightTeachImage = null;
			Util.gameGC();
		}
	}

	/**
	 * A negative drawKey draws every key; otherwise only that key is drawn, for lesson highlights.
	 * An imgId of -1 hides a key, and isDrawLock draws the lock in its place.
	 */
	private void drawFightTouchKey(byte drawKey) {
		for (byte i = 0; i < fightKeyTouchArea.length; i++) {
			boolean isDrawLock = false;
			if (drawKey < 0 || drawKey == i) {
				int tempX = fightKeyTouchArea[i][0];
				int tempY = fightKeyTouchArea[i][1];
				int imgId = 0;
				// The moto key is shown only in mode 0: a lock without a bike, image 1 while
				// riding, image 0 otherwise.
				if (i == 上下车键) {
					imgId = -1;
					if (logic.currentGameMode == 0) {
						if (logic.playerMotoBike < 0) {
							isDrawLock = true;
						} else {
							if (logic.role.isPlayerBodyMoto()) {
								imgId = 1;
							} else {
								imgId = 0;
							}
						}
					}
				} else if (i == 天龙脚键) {
					// Usable when the key is allowed, the skill is learned and rage suffices; it
					// then cycles all but the last image. Learned but unusable shows the last
					// image, and unlearned shows the lock. With 4 images, counter 5 shows image 5
					// % 3 = 2.
					if (logic.role.canFightKey() && logic.getHaveSkillLeavel((byte) 1) >= 0 && logic.role.player.nonceDander >= logic.getPlayerSkillDander(logic.role.player, (byte) 0)) {
						imgId = logic.counter % (fightKeyTouchImage[i].length - 1);
					} else if (logic.getHaveSkillLeavel((byte) 1) >= 0) {
						imgId = fightKeyTouchImage[i].length - 1;
					} else {
						imgId = -1;
						isDrawLock = true;
					}
				} else if (i == 龙气破键) {
					if (logic.role.canFightKey() && logic.getHaveSkillLeavel((byte) 2) >= 0 && logic.role.player.nonceDander >= logic.getPlayerSkillDander(logic.role.player, (byte) 1)) {
						// The +1 keeps this key's animation one step out of phase with the other
						// skill key.
						imgId = (logic.counter + 1) % (fightKeyTouchImage[i].length - 1);
					} else if (logic.getHaveSkillLeavel((byte) 2) >= 0) {
						imgId = fightKeyTouchImage[i].length - 1;
					} else {
						imgId = -1;
						isDrawLock = true;
					}
				} else if (i == 超霸绝杀键) {
					// Key 3 reads the unlock flag and charge count of the active game mode.
					if (logic.currentGameMode != 0) {
						if (logic.role.canFightKey() && logic.lockSkillOpen2 != 0 && logic.lockSkillNum2 > 0) {
							imgId = logic.counter % (fightKeyTouchImage[i].length - 1);
						} else if (logic.lockSkillOpen2 != 0) {
							imgId = fightKeyTouchImage[i].length - 1;
						} else {
							imgId = -1;
							isDrawLock = true;
						}
					} else {
						if (logic.role.canFightKey() && logic.lockSkillOpen != 0 && logic.lockSkillNum > 0) {
							imgId = logic.counter % (fightKeyTouchImage[i].length - 1);
						} else if (logic.lockSkillOpen != 0) {
							imgId = fightKeyTouchImage[i].length - 1;
						} else {
							imgId = -1;
							isDrawLock = true;
						}
					}
				} else if (i == 攻击键) {
					// The attack key appears only in key mode and alternates images 0 and 1 while
					// player order is 2.
					if (isFightKeyMode) {
						imgId = 0;
						if (logic.role != null && logic.role.player != null) {
							if (logic.role.player.order == 2) {
								imgId = logic.counter % 2;
							}
						}
					} else {
						imgId = -1;
					}
				} else if (i == 攻击切换键) {
					// In key mode the switch key rests on 1 and alternates 1 and 2 while held.
					// Otherwise it rests on 0 and shows 2 on even ticks while held. In mode 0 it
					// stays hidden until fightKeyOpen or teachState[0] is set.
					if (isFightKeyMode) {
						imgId = 1;
						if (logic.role.canFightKey() && Control.IsTouchHold(fightKeyTouchArea[攻击切换键])) {
							imgId = logic.counter % 2 + 1;
						}
					} else {
						imgId = 0;
						if (logic.role.canFightKey() && Control.IsTouchHold(fightKeyTouchArea[攻击切换键]) && logic.counter % 2 == 0) {
							imgId = 2;
						}
						if (logic.currentGameMode == 0) {
							if (logic.fightKeyOpen == 0 && logic.teachState[0] == 0) {
								imgId = -1;
							}
						}
					}
				}
				// The pause key is hidden in try-out missions. It animates when an upgrade is
				// available, except in mode 0 with teachState[5] not 1 while lesson 5 is not
				// running.
				if (i == 暂停按键) {
					if (!logic.isTryOutMission) {
						if (logic.isHaveCanUpWuGong()) {
							if (logic.currentGameMode == 0 && logic.teachState[5] != 1 && (!logic.isTeaching || logic.currentTeach != 5)) {
								tg.g.drawImage(interfacePauseImage[0], tempX, tempY, 20);
							} else
								tg.g.drawImage(interfacePauseImage[interfacePauseImageAction[logic.counter % interfacePauseImageAction.length]], tempX, tempY, 20);
						} else
							tg.g.drawImage(interfacePauseImage[0], tempX, tempY, 20);
					}
				} else {
					// In the try-out moto room every other key is hidden, locks included.
					if (logic.isTryOutMotoRoom) {
						imgId = -1;
						isDrawLock = false;
					}
					if (imgId >= 0) {
						tg.g.drawImage(fightKeyTouchImage[i][imgId], tempX, tempY, 20);
						// Key 3 carries a count badge at its bottom-right corner, capped at 9.
						if (i == 超霸绝杀键) {
							tg.g.drawImage(interfaceSkillNumBack, tempX + fightKeyTouchArea[i][2], tempY + fightKeyTouchArea[i][3], 40);
							if (logic.currentGameMode == 0) {
								drawInterfaceNums((byte) 1, logic.lockSkillNum > 9 ? 9 : logic.lockSkillNum, tempX + fightKeyTouchArea[i][2] - 7, tempY + fightKeyTouchArea[i][3] - 8, 3);
							} else {
								drawInterfaceNums((byte) 1, logic.lockSkillNum2 > 9 ? 9 : logic.lockSkillNum2, tempX + fightKeyTouchArea[i][2] - 7, tempY + fightKeyTouchArea[i][3] - 8, 3);
							}
						}
					} else if (isDrawLock) {
						tg.g.drawImage(fightKeyTouchLockImage, tempX, tempY, 20);
					}
				}
			}
		}
	}

	/**
	 * Loads the title, button, four row labels and twelve grade images, each only if missing.
	 */
	private void createFightWinResultImage() {
		if (fightWinTitleImage == null) {
			fightWinTitleImage = Util.createImage("/fightInterface/winResult/title.png");
		}
		if (fightWinBottonImage == null) {
			fightWinBottonImage = Util.createImage("/fightInterface/winResult/botton.png");
		}
		if (fightWinWordImage == null) {
			fightWinWordImage = Util.createImages("/fightInterface/winResult/word", 4);
		}
		if (fightWinLeavelImage == null) {
			fightWinLeavelImage = Util.createImages("/fightInterface/winResult/leavel", 12);
		}
	}

	/**
	 * Drops the title and button, then the label and grade arrays.
	 */
	private void cleanFightWinResultImage() {
		fightWinTitleImage = null;
		fightWinBottonImage = null;
		byte i;
		if (fightWinWordImage != null) {
			for (i = 0; i < fightWinWordImage.length; i++) {
				fightWinWordImage[i] = null;
			}
			fightWinWordImage = null;
			Util.gameGC();
		}
		if (fightWinLeavelImage != null) {
			for (i = 0; i < fightWinLeavelImage.length; i++) {
				fightWinLeavelImage[i] = null;
			}
			fightWinLeavelImage = null;
			Util.gameGC();
		}
	}

	/**
	 * Returns the position of name in allDialogHeadName, or -1; for example, 29 gives 3.
	 */
	private byte getDialogHeadId(byte name) {
		for (byte i = 0; i < allDialogHeadName.length; i++) {
			if (allDialogHeadName[i] == name) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Phase 0 loads panel tiles, icons, title words and buttons; phase 1 numbers, badges, money
	 * and portraits; phase 2 the money animation, combo art and purchase icons.
	 */
	protected void createInterFaceImage(byte phase) {
		switch (phase) {
		case 0:
			if (interfaceArgbImage == null) {
				interfaceArgbImage = Util.createImages("/interface/argb",
						6);
			}
			if (interfaceIcoImage == null) {
				interfaceIcoImage = Util.createImages("/interface/ico", 6);
			}
			if (interfaceTitleWordImage == null) {
				interfaceTitleWordImage = Util.createImages(
						"/interface/titleWord", 2);
			}
			if (interfaceChoiceBackImage == null) {
				interfaceChoiceBackImage = Util
						.createImage("/interface/choiceBack.png");
			}
			if (interfaceTitleBackImage == null) {
				interfaceTitleBackImage = Util
						.createImage("/interface/title.png");
			}
			if (interfacePauseImage == null) {
				interfacePauseImage = Util.createImages("/interface/pause", 4);
			}
			if (interfacePointerImages == null) {
				interfacePointerImages = Util.createImages(
						"/interface/point", 2);
			}
			break;
		case 1:
			if (interfaceNumsImage == null) {
				interfaceNumsImage = Util.createImages("/interface/nums", 6);
			}
			if (interfaceSkillNumBack == null) {
				interfaceSkillNumBack = Util.createImage("/interface/numBack.png");
			}
			if (newWordImage == null) {
				newWordImage = Util.createImage("/interface/new.png");
			}
			if (interfaceMoneyImage == null) {
				interfaceMoneyImage = Util.createImage("/interface/money.png");
			}
			if (interfacePlayerHead == null) {
				interfacePlayerHead = Util.createImages(
						"/interface/playerHead", 2);
				// Head size is cached for laying out drawTitleZT.
				interfacePlayerHeadInfo = new int[] {
						interfacePlayerHead[0].getWidth(),
						interfacePlayerHead[0].getHeight() };
			}
			if (dialogHeadImage == null) {
				dialogHeadImage = Util
						.createImages("/dialogHead", allDialogHeadName.length);
			}
			break;
		case 2:
			createInterfaceMoneyImage();
			createFruitionImage();
			createSmsIcoImage();
			break;
		}
	}

	/**
	 * Loads the combo animation: 8 modules, 7 frames and 6 images.
	 */
	private void createFruitionImage() {
		if (fruitionImage == null) {
			fruitionModules = Util.getPlanarArray(8, 5, "/interface/fruition/0.mou");
			fruitionFrames = Util.getThreeDimensionalArray(7, 4, "/interface/fruition/0.fl", "/interface/fruition/0.frm");
			fruitionImage = Util.createImages("/interface/fruition", 6);
		}
	}

	/**
	 * Dims the screen only on ticks whose frame id is 0, draws the last combo image as a backing,
	 * the combo name from logic.allFruitionDirStr, and the animation at (212, 160).
	 */
	private void drawGameFruition() {
		if (isInFruition) {
			if (fruitionActionFrameIndex == 0) {
				drawArgbBack((byte) 4, 0, 0, 560, 320);
			}
			tg.g.drawImage(fruitionImage[fruitionImage.length - 1], 152, 160, 6);
			drawString(logic.allFruitionDirStr[currentFruition][0], 310, (320 - fontHeight) / 2, 17, 0xddb985, 0xffffff, true);

			drawArraryFrame(fruitionImage, fruitionModules, fruitionFrames, 212, 160, fruitionActionFrameIndex, true, true, true);
		}
	}

	/**
	 * Starts a combo effect; while isInFruition is set, run() replaces the game update with
	 * gameFruitionUpdate.
	 */
	protected void setFruition(byte fruition) {
		currentFruition = fruition;
		fruitionActionFrame = 0;
		fruitionActionFrameIndex = fruitionAction[fruitionActionFrame];
		isInFruition = true;
	}

	/**
	 * Advances one entry per tick; the 16-entry table plays for 16 ticks and clears the flag on
	 * the 17th, about 1.4 seconds at 80 ms.
	 */
	private void gameFruitionUpdate() {
		if (isInFruition) {
			if (fruitionActionFrame < fruitionAction.length) {
				fruitionActionFrameIndex = fruitionAction[fruitionActionFrame];
				fruitionActionFrame++;
			} else {
				isInFruition = false;
			}
		}
	}

	/**
	 * Starts fade row actionId from its first step; the step count is read at once so the first
	 * paint has a value.
	 */
	protected void setJianBian(byte actionId) {
		isJianBian = true;
		jianBianActionId = actionId;
		jianBianFrame = 0;
		jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
	}

	/**
	 * One step per call; after the row's last entry it clears the flag and zeroes the counters.
	 */
	protected void jianBianScreenUpdate() {
		if (isJianBian) {
			if (jianBianFrame < jianBianBaiAction[jianBianActionId].length) {
				jianBianFrameIndex = jianBianBaiAction[jianBianActionId][jianBianFrame];
				jianBianFrame++;
			} else {
				isJianBian = false;
				jianBianFrame = 0;
				jianBianFrameIndex = 0;
			}
		}
	}

	/**
	 * Draws only while a fade runs.
	 */
	protected void drawJianBian() {
		if (isJianBian) {
			drawJianBaiScreen(jianBianActionId, jianBianFrameIndex);
		}
	}

	// num >= 100 fills the screen solid; otherwise the translucent layer is stacked num times
	protected void drawJianBaiScreen(byte type, byte num) {
		// Rows 0 and 1 use tile 4 and white fills; rows 2 and 3 use tile 5 and black. A count of 3
		// stacks three full-screen tiles, and 100 or more fills solid.
		byte imgId = 4;
		if (type >= 2) {
			imgId = 5;
		}
		if (num >= maxJianBian) {
			if (type >= 2) {
				tg.g.setColor(0x000000);
			} else {
				tg.g.setColor(0xffffff);
			}
			tg.g.fillRect(0, 0, 560, 320);
		} else {
			for (byte i = 0; i < num; i++) {
				drawArgbBack(imgId, 0, 0, 560, 320);
			}
		}
	}

	/**
	 * Loads the five cue buttons and the two loading images needed before the first game screen.
	 */
	protected void createStartGameImage() {
		if (cueBottonImage == null) {
			cueBottonImage = Util.createImages("/cueBotton", 5);
		}
		if (interfaceLoadImage == null) {
			interfaceLoadImage = Util.createImages("/interface/loadImage", 2);
		}
	}

	/**
	 * Draws one cue button image with the given anchor.
	 */
	private void drawCueBotton(byte wordBotton, int x, int y, int anchor) {
		tg.g.drawImage(cueBottonImage[wordBotton], x, y, anchor);
	}
	/**
	 * Bottom-anchored box ending at y 285: 58 pixels high with buttons or 25 without, plus
	 * fontHeight + 2 per text row. A single row counts as two and is centered by glyph count: 10
	 * glyphs 12 wide start at (560 - 120) / 2 = 220.
	 */
	protected void drawCueString(String str, byte bottonL, byte bottonR) {
		int[] info = getDrawMessH(str, 560 - 20 * 2);
		int tempX = 20;
		int tempW = 560 - tempX * 2;
		int cueFrameH;
		if (bottonL >= 0 || bottonR >= 0) {
			cueFrameH = 58;
		} else {
			cueFrameH = 25;
		}
		if (info[0] == 1) {
			cueFrameH += (fontHeight + 2) * 2;
			tempW = 560;
			tempX = (tempW - info[1] * fontWidth) / 2;
		} else {
			cueFrameH += (fontHeight + 2) * info[0];
		}
		byte imgID = getDialogHeadId((byte) 29);
		if (imgID >= 0) {
			// Head 29 sits mirrored on top of the box, right-anchored at x 580, so part of it lies
			// off screen.
			tg.drawImage(dialogHeadImage[imgID], 580, 285 - cueFrameH, 2, 40);
		}
		drawArgbBack((byte) 1, 0, 285 - cueFrameH, 560, cueFrameH);
		drawMess(str, tempX, 285 - cueFrameH + 10, tempW, 0, 16777215);
		if (bottonL >= 0) {
			// Buttons are anchored inside the box bottom at y 275, left at 20 and right at 540.
			drawCueBotton(bottonL, 20, 275, 36);
		}
		if (bottonR >= 0) {
			drawCueBotton(bottonR, 540, 275, 40);
		}
	}
	/**
	 * Draws the go-quick picker: the box, bobbing up and down pointers, the mission number between
	 * them, the cost, a coin after the cost digits, and buttons 0 and 1.
	 */
	private void drawGoQuickMoney(byte mission, int money) {
		drawArgbBack((byte) 1, 0, goQuickTempY, 560, goQuickTempH);
		tg.g.drawImage(interfacePointerImages[0], goQuickTouchArea[0][0], goQuickTouchArea[0][1] - logic.counter / 2 % 2, 20);
		tg.g.drawImage(interfacePointerImages[1], goQuickTouchArea[1][0], goQuickTouchArea[1][1] + logic.counter / 2 % 2, 20);
		drawString("传送到第", goQuickTouchArea[0][0] - 10, 192 - fontHeight / 2, 24, 0x000000, 0xffffff, true);
		drawString("" + mission, goQuickTouchArea[0][0] + goQuickTouchArea[0][2] / 2, 192 - fontHeight / 2, 17, 0x000000, 0x00ff00, true);
		drawString("关，需要", goQuickTouchArea[0][0] + goQuickTouchArea[0][2] + 10, 192 - fontHeight / 2, 20, 0x000000, 0xffffff, true);
		drawString("" + money, goQuickTouchArea[0][0] + goQuickTouchArea[0][2] + 10 + fontWidth * 4 + 10, 192 - fontHeight / 2, 20, 0x000000, 0x00ff00, true);
		// The coin x adds the width of the four-glyph label and the digit count times the width of
		// "5" to the cost start, plus spacing.
		drawArraryFrame(fightInterfaceMoneyImage, fightInterfaceMoneyModule, fightInterfaceMoneyFrame, goQuickTouchArea[0][0] + goQuickTouchArea[0][2] + 10 + fontWidth * 4 + 10 + getIntNums(money) * font.stringWidth("5") + 10 + 17, 192, fightInterfaceMoneyAction[(logic.counter + 2) % fightInterfaceMoneyAction.length], true, true, true);
		drawString("上下箭头调整关卡数", 280, 275, 65, 0x000000, 0xffffff, true);
		drawCueBotton((byte) 0, 20, 275, 36);
		drawCueBotton((byte) 1, 540, 275, 40);
	}

	/**
	 * Loads the coin animation: 5 modules, 8 frames and one image.
	 */
	private void createInterfaceMoneyImage() {
		if (fightInterfaceMoneyImage == null) {
			fightInterfaceMoneyModule = Util.getPlanarArray(5, 5, "/interface/money/0.mou");
			fightInterfaceMoneyFrame = Util.getThreeDimensionalArray(8, 4, "/interface/money/0.fl", "/interface/money/0.frm");
			fightInterfaceMoneyImage = Util.createImages("/interface/money", 1);
		}
	}

	/**
	 * Coin then digits from strip 2, positioned by anchor: 17 centers across x, 24 ends at x, 3
	 * centers on (x, y), and any other value starts at (x, y). The absolute value is shown, so a
	 * negative amount has no sign.
	 */
	private void drawFightMoney(int x, int y, int anchor) {
		int wordWidth = interfaceNumsImage[2].getWidth() / 10;
		int wordHeight = interfaceNumsImage[2].getHeight();

		String nums = String.valueOf(Math.abs(logic.money));
		int w1 = 0;
		int tempX = x;
		int tempY = y;
		if (anchor == 17) {
			tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + fightMoneyWidth) / 2;
		} else if (anchor == 24) {
			tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + fightMoneyWidth);
		} else if (anchor == 3) {
			tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + fightMoneyWidth) / 2;
			tempY = y - 17;
		}
		// The coin is drawn at its center, 17 and 18 pixels in, half of the 34x36 money cell.
		drawArraryFrame(fightInterfaceMoneyImage, fightInterfaceMoneyModule, fightInterfaceMoneyFrame, tempX + 17, tempY + 18, fightInterfaceMoneyAction[logic.counter % fightInterfaceMoneyAction.length], true, true, true);
		drawInterfaceNums((byte) 2, Math.abs(logic.money), tempX + fightMoneyWidth, tempY + (fightMoneyHeight - wordHeight) / 2, 20);
	}

	/**
	 * Centers the coin and the amount in the 446-wide panel at x 57, near the panel bottom.
	 */
	private void drawInterfaceMoney() {
		int wordWidth = interfaceNumsImage[2].getWidth() / 10;
		int wordHeight = interfaceNumsImage[2].getHeight();

		String nums = String.valueOf(Math.abs(logic.money));
		int moneyW = 26;
		int moneyH = 22;
		int tempX = (446 - (nums.length() * wordWidth + moneyW)) / 2 + 57;
		int tempY = 312 - moneyH - 2;
		tg.g.drawImage(interfaceMoneyImage, tempX, tempY, 20);
		drawInterfaceNums((byte) 2, Math.abs(logic.money), tempX + moneyW, (moneyH - wordHeight) / 2 + 288, 20);
	}

	/**
	 * Centers a price and its coin on x, with the top of the coin 12 pixels above y.
	 */
	protected void drawMotoMoney(int num, int x, int y) {
		int wordWidth = interfaceNumsImage[3].getWidth() / 10;
		int wordHeight = interfaceNumsImage[3].getHeight();

		String nums = String.valueOf(Math.abs(num));
		int w1 = 0;
		int tempX = x - (nums.length() * wordWidth + (nums.length() - 1) * w1 + motoMoneyWH) / 2;
		int tempY = y - 12;
		tg.g.drawImage(saleMotoRoomMoneyImage[2], tempX, tempY, 20);
		drawInterfaceNums((byte) 3, Math.abs(num), tempX + motoMoneyWH, tempY + (motoMoneyWH - wordHeight) / 2, 20);
	}

	/**
	 * Index 10 and above selects a single icon image (10 gives image 2, 13 gives image 5); below
	 * 10 it cuts the 42x43 cell at index * 42 from strip type.
	 */
	private void drawInterfaceIco(byte type, byte index, int x, int y) {
		if (index >= 10) {
			tg.g.drawImage(interfaceIcoImage[index - 10 + 2], x, y, 20);
		} else {
			tg.g.drawRegion(interfaceIcoImage[type], index * 42, 0, 42, 43, 0, x, y, 20);
		}
	}
	/**
	 * Cuts one word cell from title word set type and draws it with the given anchor.
	 */
	private void drawTitleWord(byte type,byte word,int x,int y,int anchor){
		tg.g.drawRegion(interfaceTitleWordImage[type], titleWordModules[word][0], titleWordModules[word][1], 
				titleWordModules[word][2],  titleWordModules[word][3], 0,  x,  y,  anchor);
	}
	private void drawTitleBack(int x,int y,int anchor){
		tg.g.drawImage( interfaceTitleBackImage, x, y, anchor);
	}
	/**
	 * Tile 0 covers x 37 to 523, then border lines: five columns at x 52 to 56 and 503 to 507,
	 * three rows at y 5 to 7, and two rows at 312 and 313.
	 */
	private void drawInterfaceBackScreen(){
			drawArgbBack((byte)0,37, 0, 486,  320);
			byte i;
			for(i=0;i<leftRightColor.length;i++){
				tg.g.setColor(leftRightColor[i]);
				tg.g.fillRect(57-leftRightColor.length+i, 6, 1, 307);
			}
			for(i=0;i<leftRightColor.length;i++){
				tg.g.setColor(leftRightColor[leftRightColor.length-1-i]);
				tg.g.fillRect(i+502+1, 6, 1, 307);
			}
			for(i=0;i<upColor.length;i++){
				tg.g.setColor(upColor[i]);
				tg.g.fillRect(54,8-upColor.length+i, 452, 1);
			}
			for(i=0;i<downColor.length;i++){
				tg.g.setColor(downColor[i]);
				tg.g.fillRect(53,312+i, 454, 1);
			}
	}
	private void drawLeftRightBotton(byte left,byte right){
		if(left>=0){
			if(left==4){
				drawCueBotton(left, scoreUpLeftRightTouchArea[0][0], scoreUpLeftRightTouchArea[0][1], 20);
			}else{
				drawCueBotton(left, leftTouchArea[0], leftTouchArea[1], 20);
			}
		}
		if(right>=0){
			if(left==4){
				drawCueBotton(right, scoreUpLeftRightTouchArea[1][0], scoreUpLeftRightTouchArea[1][1], 20);
			}else{
				drawCueBotton(right, rightTouchArea[0], rightTouchArea[1], 20);
			}
		}
	}
	/**
	 * Draws the screen saved in logic.drawInterfaceState, then the panel on top. That state must
	 * not be one whose own drawing calls this method again, or render would recurse without end.
	 */
	private void drawInterFaceBack(){
		render(logic.drawInterfaceState);
		drawInterfaceBackScreen();
	}

	
	/**
	 * Tiles the image over the rectangle and clips the overflow; a 560-wide area with 40-wide
	 * tiles takes 15 columns. The clip is reset to full screen afterwards.
	 */
	protected void drawArgbBack(byte type,int x,int y,int w,int h){
		int argbW=interfaceArgbImage[type].getWidth();
		int argbH=interfaceArgbImage[type].getHeight();
		tg.g.setClip( x,  y,  w,  h);
		for(short i=0;i<w/argbW+1;i++){
			for(short j=0;j<h/argbH+1;j++){
				tg.g.drawImage(interfaceArgbImage[type], i*argbW+x, j*argbH+y,Graphics.TOP| Graphics.LEFT);
			}
		}
		tg.g.setClip(0, 0, 560, 320);
	}
	/**
	 * Draws the digits of num with no gap. TOP|HCENTER centers across x, BOTTOM|HCENTER also lifts
	 * by the height, TOP|RIGHT ends at x, and VCENTER|HCENTER centers on the point; other anchors
	 * start at (x, y).
	 */
	protected void drawInterfaceNums(byte type,int num,int x,int y,int anchor){
		int wordWidth=interfaceNumsImage[type].getWidth()/10;
		int wordHeight=interfaceNumsImage[type].getHeight();
		String nums=String.valueOf(num);
		int tempX=x;
		int tempY=y;
		int gap=0;
		if(anchor==(Graphics.TOP| Graphics.HCENTER)){
			tempX=x-(nums.length()*wordWidth+(nums.length()-1)*gap)/2;
		}else if(anchor==(Graphics.BOTTOM| Graphics.HCENTER)){
			tempX=x-(nums.length()*wordWidth+(nums.length()-1)*gap)/2;
			tempY=y-wordHeight;
		}else if(anchor==(Graphics.TOP| Graphics.RIGHT)){
			tempX=x-(nums.length()*wordWidth+(nums.length()-1)*gap);
		}else if(anchor==(Graphics.VCENTER| Graphics.HCENTER)){
			tempX=x-(nums.length()*wordWidth+(nums.length()-1)*gap)/2;
			tempY=y-wordHeight/2;
		}
		for(byte i=0;i<nums.length();i++){
			drawInterfaceNumsOneNum(type, Integer.valueOf(String.valueOf(nums.charAt(i))), tempX+(wordWidth+gap)*i, tempY, wordWidth, wordHeight);
		}
	}
	
	/**
	 * Digit count of the absolute value; -305 gives 3.
	 */
	protected int getIntNums(int num){
		return String.valueOf(Math.abs(num)).length();
	}
	/**
	 * Cuts cell num, num * width pixels in, from the digit strip.
	 */
	private void drawInterfaceNumsOneNum(byte type,int num,int x,int y,int width,int height){
		tg.g.drawRegion(interfaceNumsImage[type], num*width, 0, width, height,
				0, x,y, Graphics.TOP| Graphics.LEFT);
	}
	/**
	 * Close button: title backing at titleNoArea with word 7 centered in it.
	 */
	private void drawNo(){
		drawTitleBack( titleNoArea[0], titleNoArea[1], 20);
		drawTitleWord((byte)1, (byte)7,titleNoArea[0]+titleNoArea[2]/2, titleNoArea[1]+titleNoArea[3]/2, 3);
	}
	/**
	 * Confirm button: title backing at titleYesArea with the given word centered in it.
	 */
	private void drawYes(byte word){
		drawTitleBack( titleYesArea[0], titleYesArea[1], 20);
		drawTitleWord((byte)1, word, titleYesArea[0]+titleYesArea[2]/2, titleYesArea[1]+titleYesArea[3]/2, 3);
	}
	
	/**
	 * Mission grid of six per row, two icon rows per mission line: the normal stage above and its
	 * boss stage below, 58 pixels apart across and 55 down. Index 6 falls in row pair 1 at y 158
	 * and 213.
	 */
	private void drawGameChoiceMission(){
		drawInterFaceBack();
		drawYes((byte)5);
		drawNo();
		tg.g.setClip(57, 8, 446, 253);
		for (byte i = 0; i < logic.missions.length; i++) {
			byte tempIndexH=(byte)(i/6);
			byte tempIndexW=(byte)(i%6);
			// missions[i] of 0 or less shows the locked icon 11; otherwise icon 10 with the
			// mission number and overlay 13. The boss cell unlocks at 2 or more.
			if(logic.missions[i]<=0){
				drawInterfaceIco((byte)0, (byte)11, tempIndexW*58+114, tempIndexH*2*55+48+choiceMissionMoveY);
			}else{
				drawInterfaceIco((byte)0, (byte)10, tempIndexW*58+114, tempIndexH*2*55+48+choiceMissionMoveY);
				drawInterfaceNums((byte)0, i+1, tempIndexW*58+114+21, choiceMissionMoveY+(tempIndexH*2*55+48+21+2), Graphics.VCENTER| Graphics.HCENTER);
				drawInterfaceIco((byte)0, (byte)13, tempIndexW*58+114, tempIndexH*2*55+48+choiceMissionMoveY);
			}
			if(logic.missions[i]<2){
				drawInterfaceIco((byte)0, (byte)11, tempIndexW*58+114, (tempIndexH*2+1)*55+48+choiceMissionMoveY);
			}else{
				drawInterfaceIco((byte)0, (byte)12, tempIndexW*58+114, (tempIndexH*2+1)*55+48+choiceMissionMoveY);
			}
		}
		tg.g.setClip(0, 0, 560, 320);
		
		int areaX=65;
		int areaY=261;
		int areaW=430;
		// Description box height: 304 - (261 - 8) - 5 = 46.
		int areaH=304-(areaY-8)-5;
		drawArgbBack((byte)1,areaX, areaY, areaW, areaH);
		if(logic.choiceMissionIndex>=0){
			String tempStr;
			// An index at or past missions.length selects the boss entry of mission index -
			// missions.length.
			if(logic.choiceMissionIndex>=logic.missions.length){
				byte missionNum=(byte)(logic.choiceMissionIndex-logic.missions.length);
				tempStr=choiceMissionStr[missionNum][0]+" BOSS战！|"+choiceMissionStr[missionNum][1];
			}else{
				byte missionNum=logic.choiceMissionIndex;
				tempStr=choiceMissionStr[missionNum][0]+"|"+choiceMissionStr[missionNum][1];
			}
			tg.g.setClip(areaX, areaY, areaW, areaH);
			// Same scroll scheme as the mode description: text that fits stays at the box top,
			// longer text rises 2 pixels per frame from 46 below.
			if(getDrawMessH(tempStr, areaW)[0]<areaH/(fontHeight+2)){
				logic.choiceMissionDirLoop=areaH;
			}
			int strh=drawMess(tempStr, areaX, areaY+46-logic.choiceMissionDirLoop, areaW,0,0x00ffffff);
			if(logic.choiceMissionDirLoop<fontHeight*strh+46){
				logic.choiceMissionDirLoop+=2;
			}else{
				logic.choiceMissionDirLoop=fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
	}
	/**
	 * Two rows: music state read from logic.sound and sound effect state from logic.soundManage.
	 */
	private void drawGameSet(){
		drawInterFaceBack();
		drawNo();
		for(byte i=0;i<choiceSoundArea.length;i++){
			drawString(choiceSoundName[i], 230, choiceSoundArea[i][1], Graphics.TOP| Graphics.RIGHT, 0, 0x00ffffff,true);
			
			if(i==0){
				if(!logic.sound.isOpen){
					tempSoundSetStr="关闭";
				}else{
					tempSoundSetStr="开启";
				}
			}else if(i==1){
				if(logic.soundManage.isOpen){
					tempSoundSetStr="开启";
				}else{
					tempSoundSetStr="关闭";
				}
			}
			drawString(tempSoundSetStr,choiceSoundArea[i][0], choiceSoundArea[i][1], Graphics.TOP| Graphics.LEFT, 0, 0x00ffffff,true);
		}
	}
	/**
	 * Tabs 50 wide with a 12-pixel gap, centered on the panel; five tabs span 298 pixels from x
	 * 131. The selected tab uses word set 1, and the skill tab gets a badge when a new skill is
	 * available.
	 */
	private void drawGameSystemUse(){
		drawInterFaceBack();
		int topY=9;
		int startX=(446-(logic.systemUseState.length*50+SystemUseTitleJiGe*(logic.systemUseState.length-1)) >>1)+57;
		for(byte i=0;i<logic.systemUseState.length;i++){
			drawTitleBack( (SystemUseTitleJiGe+50)*i+startX,topY, 20);
			if(logic.systemUseTitleIndex==i){
				drawTitleWord((byte)1,  logic.systemUseState[i],(SystemUseTitleJiGe+50)*i+startX+25, topY+17, 3);
			}else{
				drawTitleWord((byte)0,  logic.systemUseState[i],(SystemUseTitleJiGe+50)*i+startX+25, topY+17, 3);
			}
			if(logic.systemUseState[i]==1 && logic.isHaveNewWuGong()){
				tg.g.drawImage(newWordImage, (SystemUseTitleJiGe+50)*i+startX+25, topY, Graphics.VCENTER| Graphics.HCENTER);
			}
		}

		drawNo();
		drawTitleState(logic.systemUseState[logic.systemUseTitleIndex]);
	}


	/**
	 * Dispatches on tab type: 0 stats, 1 skills, 2 achievements, 3 system menu, 4 purchases.
	 */
	private void drawTitleState(byte title){
		switch(title){
		case 0:
			drawTitleZT();
			break;
		case 1:
			drawTitleWG();
			break;
		case 2:
			drawTitleCJ();
			break;
		case 3:
			drawTitleXT();
			break;
		case 4:
			drawTitleSC();
			break;
		}
	}
	
	/**
	 * Portrait box, then a stat block as wide as the tab row (250 + 12 * (tabs - 1), 298 for five
	 * tabs); the attack row shows the range from base attack to base plus addRandomAttack.
	 */
	private void drawTitleZT(){
		int bgY=45;
		int bgW=250+SystemUseTitleJiGe*(logic.systemUseState.length-1);
		int bgX= (446-bgW >>1)+57;
		drawArgbBack((byte)1, bgX, bgY, interfacePlayerHeadInfo[0]+25,interfacePlayerHeadInfo[1]+6);
		tg.g.drawImage(interfacePlayerHead[logic.currentGameMode], bgX+3, bgY+3, 20);
		bgY+=interfacePlayerHeadInfo[1]+10;
		
		int areaY=bgY;
		int areaW=bgW;
		int areaX=bgX;
		int areaH=304-(areaY-8)-25;
		drawArgbBack((byte)1, areaX, areaY, areaW,areaH);
		int textY=bgY+2;
		int lineH=fontHeight+5;
		for(byte i=0;i<ztStr.length;i++){
			drawString(ztStr[i], bgX+20+30, textY+i*lineH, 20,  0, 0x00cccd9a, true);
			if(i==0){
				ztStr1=""+logic.role.player.leavel;
			}else if(i==1){
				ztStr1=""+logic.role.player.nonceExperience+"/"+logic.role.player.experience;
			}else if(i==2){
				ztStr1=""+logic.role.player.nonceLife+"/"+logic.role.player.life;
			}else if(i==3){
				ztStr1=""+logic.getPlayerAttack(logic.role.player)+"--"+(logic.getPlayerAttack(logic.role.player)+logic.addRandomAttack);
			}else if(i==4){
				ztStr1=""+logic.getPlayerDefend(logic.role.player);
			}else if(i==5){
				ztStr1=""+logic.getPlayerDoubleAttack(logic.role.player)+"%";
			}
			drawString(ztStr1, bgX+180+10, textY+i*lineH,Graphics.TOP| Graphics.HCENTER, 0, 0x00cccd9a, true);
		}
		drawInterfaceMoney();
	}
	/**
	 * Skill tree: column i at x i * 62 + 73 and row j at y j * 58 + 53 plus scroll. Each column
	 * gets a connector line from its first filled cell, and two fixed links join columns; then
	 * icons, the scrolling description and any popup follow.
	 */
	private void drawTitleWG(){
		drawYes((byte)6);
		tg.g.setClip(57, 43, 446, 179);
		byte i;
		byte j;
		for(i=1;i<titleWGInfo.length;i++){
			byte tempStartIndex=0;
			for(j=0;j<titleWGInfo[i].length;j++){
				if(titleWGInfo[i][j]>=0){
					tempStartIndex=j;
					break;
				}
			}
			// The line length covers the cells below the first filled one: a column starting at
			// row 2 of 5 spans 2 * 58 = 116 pixels.
			byte tempNum=(byte)(titleWGInfo[i].length-1-tempStartIndex);
			if(tempNum>0){
				tg.g.setColor(0x498283);
				tg.g.fillRect(i*62+73+21-2, tempStartIndex*58+53+21+titleWGMoveY, 4, tempNum*58);
				tg.g.setColor(0x74b09d);
				tg.g.fillRect(i*62+73+21-1, tempStartIndex*58+53+21+titleWGMoveY, 2, tempNum*58);
			}
		}
		
		tg.g.setColor(0x498283);
		tg.g.fillRect(156, titleWGMoveY+188, 62, 4);
		tg.g.fillRect(342, titleWGMoveY+130, 62, 4);
		tg.g.setColor(0x74b09d);
		tg.g.fillRect(156, titleWGMoveY+189, 62, 2);
		tg.g.fillRect(342, titleWGMoveY+131, 62, 2);
		
		for(i=0;i<titleWGInfo.length;i++){
			for(j=0;j<titleWGInfo[i].length;j++){
				if(titleWGInfo[i][j]>=0){
					byte skillIco=0;
					byte leavel=titleWGInfo[i][j];
					// Maps tree column to skill icon: column 0 holds the icons themselves at level
					// 0, and columns 1 to 6 map to 3, 1, 0, 2, 5 and 4.
					if(i==0){
						skillIco=titleWGInfo[i][j];
						leavel=0;
					}else if(i==1){
						skillIco=3;
					}else if(i==2){
						skillIco=1;
					}else if(i==3){
						skillIco=0;
					}else if(i==4){
						skillIco=2;
					}else if(i==5){
						skillIco=5;
					}else if(i==6){
						skillIco=4;
					}
					// A value of 10 marks a learned skill, drawn bright with a level badge except
					// in column 0.
					if(logic.currentGameMode==0 && logic.currentSkill[skillIco][leavel]==10 ||
							logic.currentGameMode==1 && logic.currentSkill2[skillIco][leavel]==10){
						int skillX=i*62+73;
						drawInterfaceIco((byte)1, skillIco, skillX, j*58+53+titleWGMoveY);
						if(i!=0){
							tg.g.drawImage(interfaceSkillNumBack, i*62+73+42, j*58+53+43+titleWGMoveY, 40);
							drawInterfaceNums((byte)1, leavel+1, i*62+73+42-7, titleWGMoveY+(j*58+53+43-8), Graphics.VCENTER| Graphics.HCENTER);
						}
					}else{
						// A learnable skill blinks every two ticks between the bright and dim
						// strips.
						if(logic.getSkillCanOpen(skillIco, leavel)){
							if(logic.counter/2 % 2 == 0){
								drawInterfaceIco((byte)1, skillIco, i*62+73, j*58+53+titleWGMoveY);
							}else{
								drawInterfaceIco((byte)0, skillIco, i*62+73, j*58+53+titleWGMoveY);
							}

							// Drawing has a side effect: the first time a learnable skill is shown
							// its state goes from 0 to 1, which adds the new badge.
							if(logic.currentGameMode==0){
								if(logic.currentSkill[skillIco][leavel]==0){
									logic.currentSkill[skillIco][leavel]=1;
								}
							}else{
								if(logic.currentSkill2[skillIco][leavel]==0){
									logic.currentSkill2[skillIco][leavel]=1;
								}
							}

							if(logic.currentGameMode==0 && logic.currentSkill[skillIco][leavel]==1 ||
									logic.currentGameMode==1 && logic.currentSkill2[skillIco][leavel]==1){
								tg.g.drawImage(newWordImage, i*62+73, j*58+53+titleWGMoveY-10, 20);
							}
						}else{
							drawInterfaceIco((byte)0, skillIco, i*62+73, j*58+53+titleWGMoveY);
						}
					}

				}
			}
		}

		tg.g.setClip(0, 0, 560, 320);
		
		int areaX=65;
		int areaY=222;
		int areaW=430;
		// Description box height: 304 - 214 - 25 = 65, matching the 65-pixel start offset of the
		// scroll.
		int areaH=304-(areaY-8)-25;
		drawArgbBack((byte)1,areaX, areaY, areaW, areaH);
		if(logic.systemUseIndex>=0){
			tg.g.setClip(areaX, areaY, areaW, areaH);
			if(getDrawMessH(wgDirStr, areaW)[0]<areaH/(fontHeight+2)){
				logic.systemUseDirLoop=areaH;
			}
			int strh2=drawMess(wgDirStr, areaX, areaY+65-logic.systemUseDirLoop, areaW,0,0x00ffffff);
			if(logic.systemUseDirLoop<fontHeight*strh2+65){
				logic.systemUseDirLoop+=2;
			}else{
				logic.systemUseDirLoop=fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
		drawInterfaceMoney();

		// Popup types 1 to 3 are information with button 3; type 4 asks for confirmation with
		// buttons 0 and 1.
		if(logic.systemUseCueFrameType!=0){
			String tempStr="";
			switch(logic.systemUseCueFrameType){
			case 1:
				tempStr="龙币不足！请去&商城#购买！";
				break;
			case 2:
				tempStr="条件不足！";
				break;
			case 3:
				if(logic.currentGameMode==0){
					// The skill name comes from the table for the active game mode.
					tempStr="领悟“"+skillBufferInfoStr[logic.systemUseIndex][logic.titleWGIndex][0]+"”成功！";
				}else{
					tempStr="领悟“"+skillBufferInfoStr2[logic.systemUseIndex][logic.titleWGIndex][0]+"”成功！";
				}
				break;
			case 4:
				tempStr="是否领悟？";
				break;
			}
			if(logic.systemUseCueFrameType==4){
				drawCueString(tempStr, (byte)0,(byte)1);
			}else{
				drawCueString(tempStr, (byte)-1,(byte)3);
			}
		}

	}
	/**
	 * Achievement grid of six per row, 55 pixels apart; positive entries show icon 9, and an entry
	 * of 1 also shows the new badge.
	 */
	private void drawTitleCJ(){
		tg.g.setClip(57, 43, 446, 193);
		byte i;
		byte tempIndexH;
		byte tempIndexW;
		if(logic.currentGameMode==0){
			for (i = 0; i < logic.praises.length; i++) {
				tempIndexH=(byte)(i/6);
				tempIndexW=(byte)(i%6);
				if(logic.praises[i]<=0){
					drawInterfaceIco((byte)0, (byte)11, tempIndexW*58+114, tempIndexH*55+63+titleCJMoveY);
				}else{
					drawInterfaceIco((byte)1, (byte)9, tempIndexW*58+114, tempIndexH*55+63+titleCJMoveY);
					if(logic.praises[i]==1){
						tg.g.drawImage(newWordImage, tempIndexW*58+114, tempIndexH*55+63+titleCJMoveY-10, 20);
					}
				}
			}
		}else{
			for (i = 0; i < logic.praises2.length; i++) {
				tempIndexH=(byte)(i/6);
				tempIndexW=(byte)(i%6);
				if(logic.praises2[i]<=0){
					drawInterfaceIco((byte)0, (byte)11, tempIndexW*58+114, tempIndexH*55+63+titleCJMoveY);
				}else{
					drawInterfaceIco((byte)1, (byte)9, tempIndexW*58+114, tempIndexH*55+63+titleCJMoveY);
					if(logic.praises2[i]==1){
						tg.g.drawImage(newWordImage, tempIndexW*58+114, tempIndexH*55+63+titleCJMoveY-10, 20);
					}
				}
			}
		}
		tg.g.setClip(0, 0, 560, 320);
		int areaX=65;
		int areaY=236;
		int areaW=430;
		// Description box height: 304 - 228 - 5 = 71, matching the 71-pixel scroll offset.
		int areaH=304-(areaY-8)-5;
		drawArgbBack((byte)1,areaX, areaY, areaW, areaH);
		if(logic.systemUseIndex>=0){
			tg.g.setClip(areaX, areaY, areaW, areaH);
			if(getDrawMessH(cjDirStr, areaW)[0]<areaH/(fontHeight+2)){
				logic.systemUseDirLoop=areaH;
			}
			int strh2=drawMess(cjDirStr, areaX, areaY+71-logic.systemUseDirLoop, areaW,0,0x00ffffff);
			if(logic.systemUseDirLoop<fontHeight*strh2+71){
				logic.systemUseDirLoop+=2;
			}else{
				logic.systemUseDirLoop=fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
	}

   /**
    * Four menu rows 37 pixels apart from y 103; the selected row gets the highlight image behind
    * its text, and popup type 1 asks for confirmation.
    */
   private void drawTitleXT() {
      this.drawYes((byte)5);

      for(byte i = 0; i < this.titleSystemState.length; ++i) {
         if (i == this.logic.systemUseIndex) {
            this.tg.g.drawImage(this.interfaceChoiceBackImage, 280, this.titleXT_Y + this.titleXT_JianGe * i, 17);
         }

         this.drawString(this.systemTitleStr[this.titleSystemState[i]], 280, this.titleXT_Y + this.titleXT_JianGe * i + 3, 17, 0, 16777215, true);
      }

      if (this.logic.systemUseCueFrameType != 0) {
         switch(this.logic.systemUseCueFrameType) {
         case 1:
            this.drawCueString("是否返回主菜单？", (byte)0, (byte)1);
         }
      }

   }

   /**
    * Each frame entry is {module, transform, dx, dy}. dx is passed apart from frameX so that
    * drawModule can subtract it when mirroring.
    */
   protected void drawArraryFrame(Image[] image, short[][] modules, short[][][] frame, int frameX, int frameY, int frameID, boolean direction, boolean isHaveBox, boolean isInterface) {
      short moduleStart = 0;
      if (isHaveBox) {
         // Frames with boxes hold them in their first two entries, which are not drawn.
         moduleStart = 2;
      }

      // Starts after the box entries when isHaveBox is set.
      for(short i = moduleStart; i < frame[frameID].length; ++i) {
         this.drawModule(this.c, frame[frameID][i][0], frame[frameID][i][1], frameX, frame[frameID][i][2], frameY + frame[frameID][i][3], direction, image, modules, isInterface);
      }

   }

   /**
    * Modules with 5 entries carry an image index; 4-entry modules use image 0. Interface modules
    * draw at screen coordinates; others are culled and mapped through the camera, and mirrored
    * when direction is false.
    */
   protected void drawModule(Camera c, int id, int trans, int drawX, int offX, int drawY, boolean direction, Image[] imgs, short[][] module, boolean isInterface) {
      int TMid;
      int x;
      int y;
      int w;
      int h;
      if (module[id].length == 5) {
         TMid = module[id][0];
         x = module[id][1];
         y = module[id][2];
         w = module[id][3];
         h = module[id][4];
      } else {
         TMid = 0;
         x = module[id][0];
         y = module[id][1];
         w = module[id][2];
         h = module[id][3];
      }

      if (isInterface) {
         c.tg.drawRegion(imgs[TMid], x, y, w, h, trans, drawX + offX, drawY);
      } else if (direction) {
         if (c.drawAble(drawX + offX, drawY, w, h, trans)) {
            c.tg.drawRegion(imgs[TMid], x, y, w, h, trans, c.getX(drawX + offX), c.getY(drawY));
         }
      } else if (trans < 4) {
         if (c.drawAble(drawX - offX, drawY, w, h, trans ^ 2)) {
            c.tg.drawRegion(imgs[TMid], x, y, w, h, trans ^ 2, c.getX(drawX - offX), c.getY(drawY));
         }
      } else if (c.drawAble(drawX - offX, drawY, w, h, trans ^ 1)) {
         c.tg.drawRegion(imgs[TMid], x, y, w, h, trans ^ 1, c.getX(drawX - offX), c.getY(drawY));
      }

   }

   /**
    * Only sets the flag; run() exits after the current frame.
    */
   public void quitGame() {
      this.isQuit = true;
   }

   protected boolean getGamePause() {
      return this.gamePause;
   }

   /**
    * Pauses the game when the canvas is hidden, except on the payment screen; showNotify does
    * nothing, so unpausing is left to input handling.
    */
   public void hideNotify() {
      if (this.logic.gameState != 20) {
         this.gamePause = true;
      }

   }

   public void showNotify() {
   }

   /**
    * Input callbacks only record events in Control; logic.controls reads them on the game thread
    * each frame.
    */
   protected void keyPressed(int keyCode) {
      Control.keyPressed(keyCode);
   }

   protected void keyReleased(int keyCode) {
      Control.keyReleased(keyCode);
   }

   protected void pointerPressed(int x, int y) {
      Control.pointerPressed(x, y);
   }

   protected void pointerDragged(int x, int y) {
      Control.pointerDragged(x, y);
   }

   protected void pointerReleased(int x, int y) {
      Control.pointerReleased(x, y);
   }

   /**
    * The outline is the same text drawn one pixel lower in outlineColor before the main color.
    */
   protected void drawString(String str, int x, int y, int anchor, int outlineColor, int p_color, boolean isDrawOutLine) {
      int p_x = x;
      int p_y = y;
      if (isDrawOutLine) {
         this.tg.g.setColor(outlineColor);
         this.tg.g.drawString(str, p_x, p_y + 1, anchor);
      }

      this.tg.g.setColor(p_color);
      this.tg.g.drawString(str, p_x, p_y, anchor);
   }

   /**
    * Rows for plain text in fixed cells: 25 characters at 10 per row gives 3.
    */
   private int getDrawMessLinesH(String mess, int messAllowWidth) {
      int ch = messAllowWidth / this.fontWidth;
      int length = mess.length();
      return length / ch + 1;
   }

   /**
    * Splits text into fixed chunks of ch characters with no markup. Each row is drawn one pixel
    * lower in messColor, then in messOutLineColor on top; the leftover width is split evenly as a
    * left margin. 20 characters at 10 per row draws two rows and returns 3.
    */
   private int drawMessLines(String mess, int x, int y, int messAllowWidth, int messColor, int messOutLineColor) {
      int addHang = 2;
      int ch = messAllowWidth / this.fontWidth;
      int allHang = mess.length() / ch;
      int startX = x + messAllowWidth % this.fontWidth / 2;

      for(int j = 0; j <= allHang; ++j) {
         int wordNum;
         if (j == allHang) {
            wordNum = mess.length() % ch;
         } else {
            wordNum = ch;
         }

         if (wordNum != 0) {
            this.tg.g.setColor(messColor);
            this.tg.g.drawSubstring(mess, j * ch, wordNum, startX, this.fontHeight * j + y + addHang + 1, 20);
            this.tg.g.setColor(messOutLineColor);
            this.tg.g.drawSubstring(mess, j * ch, wordNum, startX, this.fontHeight * j + y + addHang, 20);
         }
      }

      return allHang + 1;
   }

   /**
    * Counts visible characters, skipping '&', '|', '#', '\\' and newlines, and returns {rows
    * estimated from that count, count}; row breaks from '|' do not add to the estimate.
    */
   private int[] getDrawMessH(String mess, int messAllowWidth) {
      int length = 0;

      for(int i = 0; i < mess.length(); ++i) {
         if (mess.charAt(i) != '&' && mess.charAt(i) != '|' && mess.charAt(i) != '#' && mess.charAt(i) != '\\' && mess.charAt(i) != '\n') {
            ++length;
         }
      }

      int ch = messAllowWidth / this.fontWidth;
      return new int[]{length / ch + 1, length};
   }

   /**
    * Draws marked-up text in fixed cells and returns the number of rows used. wai shifts the cell
    * position: markup characters take no cell, '&' switches to red and '#' back to the base color.
    * Exceptions are swallowed, so the return value counts rows drawn before any failure.
    */
   private int drawMess(String mess, int x, int y, int messAllowWidth, int messColor, int messOutLineColor) {
      int addHang = 2;
      int ch = messAllowWidth / this.fontWidth;
      int rowNum = 0;
      int startX = x + messAllowWidth % this.fontWidth / 2;
      StringBuffer sb = new StringBuffer(mess);
      int wai = 0;

      try {
         this.tg.g.setColor(messOutLineColor);

         for(int j = 0; j < sb.length(); ++j) {
            char tempS = sb.charAt(j);
            if (tempS == 38) {
               this.tg.g.setColor(16711680);
               --wai;
            } else if (tempS == 35) {
               this.tg.g.setColor(messOutLineColor);
               --wai;
            } else if (tempS == 124) {
               // A '|' moves the next character to the start of the next row: with ch 10 at
               // position 13, wai grows by 10 - 3 - 1 = 6, so the next character lands at 20. A
               // break already at column 0 takes no cell.
               if ((j + wai) % ch != 0) {
                  wai += ch - (j + wai) % ch - 1;
               } else {
                  --wai;
               }
            } else if (tempS == '\n' || tempS == 92) {
               --wai;
            } else {
               int p_color = this.tg.g.getColor();
               rowNum = (wai + j) / ch;
               this.tg.g.setColor(messColor);
               // Shadow one pixel lower in messColor, then the character in the current color.
               this.tg.g.drawChar(tempS, startX + (wai + j) % ch * this.fontWidth, (this.fontHeight + addHang) * ((wai + j) / ch) + y + 1, 20);
               this.tg.g.setColor(p_color);
               this.tg.g.drawChar(tempS, startX + (wai + j) % ch * this.fontWidth, (this.fontHeight + addHang) * ((wai + j) / ch) + y, 20);
            }
         }
      } catch (Exception e) {
      }

      return rowNum + 1;
   }

   /**
    * Starts a dialog at its first line; mode selects how taps are handled in modeDialogKeyAction.
    */
   protected void initAllDialog(byte mode, String[][] dialog) {
      this.dialogMode = mode;
      this.dialogIndex = 0;
      this.currentAllDialog = dialog;
      this.initDialogStr();
   }

   /**
    * Ends the dialog without running any end-of-dialog action.
    */
   protected void clearDialogInfo() {
      this.currentDialogStr = null;
      this.currentAllDialog = null;
      this.isDialog = false;
   }

   /**
    * The speaker id is parsed from text: "21" prefixes roleName[21] and "：" to the line, and a
    * negative id shows the text alone.
    */
   private void initDialogStr() {
      byte nameType = Byte.parseByte(this.currentAllDialog[this.dialogIndex][0]);
      if (nameType >= 0) {
         this.initDialog(this.roleName[nameType] + "：" + this.currentAllDialog[this.dialogIndex][1]);
      } else {
         this.initDialog(this.currentAllDialog[this.dialogIndex][1]);
      }

   }

   /**
    * Resets the reveal so the new line types out from the start.
    */
   private void initDialog(String mess) {
      this.currentDialogStr = mess;
      this.messageSpeed[0] = 0;
      this.messageSpeed[1] = 0;
      this.dialog_index_before = 0;
      this.dialog_index_after = 0;
      this.dialogState = 0;
      this.isDialog = true;
   }

   /**
    * Modes 0 and 3 use the plain tap handling, mode 1 hands taps to the script, and mode 2 also
    * triggers the enemy retreat when an isEndDialog dialog closes.
    */
   protected void modeDialogKeyAction() {
      switch(this.dialogMode) {
      case 0:
         this.dialogKeyAction();
         break;
      case 1:
         this.logic.script.keyAction();
         break;
      case 2:
         if (this.isDialog) {
            this.dialogKeyAction();
            if (!this.isDialog) {
               if (this.isEndDialog == 1) {
                  this.logic.setAllEnemyRetreat(true);
               }

               this.isEndDialog = 0;
            }
         }
         break;
      case 3:
         this.dialogKeyAction();
         break;
      }

   }

   /**
    * On a key or a tap anywhere: while revealing, shows the page at once; on a full page, turns to
    * the next page; on the last page, closes the line. A closed line opens the next one, or clears
    * the dialog after the last.
    */
   protected void dialogKeyAction() {
      if (this.isDialog) {
         if (Control.IsKeyDown(262176) || Control.IsTouchDown(new int[]{0, 0, 560, 320})) {
            if (this.isDialog) {
               if (this.dialogState == 0) {
                  this.messageSpeed[0] = 2;
               } else if (this.dialogState == 1) {
                  this.dialog_index_before = this.dialog_index_after;
                  this.messageSpeed[0] = 0;
                  this.messageSpeed[1] = 0;
                  this.dialogState = 0;
               } else if (this.dialogState == 2) {
                  this.isDialog = false;
                  this.dialog_index_before = 0;
                  this.dialog_index_after = 0;
                  this.messageSpeed[0] = 0;
                  this.messageSpeed[1] = 0;
               }

               if (!this.isDialog && this.dialogIndex < this.currentAllDialog.length - 1) {
                  ++this.dialogIndex;
                  this.initDialogStr();
               } else if (!this.isDialog && this.dialogIndex == this.currentAllDialog.length - 1) {
                  this.currentDialogStr = null;
                  this.currentAllDialog = null;
                  this.isDialog = false;
               }
            }
         }
      }

   }

   /**
    * A null text ends the dialog. Otherwise it draws the box and the current page, then the
    * speaker head: left for speaker 0 and mirrored on the right for others.
    */
   private void drawDialog() {
      if (this.isDialog) {
         if (this.currentDialogStr == null) {
            this.isDialog = false;
            return;
         }

         this.drawDialogCueFrame();
         // The page starts 5 pixels inside the 78-pixel box at y 242 and wraps at 556 pixels.
         this.dialog_index_after = this.drawDialogStr(this.currentDialogStr, this.dialog_index_before, 2, 320 - this.dialogKuangH + 5, 556, 16777215, 16711680, 0);
         byte nameType = Byte.parseByte(this.currentAllDialog[this.dialogIndex][0]);
         if (nameType >= 0) {
            byte headId = this.getDialogHeadId(nameType);
            if (headId >= 0) {
               if (nameType == 0) {
                  this.tg.g.drawImage(this.dialogHeadImage[headId], 0, 320 - this.dialogKuangH, 36);
               } else {
                  this.tg.drawImage(this.dialogHeadImage[headId], 560, 320 - this.dialogKuangH, 2, 40);
               }
            }
         }
      }

   }

   private void drawDialogCueFrame() {
      this.drawArgbBack((byte)1, 0, 320 - this.dialogKuangH, 560, this.dialogKuangH);
   }

   /**
    * Draws up to two lines of currentDialogStr from index and returns where the next page starts,
    * or 0 when the text ends. Each call also advances the reveal and sets dialogState.
    */
   private int drawDialogStr(String str, int index, int x, int y, int w, int outLineColor, int outLineColor2, int messageColor) {
      if (!this.isDialog) {
         return 0;
      } else {
         StringBuffer sb = new StringBuffer(str);
         int w0 = 0;
         int h0 = 0;
         int endIndex = 0;
         this.g.setColor(outLineColor);
         // A page starting mid-text scans back to the last '#' or '&' so the page starts in the
         // right color.
         if (index != 0) {
            // restore the color set by the last marker before the page start
            for(int j = index; j >= 0; --j) {
               char tempS1 = sb.charAt(j);
               if (tempS1 == 35) {
                  this.g.setColor(outLineColor);
                  break;
               }

               if (tempS1 == 38) {
                  this.g.setColor(outLineColor2);
                  break;
               }
            }
         }

         for(int i = index; i < sb.length(); ++i) {
            char tempS = sb.charAt(i);
            if (tempS == 35) {
               this.g.setColor(outLineColor);
            } else if (tempS == 38) {
               this.g.setColor(outLineColor2);
            } else if (tempS == 124) {
               w0 = 0;
               ++h0;
               if (h0 >= 2) {
                  endIndex = i + 1;
                  break;
               }
            } else {
               int oldColor = this.g.getColor();
               if (this.messageSpeed[0] == 0) {
                  this.g.setClip(x, y, this.messageSpeed[1], this.fontHeight + 4);
                  this.g.setColor(messageColor);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y + 1, 20);
                  this.g.setColor(oldColor);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y, 20);
               } else if (this.messageSpeed[0] == 1) {
                  this.g.setColor(messageColor);
                  this.g.setClip(x, y + 1, w, this.fontHeight + 4);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y + 1, 20);
                  this.g.setClip(x, (this.fontHeight + 4) * h0 + y + 1, this.messageSpeed[1], this.fontHeight + 4);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y + 1, 20);
                  this.g.setColor(oldColor);
                  this.g.setClip(x, y, w, this.fontHeight + 4);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y, 20);
                  this.g.setClip(x, (this.fontHeight + 4) * h0 + y, this.messageSpeed[1], this.fontHeight + 4);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y, 20);
               } else {
                  this.g.setColor(messageColor);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y + 1, 20);
                  this.g.setColor(oldColor);
                  this.g.drawChar(tempS, x + w0, (this.fontHeight + 4) * h0 + y, 20);
               }

               // Wraps when the next visible character would overflow w; past a marker it measures
               // the character after the marker.
               if (i < sb.length() - 1) {
                  w0 += this.font.charWidth(tempS);
                  char ch1 = sb.charAt(i + 1);
                  int tempWidth = 0;
                  if (ch1 != 38 && ch1 != 35) {
                     if (ch1 != 124) {
                        tempWidth = this.font.charWidth(ch1);
                     }
                  } else if (i + 2 >= sb.length()) {
                     tempWidth = this.font.charWidth(sb.charAt(i + 1));
                  } else {
                     tempWidth = this.font.charWidth(sb.charAt(i + 2));
                  }

                  if (w0 + tempWidth > w) {
                     w0 = 0;
                     ++h0;
                     if (h0 >= 2) {
                        endIndex = i + 1;
                        break;
                     }
                  }
               }
            }
         }

         byte tempHang;
         if (h0 >= 1) {
            tempHang = 2;
         } else {
            tempHang = 1;
         }

         byte j;
         // Each paint widens the revealed part by one glyph until it reaches w, then starts the
         // next line: at w 556 and fontWidth 12 a line takes 47 steps.
         for(j = 0; j < tempHang; ++j) {
            if (j == this.messageSpeed[0]) {
               if (this.messageSpeed[1] >= w) {
                  ++this.messageSpeed[0];
                  this.messageSpeed[1] = 0;
               } else {
                  this.messageSpeed[1] += this.fontWidth;
               }
            }
         }

         // More pages left: state 1 once every line is shown, else 0. Last page: state 2 once
         // shown.
         if (endIndex != 0) {
            if (this.messageSpeed[0] == 2 || tempHang == this.messageSpeed[0]) {
               this.dialogState = 1;
            } else {
               this.dialogState = 0;
            }
         } else if (this.messageSpeed[0] == 2 || tempHang == this.messageSpeed[0]) {
            this.dialogState = 2;
         }

         this.g.setClip(0, 0, 560, 320);
         return endIndex;
      }
   }

   /**
    * Lists positive bonuses in the order attack, defence, crit, life as label+value% with a
    * trailing space; for example {10, 0, 5, 0} gives 攻击+10% 暴击+5%.
    */
   private String getMotoBikeDir(byte motoId) {
      String tempStr = "";
      String[] tempStr2 = new String[]{"攻击", "防御", "暴击", "生命"};

      for(byte i = 0; i < this.logic.摩托车加成[motoId].length; ++i) {
         if (this.logic.摩托车加成[motoId][i] > 0) {
            tempStr = tempStr + tempStr2[i] + "+" + this.logic.摩托车加成[motoId][i] + "% ";
         }
      }

      return tempStr;
   }

   /**
    * Fills the first free slot with state 1 and the text for type 0 item, 1 experience or 2 life;
    * if every slot is busy, the cue is dropped.
    */
   protected void setRollCueStrInfo(byte type, byte name, int value) {
      if (this.rollCueInfo != null) {
         for(byte k = 0; k < this.rollCueInfo.length; ++k) {
            if (this.rollCueInfo[k][0] == 0) {
               this.rollCueInfo[k][0] = 1;
               this.rollCueInfo[k][1] = 0;
               if (type == 0) {
                  this.rollCueStr[k] = "获得" + value + this.itemName[name];
               } else if (type == 1) {
                  this.rollCueStr[k] = "获得经验+" + value;
               } else if (type == 2) {
                  this.rollCueStr[k] = "获得生命+" + value;
               }
               break;
            }
         }
      }

   }

   /**
    * Loads the band image once and caches its size for drawFightScriptBlackBack.
    */
   protected void createScriptBlackBackImage() {
      if (this.interfaceDrawBackImage == null) {
         this.interfaceDrawBackImage = Util.createImage("/scriptRole/drawBack.png");
         this.drawBackImageWidth = this.interfaceDrawBackImage.getWidth();
         this.drawBackImageHeight = this.interfaceDrawBackImage.getHeight();
      }

   }

   protected void cleanScriptBlackBackImage() {
      this.interfaceDrawBackImage = null;
      Util.gameGC();
   }

   /**
    * Letterbox bands 40 pixels at the top and 30 at the bottom, with the band image tiled along
    * the inner edges. With a 10-pixel image the top fills 0 to 30 solid and tiles 30 to 40; the
    * bottom tiles 290 to 300 turned by transform 1 and fills 300 to 320 solid.
    */
   protected void drawFightScriptBlackBack() {
      int tempH1 = 40;
      int tempH2 = 30;
      this.tg.g.setColor(0);
      if (tempH1 > this.drawBackImageHeight) {
         this.tg.g.fillRect(0, 0, 560, tempH1 - this.drawBackImageHeight);
      }

      short i;
      for(i = 0; i < 560 / this.drawBackImageWidth + 1; ++i) {
         this.tg.g.drawImage(this.interfaceDrawBackImage, this.drawBackImageWidth * i, tempH1 - this.drawBackImageHeight, 20);
      }

      if (tempH2 > this.drawBackImageHeight) {
         this.tg.g.fillRect(0, 320 - tempH2 + this.drawBackImageHeight, 560, tempH2 - this.drawBackImageHeight);
      }

      for(i = 0; i < 560 / this.drawBackImageWidth + 1; ++i) {
         this.tg.drawImage(this.interfaceDrawBackImage, this.drawBackImageWidth * i, 320 - tempH2 + this.drawBackImageHeight, 1, 36);
      }

   }

   /**
    * Rising slots climb to 40, then become state 3. The first waiting slot starts only when it is
    * slot 0 or the slot before it has risen half a line (rise * 2 >= fontHeight); one waiting slot
    * is examined per call.
    */
   private void rollCueStrUpdate() {
      if (this.rollCueInfo != null) {
         int i;
         for(i = 0; i < this.rollCueInfo.length; ++i) {
            if (this.rollCueInfo[i][0] == 2) {
               if (this.rollCueInfo[i][1] < 40) {
                  this.rollCueInfo[i][1]++;
               } else {
                  this.rollCueInfo[i][0] = 3;
                  this.rollCueInfo[i][1] = 45;
               }
            }
         }

         i = 0;

         // start the first waiting line once the one before it has risen far enough
         while(i < this.rollCueInfo.length) {
            if (this.rollCueInfo[i][0] != 1) {
               ++i;
               continue;
            }

            if (i == 0) {
               this.rollCueInfo[i][0] = 2;
               this.rollCueInfo[i][1] = 0;
            } else if (this.rollCueInfo[i - 1][0] >= 2 && this.rollCueInfo[i - 1][1] * 2 >= this.fontHeight) {
               this.rollCueInfo[i][0] = 2;
               this.rollCueInfo[i][1] = 0;
            }
            break;
         }

         // When no slot is waiting or rising, every slot returns to free so new cues can reuse
         // them.
         this.canBuildFallItemTiShi = true;

         for(i = 0; i < this.rollCueInfo.length; ++i) {
            if (this.rollCueInfo[i][0] == 1 || this.rollCueInfo[i][0] == 2) {
               this.canBuildFallItemTiShi = false;
               break;
            }
         }

         if (this.canBuildFallItemTiShi) {
            for(i = 0; i < this.rollCueInfo.length; ++i) {
               this.rollCueInfo[i][0] = 0;
            }
         }
      }

   }

   /**
    * Each rising cue sits at 170 - fontHeight - rise * 2, climbing 2 pixels per frame to 80 pixels
    * up. The update runs from this draw call, so cues advance only while the fight screen paints.
    */
   private void drawRollCueStr() {
      if (this.rollCueInfo != null) {
         for(byte i = 0; i < this.rollCueInfo.length; ++i) {
            if (this.rollCueInfo[i][0] == 2) {
               this.drawString(this.rollCueStr[i], 5, 170 - this.fontHeight - this.rollCueInfo[i][1] * 2, 20, 0, 16777215, true);
            }
         }
      }

      this.rollCueStrUpdate();
   }
	
	/**
	 * Rows are {type, mission, room, times, name, dialog index}; the first full match gives an
	 * index into startDeadDialog, and no match gives -1. Type 1, mission 2, room 7, times 0 and
	 * name 19 gives 4.
	 */
	protected byte getEnemyDialog(byte type , byte mission , byte room , byte times , byte name){//对话
		byte index = -1;
		byte[][] d = {
				{1 , 0 , 7 , 0 , 17 , 0},
				{0 , 1 , 7 , 0 , 21 , 1},
				{1 , 1 , 7 , 0 , 21 , 2},
				{0 , 2 , 7 , 0 , 19 , 3},
				{1 , 2 , 7 , 0 , 19 , 4},
				{0 , 3 , 7 , 0 , 22 , 5},
				{1 , 3 , 7 , 0 , 22 , 6},
				{0 , 4 , 7 , 0 , 20 , 7},
				{1 , 4 , 7 , 0 , 20 , 8},
				{0 , 5 , 7 , 0 , 23 , 9},
				{0 , 5 , 7 , 0 , 22 , 10},
				{0 , 5 , 7 , 1 , 23 , 11},
		};
		for(byte i = 0;i < d.length;i++){
			if(type == d[i][0]
					&&
					mission == d[i][1]
					&&
					room == d[i][2]
							&&
							times == d[i][3]
									&&
									name == d[i][4]){
				index = d[i][5];
				break;
			}
		}
		return index;
	}

	/**
	 * Ignored while a dialog is open. Mode 2 (meeting) and mode 3 (death) clear that enemy's flag
	 * so it does not speak again; entry 11 also marks the retreat to run when the dialog closes.
	 */
	protected void setStartDeadDialog(byte mode , byte index , byte dialogEnemyIndex){
		isEndDialog = 0;
		if(!isDialog){
			currentDialogEnemyIndex = dialogEnemyIndex;
			switch(mode){
			case 2://遇怪
				if(currentDialogEnemyIndex >= 0 && 
						logic.role.enemyContainer[currentDialogEnemyIndex] != null){//设置该敌人已经说过话
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				if(index == 11){
					isEndDialog = 1;//对话后结束
				}
				break;
			case 3://死亡
				if(currentDialogEnemyIndex >= 0 && 
						logic.role.enemyContainer[currentDialogEnemyIndex] != null){//设置该敌人已经说过话
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveDeadDialog = false;
				}
				break;
			}
			initAllDialog(mode , startDeadDialog[index]);
		}
	}
	
	/**
	 * No new hint while a dialog or another hint is showing; name is an enemy slot whose hint flag
	 * is cleared.
	 */
	protected void setStartTiShi(byte index , byte name){
		if(isDialog || isStartTishi){
			return;
		}
		isStartTishi = true;
		startTishiStr = startTishiStrs[index];
		startTishiLoop = 0;
		if(name >= 0 && 
				logic.role.enemyContainer[name] != null){//设置该敌人已经提示过
			logic.role.enemyContainer[name].isHaveStartTishi  = false;
		}
	}
	
	/**
	 * Shows the hint in a teaching box with only button 3.
	 */
	private void drawStartTishi(){//绘制开始提示
		if(isStartTishi){
			drawTeachCueString(startTishiStr, (byte) -1, (byte) 3);
		}
	}
	
	/**
	 * A tap or the given key dismisses the hint and plays sound 12; otherwise it closes itself
	 * after 100 frames, about 8 seconds at 80 ms.
	 */
	protected void startTishiUpdate(){
		if(isStartTishi){
			if(Control.IsTouchDown() || Control.IsKeyDown(131072)){
				startTishiLoop = 0;
				isStartTishi = false;
				logic.soundManage.playerMusic((byte) 12);
			}
			if(isStartTishi){
				if(startTishiLoop < 100){
					startTishiLoop++;
				}else{
					startTishiLoop = 0;
					isStartTishi = false;
				}
			}
		}
	}
	
	
	private void drawTeachStr(){//绘制指导信息
		//这里绘制指导动画部分。
		if(logic.isTeaching){
			switch(logic.currentTeach){
			case 1:
				if(logic.currentTeachPiece == 1 || logic.currentTeachPiece == 2){
					drawArgbBack((byte) 5 , 0 , 0 , 560 , 320);
					drawFightTouchKey(攻击切换键);
					drawTeachHand((byte) 0 , (byte) 2 , fightKeyTouchArea[攻击切换键][0] + fightKeyTouchArea[攻击切换键][2] + 2 , fightKeyTouchArea[攻击切换键][1] + fightKeyTouchArea[攻击切换键][2] / 2);
				}
				break;
			case 2:
				if(logic.currentTeachPiece == 0 || logic.currentTeachPiece == 1){
					drawArgbBack((byte) 5 , 0 , 0 , 560 , 320);
					drawFightTouchKey(龙气破键);
					drawTeachHand((byte) 1 , (byte) 1 , fightKeyTouchArea[龙气破键][0] + fightKeyTouchArea[龙气破键][2] / 2 , fightKeyTouchArea[龙气破键][1]);
				}
				break;
			case 3:
				if(logic.currentTeachPiece == 0 || logic.currentTeachPiece == 1){
					drawArgbBack((byte) 5 , 0 , 0 , 560 , 320);
					drawFightTouchKey(天龙脚键);
					drawTeachHand((byte) 1 , (byte) 1 , fightKeyTouchArea[天龙脚键][0] + fightKeyTouchArea[天龙脚键][2] / 2 , fightKeyTouchArea[天龙脚键][1]);
				}
				break;
			case 4:
				if(logic.currentTeachPiece == 0 || logic.currentTeachPiece == 1){
					drawArgbBack((byte) 5 , 0 , 0 , 560 , 320);
					drawFightTouchKey(攻击切换键);
					drawTeachHand((byte) 0 , (byte) 2 , fightKeyTouchArea[攻击切换键][0] + fightKeyTouchArea[攻击切换键][2] + 2 , fightKeyTouchArea[攻击切换键][1] + fightKeyTouchArea[攻击切换键][2] / 2);
				}else if(logic.currentTeachPiece == 2){
					drawArgbBack((byte) 5 , 0 , 0 , 560 , 320);
					drawFightTouchKey(攻击键);
					drawTeachHand((byte) 1 , (byte) 3 , fightKeyTouchArea[攻击键][0] , fightKeyTouchArea[攻击键][1] + fightKeyTouchArea[攻击键][2] / 2);
				}
				break;
			case 5://教学主菜单
				switch(logic.currentTeachPiece){
				case 0:
				case 1:
					drawArgbBack((byte) 5 , 0 , 0 , 560 , 320);
					drawFightTouchKey(暂停按键);
					drawTeachHand((byte) 0 , (byte) 0 , fightKeyTouchArea[暂停按键][0] +fightKeyTouchArea[暂停按键][2] / 2 , fightKeyTouchArea[暂停按键][1] + fightKeyTouchArea[暂停按键][3]);
					break;
				case 2:
				case 3:
					// Finds the skill tab with the same layout as drawGameSystemUse and points
					// just under it, 34 pixels below the tab top.
					int menuY = 9;
					int menuX = ((446 - (logic.systemUseState.length * 50 + SystemUseTitleJiGe * (logic.systemUseState.length - 1))) >> 1) + 57;
					for(byte i =0;i < logic.systemUseState.length;i++){
						if(logic.systemUseState[i] == 1){
							drawTeachHand((byte) 0 , (byte) 0 , menuX + (SystemUseTitleJiGe + 50) * i + 25 ,  menuY + 34);
							break;
						}
					}
					break;
				// Points at the cell whose icon is 0 at level 0; the break leaves only the inner
				// loop.
				case 4://武功操作
				case 5://武功操作
					tg.g.setClip(57 , 43 , 446 , 179);
					for(byte i = 0; i < titleWGInfo.length; i++){
						for(byte j = 0; j < titleWGInfo[i].length;j++){
							if(titleWGInfo[i][j] >= 0){
								byte skillIco = 0;
								byte leavel = titleWGInfo[i][j];
								if(i == 0){
									skillIco = (byte)(titleWGInfo[i][j]);
									leavel = 0;
								}else if(i == 1){
									skillIco = 3;
								}else if(i == 2){
									skillIco = 1;
								}else if(i == 3){
									skillIco = 0;
								}else if(i == 4){
									skillIco = 2;
								}else if(i == 5){
									skillIco = 5;
								}else if(i == 6){
									skillIco = 4;
								}
								if(skillIco == 0 && leavel == 0){
									drawTeachHand((byte) 0 , (byte) 0 , i * 62 + 73 + 21 ,  j * 58 + 53 + titleWGMoveY + 43);
									break;
								}
							}
						}
					}	
					tg.g.setClip(0 , 0 , 560 , 320);
					break;
				case 6:
				case 7:
					drawTeachHand((byte) 0 , (byte) 0 , titleYesArea[0] +titleYesArea[2] / 2 , titleYesArea[1] + 34);
					break;
				case 8:
					drawTeachHand((byte) 0 , (byte) 1 , cueStringLeftTouchArea[0] + 38 , cueStringLeftTouchArea[1]);
					break;
				// Points from the left at every filled cell of column 0.
				case 10:
				case 11:
					tg.g.setClip(0 , 43 , 560 , 179);
					for(byte i = 0; i < titleWGInfo.length; i++){
						for(byte j = 0; j < titleWGInfo[i].length;j++){
							if(titleWGInfo[i][j] >= 0){
								if(i == 0){
									drawTeachHand((byte) 0 , (byte) 3 , i * 62 + 73 ,  j * 58 + 53 + 21 + titleWGMoveY);
								}
							}
						}
					}
					tg.g.setClip(0 , 0 , 560 , 320);
					break;
				}
				break;
			}
		}
		//当前所处指导界面的文字
		if(logic.isTeaching){
			if(logic.isShowTeachStr){
				if(logic.currentTeach == 0 && 
						(logic.currentTeachStrIndex == 3 || logic.currentTeachStrIndex == 5)){
					drawTeachMoneyCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex], (byte)-1 , (byte)3);
				}else{
					drawTeachCueString(teachStr[logic.currentTeach][logic.currentTeachStrIndex], (byte)-1 , (byte)3);
				}
			}
		}
	}
	
	/**
	 * Converts the world marker through the camera, draws the hand 80 pixels above it pointing
	 * down, and blinks images 0 and 1 at the mark.
	 */
	private void drawFightTeachMark(){
		if(isDrawFightTeachMark){
			drawTeachHand((byte)1 , (byte)1 , c.getX(fightTeachMarkX) , c.getY(fightTeachMarkY - 80));
			tg.g.drawImage(fightTeachImage[logic.counter / 2 % 2], c.getX(fightTeachMarkX), c.getY(fightTeachMarkY) , 3);
		}
	}
	
	/**
	 * Type 0 uses image 3 and type 1 image 4; dir sets the rotation and the anchor. The hand bobs
	 * by teachHandStep along its direction: dir 0 moves down, 1 up, 2 right, 3 left. Type 1
	 * pointing with dir 1 is also shifted 22 pixels right.
	 */
	private void drawTeachHand(byte type , byte dir , int x , int y){//dir 指向方向
		int tempX = x;
		int tempY = y;
		int trans = 0;
		int anchor = 0;
		byte imgId;
		if(type == 0){
			imgId = 3;
			if(dir == 0){
				trans = Sprite.TRANS_NONE;
			}else if(dir == 1){
				trans = Sprite.TRANS_ROT180;
			}else if(dir == 2){
				trans = Sprite.TRANS_MIRROR_ROT270;
			}else if(dir == 3){
				trans = Sprite.TRANS_ROT90;
			}
		}else{
			imgId = 4;
			if(dir == 0){
				trans = Sprite.TRANS_ROT180;
			}else if(dir == 1){
				trans = Sprite.TRANS_NONE;
				tempX += 22;
			}else if(dir == 2){
				trans = Sprite.TRANS_ROT90;
			}else if(dir == 3){
				trans = Sprite.TRANS_ROT270;
			}
		}
		
		if(dir == 0){
			anchor = Graphics.HCENTER | Graphics.TOP;
			tempY = tempY + teachHandStep[logic.counter % teachHandStep.length];
		}else if(dir == 1){
			anchor = Graphics.HCENTER | Graphics.BOTTOM;
			tempY = tempY - teachHandStep[logic.counter % teachHandStep.length];
		}else if(dir == 2){
			anchor = Graphics.LEFT | Graphics.VCENTER;
			tempX = tempX + teachHandStep[logic.counter % teachHandStep.length];
		}else if(dir == 3){
			anchor = Graphics.RIGHT | Graphics.VCENTER;
			tempX = tempX - teachHandStep[logic.counter % teachHandStep.length];
		}
		tg.drawImage(fightTeachImage[imgId], tempX, tempY, trans, anchor);
	}//绘制指导手
	
	/**
	 * Same layout as drawCueString, but the box ends at y 265 and the buttons sit at 255.
	 */
	protected void drawTeachCueString(String str , byte bottonL , byte bottonR){//绘制指导对话抬头
		int info[] = getDrawMessH(str , 560 - 20 * 2);
		int tempX = 20;
		int tempW = 560 - 20 * 2;
		int cueFrameH;
		if(bottonL < 0 && bottonR < 0){
			cueFrameH = 25;
		}else{
			cueFrameH = 58;
		}
		if(info[0] == 1){//如果只有一行
			cueFrameH += (fontHeight + 2) * 2;
			tempW = 560;
			tempX = (tempW - info[1] * fontWidth) / 2;
		}else{
			cueFrameH += (fontHeight + 2) * info[0];
		}
		
		byte imgID = getDialogHeadId((byte)(29));
		if(imgID >= 0){
			tg.drawImage(dialogHeadImage[imgID], 560 + 20 , 265 - cueFrameH, Sprite.TRANS_MIRROR , Graphics.RIGHT | Graphics.BOTTOM);
		}
		drawArgbBack((byte) 1 , 0 , 265 - cueFrameH , 560, cueFrameH);
		drawMess(str , tempX , 265 - cueFrameH + 10, tempW , 0 , 0xffffff);
		if(bottonL >= 0){//画按钮
			drawCueBotton(bottonL , 20 , 265 - 10 , Graphics.LEFT | Graphics.BOTTOM);
		}
		if(bottonR >= 0){
			drawCueBotton(bottonR , 560 - 20 , 265 - 10 , Graphics.RIGHT | Graphics.BOTTOM);
		}
	}
	
	
	/**
	 * Text goes in a column from x 210, 348 pixels wide, leaving room for fightTeachImage[2]
	 * centered at x 140. A single line is centered in that column by glyph count.
	 */
	protected void drawTeachMoneyCueString(String str , byte bottonL , byte bottonR){//绘制带图示的指导对话抬头
		int tempX = 210;
		int tempW = 560 - tempX - 2;
		int[] info = getDrawMessH(str , tempW);
		int cueFrameH;
		if(bottonL < 0 && bottonR < 0){
			cueFrameH = 25;
		}else{
			cueFrameH = 58;
		}
		if(info[0] == 1){
			cueFrameH += (fontHeight + 2) * 2;
			tempW = 560;
			tempX += (tempW - tempX - 2 - info[1] * fontWidth) / 2;
		}else{
			cueFrameH += (fontHeight + 2) * info[0];
		}
		byte imgID  = getDialogHeadId((byte)(29));
		if(imgID >= 0){
			tg.drawImage(dialogHeadImage[imgID], 560 + 20 , 265 - cueFrameH, Sprite.TRANS_MIRROR , Graphics.RIGHT | Graphics.BOTTOM);
		}
		drawArgbBack((byte) 1 , 0 , 265 - cueFrameH , 560, cueFrameH);
		drawMess(str , tempX , 265 - cueFrameH + 10, tempW , 0 , 0xffffff);
		
		tg.g.drawImage(fightTeachImage[2], 140 , 265 - cueFrameH / 2 , Graphics.HCENTER | Graphics.VCENTER);
		
		if(bottonL >= 0){//画按钮
			drawCueBotton(bottonL , 20 , 265 - 10 , Graphics.LEFT | Graphics.BOTTOM);
		}
		if(bottonR >= 0){
			drawCueBotton(bottonR , 560 - 20 , 265 - 10 , Graphics.RIGHT | Graphics.BOTTOM);
		}
	}
	
	protected String getSmsNameStr(byte buyType){
		return smsTypeDir[buyType][0];
	}
	
	public String getSmsStr(byte buyType){
		return smsTypeDir[buyType][1];
	}

	public String getSmsMoneyDir(byte buyType){
		// The price from logic.smsTypeMoney is cast to int before it is placed in the prompt.
		String tempStr = "信息费" + (int) logic.smsTypeMoney[buyType] + "元，是否支付？";
		return tempStr;
	}
	
	/**
	 * Loads the eight purchase icons once.
	 */
	private void createSmsIcoImage(){
		if(smsIcoImage == null){
			String icoName = "/interface/smsIco";
			smsIcoImage = Util.createImages(icoName,8);
		}
	}
	
	/**
	 * Purchase grid of two per row, 203 pixels apart across and 55 down. Types 0, 2 and 4 show
	 * image 6 once smsOpenState is 1. The selected icon animates with counter % 3, and each name
	 * is centered on its label backing.
	 */
	private void drawTitleSC(){
		drawYes((byte) 5);
		tg.g.setClip(57 , 43, 446, 173);
		for(byte i = 0;i < logic.currentSCWords.length;i++){
			byte tempIndexH = (byte)(i / 2);
			byte tempIndexW = (byte)(i % 2);
			if(logic.currentSCWords[i] == 0 ||
					logic.currentSCWords[i] == 2 ||
					logic.currentSCWords[i] == 4){
 				if(logic.smsOpenState[logic.currentSCWords[i]] == 1){
 					tg.g.drawImage(smsIcoImage[6], tempIndexW * 203 + 101 , (tempIndexH) * 55 + 53 + titleSCMoveY, Graphics.LEFT | Graphics.TOP);
 				}else{
 					drawSmsIco(logic.currentSCWords[i] , tempIndexW * 203 + 101 , (tempIndexH) * 55 + 53 + titleSCMoveY , (i == logic.systemUseIndex ? logic.counter % 3 : 0));
 				}
			}else{
				drawSmsIco(logic.currentSCWords[i] , tempIndexW * 203 + 101 , (tempIndexH) * 55 + 53 + titleSCMoveY , (i == logic.systemUseIndex ? logic.counter % 3 : 0));
			}
			tg.g.drawImage(smsIcoImage[smsIcoImage.length - 1], tempIndexW * 203 + 101 + 46 + 8 , (tempIndexH) * 55 + 53 + titleSCMoveY + 4 , Graphics.LEFT | Graphics.TOP);
			String smsName = smsTypeDir[logic.currentSCWords[i]][0];
			int strY = (tempIndexH) * 55 + 53 + titleSCMoveY + 4;
			drawString(smsName , tempIndexW * 203 + 101 + 46 + 8 + 50 , strY + (40 - fontHeight)/ 2 , Graphics.HCENTER | Graphics.TOP, 0, 0xf2c86c, true);
		}
		tg.g.setClip(0 , 0 , 560 , 320);
		int dirX = 65;
		int dirW = 430;
		int dirY = 216;
		// Description box height: 320 - 216 - 8 - 25 = 71, matching the scroll offset.
		int dirH = 320 - dirY - 8;
		dirH = dirH - 25 ;
		drawArgbBack((byte) 1,dirX ,dirY, dirW,dirH);
		if(logic.systemUseIndex >= 0){
			tg.g.setClip(dirX , dirY, dirW , dirH);
			if(getDrawMessH(scDirStr, dirW)[0] <(dirH/(fontHeight+2))){
				logic.systemUseDirLoop = dirH;
			}
			int strH = drawMess(scDirStr,dirX, dirY + 71 - logic.systemUseDirLoop, dirW, 0, 0xffffff);
			if(logic.systemUseDirLoop < strH*fontHeight + 71){
				logic.systemUseDirLoop += 2;
			}else{
				logic.systemUseDirLoop = fontHeight;
			}
			tg.g.setClip(0 , 0 , 560 , 320);
		}
		drawInterfaceMoney();
		if(logic.systemUseCueFrameType != 0){
			 String tempStr = "";
			switch(logic.systemUseCueFrameType){
			case 1:
				tempStr = "购买正版验证后开启！";
				break;
			case 2:
				tempStr = "已购买！";
				break;
			}
			drawCueString(tempStr , (byte) -1 , (byte) 3);
		}
	}
	
	/**
	 * Loop values above 2 are clamped to 2; the frame is the 46x48 cell at loop * 46.
	 */
	private void drawSmsIco(byte type , int x , int y , int loop){
		int i;
		if(loop > 2){
			i = 2;
		}else{
			i = loop;
		}
		tg.g.drawRegion(smsIcoImage[type], i * 46, 0 , 46 , 48, Sprite.TRANS_NONE, x , y, Graphics.LEFT | Graphics.TOP);
	}
	
	/**
	 * Draws the screen saved in logic.smsDrawState and the panel, then the body for smsState: 0
	 * description, 1 send prompt, 2 wait, 3 success, 4 failure with retry; each uses its own
	 * button set.
	 */
	private void drawGameSms(){//绘制短信支付界面
		render(logic.smsDrawState);
		drawInterfaceBackScreen();
		switch(logic.smsState){
		case 0:
			drawMess(smsDir , 62 , 18 , 436 , 0 , 0xffffff);
			drawSmsYesButton();
			drawSmsNoButton();
			break;
		case 1:
			drawString("现在发送第一条短信" , 280 , 160 - fontHeight / 2 , Graphics.HCENTER | Graphics.TOP , 0 , 0xffffff , true);
			drawSmsYesButton();
			drawSmsNoButton();
			break;
		case 2:
			drawString("请稍后。。。" , 280 , 160 - fontHeight / 2 , Graphics.HCENTER | Graphics.TOP , 0 , 0xffffff , true);
			break;
		case 3:
			drawString("支付成功！" , 280 , 160 - fontHeight / 2 , Graphics.HCENTER | Graphics.TOP , 0 , 0xffffff , true);
			drawSmsNoButton();
			break;
		case 4:
			drawString("支付失败！是否再试？" , 280 , 160 - fontHeight / 2 , Graphics.HCENTER | Graphics.TOP , 0 , 0xffffff , true);
			drawSmsYesButton();
			drawSmsNoButton();
			break;
		}
	}
	
	/**
	 * Confirm button, image 2, at the left payment touch area.
	 */
	private void drawSmsYesButton(){
		tg.g.drawImage(cueBottonImage[2], smsLeftTouchArea[0], smsLeftTouchArea[1], Graphics.LEFT | Graphics.TOP);
	}
	
	/**
	 * Cancel button, image 3, at the right payment touch area.
	 */
	private void drawSmsNoButton(){
		tg.g.drawImage(cueBottonImage[3], smsRightTouchArea[0], smsRightTouchArea[1], Graphics.LEFT | Graphics.TOP);
	}
}
