/*
 * Holds the int identifiers of the launcher icon mipmap resources.
 */
package com.jallatec.android.auto;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f0c0000;
    public static final int ic_launcher_round = 0x7f0c0001;

    private R$mipmap() {
    }
}
