package main;

import java.lang.reflect.Array;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import tool.TGraphics;
import tool.Util;

/**
 * Holds lazily loaded sprite sets. Each create method loads a set only when its field is null.
 * Each clean method nulls the set and calls Util.gameGC so the images can be collected.
 */
public class GameCanvas extends Canvas implements Runnable, GameData {
    private Image[] bossLifeHeadImage;
    private Image[] damageImage;
    private Image[] doubleDamage;
    private short[][][] doubleDamageFrames;
    private short[][] doubleDamageModules;
    protected short[][][] effectFrames;
    protected Image[] effectImages;
    protected short[][] effectModules;
    private Image[] fightInterFaceBackImage;
    private Image[] hitImage;
    private short[][][] jiQiFrames;
    private Image[] jiQiImages;
    private short[][] jiQiModules;
    private int[][] leaveUpEffect;
    private short[][][] leaveUpFrames;
    private Image[] leaveUpImage;
    private short[][] leaveUpModules;
    private int paintDamageX;
    protected byte[][][] playerAction;
    protected short[][][] playerFrames;
    protected Image[] playerImages;
    protected short[][] playerModules;
    protected byte[][][][] playerMotoAction;
    protected short[][][][] playerMotoFrames;
    protected Image[] playerMotoImages;
    protected short[][][] playerMotoModules;
    protected Image[] saleMotoRoomMoneyImage;
    protected Image[] saleMotoRoomPaoPao;
    protected Image saleMotoRoomPaoPaoA;
    private Image[] skillNameImages;
    protected Image[] sootImages;
    private short[][][] suduxianFrames;
    private Image[] suduxianImages;
    private byte suduxianLoop;
    private short[][] suduxianModules;
    TGraphics tg = new TGraphics();
    protected byte[][][] playerMotoTypeImage;
    protected byte[][] playerMotoTypeInfo;
    private byte[] suduxianActionL;
    private byte[] suduxianAction;
    private byte[] leaveUpActions;
    private final byte[] doubleDamageWidth;
    private final byte[][] doubleDamageFrame;
    private byte[] allBossLifeHeadName;
    GameLogic logic;

    /**
     * Loads the player's sprite data for one loading phase of the current game mode. Phase 0 loads
     * the role sprite, phase 1 the moto sprites (mode 0 only) and phase 2 the jiQi sprites. Mode 0
     * uses role 0 from /actors/player, and mode 1 uses role 17 from /actors/enemy.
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
                        // Loads only when nothing is loaded yet. To change the mode's sprite,
                        // cleanPlayerImage must run first, or the earlier set is kept.
                        if (this.playerImages == null) {
                            this.playerAction = this.logic.role.getRoleActions((byte) 0);
                            this.playerModules = Util.getPlanarArray(this.logic.role.roleModulesFrames[playerType][0], 5, "/actors/info/" + ((int) playerType) + ".mou");
                            this.playerFrames = Util.getThreeDimensionalArray(this.logic.role.roleModulesFrames[playerType][1], 4, "/actors/info/" + ((int) playerType) + ".fl", "/actors/info/" + ((int) playerType) + ".frm");
                            this.playerImages = new Image[this.logic.role.roleTypeImageInfo[playerName][1].length];
                            for (byte i = 0; i < this.playerImages.length; i = (byte) (i + 1)) {
                                this.playerImages[i] = Util.createImage("/actors/player/" + ((int) this.logic.role.roleTypeImageInfo[playerName][1][i]) + ".png");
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
                        playerName = (byte) 17;
                        playerType = this.logic.role.roleTypeImageInfo[playerName][0][0];
                        if (this.playerImages == null) {
                            this.playerAction = this.logic.role.getRoleActions((byte) 12);
                            this.playerModules = Util.getPlanarArray(this.logic.role.roleModulesFrames[playerType][0], 5, "/actors/info/" + ((int) playerType) + ".mou");
                            this.playerFrames = Util.getThreeDimensionalArray(this.logic.role.roleModulesFrames[playerType][1], 4, "/actors/info/" + ((int) playerType) + ".fl", "/actors/info/" + ((int) playerType) + ".frm");
                            this.playerImages = new Image[this.logic.role.roleTypeImageInfo[playerName][1].length];
                            for (byte j = 0; j < this.playerImages.length; j = (byte) (j + 1)) {
                                this.playerImages[j] = Util.createImage("/actors/enemy/" + ((int) this.logic.role.roleTypeImageInfo[playerName][1][j]) + ".png");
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
     * Releases the role sprite, and always the moto and jiQi sets too, so one call undoes every
     * phase of createPlayerImage.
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

    private void createJiQiImage() {
        if (this.jiQiImages == null) {
            this.jiQiModules = Util.getPlanarArray((byte) 10, (byte) 5, "/jiQi/" + ((int) 0) + ".mou");
            this.jiQiFrames = Util.getThreeDimensionalArray((byte) 10, (byte) 4, "/jiQi/" + ((int) 0) + ".fl", "/jiQi/" + ((int) 0) + ".frm");
            this.jiQiImages = Util.createImages("/jiQi", 7);
        }
        // The skill name images are checked on their own, so they are loaded even when the jiQi
        // set already exists.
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

    protected void drawJiQiAction(int x, int y, int frameIndex) {
        drawArraryFrame(this.jiQiImages, this.jiQiModules, this.jiQiFrames, x, y, frameIndex, true, true, false);
    }

    protected byte[][][] getPlayerMotoAction(byte motoName) {
        // playerMotoTypeImage[motoName][0][0] selects the moto type shared by the action, module
        // and frame tables.
        return this.playerMotoAction[this.playerMotoTypeImage[motoName][0][0]];
    }

    protected short[][] getPlayerMotoModules(byte motoName) {
        return this.playerMotoModules[this.playerMotoTypeImage[motoName][0][0]];
    }

    protected short[][][] getPlayerMotoFrames(byte motoName) {
        return this.playerMotoFrames[this.playerMotoTypeImage[motoName][0][0]];
    }

    /**
     * Returns a new array each call, but its entries are the shared images in playerMotoImages.
     * createPlayerMotoImage must have run first.
     */
    protected Image[] getPlayerMotoImages(byte motoName) {
        Image[] tempImage = new Image[this.playerMotoTypeImage[motoName][1].length];
        for (byte i = 0; i < tempImage.length; i = (byte) (i + 1)) {
            tempImage[i] = this.playerMotoImages[this.playerMotoTypeImage[motoName][1][i]];
        }
        return tempImage;
    }

