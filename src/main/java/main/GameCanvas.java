package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.TGraphics;

/**
 * A MIDP Canvas that also implements Runnable, so this object can serve as the body of a Thread
 * such as the one held in thread.
 */
public class GameCanvas extends Canvas implements Runnable,GameData{

    int fontWidth,fontHeight;
    /**
     * 暂停标志
     */
    protected boolean gamePause;

    private boolean isQuit;
    /**
     * 当前运行时间
     */
    long runTime;
    GameMIDlet instance;
    public String smsDir;
    private Thread thread;
    GameLogic logic;

    /**
     * 画鼠标的位置
     */
    private Image[] interfacePointerImages;

    Graphics g;

    /**
     * Built by a field initializer, so this and tg already exist when any constructor body starts.
     */
    Camera c = new Camera();

    TGraphics tg = new TGraphics();
    protected int menuInfoDirImageHeight;
    private Image menuInfoDirImage;
    /**
     * 玩家头像
     */
    private int[] interfacePlayerHeadInfo;
    private Image[] interfacePlayerHead;

    private Image[] interfaceArgbImage;
    private int drawBackImageWidth;
    private int drawBackImageHeight;
    /**
     * 暂停图片
     */
    private Image[] interfacePauseImage;

    private Image[] smsIcoImage;
    protected boolean isStartTishi;
    private int startTishiLoop;
    private String startTishiStr;
    /**
     * 滚动文字
     */
    protected String[] rollCueStr;

    protected byte[][] rollCueInfo;

    /**
     * 对话框标志
     */
    protected boolean isDialog;

    protected int dialog_index_after;
    /**
     * 记录对话框开始前的帧索引值
     */
    protected int dialog_index_before;

    private byte isEndDialog;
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
    protected byte dialogIndedx;
    /**
     * 对话模式
     */
    protected byte dialogMode;

    protected byte dialogState;


    /**
     * 连击的动作序号
     */
    private byte currentFruition;

    protected byte fightWinLeavel[];

    private Image fightWinBottonImage;

    private Image[] fightWinWordImage;
    /**
     * A blank final. Every constructor must assign it exactly once or the class will not compile.
     * Only the reference is fixed; the array's elements can still be rewritten. The same holds for
     * every final array field below.
     */
    private final int bossColorInfo[];

    /**
     * 得到连击图片
     */
    private Image fruitionImage[];

    private short fruitionFrames[][][];

    private short fruitionModules[][];

    /**
     * Kept as a byte. Incrementing past 127 wraps to -128. Any counter stored here, or in
     * fruitionActionFrameIndex and the jianBian bytes, has to be reset before it reaches that
     * limit.
     */
    private byte fruitionActionFrame;

    private byte fruitionActionFrameIndex;

    int gameFrameTime;

    /**
     * 菜单上的动画
     */
    private Image[] menuBackImage;
    private Image[] menuWordImage;

    private short[][] menuWordModules;

    private Image newWordImage;

    /**
     * The final modifier fixes which array is used for this touch area. It does not stop the
     * coordinates inside it from being changed later.
     */
    protected final int scoreUpLeftRightTouchArea[][];

    /**
     * 暂停菜单的拉动数据
     */
    protected int paintMenuBackY;
    /**
     * Unlike paintMenuBackY and paintMenuBackSpeed, this value is final. It is set once per
     * instance and stays constant while the others change.
     */
    protected final int paintMenuBackEndY;
    protected int paintMenuBackSpeed;
    protected byte paintMenuState;
    protected int paintMenuStateTime;
    private byte jianBianFrame;
    private byte jianBianFrameIndex;
    private byte jianBianActionId;
    protected short[][] effectModules;
    protected short[][][] effectFrames;
    protected Image[] effectImages;

    protected int titleCJMoveY;
    protected int titleSCMoveY;
    protected int titleWGMoveY;

    protected boolean isJianBian;

    /**
     * 游戏名字和蛋的位置
     */
    protected int paintMenuNameBackY;

    protected byte paintMenuName1;

    protected byte paintMenuName1ImageID;

    protected int paintMenuName1X;

    protected int paintMenuName1Y;

    protected int paintMenuCameraY;

    protected int paintMenuWordSpeed;

    protected int paintMenuWordY;

    protected int paintMenuWordSpeedMin;

    protected int paintMenuWordSpeedMax;

    protected byte paintMenuName2;

    protected int paintMenuName2X;

    protected int paintMenuName2Y;

    protected int paintMenuPlayerX;

    protected boolean isShowPaintMenuPlayer;

    protected boolean isShowPaintMenuNameBack;

    protected byte[][][] playerAction;

    protected byte[] jiQiAction;

    protected byte[][][][] playerMotoAction;

    private byte[] suduxianAction;
    private byte[] suduxianActionL;

