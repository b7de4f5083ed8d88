/*
 * Holds the int identifiers of views, such as buttons, text views, containers and a progress bar,
 * used to find them in inflated layouts.
 */
package com.jallatec.android.auto;

public final class R$id {
    public static final int bt_cancel = 0x7f08005d;
    public static final int bt_start = 0x7f08005e;
    public static final int container = 0x7f080070;
    public static final int frame = 0x7f080099;
    public static final int ll_content_container = 0x7f0800ba;
    public static final int progressbar = 0x7f0800dc;
    public static final int tv_content = 0x7f08012f;
    public static final int tv_title = 0x7f080130;

    private R$id() {
    }
}
