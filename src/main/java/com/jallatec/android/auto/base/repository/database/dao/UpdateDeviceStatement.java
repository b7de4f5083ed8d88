/*
 * Supplies the UPDATE that sets projection_state and agreement together on rows matched by a
 * non-null, non-empty Bluetooth address, which binds three times.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDeviceStatement extends SharedSQLiteStatement {
  public UpdateDeviceStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET projection_state = ?,agreement = ? WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?)";
    return _query;
  }
}
