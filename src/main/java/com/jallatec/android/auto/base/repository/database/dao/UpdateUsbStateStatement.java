/*
 * Supplies the UPDATE that sets usb_state on rows whose usb_serial_num equals a non-null,
 * non-empty serial, which binds three times.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateUsbStateStatement extends SharedSQLiteStatement {
  public UpdateUsbStateStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET usb_state = ? WHERE ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    return _query;
  }
}
