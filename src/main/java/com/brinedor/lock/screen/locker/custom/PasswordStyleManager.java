/*
 * Supplies the password lock screen's selectable styles. For each style id it also builds two
 * matching descriptions: a ComposeInfo layout of ten masked image cells on a 360 by 640 canvas,
 * and a LockPatternState number pad of ten keys. getInstance lazily creates one shared instance,
 * and its constructor fills the style list with ids 3 to 6, each with a thumbnail asset.
 * getStyleLayout and getNumberPadForStyle map the same id to paired builders and fall back to the
 * style 3 builders for any other id. isResourcesReady checks that the cached num_1 to num_0 images
 * named by the keys are on disk.
 */
package com.brinedor.lock.screen.locker.custom;

import com.brinedor.lock.screen.locker.custom.enumtype.EResType;
import com.brinedor.lock.screen.locker.compose.ComposeInfo;
import com.brinedor.lock.screen.locker.pattern.IndicatorInfo;
import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.MaskItem;
import com.brinedor.lock.screen.locker.pattern.NumberInfo;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;

import java.io.File;
import java.util.ArrayList;

import static com.welvolio.lockerboxlib.utils.PhoneCommonUtils.CGRectMake;
import static com.welvolio.lockerboxlib.utils.PhoneCommonUtils.CGRectMakeByCenter;

public class PasswordStyleManager {
    /**
     * Shared instance, null until the first getInstance call creates it.
     */
    private static PasswordStyleManager instance = null;
    /**
     * Style list owned by this manager; getStyles hands out this same list, so changes made
     * through it are seen by every later caller.
     */
    private ArrayList<PasswordStyleModel> styles = null;

    /**
     * The list must exist before addDefaultStyles runs, because addDefaultStyles returns at once
     * on a null list and would then add nothing.
     */
    public PasswordStyleManager() {
        this.styles = new ArrayList<>();
        addDefaultStyles();
    }

