/*
 * Supplies the reusable SQL that deletes device rows matched by Bluetooth address or USB serial
 * number. Each key fills three placeholders in its own guard group.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDeviceStatement extends SharedSQLiteStatement {
  public DeleteDeviceStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "delete from device WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?) OR ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    return _query;
  }
}
