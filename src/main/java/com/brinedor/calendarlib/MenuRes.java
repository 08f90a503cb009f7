/*
 * Menu identifiers: menu_event_detail is set in the static block, menu_main inline.
 */
package com.brinedor.calendarlib;

public final class MenuRes {

    public static final int menu_event_detail;

    public static final int menu_main = 2131820546;

    static {
        menu_event_detail = 2131820545;
    }

}
