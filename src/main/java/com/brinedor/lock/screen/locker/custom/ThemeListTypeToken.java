/*
 * Gson type token whose getType() yields List<ThemeInfo>, which lets ThemeManager2 parse its
 * archived JSON into a typed list.
 */
package com.brinedor.lock.screen.locker.custom;

import com.brinedor.lock.screen.locker.pattern.ThemeInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class ThemeListTypeToken extends TypeToken<List<ThemeInfo>> {
    final ThemeManager2 manager;

    ThemeListTypeToken(ThemeManager2 manager) {
        super();
        this.manager = manager;
    }
}
