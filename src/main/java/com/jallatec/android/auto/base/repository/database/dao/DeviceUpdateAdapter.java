/*
 * Maps a Device onto an UPDATE that rewrites all fifteen columns of the row with the same id, and
 * DeviceDaoImpl.update runs it inside a transaction. bind fills positions in the order of the SET
 * list, then the WHERE id.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jallatec.android.auto.base.repository.database.bean.Device;

public final class DeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter<Device> {
  public DeviceUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // OR ABORT makes a constraint violation throw and undo this statement's changes. A Device
    // whose id matches no row updates nothing and raises no error.
    return "UPDATE OR ABORT `device` SET `id` = ?,`name` = ?,`wired_connected` = ?,`wireless_connected` = ?,`wpp_state` = ?,`usb_state` = ?,`projection_state` = ?,`projection_from` = ?,`bt_address` = ?,`usb_serial_num` = ?,`instance_id` = ?,`stop_reason` = ?,`agreement` = ?,`time_stamp` = ?,`is_support_aa` = ? WHERE `id` = ?";
  }

  @Override
  public final void bind(SupportSQLiteStatement stmt, Device value) {
    stmt.bindLong(1, value.id);
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
    final int _tmp;
    _tmp = value.isWiredConnected ? 1 : 0;
    stmt.bindLong(3, _tmp);
    final int _tmp_1;
    _tmp_1 = value.isWirelessConnected ? 1 : 0;
    stmt.bindLong(4, _tmp_1);
    stmt.bindLong(5, value.wppState);
    stmt.bindLong(6, value.usbState);
    stmt.bindLong(7, value.projectionState);
    if (value.projectionFrom == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.projectionFrom);
    }
    if (value.btAddress == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.btAddress);
    }
    if (value.usbSerialNum == null) {
      stmt.bindNull(10);
    } else {
      stmt.bindString(10, value.usbSerialNum);
    }
    if (value.instance_id == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.instance_id);
    }
    stmt.bindLong(12, value.stop_reason);
    final int _tmp_2;
    _tmp_2 = value.isAgreement ? 1 : 0;
    stmt.bindLong(13, _tmp_2);
    stmt.bindLong(14, value.timeStamp);
    stmt.bindLong(15, value.isSupportAA);
    // Position 16 fills the WHERE id. Because position 1 sets id to the same value, the id column
    // itself never changes through this adapter.
    stmt.bindLong(16, value.id);
  }
}
