package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import tool.TGraphics;

public class GameCanvas extends Canvas implements Runnable,GameData {
	TGraphics tg=new TGraphics();
	Graphics g;
	int fontHeight;
	private Image[] interfaceArgbImage,interfaceNumsImage,interfacePlayerHead;
	private Image interfaceSkillNumBack,interfaceTitleBackImage;
	private Image[] interfaceTitleWordImage;
	private int[] interfacePlayerHeadInfo;
	private Image newWordImage;


	GameLogic logic;
	private short[][] titleWordModules;
	private void drawTitleWord(byte type,byte word,int x,int y,int anchor){
		tg.g.drawRegion(interfaceTitleWordImage[type], titleWordModules[word][0], titleWordModules[word][1], 
				titleWordModules[word][2],  titleWordModules[word][3], 0,  x,  y,  anchor);
	}
	private void drawTitleBack(int x,int y,int anchor){
		tg.g.drawImage( interfaceTitleBackImage, x, y, anchor);
	}
	private int[] leftRightColor;
	private int[] upColor;
	private int[] downColor;
	private void drawInterfaceBackScreen(){
			drawArgbBack((byte)0,37, 0, 486,  320);
			byte i;
			// The left strip ends at x=56 whatever the color count. The right strip uses the same
			// colors mirrored, so both fade the same way outward.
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
	protected final int[] leftTouchArea;
	protected final int[] rightTouchArea;
	protected final int[][] scoreUpLeftRightTouchArea;
	/**
	 * A negative index skips that button. Anchor 20 is TOP|LEFT.
	 */
	private void drawLeftRightBotton(byte left,byte right){
		if(left>=0){
			if(left==4){
				drawCueBotton(left, scoreUpLeftRightTouchArea[0][0], scoreUpLeftRightTouchArea[0][1], 20);
			}else{
				drawCueBotton(left, leftTouchArea[0], leftTouchArea[1], 20);
			}
		}
		if(right>=0){
			// The right button's position also follows left==4, so both buttons use the score
			// layout together.
			if(left==4){
				drawCueBotton(right, scoreUpLeftRightTouchArea[1][0], scoreUpLeftRightTouchArea[1][1], 20);
			}else{
				drawCueBotton(right, rightTouchArea[0], rightTouchArea[1], 20);
			}
		}
	}
	/**
	 * The state is rendered first and the frame drawn over it, so the frame stays on top.
	 */
	private void drawInterFaceBack(){
		render(logic.drawInterfaceState);
		drawInterfaceBackScreen();
	}

	protected String cjDirStr,wgDirStr;

	protected int titleCJMoveY,titleWGMoveY;

	
	/**
	 * Tiles one extra column and row so a remainder is covered, and the clip trims the overflow.
	 * Example: w=430, tile 32 gives 14 tiles = 448px. The clip is reset to the full 560x320
	 * afterwards, so any caller clip must be set after this call.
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
	 * The strip holds ten equal glyphs in digit order. num must be non-negative, because every
	 * character is parsed as a digit. Anchors other than the four handled are drawn as TOP|LEFT.
	 * Example: 3 digits of width 10 with HCENTER start at x-15.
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
	 * Math.abs(Integer.MIN_VALUE) stays negative, so that value's count includes the sign.
	 */
	protected int getIntNums(int num){
		return String.valueOf(Math.abs(num)).length();
	}
	private void drawInterfaceNumsOneNum(byte type,int num,int x,int y,int width,int height){
		tg.g.drawRegion(interfaceNumsImage[type], num*width, 0, width, height,
				0, x,y, Graphics.TOP| Graphics.LEFT);
	}

	protected int[] titleNoArea,titleYesArea;
	private void drawNo(){
		drawTitleBack( titleNoArea[0], titleNoArea[1], 20);
		drawTitleWord((byte)1, (byte)7,titleNoArea[0]+titleNoArea[2]/2, titleNoArea[1]+titleNoArea[3]/2, 3);
	}
	private void drawYes(byte word){
		drawTitleBack( titleYesArea[0], titleYesArea[1], 20);
		drawTitleWord((byte)1, word, titleYesArea[0]+titleYesArea[2]/2, titleYesArea[1]+titleYesArea[3]/2, 3);
	}
	

	private String[][] choiceMissionStr;
	protected int choiceMissionMoveY;
	
	private void drawGameChoiceMission(){
		drawInterFaceBack();
		drawYes((byte)5);
		drawNo();
		// The clip ends at y=261, matching areaY of the description box.
		tg.g.setClip(57, 8, 446, 253);
		// Six missions per row, each using two 55px rows. The top row is the mission, numbered
		// 1-based and locked when <=0. The bottom row is its boss, open when the value is >=2.
		for (byte i = 0; i < logic.missions.length; i++) {
			byte tempIndexH=(byte)(i/6);
			byte tempIndexW=(byte)(i%6);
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
		int areaH=304-(areaY-8)-5;
		drawArgbBack((byte)1,areaX, areaY, areaW, areaH);
		if(logic.choiceMissionIndex>=0){
			String tempStr;
			// Indexes past the mission list select a boss. Example: with 12 missions, index 14 is
			// the boss of the third mission.
			if(logic.choiceMissionIndex>=logic.missions.length){
				byte missionNum=(byte)(logic.choiceMissionIndex-logic.missions.length);
				tempStr=choiceMissionStr[missionNum][0]+" BOSS战！|"+choiceMissionStr[missionNum][1];
			}else{
				byte missionNum=logic.choiceMissionIndex;
				tempStr=choiceMissionStr[missionNum][0]+"|"+choiceMissionStr[missionNum][1];
			}
			tg.g.setClip(areaX, areaY, areaW, areaH);
			// Text that fits is pinned with loop=areaH, which makes the draw y equal areaY, so it
			// does not scroll.
			if(getDrawMessH(tempStr, areaW)[0]<areaH/(fontHeight+2)){
				logic.choiceMissionDirLoop=areaH;
			}
			// The offset 46 equals areaH (304-253-5), so scrolling text starts at the box bottom
			// and moves up 2px per frame. After the last line passes, it restarts at fontHeight.
			int strh=drawMess(tempStr, areaX, areaY+46-logic.choiceMissionDirLoop, areaW,0,0x00ffffff);
			if(logic.choiceMissionDirLoop<fontHeight*strh+46){
				logic.choiceMissionDirLoop+=2;
			}else{
				logic.choiceMissionDirLoop=fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
	}
	protected int[][] choiceSoundArea;
	private String[] choiceSoundName;
	private void drawGameSet(){
		drawInterFaceBack();
		drawNo();
		for(byte i=0;i<choiceSoundArea.length;i++){
			drawString(choiceSoundName[i], 230, choiceSoundArea[i][1], Graphics.TOP| Graphics.RIGHT, 0, 0x00ffffff,true);
			
			// Row 0 reflects logic.sound and row 1 logic.soundManage. Any further row reuses the
			// previous row's text.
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
	private String tempSoundSetStr;
	
	protected int SystemUseTitleJiGe;
	private void drawGameSystemUse(){
		drawInterFaceBack();
		int topY=9;
		// Shift binds looser than minus, so this is (446 - total width) >> 1. Example: 5 tabs, gap
		// 10 gives 250+40=290, (446-290)>>1=78, +57=135.
		int startX=(446-(logic.systemUseState.length*50+SystemUseTitleJiGe*(logic.systemUseState.length-1)) >>1)+57;
		for(byte i=0;i<logic.systemUseState.length;i++){
			drawTitleBack( (SystemUseTitleJiGe+50)*i+startX,topY, 20);
			// The selected tab uses word set 1, the others set 0.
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


	private void drawTitleState(byte title){
		// Values outside 0..4 draw no page.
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
	private String[] ztStr;
	private String ztStr1;
	
	private void drawTitleZT(){
		int bgY=45;
		// The box width grows with the tab gaps and is centered the same way as the tabs.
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
		// Rows are level, experience, life, attack range, defense and double-attack percent. Extra
		// labels repeat the last value.
		for(byte i=0;i<ztStr.length;i++){
			drawString(ztStr[i], bgX+20+30, textY+i*lineH, 20,  0, 0x00cccd9a, true);
			if(i==0){
				ztStr1=""+logic.role.player.leavel;
			}else if(i==1){
				ztStr1=""+logic.role.player.nonceExperience+"/"+logic.role.player.experience;
			}else if(i==2){
				ztStr1=""+logic.role.player.nonceLife+"/"+logic.role.player.life;
			}else if(i==3){
				// Shown as a range from base attack to base plus addRandomAttack.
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

	protected byte[][] titleWGInfo;
	protected String[][][] skillBufferInfoStr,skillBufferInfoStr2;
	private void drawTitleWG(){
		drawYes((byte)6);
		// The clip ends at y=222, where the detail box starts, so scrolled icons cannot overlap
		// it.
		tg.g.setClip(57, 43, 446, 179);
		byte i;
		byte j;
		// Column 0 is skipped here. Each other column gets a two-tone line from its first filled
		// row (entries <0 are empty) to its last row, 58px per row.
		for(i=1;i<titleWGInfo.length;i++){
			byte tempStartIndex=0;
			for(j=0;j<titleWGInfo[i].length;j++){
				if(titleWGInfo[i][j]>=0){
					tempStartIndex=j;
					break;
				}
			}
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
					// Column 0 stores the icon id and always uses level 0. Other columns map to a
					// fixed icon, and the entry is the level.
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
					if(logic.currentGameMode==0 && logic.currentSkill[skillIco][leavel]==10 ||
							logic.currentGameMode==1 && logic.currentSkill2[skillIco][leavel]==10){
						int skillX=i*62+73;
						drawInterfaceIco((byte)1, skillIco, skillX, j*58+53+titleWGMoveY);
						if(i!=0){
							tg.g.drawImage(interfaceSkillNumBack, i*62+73+42, j*58+53+43+titleWGMoveY, 40);
							drawInterfaceNums((byte)1, leavel+1, i*62+73+42-7, titleWGMoveY+(j*58+53+43-8), Graphics.VCENTER| Graphics.HCENTER);
						}
					}else{
						if(logic.getSkillCanOpen(skillIco, leavel)){
							// The icon alternates image sets every two frames.
							if(logic.counter/2 % 2 == 0){
								drawInterfaceIco((byte)1, skillIco, i*62+73, j*58+53+titleWGMoveY);
							}else{
								drawInterfaceIco((byte)0, skillIco, i*62+73, j*58+53+titleWGMoveY);
							}

							// Drawing has a side effect: a skill that can now be opened moves from
							// state 0 to 1, and state 1 shows the "new" badge. State 10 means
							// learned.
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
		int areaH=304-(areaY-8)-25;
		drawArgbBack((byte)1,areaX, areaY, areaW, areaH);
		if(logic.systemUseIndex>=0){
			tg.g.setClip(areaX, areaY, areaW, areaH);
			if(getDrawMessH(wgDirStr, areaW)[0]<areaH/(fontHeight+2)){
				logic.systemUseDirLoop=areaH;
			}
			// Same scroll scheme as the mission text. Here areaH is 304-214-25=65, matching the
			// offset 65.
			int strh2=drawMess(wgDirStr, areaX, areaY+65-logic.systemUseDirLoop, areaW,0,0x00ffffff);
			if(logic.systemUseDirLoop<fontHeight*strh2+65){
				logic.systemUseDirLoop+=2;
			}else{
				logic.systemUseDirLoop=fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
		drawInterfaceMoney();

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
					tempStr="领悟“"+skillBufferInfoStr[logic.systemUseIndex][logic.titleWGIndex][0]+"”成功！";
				}else{
					tempStr="领悟“"+skillBufferInfoStr2[logic.systemUseIndex][logic.titleWGIndex][0]+"”成功！";
				}
				break;
			case 4:
				tempStr="是否领悟？";
				break;
			}
			// Only type 4 asks for confirmation. The others are plain notices.
			if(logic.systemUseCueFrameType==4){
				drawCueString(tempStr, (byte)0,(byte)1);
			}else{
				drawCueString(tempStr, (byte)-1,(byte)3);
			}
		}

	}
	private void drawTitleCJ(){
		// The clip ends at y=236, matching areaY of the detail box below.
		tg.g.setClip(57, 43, 446, 193);
		byte i;
		byte tempIndexH;
		byte tempIndexW;
		if(logic.currentGameMode==0){
			for (i = 0; i < logic.praises.length; i++) {
				tempIndexH=(byte)(i/6);
				tempIndexW=(byte)(i%6);
				// <=0 is locked, 1 gets the "new" badge, and higher values are shown plainly.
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
		int areaH=304-(areaY-8)-5;
		drawArgbBack((byte)1,areaX, areaY, areaW, areaH);
		if(logic.systemUseIndex>=0){
			tg.g.setClip(areaX, areaY, areaW, areaH);
			if(getDrawMessH(cjDirStr, areaW)[0]<areaH/(fontHeight+2)){
				logic.systemUseDirLoop=areaH;
			}
			// areaH is 304-228-5=71, matching the offset 71.
			int strh2=drawMess(cjDirStr, areaX, areaY+71-logic.systemUseDirLoop, areaW,0,0x00ffffff);
			if(logic.systemUseDirLoop<fontHeight*strh2+71){
				logic.systemUseDirLoop+=2;
			}else{
				logic.systemUseDirLoop=fontHeight;
			}
			tg.g.setClip(0, 0, 560, 320);
		}
	}
}
