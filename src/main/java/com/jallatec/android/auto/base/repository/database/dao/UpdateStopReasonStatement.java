/*
 * Supplies the UPDATE that sets stop_reason on rows matched by Bluetooth address or USB serial
 * number. The value comes first, then each key in three placeholders.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStopReasonStatement extends SharedSQLiteStatement {
  public UpdateStopReasonStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET stop_reason = ? WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?) OR ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    return _query;
  }
}
