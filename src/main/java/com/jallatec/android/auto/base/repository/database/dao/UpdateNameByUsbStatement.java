/*
 * Supplies the UPDATE that writes a name into rows whose usb_serial_num equals a non-null,
 * non-empty serial, which binds three times after the name.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateNameByUsbStatement extends SharedSQLiteStatement {
  public UpdateNameByUsbStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET name = ? WHERE ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    return _query;
  }
}
