/*
 * Supplies the UPDATE that sets the wireless_connected flag on rows whose bt_address equals a
 * non-null, non-empty address, which binds three times.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWirelessConnectedStatement extends SharedSQLiteStatement {
  public UpdateWirelessConnectedStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET  wireless_connected = ? WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?)";
    return _query;
  }
}
