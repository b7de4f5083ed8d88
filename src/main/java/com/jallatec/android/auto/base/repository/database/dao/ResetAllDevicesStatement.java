/*
 * Supplies the argument-free UPDATE that clears both connection flags, writes fixed state codes
 * and empties projection_from on every row of the device table.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ResetAllDevicesStatement extends SharedSQLiteStatement {
  public ResetAllDevicesStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET wired_connected = 0, wireless_connected = 0,wpp_state = 10, usb_state = 15,projection_state = 20,projection_from = ''";
    return _query;
  }
}