    private short[][] suduxianModules;
    private short[][][] suduxianFrames;

    private byte[] leaveUpActions;
    private short[][][] leaveUpFrames;

    private short[][] leaveUpModules;

    private short[][] jiQiModules;

    private short[][][] jiQiFrames;

    private short[][][] fireFrames;

    private short[][] fireModules;

    private Image[] fightTeachImage;

    protected int fightTeachMarkX;

    protected int fightTeachMarkY;

    protected boolean isDrawFightTeachMark;

    private Image fightKeyTouchLockImage;

    private Image[][] fightKeyTouchImage;

    protected boolean isFightKeyMode;

    private Image[] skillNameImages;

    private int paintDamageX;

    private final int enemyBossLifePaintX;
    private final int enemyBossLifePaintY;
    private boolean canBuildFallItemTiShi;
    protected String cjDirStr;
    protected String scDirStr;
    private String helpStr;
    protected String[] aboutStr;
    private String buyMotoStr;
    private String goQuickStr;
    private String[] winStr;
    protected String[] tippsStr;

    private Image interfaceDrawBackImage;
    private Image[] interfaceLoadImage;
    private Image interfaceTitleBackImage;
    private Image[] interfaceTitleWordImage;
    private Image interfaceChoiceBackImage;
    private Image[] cueBottonImage;
    private Image interfaceSkillNumBack;
    protected Image[] playerMotoImages;
    private Image currentMissionNameImage;
    protected int choiceMissionMoveY;
    private Image[] damageImage;
    private Image[] hitImage;
    private Image[] bossLifeHeadImage;
    private byte[] allBossLifeHeadName;
    private Image[] fightInterFaceBackImage;
    protected byte[] modePlayer1Action;
    protected byte[] modePlayer2Action;
    protected byte[] modePlayer3Action;
    private byte[] modePlayerAction;
    protected byte modePlayerCurrentFrameIndex;
    protected byte modePlayerCurrentFrame;
    private Image[] modePlayer1Images;
    private Image[] modePlayer2Images;
    private Image[] modePlayer3Images;
    private short[][][] modePlayer1Frames;
    private short[][][] modePlayer2Frames;
    private short[][][] modePlayer3Frames;
    private short[][] modePlayer1Modules;
    private short[][] modePlayer2Modules;
    private short[][] modePlayer3Modules;

    protected Image[] sootImages;
    private Image[] doubleDamage;
    private short[][][] doubleDamageFrames;
    private short[][] doubleDamageModules;

    private final int drawHitX;
    private final int drawHitY;

    private int[][] leaveUpEffect;
    private Image[] leaveUpImage;

