/*
 * Supplies the UPDATE that sets is_support_aa on rows matched by Bluetooth address or USB serial
 * number. A key that is null or empty is skipped.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSupportAaStatement extends SharedSQLiteStatement {
  public UpdateSupportAaStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET is_support_aa = ? WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?) OR ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    return _query;
  }
}
