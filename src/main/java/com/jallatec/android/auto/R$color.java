/*
 * Holds the int identifiers of the app's color resources, which code passes to resource lookups
 * instead of the colors themselves; the values are fixed constants.
 */
package com.jallatec.android.auto;

public final class R$color {
    public static final int bg_dialog_color = 0x7f050021;
    public static final int bg_loading_dialog_color = 0x7f050022;
    public static final int black = 0x7f050023;
    public static final int bt_cancel_bg_color = 0x7f05002a;
    public static final int bt_cancel_text_color = 0x7f05002b;
    public static final int bt_start_text_color = 0x7f05002c;
    public static final int purple_200 = 0x7f050050;
    public static final int purple_500 = 0x7f050051;
    public static final int purple_700 = 0x7f050052;
    public static final int teal_200 = 0x7f05005f;
    public static final int teal_700 = 0x7f050060;
    public static final int tv_content_text_color = 0x7f050063;
    public static final int tv_title_text_color = 0x7f050064;
    public static final int white = 0x7f050065;

    /**
     * Private so the class stays a holder of constants only and is never instantiated.
     */
    private R$color() {
    }
}