    protected byte choiceModeLightCurrentFrame;
    protected byte choiceModeLightFrameIndex;
    private short[][][] choiceModeLightFrames;
    private Image[] choiceModeLightImage;
    private short[][] choiceModeLightModules;
    private Image[] choiceModeNameImage;
    private Image[] choiceModePersonImage;
    private Image[] choiceModeScreenBackImage;
    protected byte currentDialogEnemyIndex;
    protected String currentLoadTiShiStr;
    private Image[] dialogHeadImage;
    private short[][][] fightInterfaceMoneyFrame;
    private Image[] fightInterfaceMoneyImage;
    private short[][] fightInterfaceMoneyModule;
    private Image[] fightWinLeavelImage;
    private Image fightWinTitleImage;
    private Image[] fireImage;
    private Image[] interfaceIcoImage;
    private Image interfaceMoneyImage;
    private Image[] interfaceNumsImage;
    protected boolean isInFruition;
    private Image[] jiQiImages;
    private Image[] logoImage;
    private String menuCueFrameStr;
    protected byte menuCueFrameType;
    private Image[] menuGameNameImage;
    protected short[][][] playerFrames;
    protected Image[] playerImages;
    protected short[][] playerModules;
    protected short[][][][] playerMotoFrames;
    protected short[][][] playerMotoModules;
    protected Image[] saleMotoRoomMoneyImage;
    protected Image[] saleMotoRoomPaoPao;
    protected Image saleMotoRoomPaoPaoA;
    private Image[] suduxianImages;
    private byte suduxianLoop;
    private String tempSoundSetStr;
    /**
     * In MIDP the arguments mean FACE_MONOSPACE (32), STYLE_PLAIN (0) and SIZE_SMALL (8). The
     * device may substitute its nearest available font, so measured widths can differ between
     * handsets.
     */
    Font font = Font.getFont(32, 0, 8);
    /**
     * Same face and style as font, but SIZE_LARGE (16). Text drawn with it needs separate
     * measurement from font.
     */
    Font fontMax = Font.getFont(32, 0, 16);
    protected byte[][] fireActions;
    protected byte[] choiceModeLightAction;
    protected int[][] choiceModeArea;
    protected byte[] missionNameJianBian;
    protected final int fightInterfaceMoneyX;
    protected final int fightInterfaceMoneyY;
    protected final int[] bloodInfo;
    protected final int danderWidth;
    protected final int bossLifeWidth;
    protected final int bossLifeHeight;
    private final int bossLifeStartX;
    private final int bossLifeStartY;
    /**
     * A short, so the width assigned in the constructor must lie within -32768..32767.
     */
    private final short loadWidth;
    private int[] loadColorInfo;
    protected byte[][][] playerMotoTypeImage;
    protected byte[][] playerMotoTypeInfo;
    protected byte[][] effectAction;
    protected short[][] sootModules;
    protected short[][][] sootFrames;
    protected byte[][] sootAction;
    private final byte[] doubleDamageWidth;
    private final byte[][] doubleDamageFrame;
    /**
     * These key fields are bytes. Any key code stored here must fit in -128..127, because a
     * narrowing cast from int silently drops the high bits.
     */
    protected byte 上下车键;
    protected byte 天龙脚键;
    protected byte 龙气破键;
    protected byte 超霸绝杀键;
    protected byte 攻击键;
    protected byte 攻击切换键;
    protected byte 暂停按键;
    protected final int[][] fightKeyTouchArea;
    private byte[] interfacePauseImageAction;
    private byte[] allDialogHeadName;
    private byte[] fruitionAction;
    private final int fruitonImageBack;
    private final int fruitonNameBack;
    private final byte maxJianBian;
    protected byte[][] jianBianBaiAction;
    private final int scoreUpWidth;
    protected final int[] cueStringLeftTouchScoreArea;
    protected final int[] cueStringLeftTouchArea;
    protected final int[] cueStringRightTouchArea;
    private final byte goQuackCueHeight;
    private final int goQuackTempH;
    private final int goQuackTempY;
    protected int[][] goQuackTouchArea;
    private byte[] fightInterfaceMoneyAction;
    protected final int fightMoneyWidth;
    protected final int fightMoneyHeight;
    private final int motoMoneyWH;
    private short[][] titleWordModules;
    protected final int interfaceWidth;
    protected final int interfaceHeight;
    protected final int interfaceX;
    protected final int interfaceY;
    protected final int titleY;
    private int[] leftRightColor;
    private int[] upColor;
    private int[] downColor;
    protected final int[] leftTouchArea;
    protected final int[] rightTouchArea;
    protected int[] titleNoArea;
    protected int[] titleYesArea;
    private String[][] choiceMissionStr;
    protected final byte choiceMissionMaxWidthNum;
    protected final byte choiceMissionMaxHeightNum;
    protected final int choiceMissionJianGeX;
    protected final int choiceMissionJianGeY;
    protected final int choiceMissionPaintX;
    protected final int choiceMissionPaintY;
    protected final int choiceMissionDirY;
    private final int soundSetJianGeX;
    private final int soundSetJianGeY;
    protected int[][] choiceSoundArea;
    private String[] choiceSoundName;
    protected int SystemUseTitleJiGe;
    private String[] ztStr;
    private String ztStr1;
    protected final byte titleWGHeight;
    protected byte[][] titleWGInfo;
    protected final byte titleWGMaxWidthNum;
    protected final byte titleWGMaxHeightNum;
    protected final int titleWGJianGeX;
    protected final int titleWGJianGeY;
    protected final int titleWGPaintX;
    protected final int titleWGPaintY;
    protected final int titleWGDirY;
    protected String wgDirStr;
    protected final byte titleCJMaxWidthNum;
    protected final byte titleCJMaxHeightNum;
    protected final int titleCJJianGeX;
    protected final int titleCJJianGeY;
    protected final int titleCJPaintX;
    protected final int titleCJPaintY;
    protected final int titleCjDirY;
    private String[] systemTitleStr;
    protected byte[] titleSystemState;
    protected int titleXT_JianGe;
    protected int titleXT_Y;
    protected int[] messageSpeed;
    private int dialogKuangH;
    protected String[][][] skillBufferInfoStr;
    protected String[][][] skillBufferInfoStr2;
    private String[][] motoBikeInfoStr;
    private String[] playerDir;
    private String[] itemName;
    private final int rollCueKuangY1;
    private final int rollCueKuangHeight;
    private final byte rollCueMoveStep;
    /**
     * Blank final bytes, assigned once per instance. They cannot change later, which keeps them
     * usable as fixed command values.
     */
    protected final byte 上场对话命令;
    protected final byte 死亡对话命令;
    /**
     * Final like the other layout and timing constants. It cannot be adjusted at run time without
     * changing how it is assigned during construction.
     */
    private final int startTishiMaxTime;
    private String[] startTishiStrs;
    protected String[][][] startDeadDialog;
    protected String[][] teachStr;
    private byte[] teachHandStep;
    protected String[] roleName;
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
}