    /**
     * Returns the shared manager and creates it on the first call. The inner null check repeats
     * the test while holding the class lock, so two threads that both pass the outer check do not
     * each construct one.
     */
    public static PasswordStyleManager getInstance() {
        if (instance == null) {
            synchronized (PasswordStyleManager.class) {
                if (instance == null) {
                    instance = new PasswordStyleManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds styles 3, 4, 5 and 6 in that order, paired with thumbnails password_style_1 to
     * password_style_4. hasStyle skips any id already present, so calling this again adds no
     * duplicates.
     */
    private void addDefaultStyles() {
        if (this.styles == null) {
            return;
        }
        if (!hasStyle(3)) {
            PasswordStyleModel defaultStyle = new PasswordStyleModel();
            defaultStyle.styleId = 3;
            defaultStyle.thumbPath = "assets://password/password_style_1.jpg";
            this.styles.add(defaultStyle);
        }
        if (!hasStyle(4)) {
            PasswordStyleModel style = new PasswordStyleModel();
            style.styleId = 4;
            style.thumbPath = "assets://password/password_style_2.jpg";
            this.styles.add(style);
        }
        if (!hasStyle(5)) {
            PasswordStyleModel style = new PasswordStyleModel();
            style.styleId = 5;
            style.thumbPath = "assets://password/password_style_3.jpg";
            this.styles.add(style);
        }
        if (!hasStyle(6)) {
            PasswordStyleModel style = new PasswordStyleModel();
            style.styleId = 6;
            style.thumbPath = "assets://password/password_style_4.jpg";
            this.styles.add(style);
        }
    }

    /**
     * Returns the live list, not a copy; right after construction it holds the four default styles
     * in id order 3, 4, 5, 6.
     */
    public ArrayList<PasswordStyleModel> getStyles() {
        return this.styles;
    }

    /**
     * Linear scan by styleId. An empty or null list gives false, which is what lets
     * addDefaultStyles add every default on a fresh manager.
     */
    private boolean hasStyle(int styleId) {
        if (this.styles == null || this.styles.size() <= 0) {
            return false;
        }
        for (int i = 0; i < this.styles.size(); i++) {
            if (this.styles.get(i).styleId == styleId) {
                return true;
            }
        }
        return false;
    }

    // True when the cached folder holds all ten number images (num_1 .. num_9, num_0).
    public boolean isResourcesReady() {
        String cacheName = ThemeInfo.toFolderName(-1);
        // The images are looked up directly inside this folder: the file cache's absolute path
        // plus the folder name for -1, joined with a slash.
        String cachePath = ThemeCacheUtils.getFileCache().getFileCacheAbsoutePath() + "/" + cacheName;
        File cacheFile = new File(cachePath);
        // Checks the folder first, so a missing cache returns false without probing ten files.
        if (!cacheFile.exists()) {
            return false;
        }
        // i from 0 to 8 names num_(i+1), so i = 0 gives num_1.png and i = 8 gives num_9.png, and i
        // = 9 gives num_0.png. This is the same order in which the number pads add their keys.
        for (int i = 0; i < 10; i++) {
            String numStr = "";
            if (i < 9) {
                numStr = "num_" + String.valueOf(i + 1) + ".png";
            } else if (i == 9) {
                numStr = "num_0.png";
            }
            String numberIconPath = cachePath + "/" + numStr;
            File imgFile = new File(numberIconPath);
            // Returns at the first missing image, so a true result needs all ten files present.
            if (!imgFile.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps 3 to buildMask01Layout, 4 to buildMask05Layout, 5 to buildMask02Layout and 6 to
     * buildMask06Layout; any other id, such as 0 or a negative, gets the style 3 layout. Keep this
     * mapping in step with getNumberPadForStyle so a style's layout and pad match.
     */
    public ComposeInfo getStyleLayout(int styleId) {
        if (styleId == 3) {
            return buildMask01Layout();
        }
        if (styleId == 4) {
            return buildMask05Layout();
        }
        if (styleId == 5) {
            return buildMask02Layout();
        }
        if (styleId == 6) {
            return buildMask06Layout();
        }
        return buildMask01Layout();
    }

    /**
     * Uses the same id mapping as getStyleLayout, so 4 pairs buildMask05NumberPad with
     * buildMask05Layout, and so on; unknown ids fall back to buildDefaultNumberPad.
     */
    public LockPatternState getNumberPadForStyle(int styleId) {
        if (styleId == 3) {
            return buildDefaultNumberPad();
        }
        if (styleId == 4) {
            return buildMask05NumberPad();
        }
        if (styleId == 5) {
            return buildMask02NumberPad();
        }
        if (styleId == 6) {
            return buildMask06NumberPad();
        }
        return buildDefaultNumberPad();
    }

    /**
     * Style 3 layout: a 3 by 3 grid of 80 by 80 cells for keys 1 to 9, plus a 0 cell below the
     * middle column. Columns start at x 30, 140 and 250, so the gap is 140 - (30 + 80) = 30 and
     * the right edge is 330, leaving 30 on each side of the 360 width. Rows start at y 190, 300,
     * 410 and 520, 110 apart.
     */
    public ComposeInfo buildMask01Layout() {
        ComposeInfo themeLayout = new ComposeInfo();
        themeLayout.layoutId = 100;
        // -16777216 is 0xFF000000, opaque black, in the same colour form as the -1 used by the
        // pads.
        themeLayout.backgroundColor = -16777216;
        // imageCount must equal the number of items added below, which is ten: digits 1 to 9, then
        // 0.
        themeLayout.imageCount = 10;
        // All four layouts share this 360 by 640 canvas, so every displayRect below is in these
        // units.
        themeLayout.width = 360.0f;
        themeLayout.height = 640.0f;
        ArrayList<MaskItem> itemArray = new ArrayList<>();

        // Every cell here shares one mask and frame asset. maskBounds and imageBounds start at the
        // origin with the cell's 80 by 80 size, so mask and image span the whole cell.
        MaskItem item1 = new MaskItem();
        item1.resType = EResType.ASSET;
        item1.maskPath = "password/mask_01.png";
        item1.framePath = "password/frame_01.png";
        item1.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item1.displayRect = CGRectMake(30.0f, 190.0f, 80.0f, 80.0f);
        item1.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item1.mode = 0;
        itemArray.add(item1);

        MaskItem item2 = new MaskItem();
        item2.resType = EResType.ASSET;
        item2.maskPath = "password/mask_01.png";
        item2.framePath = "password/frame_01.png";
        item2.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item2.displayRect = CGRectMake(140.0f, 190.0f, 80.0f, 80.0f);
        item2.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item2.mode = 0;
        itemArray.add(item2);

        MaskItem item3 = new MaskItem();
        item3.resType = EResType.ASSET;
        item3.maskPath = "password/mask_01.png";
        item3.framePath = "password/frame_01.png";
        item3.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item3.displayRect = CGRectMake(250.0f, 190.0f, 80.0f, 80.0f);
        item3.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item3.mode = 0;
        itemArray.add(item3);

        MaskItem item4 = new MaskItem();
        item4.resType = EResType.ASSET;
        item4.maskPath = "password/mask_01.png";
        item4.framePath = "password/frame_01.png";
        item4.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item4.displayRect = CGRectMake(30.0f, 300.0f, 80.0f, 80.0f);
        item4.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item4.mode = 0;
        itemArray.add(item4);

        MaskItem item5 = new MaskItem();
        item5.resType = EResType.ASSET;
        item5.maskPath = "password/mask_01.png";
        item5.framePath = "password/frame_01.png";
        item5.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item5.displayRect = CGRectMake(140.0f, 300.0f, 80.0f, 80.0f);
        item5.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item5.mode = 0;
        itemArray.add(item5);

        MaskItem item6 = new MaskItem();
        item6.resType = EResType.ASSET;
        item6.maskPath = "password/mask_01.png";
        item6.framePath = "password/frame_01.png";
        item6.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item6.displayRect = CGRectMake(250.0f, 300.0f, 80.0f, 80.0f);
        item6.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item6.mode = 0;
        itemArray.add(item6);

        MaskItem item7 = new MaskItem();
        item7.resType = EResType.ASSET;
        item7.maskPath = "password/mask_01.png";
        item7.framePath = "password/frame_01.png";
        item7.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item7.displayRect = CGRectMake(30.0f, 410.0f, 80.0f, 80.0f);
        item7.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item7.mode = 0;
        itemArray.add(item7);

        MaskItem item8 = new MaskItem();
        item8.resType = EResType.ASSET;
        item8.maskPath = "password/mask_01.png";
        item8.framePath = "password/frame_01.png";
        item8.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item8.displayRect = CGRectMake(140.0f, 410.0f, 80.0f, 80.0f);
        item8.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item8.mode = 0;
        itemArray.add(item8);

        MaskItem item9 = new MaskItem();
        item9.resType = EResType.ASSET;
        item9.maskPath = "password/mask_01.png";
        item9.framePath = "password/frame_01.png";
        item9.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item9.displayRect = CGRectMake(250.0f, 410.0f, 80.0f, 80.0f);
        item9.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item9.mode = 0;
        itemArray.add(item9);

        // The tenth item is the 0 key, placed in the middle column at x 140 on a fourth row; 520 +
        // 80 = 600 stays inside the 640 height.
        MaskItem item9_0 = new MaskItem();
        item9_0.resType = EResType.ASSET;
        item9_0.maskPath = "password/mask_01.png";
        item9_0.framePath = "password/frame_01.png";
        item9_0.maskBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item9_0.displayRect = CGRectMake(140.0f, 520.0f, 80.0f, 80.0f);
        item9_0.imageBounds = CGRectMake(0.0f, 0.0f, 80.0f, 80.0f);
        item9_0.mode = 0;
        itemArray.add(item9_0);

        // The list order is the key order, 1 to 9 then 0, and the number pads index their dots the
        // same way.
        themeLayout.items = itemArray;
        return themeLayout;
    }

    /**
     * Style 4 layout: nine 72 by 72 cells ring clockwise from key 1 at centre (253, 274) to key 9
     * at (106, 274), with the 0 cell at (180, 305) inside the ring. Positions go through
     * CGRectMakeByCenter rather than the CGRectMake used in buildMask01Layout.
     */
    public ComposeInfo buildMask05Layout() {
        ComposeInfo themeLayout = new ComposeInfo();
        themeLayout.layoutId = 101;
        themeLayout.backgroundColor = -16777216;
        // Ten items are added below, matching this count.
        themeLayout.imageCount = 10;
        themeLayout.width = 360.0f;
        themeLayout.height = 640.0f;
        ArrayList<MaskItem> itemArray = new ArrayList<>();

        MaskItem item1 = new MaskItem();
        item1.resType = EResType.ASSET;
        item1.maskPath = "password/mask_05.png";
        item1.framePath = "password/frame_05.png";
        item1.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        item1.displayRect = CGRectMakeByCenter(253.0f, 274.0f, 72, 72);
        item1.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        item1.mode = 0;
        itemArray.add(item1);

        MaskItem itemNew2 = new MaskItem();
        itemNew2.resType = EResType.ASSET;
        itemNew2.maskPath = "password/mask_05.png";
        itemNew2.framePath = "password/frame_05.png";
        itemNew2.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        // Key 2 mirrors key 8 at (55, 335): 306 + 55 = 361, close to the 360 width, so the ring is
        // centred near x 180.
        itemNew2.displayRect = CGRectMakeByCenter(306.0f, 335.0f, 72, 72);
        itemNew2.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew2.mode = 0;
        itemArray.add(itemNew2);

        MaskItem itemNew3 = new MaskItem();
        itemNew3.resType = EResType.ASSET;
        itemNew3.maskPath = "password/mask_05.png";
        itemNew3.framePath = "password/frame_05.png";
        itemNew3.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew3.displayRect = CGRectMakeByCenter(296.0f, 411.0f, 72, 72);
        itemNew3.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew3.mode = 0;
        itemArray.add(itemNew3);

        MaskItem itemNew4 = new MaskItem();
        itemNew4.resType = EResType.ASSET;
        itemNew4.maskPath = "password/mask_05.png";
        itemNew4.framePath = "password/frame_05.png";
        itemNew4.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew4.displayRect = CGRectMakeByCenter(245.0f, 475.0f, 72, 72);
        itemNew4.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew4.mode = 0;
        itemArray.add(itemNew4);

        MaskItem itemNew5 = new MaskItem();
        itemNew5.resType = EResType.ASSET;
        itemNew5.maskPath = "password/mask_05.png";
        itemNew5.framePath = "password/frame_05.png";
        itemNew5.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        // Key 5 is the ring's lowest cell and sits on the centre line at x 180.
        itemNew5.displayRect = CGRectMakeByCenter(180.0f, 525.0f, 72, 72);
        itemNew5.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew5.mode = 0;
        itemArray.add(itemNew5);

        MaskItem itemNew6 = new MaskItem();
        itemNew6.resType = EResType.ASSET;
        itemNew6.maskPath = "password/mask_05.png";
        itemNew6.framePath = "password/frame_05.png";
        itemNew6.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew6.displayRect = CGRectMakeByCenter(116.0f, 475.0f, 72, 72);
        itemNew6.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew6.mode = 0;
        itemArray.add(itemNew6);

        MaskItem itemNew7 = new MaskItem();
        itemNew7.resType = EResType.ASSET;
        itemNew7.maskPath = "password/mask_05.png";
        itemNew7.framePath = "password/frame_05.png";
        itemNew7.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew7.displayRect = CGRectMakeByCenter(64.0f, 411.0f, 72, 72);
        itemNew7.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew7.mode = 0;
        itemArray.add(itemNew7);

        MaskItem itemNew8 = new MaskItem();
        itemNew8.resType = EResType.ASSET;
        itemNew8.maskPath = "password/mask_05.png";
        itemNew8.framePath = "password/frame_05.png";
        itemNew8.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew8.displayRect = CGRectMakeByCenter(55.0f, 335.0f, 72, 72);
        itemNew8.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew8.mode = 0;
        itemArray.add(itemNew8);

        // Added ninth, so this is the key 9 cell; its centre (106, 274) matches dots.get(8) in
        // buildMask05NumberPad after the 160 shift.
        MaskItem itemNew1 = new MaskItem();
        itemNew1.resType = EResType.ASSET;
        itemNew1.maskPath = "password/mask_05.png";
        itemNew1.framePath = "password/frame_05.png";
        itemNew1.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew1.displayRect = CGRectMakeByCenter(106.0f, 274.0f, 72, 72);
        itemNew1.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew1.mode = 0;
        itemArray.add(itemNew1);

        // Added tenth, so this is the 0 cell, inside the ring at (180, 305), below the gap between
        // keys 1 and 9 and above key 5.
        MaskItem itemNew9 = new MaskItem();
        itemNew9.resType = EResType.ASSET;
        itemNew9.maskPath = "password/mask_05.png";
        itemNew9.framePath = "password/frame_05.png";
        itemNew9.maskBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew9.displayRect = CGRectMakeByCenter(180.0f, 305.0f, 72, 72);
        itemNew9.imageBounds = CGRectMake(0.0f, 0.0f, 72, 72);
        itemNew9.mode = 0;
        itemArray.add(itemNew9);

        themeLayout.items = itemArray;
        return themeLayout;
    }

    /**
     * Style 5 layout with 75 by 75 cells. Keys 1 to 9 run clockwise from the top at (182, 243) to
     * (105, 271), and the 0 cell sits at (182, 359) inside the ring, directly below key 1.
     */
    public ComposeInfo buildMask02Layout() {
        ComposeInfo themeLayout = new ComposeInfo();
        themeLayout.layoutId = 102;
        themeLayout.backgroundColor = -16777216;
        themeLayout.imageCount = 10;
        themeLayout.width = 360.0f;
        themeLayout.height = 640.0f;
        ArrayList<MaskItem> itemArray = new ArrayList<>();

        MaskItem item1 = new MaskItem();
        item1.resType = EResType.ASSET;
        item1.maskPath = "password/mask_02.png";
        item1.framePath = "password/frame_02.png";
        item1.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        item1.displayRect = CGRectMakeByCenter(182.0f, 243.0f, 75, 75);
        item1.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        item1.mode = 0;
        itemArray.add(item1);

        MaskItem itemNew2 = new MaskItem();
        itemNew2.resType = EResType.ASSET;
        itemNew2.maskPath = "password/mask_02.png";
        itemNew2.framePath = "password/frame_02.png";
        itemNew2.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew2.displayRect = CGRectMakeByCenter(259.0f, 271.0f, 75, 75);
        itemNew2.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew2.mode = 0;
        itemArray.add(itemNew2);

        MaskItem itemNew3 = new MaskItem();
        itemNew3.resType = EResType.ASSET;
        itemNew3.maskPath = "password/mask_02.png";
        itemNew3.framePath = "password/frame_02.png";
        itemNew3.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew3.displayRect = CGRectMakeByCenter(300.0f, 345.0f, 75, 75);
        itemNew3.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew3.mode = 0;
        itemArray.add(itemNew3);

        MaskItem itemNew4 = new MaskItem();
        itemNew4.resType = EResType.ASSET;
        itemNew4.maskPath = "password/mask_02.png";
        itemNew4.framePath = "password/frame_02.png";
        itemNew4.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew4.displayRect = CGRectMakeByCenter(286.0f, 423.0f, 75, 75);
        itemNew4.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew4.mode = 0;
        itemArray.add(itemNew4);

        MaskItem itemNew5 = new MaskItem();
        itemNew5.resType = EResType.ASSET;
        itemNew5.maskPath = "password/mask_02.png";
        itemNew5.framePath = "password/frame_02.png";
        itemNew5.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        // Keys 5 and 6 share y 478 as the ring's bottom pair; 223 and 141 each lie 41 from x 182.
        itemNew5.displayRect = CGRectMakeByCenter(223.0f, 478.0f, 75, 75);
        itemNew5.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew5.mode = 0;
        itemArray.add(itemNew5);

        MaskItem itemNew6 = new MaskItem();
        itemNew6.resType = EResType.ASSET;
        itemNew6.maskPath = "password/mask_02.png";
        itemNew6.framePath = "password/frame_02.png";
        itemNew6.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew6.displayRect = CGRectMakeByCenter(141.0f, 478.0f, 75, 75);
        itemNew6.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew6.mode = 0;
        itemArray.add(itemNew6);

        MaskItem itemNew7 = new MaskItem();
        itemNew7.resType = EResType.ASSET;
        itemNew7.maskPath = "password/mask_02.png";
        itemNew7.framePath = "password/frame_02.png";
        itemNew7.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew7.displayRect = CGRectMakeByCenter(78.0f, 423.0f, 75, 75);
        itemNew7.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew7.mode = 0;
        itemArray.add(itemNew7);

        MaskItem itemNew8 = new MaskItem();
        itemNew8.resType = EResType.ASSET;
        itemNew8.maskPath = "password/mask_02.png";
        itemNew8.framePath = "password/frame_02.png";
        itemNew8.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew8.displayRect = CGRectMakeByCenter(64.0f, 345.0f, 75, 75);
        itemNew8.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew8.mode = 0;
        itemArray.add(itemNew8);

        MaskItem itemNew9 = new MaskItem();
        itemNew9.resType = EResType.ASSET;
        itemNew9.maskPath = "password/mask_02.png";
        itemNew9.framePath = "password/frame_02.png";
        itemNew9.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew9.displayRect = CGRectMakeByCenter(105.0f, 271.0f, 75, 75);
        itemNew9.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew9.mode = 0;
        itemArray.add(itemNew9);

        // Tenth item, the 0 key; its x of 182 equals key 1's, which puts it on the ring's vertical
        // axis.
        MaskItem itemNew9_0 = new MaskItem();
        itemNew9_0.resType = EResType.ASSET;
        itemNew9_0.maskPath = "password/mask_02.png";
        itemNew9_0.framePath = "password/frame_02.png";
        itemNew9_0.maskBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew9_0.displayRect = CGRectMakeByCenter(182.0f, 359.0f, 75, 75);
        itemNew9_0.imageBounds = CGRectMake(0.0f, 0.0f, 75, 75);
        itemNew9_0.mode = 0;
        itemArray.add(itemNew9_0);

        themeLayout.items = itemArray;
        return themeLayout;
    }

    /**
     * Style 6 layout of 70 by 70 cells in rows that widen downward: keys 1 and 2 at y 352, keys 3
     * to 5 at y 421 and keys 6 to 9 at y 490. Each row is 69 lower than the one above, and cells
     * are 80 apart in x.
     */
    public ComposeInfo buildMask06Layout() {
        ComposeInfo themeLayout = new ComposeInfo();
        themeLayout.layoutId = 103;
        themeLayout.backgroundColor = -16777216;
        themeLayout.imageCount = 10;
        themeLayout.width = 360.0f;
        themeLayout.height = 640.0f;
        ArrayList<MaskItem> itemArray = new ArrayList<>();

        MaskItem item1 = new MaskItem();
        item1.resType = EResType.ASSET;
        item1.maskPath = "password/mask_06.png";
        item1.framePath = "password/frame_06.png";
        item1.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        item1.displayRect = CGRectMakeByCenter(140.0f, 352.0f, 70, 70);
        item1.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        item1.mode = 0;
        itemArray.add(item1);

        MaskItem itemNew2 = new MaskItem();
        itemNew2.resType = EResType.ASSET;
        itemNew2.maskPath = "password/mask_06.png";
        itemNew2.framePath = "password/frame_06.png";
        itemNew2.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew2.displayRect = CGRectMakeByCenter(220.0f, 352.0f, 70, 70);
        itemNew2.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew2.mode = 0;
        itemArray.add(itemNew2);

        MaskItem itemNew3 = new MaskItem();
        itemNew3.resType = EResType.ASSET;
        itemNew3.maskPath = "password/mask_06.png";
        itemNew3.framePath = "password/frame_06.png";
        itemNew3.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        // This row of three starts 40 to the left of the row above, so its middle cell at x 180
        // falls between keys 1 and 2 at 140 and 220.
        itemNew3.displayRect = CGRectMakeByCenter(100.0f, 421.0f, 70, 70);
        itemNew3.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew3.mode = 0;
        itemArray.add(itemNew3);

        MaskItem itemNew4 = new MaskItem();
        itemNew4.resType = EResType.ASSET;
        itemNew4.maskPath = "password/mask_06.png";
        itemNew4.framePath = "password/frame_06.png";
        itemNew4.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew4.displayRect = CGRectMakeByCenter(180.0f, 421.0f, 70, 70);
        itemNew4.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew4.mode = 0;
        itemArray.add(itemNew4);

        MaskItem itemNew5 = new MaskItem();
        itemNew5.resType = EResType.ASSET;
        itemNew5.maskPath = "password/mask_06.png";
        itemNew5.framePath = "password/frame_06.png";
        itemNew5.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew5.displayRect = CGRectMakeByCenter(260.0f, 421.0f, 70, 70);
        itemNew5.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew5.mode = 0;
        itemArray.add(itemNew5);

        MaskItem itemNew6 = new MaskItem();
        itemNew6.resType = EResType.ASSET;
        itemNew6.maskPath = "password/mask_06.png";
        itemNew6.framePath = "password/frame_06.png";
        itemNew6.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        // The bottom row of four spans centres 60 to 300; with half of a 70 cell on each side,
        // that is 25 to 335 inside the 360 width.
        itemNew6.displayRect = CGRectMakeByCenter(60.0f, 490.0f, 70, 70);
        itemNew6.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew6.mode = 0;
        itemArray.add(itemNew6);

        MaskItem itemNew7 = new MaskItem();
        itemNew7.resType = EResType.ASSET;
        itemNew7.maskPath = "password/mask_06.png";
        itemNew7.framePath = "password/frame_06.png";
        itemNew7.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew7.displayRect = CGRectMakeByCenter(140.0f, 490.0f, 70, 70);
        itemNew7.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew7.mode = 0;
        itemArray.add(itemNew7);

        MaskItem itemNew8 = new MaskItem();
        itemNew8.resType = EResType.ASSET;
        itemNew8.maskPath = "password/mask_06.png";
        itemNew8.framePath = "password/frame_06.png";
        itemNew8.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew8.displayRect = CGRectMakeByCenter(220.0f, 490.0f, 70, 70);
        itemNew8.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew8.mode = 0;
        itemArray.add(itemNew8);

        MaskItem itemNew9 = new MaskItem();
        itemNew9.maskPath = "password/mask_06.png";
        itemNew9.framePath = "password/frame_06.png";
        itemNew9.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew9.displayRect = CGRectMakeByCenter(300.0f, 490.0f, 70, 70);
        itemNew9.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew9.mode = 0;
        itemArray.add(itemNew9);

        // Tenth item, the 0 key, is added last but placed at the top: y 283 is 69 above the first
        // row, the same step as between rows.
        MaskItem itemNew9_0 = new MaskItem();
        itemNew9_0.resType = EResType.ASSET;
        itemNew9_0.maskPath = "password/mask_06.png";
        itemNew9_0.framePath = "password/frame_06.png";
        itemNew9_0.maskBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew9_0.displayRect = CGRectMakeByCenter(180.0f, 283.0f, 70, 70);
        itemNew9_0.imageBounds = CGRectMake(0.0f, 0.0f, 70, 70);
        itemNew9_0.mode = 0;
        itemArray.add(itemNew9_0);

        themeLayout.items = itemArray;
        return themeLayout;
    }

    /**
     * Style 3 pad: keys 1 to 9 then 0, each drawn from its num_ image with useImage true, plus
     * four indicator entries. No dot rect is assigned here, unlike the other three pads, and no
     * other builder adds indicators.
     */
    public LockPatternState buildDefaultNumberPad() {
        LockPatternState defaultNumPad = new LockPatternState();
        // -1: no key is chosen yet, as in LockPatternState.createDefault. The keys' colours, also
        // -1 (0xFFFFFFFF), are opaque white in all four pads.
        defaultNumPad.lastIndex = -1;
        defaultNumPad.firstIndex = -1;
        // The loop puts num_1 to num_9 at dots indices 0 to 8.
        for (int i = 1; i <= 9; i++) {
            NumberInfo number = new NumberInfo();
            number.normalColor = -1;
            number.normalImage = "num_" + i + ".png";
            // Normal and pressed states name the same image, so the two states do not differ by
            // image here.
            number.pressedImage = "num_" + i + ".png";
            number.useImage = true;
            number.pressedColor = -1;
            number.textSize = 50.0f;
            defaultNumPad.dots.add(number);
        }
        // The 0 key is built after the loop because its image is num_0, not num_10; it lands at
        // index 9.
        NumberInfo number2 = new NumberInfo();
        number2.normalColor = -1;
        number2.normalImage = "num_0.png";
        number2.pressedImage = "num_0.png";
        number2.pressedColor = -1;
        number2.textSize = 50.0f;
        number2.useImage = true;
        defaultNumPad.dots.add(number2);
        // The indicators list ends with four entries, all using the same password_bg and
        // password_selected pair.
        IndicatorInfo indicatorInfo1 = new IndicatorInfo();
        indicatorInfo1.normalImage = "assets://password/password_bg.png";
        indicatorInfo1.selectedImage = "assets://password/password_selected.png";
        defaultNumPad.indicators.add(indicatorInfo1);
        IndicatorInfo indicatorInfo2 = new IndicatorInfo();
        indicatorInfo2.normalImage = "assets://password/password_bg.png";
        indicatorInfo2.selectedImage = "assets://password/password_selected.png";
        defaultNumPad.indicators.add(indicatorInfo2);
        IndicatorInfo indicatorInfo3 = new IndicatorInfo();
        indicatorInfo3.normalImage = "assets://password/password_bg.png";
        indicatorInfo3.selectedImage = "assets://password/password_selected.png";
        defaultNumPad.indicators.add(indicatorInfo3);
        IndicatorInfo indicatorInfo4 = new IndicatorInfo();
        indicatorInfo4.normalImage = "assets://password/password_bg.png";
        indicatorInfo4.selectedImage = "assets://password/password_selected.png";
        defaultNumPad.indicators.add(indicatorInfo4);
        return defaultNumPad;
    }

    /**
     * Style 4 pad: the same key order and image names as the other pads, but useImage is false on
     * all ten keys. Its rects use 72 by 72 cells to match buildMask05Layout.
     */
    public LockPatternState buildMask05NumberPad() {
        LockPatternState numPad = new LockPatternState();
        numPad.lastIndex = -1;
        numPad.firstIndex = -1;
        for (int i = 1; i <= 9; i++) {
            NumberInfo number = new NumberInfo();
            number.normalColor = -1;
            number.normalImage = "num_" + i + ".png";
            number.pressedImage = "num_" + i + ".png";
            number.useImage = false;
            number.pressedColor = -1;
            number.textSize = 50.0f;
            numPad.dots.add(number);
        }
        // The 0 key at index 9, also with useImage false.
        NumberInfo number2 = new NumberInfo();
        number2.normalColor = -1;
        number2.normalImage = "num_0.png";
        number2.pressedImage = "num_0.png";
        number2.pressedColor = -1;
        number2.textSize = 50.0f;
        number2.useImage = false;
        numPad.dots.add(number2);
        // get(0) to get(9) assume that dots held nothing before the ten adds above. Each rect
        // is the matching layout centre moved up by 160 with the same x and size, for example
        // (253, 274) becomes (253, 114).
        numPad.dots.get(0).rect = CGRectMakeByCenter(253.0f, 114.0f, 72, 72);
        numPad.dots.get(1).rect = CGRectMakeByCenter(306.0f, 175.0f, 72, 72);
        numPad.dots.get(2).rect = CGRectMakeByCenter(296.0f, 251.0f, 72, 72);
        numPad.dots.get(3).rect = CGRectMakeByCenter(245.0f, 315.0f, 72, 72);
        numPad.dots.get(4).rect = CGRectMakeByCenter(180.0f, 365.0f, 72, 72);
        numPad.dots.get(5).rect = CGRectMakeByCenter(116.0f, 315.0f, 72, 72);
        numPad.dots.get(6).rect = CGRectMakeByCenter(64.0f, 251.0f, 72, 72);
        numPad.dots.get(7).rect = CGRectMakeByCenter(55.0f, 175.0f, 72, 72);
        numPad.dots.get(8).rect = CGRectMakeByCenter(106.0f, 114.0f, 72, 72);
        // Index 9 is the 0 key: layout centre (180, 305) moved up 160 gives (180, 145).
        numPad.dots.get(9).rect = CGRectMakeByCenter(180.0f, 145.0f, 72, 72);
        return numPad;
    }

    /**
     * Style 5 pad: ten image keys whose rects are buildMask02Layout's centres moved up 160. For
     * example, key 1 goes from (182, 243) to (182, 83), and the 0 key from (182, 359) to (182,
     * 199).
     */
    public LockPatternState buildMask02NumberPad() {
        LockPatternState numPad = new LockPatternState();
        numPad.lastIndex = -1;
        numPad.firstIndex = -1;
        for (int i = 1; i <= 9; i++) {
            NumberInfo number = new NumberInfo();
            number.normalColor = -1;
            number.normalImage = "num_" + i + ".png";
            number.pressedImage = "num_" + i + ".png";
            number.useImage = true;
            number.pressedColor = -1;
            number.textSize = 50.0f;
            numPad.dots.add(number);
        }
        NumberInfo number2 = new NumberInfo();
        number2.normalColor = -1;
        number2.normalImage = "num_0.png";
        number2.pressedImage = "num_0.png";
        number2.pressedColor = -1;
        number2.textSize = 50.0f;
        number2.useImage = true;
        numPad.dots.add(number2);
        // These indices rely on the add order above, 1 to 9 then 0; reordering the adds would
        // attach each rect to a different key.
        numPad.dots.get(0).rect = CGRectMakeByCenter(182.0f, 83.0f, 75, 75);
        numPad.dots.get(1).rect = CGRectMakeByCenter(259.0f, 111.0f, 75, 75);
        numPad.dots.get(2).rect = CGRectMakeByCenter(300.0f, 185.0f, 75, 75);
        numPad.dots.get(3).rect = CGRectMakeByCenter(286.0f, 263.0f, 75, 75);
        numPad.dots.get(4).rect = CGRectMakeByCenter(223.0f, 318.0f, 75, 75);
        numPad.dots.get(5).rect = CGRectMakeByCenter(141.0f, 318.0f, 75, 75);
        numPad.dots.get(6).rect = CGRectMakeByCenter(78.0f, 263.0f, 75, 75);
        numPad.dots.get(7).rect = CGRectMakeByCenter(64.0f, 185.0f, 75, 75);
        numPad.dots.get(8).rect = CGRectMakeByCenter(105.0f, 111.0f, 75, 75);
        numPad.dots.get(9).rect = CGRectMakeByCenter(182.0f, 199.0f, 75, 75);
        return numPad;
    }

    /**
     * Style 6 pad: ten image keys at buildMask06Layout's centres less 160 in y, 70 by 70 each. The
     * rows land at y 192, 261 and 330, and the 0 key at 123.
     */
    public LockPatternState buildMask06NumberPad() {
        LockPatternState numPad = new LockPatternState();
        numPad.lastIndex = -1;
        numPad.firstIndex = -1;
        for (int i = 1; i <= 9; i++) {
            NumberInfo number = new NumberInfo();
            number.normalColor = -1;
            number.normalImage = "num_" + i + ".png";
            number.pressedImage = "num_" + i + ".png";
            number.useImage = true;
            number.pressedColor = -1;
            number.textSize = 50.0f;
            number.useImage = true;
            numPad.dots.add(number);
        }
        NumberInfo number2 = new NumberInfo();
        number2.normalColor = -1;
        number2.normalImage = "num_0.png";
        number2.pressedImage = "num_0.png";
        number2.pressedColor = -1;
        number2.textSize = 50.0f;
        number2.useImage = true;
        numPad.dots.add(number2);
        numPad.dots.get(0).rect = CGRectMakeByCenter(140.0f, 192.0f, 70, 70);
        numPad.dots.get(1).rect = CGRectMakeByCenter(220.0f, 192.0f, 70, 70);
        numPad.dots.get(2).rect = CGRectMakeByCenter(100.0f, 261.0f, 70, 70);
        numPad.dots.get(3).rect = CGRectMakeByCenter(180.0f, 261.0f, 70, 70);
        numPad.dots.get(4).rect = CGRectMakeByCenter(260.0f, 261.0f, 70, 70);
        numPad.dots.get(5).rect = CGRectMakeByCenter(60.0f, 330.0f, 70, 70);
        numPad.dots.get(6).rect = CGRectMakeByCenter(140.0f, 330.0f, 70, 70);
        numPad.dots.get(7).rect = CGRectMakeByCenter(220.0f, 330.0f, 70, 70);
        numPad.dots.get(8).rect = CGRectMakeByCenter(300.0f, 330.0f, 70, 70);
        // The 0 key, added last, has the topmost rect: 283 - 160 = 123.
        numPad.dots.get(9).rect = CGRectMakeByCenter(180.0f, 123.0f, 70, 70);
        return numPad;
    }
}
