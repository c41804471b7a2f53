package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import tool.Camera;
import tool.Control;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData{
	Camera c = new Camera();//相机类
	
	TGraphics tg = new TGraphics();//经过自定义处理的
	Graphics g;//真正意义上的画笔
	
	int fontWidth;//字体大小
	int fontHeight;
	
	GameLogic logic;//游戏逻辑类
	
	protected boolean isDialog;//是否有对话
	protected String[][] teachStr;//指导文字

	public String smsDir;//用于短信
	private Image[] dialogHeadImage;//对话图片
	protected byte currentDialogEnemyIndex;//当前对话的敌人索引
	
	protected final int[] cueStringLeftTouchArea;
	protected String scDirStr;//说明文字
	protected int titleWGMoveY;//用于武功信息的移动
	protected int titleSCMoveY;//用于SC界面的移动
	protected int titleYesArea[];//确认按钮区域
	protected int SystemUseTitleJiGe;//标题间隔
	protected byte[][] titleWGInfo;//用于武功界面
	protected String[][][] startDeadDialog;//遇敌及死亡对话
	
	private int startTishiLoop;//用于提示字符串
	protected boolean isStartTishi;//需要提示
	private String startTishiStr;//用于提示字符串
	private String[] startTishiStrs;//提示字符串组
	
	private byte isEndDialog;//用于标记结束
	
	/**
	 * Each row is {type, mission, room, times, name, dialog index}. The first row that matches all
	 * five keys wins. Returns -1 when no row matches.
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

	protected void setStartDeadDialog(byte mode , byte index , byte dialogEnemyIndex){
		// This is cleared even when a dialog is already showing; in that case it is the call's
		// only effect.
		isEndDialog = 0;
		if(!isDialog){
			currentDialogEnemyIndex = dialogEnemyIndex;
			switch(mode){
			case 2://遇怪
				if(currentDialogEnemyIndex >= 0 && 
						logic.role.enemyContainer[currentDialogEnemyIndex] != null){//设置该敌人已经说过话
					logic.role.enemyContainer[currentDialogEnemyIndex].isHaveStartDialog = false;
				}
				// Dialog 11 ends the game flow once it has been read.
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
			// index must be a valid row of startDeadDialog, so the -1 from getEnemyDialog must not
			// reach here.
			initAllDialog(mode , startDeadDialog[index]);
		}
	}
	
	protected void setStartTiShi(byte index , byte name){
		// A new hint is ignored while a dialog or another hint is on screen.
		if(isDialog || isStartTishi){
			return;
		}
		isStartTishi = true;
		startTishiStr = startTishiStrs[index];
		startTishiLoop = 0;
		// A negative name means the hint belongs to no enemy.
		if(name >= 0 && 
				logic.role.enemyContainer[name] != null){//设置该敌人已经提示过
			logic.role.enemyContainer[name].isHaveStartTishi  = false;
		}
	}
	
	private void drawStartTishi(){//绘制开始提示
		if(isStartTishi){
			drawTeachCueString(startTishiStr, (byte) -1, (byte) 3);
		}
	}
	
	protected void startTishiUpdate(){
		if(isStartTishi){
			if(Control.IsTouchDown() || Control.IsKeyDown(131072)){
				startTishiLoop = 0;
				isStartTishi = false;
				logic.soundManage.playerMusic((byte) 12);
			}
			// Checked again so the frame in which the player dismisses the hint does not also
			// count.
			if(isStartTishi){
				// Without input, the hint stays for 100 updates and is hidden on the next one.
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
					int menuY = 9;
					// This centres the titles, each 50 px wide with SystemUseTitleJiGe gaps, in
					// the 446 px panel that starts at x 57. For example, 4 titles with a gap of 10
					// take 230 px, giving (446 - 230) / 2 + 57 = 165.
					int menuX = ((446 - (logic.systemUseState.length * 50 + SystemUseTitleJiGe * (logic.systemUseState.length - 1))) >> 1) + 57;
					for(byte i =0;i < logic.systemUseState.length;i++){
						if(logic.systemUseState[i] == 1){
							// The hand points at the middle of the first title whose state is 1,
							// and only that one.
							drawTeachHand((byte) 0 , (byte) 0 , menuX + (SystemUseTitleJiGe + 50) * i + 25 ,  menuY + 34);
							break;
						}
					}
					break;
				case 4://武功操作
				case 5://武功操作
					tg.g.setClip(57 , 43 , 446 , 179);
					for(byte i = 0; i < titleWGInfo.length; i++){
						for(byte j = 0; j < titleWGInfo[i].length;j++){
							if(titleWGInfo[i][j] >= 0){
								byte skillIco = 0;
								// In column 0 the entry is the icon itself and is treated as level
								// 0. In the other columns the icon is fixed and the entry is the
								// level.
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
								// The break leaves only the row loop, so every column that holds a
								// matching entry gets its own hand.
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
	
	protected byte 天龙脚键;
	protected byte 龙气破键;
	protected byte 攻击键;
	protected byte 攻击切换键;
	protected byte 暂停按键;
	protected final int[][] fightKeyTouchArea;//战斗屏幕上的按钮位置
	
	protected boolean isDrawFightTeachMark;
	
	private Image[] fightTeachImage;
	
	protected int fightTeachMarkX;
	protected int fightTeachMarkY;
	
	private void drawFightTeachMark(){
		if(isDrawFightTeachMark){
			drawTeachHand((byte)1 , (byte)1 , c.getX(fightTeachMarkX) , c.getY(fightTeachMarkY - 80));
			// The mark image alternates every 2 frames. The hand is drawn 80 px above the mark,
			// and both are converted from world to screen space by the camera.
			tg.g.drawImage(fightTeachImage[logic.counter / 2 % 2], c.getX(fightTeachMarkX), c.getY(fightTeachMarkY) , 3);
		}
	}
	
	private Image[] smsIcoImage;//用于短信
	
	private Image[] cueBottonImage;
	
	private byte[] teachHandStep;//指导手的晃动偏移
	
	/**
	 * type 0 uses image 3 and any other type uses image 4. The anchor places the hand's tip at (x,
	 * y), and the hand bobs along its pointing direction through the teachHandStep cycle.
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
				// Shifts this image and direction 22 px right so the tip lands on x.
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
	
	protected void drawTeachCueString(String str , byte bottonL , byte bottonR){//绘制指导对话抬头
		// info[0] is the line count and info[1] is the width of a single line in characters.
		int info[] = getDrawMessH(str , 556);
		int tempX = 20;
		int tempW = 560 - 20 * 2;
		int cueFrameH;
		// The frame has a base height of 25 px, or 58 px when either button is shown to leave room
		// for it.
		if(bottonL < 0 && bottonR < 0){
			cueFrameH = 25;
		}else{
			cueFrameH = 58;
		}
		// A single line still gets two lines of height and is centred across the full 560 px
		// width. For example, 10 characters at fontWidth 16 start at (560 - 160) / 2 = 200.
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
	
	
	protected void drawTeachMoneyCueString(String str , byte bottonL , byte bottonR){//绘制带图示的指导对话抬头
		// The text starts at x 210 so the picture drawn centred at x 140 stays clear of it.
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
			tempX = (tempW - info[1] * fontWidth) / 2;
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
		// The price is cast to int, so any fractional part is dropped.
		String tempStr = "信息费" + (int) logic.smsTypeMoney[buyType] + "元，是否支付？";
		return tempStr;
	}
	
	private void createSmsIcoImage(){
		// Loaded only once. The last of the 8 images is the name plate drawn behind each entry.
		if(smsIcoImage == null){
			String icoName = "/interface/smsIco";
			smsIcoImage = Util.createImages(icoName,8);
		}
	}
	
	protected String[][] smsTypeDir;
	protected final int[] smsLeftTouchArea;
	protected final int[] smsRightTouchArea;
	
	private void drawTitleSC(){
		drawYes((byte) 5);
		tg.g.setClip(57 , 43, 446, 173);
		// Entries are laid out in two columns 203 px apart and in rows 55 px apart. The selected
		// entry cycles through frames 0 to 2.
		for(byte i = 0;i < logic.currentSCWords.length;i++){
			byte tempIndexH = (byte)(i / 2);
			byte tempIndexW = (byte)(i % 2);
			if(logic.currentSCWords[i] == 0 ||
					logic.currentSCWords[i] == 2 ||
					logic.currentSCWords[i] == 4){
 				// For types 0, 2 and 4, image 6 replaces the icon once the item is open.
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
		int dirH = 320 - dirY - 8;
		dirH = dirH - 25 ;
		drawArgbBack((byte) 1,dirX ,dirY, dirW,dirH);
		if(logic.systemUseIndex >= 0){
			tg.g.setClip(dirX , dirY, dirW , dirH);
			// The description area is 320 - 216 - 8 - 25 = 71 px high, so when the text fits, the
			// loop is pinned at 71 and the text starts at dirY + 71 - 71 = dirY and does not
			// scroll.
			if(getDrawMessH(scDirStr, dirW)[0] <(dirH/(fontHeight+2))){
				logic.systemUseDirLoop = dirH;
			}
			int strH = drawMess(scDirStr,dirX, dirY + 71 - logic.systemUseDirLoop, dirW, 0, 0xffffff);
			// Longer text scrolls up 2 px per frame; once it has fully passed the area, it
			// restarts one font height below the top.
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
	 * The icon strip holds 46x48 frames side by side. loop is clamped to 2, so only frames 0 to 2
	 * are used.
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
	
	private void drawGameSms(){//绘制短信支付界面
		// The underlying scene is drawn first so the payment panel sits on top of it.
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
		// While waiting for a result, no buttons are shown, so there is nothing to press.
		case 2:
			drawString("请稍后。。。" , 280 , 160 - fontHeight / 2 , Graphics.HCENTER | Graphics.TOP , 0 , 0xffffff , true);
			break;
		// After success, only the right-hand button is offered.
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
	
	private void drawSmsYesButton(){
		tg.g.drawImage(cueBottonImage[2], smsLeftTouchArea[0], smsLeftTouchArea[1], Graphics.LEFT | Graphics.TOP);
	}
	
	private void drawSmsNoButton(){
		tg.g.drawImage(cueBottonImage[3], smsRightTouchArea[0], smsRightTouchArea[1], Graphics.LEFT | Graphics.TOP);
	}
	
}
