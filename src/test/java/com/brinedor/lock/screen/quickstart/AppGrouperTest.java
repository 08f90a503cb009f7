package com.brinedor.lock.screen.quickstart;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The pickers' grouping rule: '#' for digits, the pinyin initial for Chinese, upper case, else '?'. */
public class AppGrouperTest {

    @Test
    public void groupsByDisplayInitial() {
        String[] labels = {"9Clock", "微信", "工商银行", "maps", "Mail", "@home", " ", "Ａpp"};
        List<AppInfo> apps = new ArrayList<>();
        for (String label : labels) {
            AppInfo a = new AppInfo();
            a.setLabel(label);
            apps.add(a);
        }
        HashMap<Character, ArrayList<AppInfo>> groups = AppGrouper.groupByInitial(apps);
        assertEquals("9Clock", groups.get('#').get(0).getLabel());
        assertEquals("微信", groups.get('W').get(0).getLabel());
        assertEquals("工商银行", groups.get('G').get(0).getLabel());
        assertEquals(2, groups.get('M').size());
        // a symbol, a blank label and a full-width letter (no pinyin reading) all go to '?'
        assertEquals(3, groups.get('?').size());
        assertEquals(5, groups.size());
    }
}
