/*
 * Callback that AdapterTheme invokes with the ThemeInfo whose thumbnail was tapped.
 */
package com.brinedor.lock.screen.theme;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;

public interface ThemeSelectListener {

    void onThemeSelected(ThemeInfo theme);
}
