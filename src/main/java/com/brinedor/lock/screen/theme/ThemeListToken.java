/*
 * Subclassing TypeToken keeps the generic List<ThemeInfo> type at runtime, so Gson can deserialize
 * a typed list.
 */
package com.brinedor.lock.screen.theme;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeListToken extends TypeToken<List<ThemeInfo>> {

    final ThemeManager themeManager;

    ThemeListToken(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

}
