/*
 * Holds the int identifiers of drawable resources such as dialog and button backgrounds, launcher
 * and status-bar icons and loading images. Code hands these ids to resource lookups rather than
 * loading files by name.
 */
package com.jallatec.android.auto;

public final class R$drawable {
    public static final int bg_bt_cancel = 0x7f070052;
    public static final int bg_bt_start = 0x7f070053;
    public static final int bg_common_dialog = 0x7f070054;
    public static final int bg_dialog = 0x7f070055;
    public static final int bg_loading_dialog = 0x7f070056;
    public static final int ic_android_auto_launch_icon = 0x7f07005f;
    public static final int ic_android_auto_launcher_unavailable = 0x7f070060;
    public static final int ic_android_auto_status_bar = 0x7f070061;
    public static final int ic_launcher = 0x7f070062;
    public static final int ic_launcher_background = 0x7f070063;
    public static final int ic_launcher_foreground = 0x7f070064;
    public static final int ic_launcher_settings = 0x7f070065;
    public static final int loading = 0x7f070066;
    public static final int rotate_loading = 0x7f07007c;
    public static final int waiting_for_connection = 0x7f070081;

    /**
     * Private constructor, since the class only carries constants and is never instantiated.
     */
    private R$drawable() {
    }
}