    /**
     * Loads every moto type at once, so playerMotoTypeInfo must be set before this runs. The byte
     * loop counters limit it to 127 types.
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
            // The first arguments for each type m come from playerMotoTypeInfo[m][0] for modules
            // and playerMotoTypeInfo[m][1] for frames.
            this.playerMotoModules[m] = Util.getPlanarArray(this.playerMotoTypeInfo[m][0], 5, "/actors/playerMotoInfo/" + ((int) m) + ".mou");
        }
        for (byte f = 0; f < this.playerMotoFrames.length; f = (byte) (f + 1)) {
            this.playerMotoFrames[f] = Util.getThreeDimensionalArray(this.playerMotoTypeInfo[f][1], 4, "/actors/playerMotoInfo/" + ((int) f) + ".fl", "/actors/playerMotoInfo/" + ((int) f) + ".frm");
        }
        this.playerMotoImages = Util.createImages("/actors/playerMoto", 8);
    }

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
     * Cycles suduxianLoop through 0 to length - 1 and back to 0.
     */
    protected void suduxianUpdate() {
        if (this.suduxianLoop < this.suduxianAction.length - 1) {
            this.suduxianLoop = (byte) (this.suduxianLoop + 1);
        } else {
            this.suduxianLoop = 0;
        }
    }

    private void createSuduxianImage() {
        if (this.suduxianModules == null) {
            this.suduxianModules = Util.getPlanarArray((byte) 2, (byte) 5, "/suduxian/0.mou");
        }
        if (this.suduxianFrames == null) {
            this.suduxianFrames = Util.getThreeDimensionalArray((byte) 4, (byte) 4, "/suduxian/0.fl", "/suduxian/0.frm");
        }
        if (this.suduxianImages == null) {
            this.suduxianImages = Util.createImages("/suduxian", 1);
        }
    }

    /**
     * Modules and frames are cleared even when the images were never loaded.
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
     * Draws the suduxianActionL frame under the suduxianAction frame at the same index, so
     * suduxianActionL must be at least as long as suduxianAction.
     */
    protected void drawSuduxianAction() {
        if (this.suduxianLoop >= 0 && this.suduxianLoop < this.suduxianAction.length) {
            drawArraryFrame(this.suduxianImages, this.suduxianModules, this.suduxianFrames, 280, 160, this.suduxianActionL[this.suduxianLoop], true, true, true);
            drawArraryFrame(this.suduxianImages, this.suduxianModules, this.suduxianFrames, 280, 160, this.suduxianAction[this.suduxianLoop], true, true, true);
        }
    }

