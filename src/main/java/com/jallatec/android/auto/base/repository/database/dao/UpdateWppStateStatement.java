/*
 * Supplies the UPDATE that sets wpp_state on rows whose bt_address equals a non-null, non-empty
 * address, which binds three times.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWppStateStatement extends SharedSQLiteStatement {
  public UpdateWppStateStatement(RoomDatabase __db) {
    super(__db);
  }

  @Override
  public final String createQuery() {
    final String _query = "UPDATE device SET wpp_state = ? WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?)";
    return _query;
  }
}
