/*
 * Holds the int identifiers of the backup and data extraction rule files.
 */
package com.jallatec.android.auto;

public final class R$xml {
    public static final int backup_rules = 0x7f100000;
    public static final int data_extraction_rules = 0x7f100001;

    private R$xml() {
    }
}
