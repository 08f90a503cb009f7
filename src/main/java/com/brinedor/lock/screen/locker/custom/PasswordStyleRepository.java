/*
 * Keeps one process-wide list of password theme styles. The list is created on the first
 * getInstance call and filled with seven built-in styles whose icon, mask and frame images come
 * from assets. The list is a public mutable field, so callers read and change it directly.
 */
package com.brinedor.lock.screen.locker.custom;

import java.util.ArrayList;

/**
 * 密码样式仓库。
 */
public class PasswordStyleRepository {

    private static PasswordStyleRepository instance = null;
    /**
     * The list is kept in display order, not id order: 101 and 107 come before 102 to 106.
     */
    public ArrayList<PasswordThemeStyle> styles = new ArrayList<>();

    /**
     * 获取单例对象。
     */
    public static PasswordStyleRepository getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building one.
        if (PasswordStyleRepository.instance == null) {
            synchronized (PasswordStyleRepository.class) {
                if (PasswordStyleRepository.instance == null) {
                    PasswordStyleRepository.instance = new PasswordStyleRepository();
                }
            }
        }

        return PasswordStyleRepository.instance;
    }

    /**
     * The constructor is public, so calling it directly builds a separate list outside the shared
     * instance.
     */
    public PasswordStyleRepository() {
        this.loadDefaultStyles();
    }

    /**
     * Appends rather than replaces, so each extra call adds seven more entries with repeated ids.
     */
    public void loadDefaultStyles() {
        PasswordThemeStyle style = new PasswordThemeStyle();
        style.styleId = 101;
        style.iconPath = "assets://password/icon_01.png";
        style.maskPath = "assets://password/mask_01.png";
        style.framePath = "assets://password/frame_01.png";
        this.styles.add(style);

        // A new object is made before each add, so each list entry is distinct even though the
        // local variable is reused.
        style = new PasswordThemeStyle();
        style.styleId = 107;
        style.iconPath = "assets://password/icon_07.png";
        style.maskPath = "assets://password/mask_07.png";
        style.framePath = "assets://password/frame_07.png";
        this.styles.add(style);

        style = new PasswordThemeStyle();
        style.styleId = 102;
        style.iconPath = "assets://password/icon_02.png";
        style.maskPath = "assets://password/mask_02.png";
        style.framePath = "assets://password/frame_02.png";
        this.styles.add(style);

        style = new PasswordThemeStyle();
        style.styleId = 103;
        style.iconPath = "assets://password/icon_03.png";
        style.maskPath = "assets://password/mask_03.png";
        style.framePath = "assets://password/frame_03.png";
        this.styles.add(style);

        style = new PasswordThemeStyle();
        style.styleId = 104;
        style.iconPath = "assets://password/icon_04.png";
        style.maskPath = "assets://password/mask_04.png";
        style.framePath = "assets://password/frame_04.png";
        this.styles.add(style);

        style = new PasswordThemeStyle();
        style.styleId = 105;
        style.iconPath = "assets://password/icon_05.png";
        style.maskPath = "assets://password/mask_05.png";
        style.framePath = "assets://password/frame_05.png";
        this.styles.add(style);

        style = new PasswordThemeStyle();
        style.styleId = 106;
        style.iconPath = "assets://password/icon_06.png";
        style.maskPath = "assets://password/mask_06.png";
        style.framePath = "assets://password/frame_06.png";
        this.styles.add(style);

    }

}
