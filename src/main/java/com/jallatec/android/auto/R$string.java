/*
 * Holds the int identifiers of string resources: dialog titles, contents and button labels for the
 * connection and disclaimer prompts, loading and disconnect messages, music labels, and the app
 * and display names. Code passes these ids to resource lookups so the text can be localized.
 */
package com.jallatec.android.auto;

public final class R$string {
    public static final int aa_disconnect_tip = 0x7f0d0000;
    public static final int app_name = 0x7f0d001d;
    public static final int connect_android_auto_loading = 0x7f0d001f;
    public static final int connection_cancel = 0x7f0d0020;
    public static final int connection_content = 0x7f0d0021;
    public static final int connection_start = 0x7f0d0022;
    public static final int connection_title = 0x7f0d0023;
    public static final int disclaimer_cancel = 0x7f0d0025;
    public static final int disclaimer_content = 0x7f0d0026;
    public static final int disclaimer_start = 0x7f0d0027;
    public static final int disclaimer_title = 0x7f0d0028;
    public static final int display_name = 0x7f0d0029;
    public static final int label_music_play = 0x7f0d002a;
    public static final int label_music_stop = 0x7f0d002b;
    public static final int msg_instruction = 0x7f0d0032;
    public static final int native_content = 0x7f0d0033;
    public static final int not_currently_supported = 0x7f0d0034;

    /**
     * Private so the constants holder is never instantiated.
     */
    private R$string() {
    }
}
