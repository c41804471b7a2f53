package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import tool.Camera;
import tool.Control;
import tool.TGraphics;
import tool.Util;

public class GameCanvas extends Canvas implements Runnable, GameData {
   protected byte[] titleSystemState;
   protected int titleXT_JianGe;
   protected int titleXT_Y;
   private String[] systemTitleStr;
   private boolean canBuildFallItemTiShi;
   protected byte[][] rollCueInfo;
   protected String[] rollCueStr;
   private Image interfaceDrawBackImage;
   private int drawBackImageWidth;
   private int drawBackImageHeight;
   private Image interfaceChoiceBackImage;
   protected boolean gamePause;
   private boolean isQuit;
   Graphics g;
   Camera c = new Camera();
   TGraphics tg = new TGraphics();
   Font font = Font.getFont(32, 0, 8);
   int fontHeight;
   int fontWidth;
   protected boolean isDialog;
   protected String currentDialogStr;
   protected String[][] currentAllDialog;
   protected int dialog_index_before;
   protected int dialog_index_after;
   private int dialogKuangH;
   protected byte dialogIndedx;
   private Image[] dialogHeadImage;
   protected int[] messageSpeed;
   protected byte dialogMode;
   protected byte dialogState;
   private byte isEndDialog;
   private String[] itemName;
   protected String[] roleName;
   GameLogic logic;

