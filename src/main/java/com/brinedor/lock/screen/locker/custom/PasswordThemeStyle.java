/*
 * Serializable description of one password theme: an id plus asset paths for its icon, mask and
 * frame images.
 */
package com.brinedor.lock.screen.locker.custom;

import java.io.Serializable;

/**
 * 密码主题样式模型。
 */
public class PasswordThemeStyle implements Serializable {

    private static final long serialVersionUID = -5612969555785193906L;

    public int styleId;

    /** 图标路径。 */
    public String iconPath;

    /** 擦除模板路径。 */
    public String maskPath;

    /** 框图路径。 */
    public String framePath;

}