    private void createLeaveUpImage() {
        if (this.leaveUpImage == null) {
            this.leaveUpModules = Util.getPlanarArray((byte) 8, (byte) 5, "/leavelUp/0.mou");
            this.leaveUpFrames = Util.getThreeDimensionalArray((byte) 8, (byte) 4, "/leavelUp/0.fl", "/leavelUp/0.frm");
            this.leaveUpImage = Util.createImages("/leavelUp", 1);
        }
        // Runs even when the images were already loaded, so every call resets the effect slots.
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
     * Builds a 20 x 4 int table of effect slots, all zero and so all free. Calling it again
     * discards any running effects.
     */
    private void initLeaveUpEffectInfo() {
        int[] dimensions = new int[2];
        dimensions[0] = 20;
        dimensions[1] = 4;
        this.leaveUpEffect = (int[][]) Array.newInstance(Integer.TYPE, dimensions);
    }

    /**
     * Takes the first free slot. If all 20 are busy, the request is dropped.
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

    protected void leaveUpEffectUpdate() {
        if (this.leaveUpEffect != null) {
            // A level-up happens only while the player is alive and nonceExperience has reached
            // experience. Only one level is gained per call, so a large surplus is spent over
            // later frames.
            if (!(this.logic.role.player == null || this.logic.role.player.nonceLife <= 0 || this.logic.role.player.nonceExperience < this.logic.role.player.experience)) {
                // Level is capped at 99. At the cap, nonceExperience is pinned to experience
                // instead of carrying a surplus.
                if (this.logic.role.player.leavel >= 99) {
                    this.logic.role.player.leavel = 99;
                    this.logic.role.player.nonceExperience = this.logic.role.player.experience;
                } else {
                    this.logic.role.player.leavel++;
                    // Carries the surplus into the new level before experience is replaced by the
                    // new level's requirement.
                    this.logic.role.player.nonceExperience -= this.logic.role.player.experience;
                    this.logic.role.player.experience = this.logic.getPlayerCommonExperience(this.logic.role.player.leavel);
                    this.logic.role.player.life = this.logic.getPlayerLife(this.logic.role.player);
                    this.logic.role.player.nonceLife = this.logic.role.player.life;
                    this.logic.role.player.dander = this.logic.getPlayerDander(this.logic.role.player);
                    this.logic.role.player.attack = this.logic.getPlayerCommonAttack(this.logic.role.player.leavel);
                    this.logic.role.player.defend = this.logic.getPlayerCommonDefend(this.logic.role.player.leavel);
                    this.logic.role.player.doubleAttack = this.logic.getPlayerCommonDoubleAttack(this.logic.role.player.leavel);
                    // nonceLife was just set equal to life, so this works out to bloodInfo[0]
                    // whenever life is non-zero.
                    this.logic.role.player.bloodLife = (this.logic.role.player.nonceLife * this.logic.canvas.bloodInfo[0]) / this.logic.role.player.life;
                    setLeaveUpEffect(this.logic.role.player.x, this.logic.role.player.y);
                }
                // The new level is copied back to the level field of the current game mode.
                if (this.logic.currentGameMode == 0) {
                    this.logic.playerLeavel = this.logic.role.player.leavel;
                } else {
                    this.logic.playerLeavel2 = this.logic.role.player.leavel;
                }
            }
            // Effect slot layout: [0] is the active flag, [1] and [2] the position, and [3] the
            // frame counter. A slot is freed once the counter reaches leaveUpActions.length.
            for (byte i = 0; i < this.leaveUpEffect.length; i = (byte) (i + 1)) {
                if (this.leaveUpEffect[i][0] > 0) {
                    int[] effect = this.leaveUpEffect[i];
                    effect[3] = effect[3] + 1;
                    if (this.leaveUpEffect[i][3] >= this.leaveUpActions.length) {
                        this.leaveUpEffect[i][0] = 0;
                    }
                }
            }
        }
    }

    protected void drawLeaveUpEffect() {
        if (this.leaveUpEffect != null) {
            for (byte i = 0; i < this.leaveUpEffect.length; i = (byte) (i + 1)) {
                // The counter is range-checked because it indexes leaveUpActions directly.
                if (this.leaveUpEffect[i][0] > 0 && this.leaveUpEffect[i][3] >= 0 && this.leaveUpEffect[i][3] < this.leaveUpActions.length) {
                    this.logic.canvas.drawArraryFrame(this.leaveUpImage, this.leaveUpModules, this.leaveUpFrames, this.leaveUpEffect[i][1], this.leaveUpEffect[i][2], this.leaveUpActions[this.leaveUpEffect[i][3]], true, true, false);
                }
            }
        }
    }

    /**
     * Also loads the soot, leaveUp, damage and hit sets. cleanEffectImage releases the same group.
     */
    protected void createEffectImage() {
        if (this.effectImages == null) {
            this.effectModules = Util.getPlanarArray((byte) 15, (byte) 5, "/effect/" + ((int) ((byte) 0)) + ".mou");
            this.effectFrames = Util.getThreeDimensionalArray((byte) 12, (byte) 4, "/effect/" + ((int) ((byte) 0)) + ".fl", "/effect/" + ((int) ((byte) 0)) + ".frm");
            this.effectImages = Util.createImages("/effect", 6);
        }
        createSootImage();
        createLeaveUpImage();
        createDamageImage();
        createHitImage();
    }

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

    private void createDamageImage() {
        if (this.damageImage == null) {
            this.damageImage = Util.createImages("/damage/damageNum", 2);
        }
        if (this.doubleDamage == null) {
            this.doubleDamageModules = Util.getPlanarArray((byte) 4, (byte) 5, "/damage/double/" + ((int) ((byte) 0)) + ".mou");
            this.doubleDamageFrames = Util.getThreeDimensionalArray((byte) 6, (byte) 4, "/damage/double/" + ((int) ((byte) 0)) + ".fl", "/damage/double/" + ((int) ((byte) 0)) + ".frm");
            this.doubleDamage = Util.createImages("/damage/double", 4);
        }
    }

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

    protected void drawDoubleDamage(byte type, int num, int x, int y) {
        String nums = String.valueOf(num);
        // Only the digit count matters here, not the value. Numbers with 3 or more digits get
        // length - 2 middle pieces, and shorter ones get none. For example, 12345 gives temp = 3.
        int temp = nums.length();
        if (temp >= 3) {
            temp -= 2;
        } else {
            temp = 0;
        }
        // Centres the run of middle pieces on x. With a width of 10 and temp 3, paintDamageX = x -
        // 15, and the end piece lands at x + 15.
        this.paintDamageX = x - ((this.doubleDamageWidth[type] * temp) / 2);
        for (byte i = 0; i < temp; i = (byte) (i + 1)) {
            Image[] image = this.doubleDamage;
            short[][] modules = this.doubleDamageModules;
            short[][][] frames = this.doubleDamageFrames;
            int startX = this.paintDamageX;
            drawArraryFrame(image, modules, frames, (this.doubleDamageWidth[type] * i) + startX, y, this.doubleDamageFrame[type][1], true, true, true);
        }
        // The start piece is drawn at paintDamageX after the middle pieces, so it covers middle
        // piece 0 at the same x. Frame 0 of doubleDamageFrame[type] is the start piece, 1 the
        // middle piece and 2 the end piece.
        drawArraryFrame(this.doubleDamage, this.doubleDamageModules, this.doubleDamageFrames, this.paintDamageX, y, this.doubleDamageFrame[type][0], true, true, true);
        Image[] endImage = this.doubleDamage;
        short[][] endModules = this.doubleDamageModules;
        short[][][] endFrames = this.doubleDamageFrames;
        int endStartX = this.paintDamageX;
        drawArraryFrame(endImage, endModules, endFrames, (this.doubleDamageWidth[type] * temp) + endStartX, y, this.doubleDamageFrame[type][2], true, true, true);
    }

    protected void drawDamageNums(byte type, int num, int x, int y, boolean isHave) {
        // The strip holds 11 glyphs: the digits 0 to 9 at their own index, and glyph 10 as a
        // prefix drawn only when isHave is true.
        int wordWidth = this.damageImage[type].getWidth() / 11;
        int wordHeight = this.damageImage[type].getHeight();
        int jianGe = 1;
        String nums = String.valueOf(num);
        // Centres the digits on x with a 1 px gap between them. With wordWidth 8 and num 123, the
        // total width is 3*8 + 2*1 = 26, so tempX = x - 13.
        int tempX = x - ((nums.length() * wordWidth) + ((nums.length() - 1) * jianGe)) / 2;
        int tempY = y - (wordHeight / 2);
        if (isHave) {
            // With the prefix the run is one glyph wider. For 123 this gives (4*8 + 3*1)/2 = 17,
            // so tempX = x - 17, and after the prefix the digits start at x - 8.
            tempX = x - (((nums.length() + 1) * wordWidth) + (nums.length() * jianGe)) / 2;
            drawDamageOneNum(10, type, tempX, tempY, wordWidth, wordHeight);
            tempX += wordWidth + jianGe;
        }
        for (byte i = 0; i < nums.length(); i = (byte) (i + 1)) {
            // Each character is parsed as a digit, so num must be non-negative. A '-' would not
            // parse.
            drawDamageOneNum(Integer.valueOf(String.valueOf(nums.charAt(i))).intValue(), type, ((wordWidth + jianGe) * i) + tempX, tempY, wordWidth, wordHeight);
        }
    }

    private void drawDamageOneNum(int num, byte type, int x, int y, int width, int height) {
        this.logic.canvas.tg.g.setClip(x, y, width, height);
        // The damage image is a horizontal strip of equal-width glyphs. Clipping to one cell and
        // shifting the strip left by num*width shows only glyph num. Anchor 20 is TOP|LEFT, so x
        // and y are the cell's top-left corner.
        this.logic.canvas.tg.g.drawImage(this.damageImage[type], x - (num * width), y, 20);
        // Resets the clip to the full 560x320 area so later drawing is not confined to this glyph
        // cell.
        this.logic.canvas.tg.g.setClip(0, 0, 560, 320);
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

    protected void drawHitNums(byte imgID, int num) {
        // The hit image holds only the digits 0 to 9. The label for imgID is stored two slots
        // later, so imgID + 2 must also be in range.
        int wordWidth = this.hitImage[imgID].getWidth() / 10;
        int wordHeight = this.hitImage[imgID].getHeight();
        int jianGe = 1;
        String nums = String.valueOf(num);
        int hitWidth = this.hitImage[imgID + 2].getWidth();
        // Anchor 3 is HCENTER|VCENTER, so the label is centred on (515, 90).
        this.tg.g.drawImage(this.hitImage[imgID + 2], 515, 90, 3);
        // Right-aligns the digits so they end 2 px left of the label's left edge. With wordWidth
        // 6, num 42 and a 20 px label: 515 - (12 + 1) - 10 - 2 = 490.
        int tempX = ((515 - ((nums.length() * wordWidth) + ((nums.length() - 1) * jianGe))) - (hitWidth / 2)) - 2;
        int tempY = 90 - (wordHeight / 2);
        for (byte i = 0; i < nums.length(); i = (byte) (i + 1)) {
            drawHitOneNum(Integer.valueOf(String.valueOf(nums.charAt(i))).intValue(), imgID, ((wordWidth + jianGe) * i) + tempX, tempY, wordWidth, wordHeight);
        }
    }

    private void drawHitOneNum(int num, byte imgID, int x, int y, int width, int height) {
        this.logic.canvas.tg.g.setClip(x, y, width, height);
        this.logic.canvas.tg.g.drawImage(this.hitImage[imgID], x - (num * width), y, 20);
        this.logic.canvas.tg.g.setClip(0, 0, 560, 320);
    }

    protected void createSaleMotoRoomImage() {
        // Loads only while the logic reports a sale moto room.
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
        // Runs even when nothing was loaded.
        Util.gameGC();
    }

    /**
     * Returns the index into bossLifeHeadImage, or -1 if name is not listed. Callers must check
     * for -1 before indexing.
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
     * Phase 0 loads the backgrounds and boss heads, phase 1 the suduxian and win-result images,
     * and phase 2 the key and teach images. Each set is loaded only if absent.
     */
    protected void createFightInterface(byte phase) {
        switch (phase) {
            case 0:
                if (this.fightInterFaceBackImage == null) {
                    this.fightInterFaceBackImage = Util.createImages("/fightInterface/back", 3);
                }
                if (this.bossLifeHeadImage == null) {
                    // One head image is loaded per entry of allBossLifeHeadName, which keeps the
                    // indices from getBossLifeHeadId valid.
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
     * Releases the sets of every phase of createFightInterface.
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
}
