package com.brinedor.lock.screen.locker.custom;

import com.brinedor.lock.screen.locker.pattern.LockPatternState;
import com.brinedor.lock.screen.locker.pattern.ThemeInfo;

public class ThemePresets
{
	
	
    public static ThemeInfo createThemeId0()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 0;
        themeInfo.themeType = 1;
        // Every preset starts from LockPatternState.createDefault rather than a stored pattern.
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_0/theme_0_icon.jpg";
		
        return themeInfo;
    }
    
    /**
     * Id 1, whose icon is in the assets folder theme_1.
     */
    public static ThemeInfo createThemeId1()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 1;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_1/theme_1_icon.jpg";
        return themeInfo;
    }
    
    public static ThemeInfo createThemeId2()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 2;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_2/theme_2_icon.jpg";
        return themeInfo;
    }
    
    /**
     * Id 4, whose icon is in the assets folder theme_4.
     */
    public static ThemeInfo createThemeId4()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 4;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_4/theme_4_icon.jpg";
        return themeInfo;
    }
    
    public static ThemeInfo createThemeId5()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 5;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_5/theme_5_icon.jpg";
        return themeInfo;
    }
    
    public static ThemeInfo createThemeId6()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 6;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_6/theme_6_icon.jpg";
        return themeInfo;
    }
    
    /**
     * Id 7, whose icon is in the assets folder theme_7.
     */
    public static ThemeInfo createThemeId7()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 7;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_7/theme_7_icon.jpg";
        return themeInfo;
    }
    
    /**
     * Id 8, whose icon is in the assets folder theme_8.
     */
    public static ThemeInfo createThemeId8()
    {
        ThemeInfo themeInfo = new ThemeInfo();
        themeInfo.themeId = 8;
        themeInfo.themeType = 1;
        themeInfo.patternState = LockPatternState.createDefault();
        themeInfo.themeState = 1;
		themeInfo.iconUrl = "assets://theme_8/theme_8_icon.jpg";
        return themeInfo;
    }
    
}
