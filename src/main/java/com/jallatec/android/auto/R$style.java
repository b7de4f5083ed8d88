/*
 * Holds the int identifiers of theme and style resources for dialogs, progress bars and screens.
 */
package com.jallatec.android.auto;

public final class R$style {
    public static final int AndroidAutoDialog = 0x7f0e0003;
    public static final int MyProgressBar = 0x7f0e00a3;
    public static final int Theme_XCAndroidAuto = 0x7f0e0112;
    public static final int TransparentTheme = 0x7f0e011c;

    private R$style() {
    }
}
