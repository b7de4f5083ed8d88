/*
 * Holds the int identifiers of layout resources for activities, dialogs and cluster and
 * instruction screens, which are passed to inflation calls; the private constructor blocks
 * instances.
 */
package com.jallatec.android.auto;

public final class R$layout {
    public static final int activity_dim_screen_projection = 0x7f0b001c;
    public static final int activity_main = 0x7f0b001d;
    public static final int dialog_connection_method = 0x7f0b001f;
    public static final int dialog_disclaimer = 0x7f0b0020;
    public static final int dialog_loading = 0x7f0b0021;
    public static final int layout_cluster = 0x7f0b0022;
    public static final int layout_instruction = 0x7f0b0023;
    public static final int layout_rerouting_loading = 0x7f0b0024;

    private R$layout() {
    }
}