   private void drawTitleXT() {
      this.drawYes((byte)5);

      for(byte i = 0; i < this.titleSystemState.length; ++i) {
         if (i == this.logic.systemUseIndex) {
            // The highlight is drawn before the text so the label sits on top of it.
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

   protected void drawArraryFrame(Image[] image, short[][] modules, short[][][] frame, int frameX, int frameY, int frameID, boolean direction, boolean isInterface, boolean isBoss) {
      short moduleStart = 0;
      if (isInterface) {
         // Interface frames skip the first two entries of the frame.
         moduleStart = 2;
      }

      // Each frame entry is {module id, transform, x offset, y offset}.
      for(short i = moduleStart; i < frame[frameID].length; ++i) {
         this.drawModule(this.c, frame[frameID][i][0], frame[frameID][i][1], frameX, frame[frameID][i][2], frameY + frame[frameID][i][3], direction, image, modules, isBoss);
      }

   }

   protected void drawModule(Camera c, int id, int trans, int drawX, int offX, int drawY, boolean direction, Image[] imgs, short[][] module, boolean isInterface) {
      int TMid;
      int x;
      int y;
      int w;
      int h;
      // Rows with five entries carry their image index first; four-entry rows always use image 0.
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
         // Only parts inside the camera view are drawn; interface parts skip this and use screen
         // coordinates.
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

   public void quitGame() {
      this.isQuit = true;
   }

   protected boolean getGamePause() {
      return this.gamePause;
   }

   public void hideNotify() {
      // Going to the background pauses play except in game state 20.
      if (this.logic.gameState != 20) {
         this.gamePause = true;
      }

   }

   public void showNotify() {
   }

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

   protected void drawString(String str, int x, int y, int anchor, int outlineColor, int p_color, boolean isDrawOutLine) {
      int p_x = x;
      int p_y = y;
      if (isDrawOutLine) {
         this.tg.g.setColor(outlineColor);
         // The outline color is drawn one pixel lower as a shadow under the text.
         this.tg.g.drawString(str, p_x, p_y + 1, anchor);
      }

      this.tg.g.setColor(p_color);
      this.tg.g.drawString(str, p_x, p_y, anchor);
   }

   private int getDrawMessLinesH(String mess, int messAllowWidth) {
      int ch = messAllowWidth / this.fontWidth;
      int length = mess.length();
      return length / ch + 1;
   }

   /**
    * Splits plain text into rows of ch characters, with the last row taking the remainder. With 20
    * characters and ch=10, rows 0 and 1 are drawn and the empty row 2 is skipped, yet 3 is
    * returned.
    */
   private int drawMessLines(String mess, int x, int y, int messAllowWidth, int messColor, int messOutLineColor) {
      int addHang = 2;
      int ch = messAllowWidth / this.fontWidth;
      int allHang = mess.length() / ch;
      // Centers the rows by half of the width left over after whole characters.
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
    * Returns {estimated rows, visible character count}; markers are not counted and "|" breaks are
    * ignored in the row estimate.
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
    * Draws text with inline markers: "&" turns the face red, "#" restores it, "|" breaks the row,
    * and "\n" and "\\" are skipped. wai is the cell offset these markers add. Returns the row
    * count of the last drawn character, or 1 if none was drawn.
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
               if ((j + wai) % ch != 0) {
                  // A "|" break pushes the offset so the next character starts a fresh row; the -1
                  // is because the marker's own index is already counted. With ch=10, "|" at j=13
                  // and wai=0: 13%10=3, wai becomes 6, and the next character (j=14) lands at cell
                  // 20, row 2 column 0.
                  wai += ch - (j + wai) % ch - 1;
               } else {
                  // At a row start the break takes no cell, so it only cancels its own index.
                  --wai;
               }
            } else if (tempS == '\n' || tempS == 92) {
               --wai;
            } else {
               int p_color = this.tg.g.getColor();
               rowNum = (wai + j) / ch;
               this.tg.g.setColor(messColor);
               // messColor is drawn one pixel lower as a shadow, and the current marker color is
               // drawn on top.
               this.tg.g.drawChar(tempS, startX + (wai + j) % ch * this.fontWidth, (this.fontHeight + addHang) * ((wai + j) / ch) + y + 1, 20);
               this.tg.g.setColor(p_color);
               this.tg.g.drawChar(tempS, startX + (wai + j) % ch * this.fontWidth, (this.fontHeight + addHang) * ((wai + j) / ch) + y, 20);
            }
         }
      } catch (Exception e) {
      }

      return rowNum + 1;
   }

   protected void initAllDialog(byte mode, String[][] dialog) {
      this.dialogMode = mode;
      this.dialogIndedx = 0;
      this.currentAllDialog = dialog;
      this.initDialogStr();
   }

   protected void clearDialogInfo() {
      this.currentDialogStr = null;
      this.currentAllDialog = null;
      this.isDialog = false;
   }

   private void initDialogStr() {
      // Column 0 must parse as a byte speaker index; a negative value means narration without a
      // name prefix.
      byte nameType = Byte.parseByte(this.currentAllDialog[this.dialogIndedx][0]);
      if (nameType >= 0) {
         this.initDialog(this.roleName[nameType] + "：" + this.currentAllDialog[this.dialogIndedx][1]);
      } else {
         this.initDialog(this.currentAllDialog[this.dialogIndedx][1]);
      }

   }

   private void initDialog(String mess) {
      this.currentDialogStr = mess;
      this.messageSpeed[0] = 0;
      this.messageSpeed[1] = 0;
      this.dialog_index_before = 0;
      this.dialog_index_after = 0;
      this.dialogState = 0;
      this.isDialog = true;
   }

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
                  // In mode 2, closing a dialog flagged by isEndDialog sends every enemy into
                  // retreat; the flag is cleared either way.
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

   protected void dialogKeyAction() {
      if (this.isDialog) {
         if (Control.IsKeyDown(262176) || Control.IsTouchDown(new int[]{0, 0, 560, 320})) {
            if (this.isDialog) {
               // The first press reveals the whole page and the second one turns the page. Ending
               // an entry moves to the next one, or clears everything after the last.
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

               if (!this.isDialog && this.dialogIndedx < this.currentAllDialog.length - 1) {
                  ++this.dialogIndedx;
                  this.initDialogStr();
               } else if (!this.isDialog && this.dialogIndedx == this.currentAllDialog.length - 1) {
                  this.currentDialogStr = null;
                  this.currentAllDialog = null;
                  this.isDialog = false;
               }
            }
         }
      }

   }

   private void drawDialog() {
      if (this.isDialog) {
         if (this.currentDialogStr == null) {
            this.isDialog = false;
            return;
         }

         this.drawDialogCueFrame();
         this.dialog_index_after = this.drawDialogStr(this.currentDialogStr, this.dialog_index_before, 2, 320 - this.dialogKuangH + 5, 556, 16777215, 16711680, 0);
         byte nameType = Byte.parseByte(this.currentAllDialog[this.dialogIndedx][0]);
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
    * Draws one page of at most two rows starting at index. Returns the index after the page's last
    * character, or 0 when the text ends on this page. messageSpeed[0] is the row being revealed (2
    * means fully shown), and messageSpeed[1] is that row's revealed pixel width.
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
         if (index != 0) {
            // restore the color set by the last marker before the page start
            for(int j = index; j > 0; --j) {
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
               // While row 0 is revealed the clip covers row 0 only, so row 1 stays hidden.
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

               if (i < sb.length() - 1) {
                  w0 += this.font.charWidth(tempS);
                  char ch1 = sb.charAt(i + 1);
                  int tempWidth = 0;
                  // Wrap is decided by the width of the next visible character. A color marker is
                  // skipped by looking one further, unless it is the last character.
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

         // Each call widens the revealed strip by one character width and moves to the next row
         // once it reaches w.
         byte j;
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

         // 1 means the page is full and more text follows; 2 means the last page is fully shown.
         // Key handling reads these.
         if (endIndex != 0) {
            if (this.messageSpeed[0] == 2 || tempHang == this.messageSpeed[0]) {
               this.dialogState = 1;
            } else {
               this.dialogState = 0;
            }
         } else if (this.messageSpeed[0] == 2 || tempHang == this.messageSpeed[0]) {
            this.dialogState = 2;
         }

         // Clipping must be reset to the full 560x320 screen, or later drawing is cut to the
         // dialog rows.
         this.g.setClip(0, 0, 560, 320);
         return endIndex;
      }
   }

   private String getMotoBikeDir(byte motoId) {
      String tempStr = "";
      String[] tempStr2 = new String[]{"攻击", "防御", "暴击", "生命"};

      // Lists only positive bonuses, each followed by a space; empty when there are none. Bonus
      // rows must not be longer than the four labels.
      for(byte i = 0; i < this.logic.摩托车加成[motoId].length; ++i) {
         if (this.logic.摩托车加成[motoId][i] > 0) {
            tempStr = tempStr + tempStr2[i] + "+" + this.logic.摩托车加成[motoId][i] + "% ";
         }
      }

      return tempStr;
   }

   /**
    * Takes the first free slot; if none is free the message is dropped.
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
    * Requires createScriptBlackBackImage first: a null image or zero width fails here. Bars are 40
    * px on top and 30 px at the bottom, with black filling the part the image does not cover.
    */
   protected void drawFightScriptBlackBack() {
      int tempH1 = 40;
      int tempH2 = 30;
      this.tg.g.setColor(0);
      if (tempH1 > this.drawBackImageHeight) {
         this.tg.g.fillRect(0, 0, 560, tempH1 - this.drawBackImageHeight);
      }

      short i;
      // One extra tile covers the remainder. With a 100 px image, 6 tiles span 600 px.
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
    * Slot states: 0 free, 1 queued, 2 rising, 3 finished. A rising line counts up to 40 ticks.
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

         this.canBuildFallItemTiShi = true;

         for(i = 0; i < this.rollCueInfo.length; ++i) {
            if (this.rollCueInfo[i][0] == 1 || this.rollCueInfo[i][0] == 2) {
               this.canBuildFallItemTiShi = false;
               break;
            }
         }

         // Finished lines (state 3) hold their slot until nothing is queued or rising; then every
         // slot is freed at once.
         if (this.canBuildFallItemTiShi) {
            for(i = 0; i < this.rollCueInfo.length; ++i) {
               this.rollCueInfo[i][0] = 0;
            }
         }
      }

   }

   private void drawRollCueStr() {
      if (this.rollCueInfo != null) {
         for(byte i = 0; i < this.rollCueInfo.length; ++i) {
            if (this.rollCueInfo[i][0] == 2) {
               // Rises 2 pixels per tick, 80 pixels over the 40 ticks.
               this.drawString(this.rollCueStr[i], 5, 170 - this.fontHeight - this.rollCueInfo[i][1] * 2, 20, 0, 16777215, true);
            }
         }
      }

      this.rollCueStrUpdate();
   }

}
