/*
 * Implements DeviceDao over a RoomDatabase for the single device table. Reads turn cursor rows
 * into Device objects. Writes bind arguments into prepared statements. Most writes find rows by
 * bt_address, usb_serial_num or either one, passing each key three times so the SQL can skip a
 * null or empty key before comparing it. Every write first asserts it is not inside a suspending
 * transaction and then runs in its own transaction. Statements and queries are handed back in
 * finally blocks. Column names and placeholder order here must stay in step with the statement
 * classes and the two adapters.
 */
package com.jallatec.android.auto.base.repository.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jallatec.android.auto.base.repository.database.bean.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance owns one statement object per write query, all built in the constructor against the
 * same database and reused on every call. The class keeps no other state.
 */
public final class DeviceDaoImpl implements DeviceDao {
  /**
   * Database handle used for transactions, queries and the suspending-transaction check. Every
   * adapter and statement below is built on this same instance.
   */
  public final RoomDatabase __db;

  /**
   * Binds all fifteen Device columns into the INSERT. Within this class only insert() uses it.
   */
  public final DeviceInsertionAdapter __insertionAdapterOfDevice;

  /**
   * Writes every column of a Device to the row with the same id. Within this class only update()
   * uses it.
   */
  public final DeviceUpdateAdapter __updateAdapterOfDevice;

  /**
   * Backs deleteDevice. The Bluetooth key goes at positions 1 to 3 and the USB key at 4 to 6.
   */
  public final DeleteDeviceStatement __deleteDeviceStatement;

  /**
   * Backs updateAllDeviceDisconnected. The statement takes no arguments and has no WHERE clause,
   * so it touches every row.
   */
  public final ResetAllDevicesStatement __resetAllDevicesStatement;

  /**
   * Backs updateInstanceId. The new value binds first, then the Bluetooth key and then the USB
   * key.
   */
  public final UpdateInstanceIdStatement __updateInstanceIdStatement;

  /**
   * Backs updateStopReason. The layout matches the instance-id statement, but with an integer
   * value at position 1.
   */
  public final UpdateStopReasonStatement __updateStopReasonStatement;

  /**
   * Backs updateProjectionState, matching rows by either key.
   */
  public final UpdateProjectionStateStatement __updateProjectionStateStatement;

  /**
   * Backs updateWppState, matching rows by Bluetooth address only.
   */
  public final UpdateWppStateStatement __updateWppStateStatement;

  /**
   * Backs updateUsbState, matching rows by USB serial number only.
   */
  public final UpdateUsbStateStatement __updateUsbStateStatement;

  /**
   * Backs updateIsWiredConnected, matching rows by USB serial number only.
   */
  public final UpdateWiredConnectedStatement __updateWiredConnectedStatement;

  /**
   * Backs updateDevice, which sets two columns and matches by Bluetooth address only.
   */
  public final UpdateDeviceStatement __updateDeviceStatement;

  /**
   * Backs updateWirelessConnected, matching rows by Bluetooth address only.
   */
  public final UpdateWirelessConnectedStatement __updateWirelessConnectedStatement;

  /**
   * Backs updateAgreement, matching rows by either key.
   */
  public final UpdateAgreementStatement __updateAgreementStatement;

  /**
   * Backs updateSupportAA, matching rows by either key.
   */
  public final UpdateSupportAaStatement __updateSupportAaStatement;

  /**
   * Backs updateBtAddByUsb, which writes a Bluetooth address into the rows found by USB serial
   * number.
   */
  public final UpdateBtAddByUsbStatement __updateBtAddByUsbStatement;

  /**
   * Backs updateNameByUsb, which writes a name into the rows found by USB serial number.
   */
  public final UpdateNameByUsbStatement __updateNameByUsbStatement;

  /**
   * Builds every adapter and statement once from the given database. After that, each DAO method
   * only acquires, binds and releases. The SQL text for each object comes from its createQuery
   * override.
   */
  public DeviceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDevice = new DeviceInsertionAdapter(__db);
    this.__updateAdapterOfDevice = new DeviceUpdateAdapter(__db);
    this.__deleteDeviceStatement = new DeleteDeviceStatement(__db);
    this.__resetAllDevicesStatement = new ResetAllDevicesStatement(__db);
    this.__updateInstanceIdStatement = new UpdateInstanceIdStatement(__db);
    this.__updateStopReasonStatement = new UpdateStopReasonStatement(__db);
    this.__updateProjectionStateStatement = new UpdateProjectionStateStatement(__db);
    this.__updateWppStateStatement = new UpdateWppStateStatement(__db);
    this.__updateUsbStateStatement = new UpdateUsbStateStatement(__db);
    this.__updateWiredConnectedStatement = new UpdateWiredConnectedStatement(__db);
    this.__updateDeviceStatement = new UpdateDeviceStatement(__db);
    this.__updateWirelessConnectedStatement = new UpdateWirelessConnectedStatement(__db);
    this.__updateAgreementStatement = new UpdateAgreementStatement(__db);
    this.__updateSupportAaStatement = new UpdateSupportAaStatement(__db);
    this.__updateBtAddByUsbStatement = new UpdateBtAddByUsbStatement(__db);
    this.__updateNameByUsbStatement = new UpdateNameByUsbStatement(__db);
  }

  /**
   * Deletes every row whose bt_address equals btAddress or whose usb_serial_num equals usbSerialNum. A
   * null or empty key never matches, so deleteDevice(null, "") removes nothing. A row whose column
   * is also empty is not deleted because of that.
   */
  @Override
  public final void deleteDevice(String btAddress, String usbSerialNum) {
    // This is Room's guard that a blocking DAO call is not made while a suspending transaction is
    // in progress. It runs before anything is acquired, so a failed check leaves nothing to
    // release.
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if the shared one is already in use. It
    // must be given back with release, which the finally block does even when the delete throws.
    final SupportSQLiteStatement _stmt = __deleteDeviceStatement.acquire();
    // Arguments follow the placeholder order of DeleteDeviceStatement: btAddress fills 1 to 3 and
    // usbSerialNum fills 4 to 6, with a Java null bound as SQL NULL. Trace btAddress "A" with
    // usbSerialNum null. The first group reads 'A' IS NOT NULL AND 'A' != '' AND bt_address = 'A'.
    // The second group already fails at NULL IS NOT NULL. So only rows whose bt_address is 'A' are
    // removed.
    int _argIndex = 1;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 5;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 6;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    // The delete runs in its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement returns to the pool even when the delete
      // fails. The affected-row count from executeUpdateDelete is discarded here.
      __deleteDeviceStatement.release(_stmt);
    }
  }

  /**
   * Returns every row of the device table as a new list. The query has no ORDER BY, so the order
   * is whatever SQLite yields. An empty table gives an empty list, not null.
   */
  @Override
  public final List<Device> getAllDevices() {
    final String _sql = "SELECT * FROM device";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Opens the cursor outside any transaction. The false argument asks Room not to copy the
    // cursor into memory, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws if a
      // column name is missing from the result, so a column renamed in the table must be renamed
      // in this mapping too.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsWiredConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wired_connected");
      final int _cursorIndexOfIsWirelessConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wireless_connected");
      final int _cursorIndexOfWppState = CursorUtil.getColumnIndexOrThrow(_cursor, "wpp_state");
      final int _cursorIndexOfUsbState = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_state");
      final int _cursorIndexOfProjectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_state");
      final int _cursorIndexOfProjectionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_from");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfUsbSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_serial_num");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_reason");
      final int _cursorIndexOfIsAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfIsSupportAA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aa");
      // Sized to the row count so the list does not grow while it fills.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The nullable text columns (name, projection_from, bt_address, usb_serial_num and
        // instance_id) are read through an isNull check so SQL NULL becomes a Java null. The
        // integer columns are read directly.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWiredConnected);
        // Booleans are stored as integers. Any nonzero value reads as true, so 1 and 2 both give
        // true and only 0 gives false. The insert and update adapters write them as 1 or 0.
        _item.isWiredConnected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWirelessConnected);
        _item.isWirelessConnected = _tmp_1 != 0;
        _item.wppState = _cursor.getInt(_cursorIndexOfWppState);
        _item.usbState = _cursor.getInt(_cursorIndexOfUsbState);
        _item.projectionState = _cursor.getInt(_cursorIndexOfProjectionState);
        if (_cursor.isNull(_cursorIndexOfProjectionFrom)) {
          _item.projectionFrom = null;
        } else {
          _item.projectionFrom = _cursor.getString(_cursorIndexOfProjectionFrom);
        }
        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
          _item.btAddress = null;
        } else {
          _item.btAddress = _cursor.getString(_cursorIndexOfBtAddress);
        }
        if (_cursor.isNull(_cursorIndexOfUsbSerialNum)) {
          _item.usbSerialNum = null;
        } else {
          _item.usbSerialNum = _cursor.getString(_cursorIndexOfUsbSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _item.instance_id = null;
        } else {
          _item.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        _item.stop_reason = _cursor.getInt(_cursorIndexOfStopReason);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAgreement);
        _item.isAgreement = _tmp_2 != 0;
        // time_stamp is read as a long, matching the 64-bit value the adapters bind.
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.isSupportAA = _cursor.getInt(_cursorIndexOfIsSupportAA);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and query object are released even if mapping throws, for example on a missing
      // column. release returns the RoomSQLiteQuery to Room's pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds one row through the insertion adapter inside its own transaction. The adapter uses INSERT
   * OR ABORT, so a constraint violation such as a duplicate key throws and the transaction rolls
   * back. Nothing is returned, so a caller cannot learn the new row id here.
   */
  @Override
  public final void insert(Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Delegates to the default body declared with the DeviceDao interface, passing this instance as
   * the DAO that body works through.
   */
  @Override
  public final void insertOrUpdate(Device device) {
    DeviceDao.DefaultImpls.insertOrUpdate(this, device);
  }

  /**
   * Rewrites every column of the row whose id equals device.id, in its own transaction. A Device
   * whose id matches no row changes nothing and raises no error. The changed-row count returned by
   * handle is dropped.
   */
  @Override
  public final void update(Device device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs ResetAllDevicesStatement over the whole table and returns how many rows it changed.
   * Because the statement has no WHERE clause, a table of three devices returns 3 and an empty
   * table returns 0.
   */
  @Override
  public final int updateAllDeviceDisconnected() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __resetAllDevicesStatement.acquire();
    __db.beginTransaction();
    try {
      // The value is returned from inside try. The finally block still ends the transaction and
      // releases the statement before the caller receives it.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __resetAllDevicesStatement.release(_stmt);
    }
  }

  /**
   * Sets instance_id on rows matched by Bluetooth address or USB serial number, under the same
   * null-or-empty key rules as deleteDevice. instanceId itself may be null, which stores SQL NULL.
   * A row holding NULL there is then never returned by queryDeviceByMobileDeviceId, whose plain
   * equality never matches NULL.
   */
  @Override
  public final void updateInstanceId(String btAddress, String serialNum, String instanceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateInstanceIdStatement.acquire();
    // Position 1 is the new value, btAddress takes 2 to 4 and serialNum takes 5 to 7. This order
    // must match UpdateInstanceIdStatement exactly; swapping the groups would compare the serial
    // number against bt_address.
    int _argIndex = 1;
    if (instanceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, instanceId);
    }
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 5;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 6;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 7;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateInstanceIdStatement.release(_stmt);
    }
  }

  /**
   * Uses the same matching and binding layout as updateInstanceId, with stopReason bound as a long
   * at position 1. The int widens to a long without loss.
   */
  @Override
  public final void updateStopReason(String btAddress, String serialNum, int stopReason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateStopReasonStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, stopReason);
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 5;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 6;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 7;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateStopReasonStatement.release(_stmt);
    }
  }

  /**
   * Sets projection_state on rows matched by either key. If btAddress and serialNum belong to two
   * different rows, both rows change, because the WHERE clause joins the two groups with OR.
   */
  @Override
  public final void updateProjectionState(String btAddress, String serialNum, int projectionState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateProjectionStateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, projectionState);
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 5;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 6;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 7;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateProjectionStateStatement.release(_stmt);
    }
  }

  /**
   * Sets wpp_state only on rows whose bt_address equals btAddress, with positions 2 to 4 all
   * carrying the address. A null or empty address changes nothing.
   */
  @Override
  public final void updateWppState(String btAddress, int wppState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWppStateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, wppState);
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWppStateStatement.release(_stmt);
    }
  }

  /**
   * Counterpart of updateWppState, keyed by usb_serial_num: usbState binds at position 1 and
   * serialNum at 2 to 4. A null or empty serial changes nothing.
   */
  @Override
  public final void updateUsbState(String serialNum, int usbState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateUsbStateStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, usbState);
    _argIndex = 2;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 3;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 4;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateUsbStateStatement.release(_stmt);
    }
  }

  /**
   * Sets wired_connected on rows found by USB serial number. The wireless flag is keyed by
   * Bluetooth address instead, in updateWirelessConnected.
   */
  @Override
  public final void updateIsWiredConnected(String serialNum, boolean isWiredConnected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWiredConnectedStatement.acquire();
    int _argIndex = 1;
    // true is stored as 1 and false as 0, the same encoding the read methods map back with != 0.
    _stmt.bindLong(_argIndex, isWiredConnected ? 1L : 0L);
    _argIndex = 2;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 3;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 4;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWiredConnectedStatement.release(_stmt);
    }
  }

  /**
   * Sets projection_state to state and agreement together on rows with the given Bluetooth
   * address. Both columns change in one statement and one commit. Unlike updateProjectionState, a
   * device known only by USB serial number cannot be reached here.
   */
  @Override
  public final void updateDevice(String btAddress, int state, boolean isAgreement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateDeviceStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, isAgreement ? 1L : 0L);
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 5;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateDeviceStatement.release(_stmt);
    }
  }

  /**
   * Looks up one device by Bluetooth address or USB serial number, using the same WHERE clause as
   * DeleteDeviceStatement. It returns null when nothing matches. If the two keys hit different
   * rows, the query has no ORDER BY, so the SQL does not fix which row comes back.
   */
  @Override
  public final Device queryDevice(String btAddress, String usbSerialNum) {
    final String _sql = "SELECT * FROM device WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?) OR ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    // Takes a pooled query object sized for six arguments. That count must equal the number of
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (btAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btAddress);
    }
    _argIndex = 2;
    if (btAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (usbSerialNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 5;
    if (usbSerialNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 6;
    if (usbSerialNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usbSerialNum);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsWiredConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wired_connected");
      final int _cursorIndexOfIsWirelessConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wireless_connected");
      final int _cursorIndexOfWppState = CursorUtil.getColumnIndexOrThrow(_cursor, "wpp_state");
      final int _cursorIndexOfUsbState = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_state");
      final int _cursorIndexOfProjectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_state");
      final int _cursorIndexOfProjectionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_from");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfUsbSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_serial_num");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_reason");
      final int _cursorIndexOfIsAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfIsSupportAA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aa");
      final Device _result;
      // Only the first row is mapped. Any further matches are ignored, and the cursor is closed in
      // finally.
      if(_cursor.moveToFirst()) {
        _result = new Device();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWiredConnected);
        _result.isWiredConnected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWirelessConnected);
        _result.isWirelessConnected = _tmp_1 != 0;
        _result.wppState = _cursor.getInt(_cursorIndexOfWppState);
        _result.usbState = _cursor.getInt(_cursorIndexOfUsbState);
        _result.projectionState = _cursor.getInt(_cursorIndexOfProjectionState);
        if (_cursor.isNull(_cursorIndexOfProjectionFrom)) {
          _result.projectionFrom = null;
        } else {
          _result.projectionFrom = _cursor.getString(_cursorIndexOfProjectionFrom);
        }
        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
          _result.btAddress = null;
        } else {
          _result.btAddress = _cursor.getString(_cursorIndexOfBtAddress);
        }
        if (_cursor.isNull(_cursorIndexOfUsbSerialNum)) {
          _result.usbSerialNum = null;
        } else {
          _result.usbSerialNum = _cursor.getString(_cursorIndexOfUsbSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _result.instance_id = null;
        } else {
          _result.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        _result.stop_reason = _cursor.getInt(_cursorIndexOfStopReason);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAgreement);
        _result.isAgreement = _tmp_2 != 0;
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.isSupportAA = _cursor.getInt(_cursorIndexOfIsSupportAA);
      } else {
        // No match gives null rather than an empty Device, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a device by usb_serial_num alone, using the three-times-bound guard. A null or empty
   * serial returns null rather than matching rows whose column is also empty. Only the first
   * matching row is mapped.
   */
  @Override
  public final Device queryDeviceByUsb(String usbSerialNum) {
    final String _sql = "SELECT * FROM device WHERE ((? IS NOT NULL AND ? != '') AND usb_serial_num = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (usbSerialNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 2;
    if (usbSerialNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 3;
    if (usbSerialNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, usbSerialNum);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsWiredConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wired_connected");
      final int _cursorIndexOfIsWirelessConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wireless_connected");
      final int _cursorIndexOfWppState = CursorUtil.getColumnIndexOrThrow(_cursor, "wpp_state");
      final int _cursorIndexOfUsbState = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_state");
      final int _cursorIndexOfProjectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_state");
      final int _cursorIndexOfProjectionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_from");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfUsbSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_serial_num");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_reason");
      final int _cursorIndexOfIsAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfIsSupportAA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aa");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWiredConnected);
        _result.isWiredConnected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWirelessConnected);
        _result.isWirelessConnected = _tmp_1 != 0;
        _result.wppState = _cursor.getInt(_cursorIndexOfWppState);
        _result.usbState = _cursor.getInt(_cursorIndexOfUsbState);
        _result.projectionState = _cursor.getInt(_cursorIndexOfProjectionState);
        if (_cursor.isNull(_cursorIndexOfProjectionFrom)) {
          _result.projectionFrom = null;
        } else {
          _result.projectionFrom = _cursor.getString(_cursorIndexOfProjectionFrom);
        }
        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
          _result.btAddress = null;
        } else {
          _result.btAddress = _cursor.getString(_cursorIndexOfBtAddress);
        }
        if (_cursor.isNull(_cursorIndexOfUsbSerialNum)) {
          _result.usbSerialNum = null;
        } else {
          _result.usbSerialNum = _cursor.getString(_cursorIndexOfUsbSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _result.instance_id = null;
        } else {
          _result.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        _result.stop_reason = _cursor.getInt(_cursorIndexOfStopReason);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAgreement);
        _result.isAgreement = _tmp_2 != 0;
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.isSupportAA = _cursor.getInt(_cursorIndexOfIsSupportAA);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Bluetooth counterpart of queryDeviceByUsb. It applies the same guard to btAddress, maps the
   * first matching row and returns null when there is none.
   */
  @Override
  public final Device queryDeviceByBluetooth(String btAddress) {
    final String _sql = "SELECT * FROM device WHERE ((? IS NOT NULL AND ? != '') AND bt_address = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (btAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btAddress);
    }
    _argIndex = 2;
    if (btAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, btAddress);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsWiredConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wired_connected");
      final int _cursorIndexOfIsWirelessConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wireless_connected");
      final int _cursorIndexOfWppState = CursorUtil.getColumnIndexOrThrow(_cursor, "wpp_state");
      final int _cursorIndexOfUsbState = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_state");
      final int _cursorIndexOfProjectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_state");
      final int _cursorIndexOfProjectionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_from");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfUsbSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_serial_num");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_reason");
      final int _cursorIndexOfIsAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfIsSupportAA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aa");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWiredConnected);
        _result.isWiredConnected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWirelessConnected);
        _result.isWirelessConnected = _tmp_1 != 0;
        _result.wppState = _cursor.getInt(_cursorIndexOfWppState);
        _result.usbState = _cursor.getInt(_cursorIndexOfUsbState);
        _result.projectionState = _cursor.getInt(_cursorIndexOfProjectionState);
        if (_cursor.isNull(_cursorIndexOfProjectionFrom)) {
          _result.projectionFrom = null;
        } else {
          _result.projectionFrom = _cursor.getString(_cursorIndexOfProjectionFrom);
        }
        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
          _result.btAddress = null;
        } else {
          _result.btAddress = _cursor.getString(_cursorIndexOfBtAddress);
        }
        if (_cursor.isNull(_cursorIndexOfUsbSerialNum)) {
          _result.usbSerialNum = null;
        } else {
          _result.usbSerialNum = _cursor.getString(_cursorIndexOfUsbSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _result.instance_id = null;
        } else {
          _result.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        _result.stop_reason = _cursor.getInt(_cursorIndexOfStopReason);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAgreement);
        _result.isAgreement = _tmp_2 != 0;
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.isSupportAA = _cursor.getInt(_cursorIndexOfIsSupportAA);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds a device by instance_id using plain equality, with no null-or-empty guard. A null id
   * binds SQL NULL, and NULL = NULL is never true, so a null id always returns null.
   */
  @Override
  public final Device queryDeviceByMobileDeviceId(String id) {
    final String _sql = "SELECT * FROM device WHERE instance_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsWiredConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wired_connected");
      final int _cursorIndexOfIsWirelessConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wireless_connected");
      final int _cursorIndexOfWppState = CursorUtil.getColumnIndexOrThrow(_cursor, "wpp_state");
      final int _cursorIndexOfUsbState = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_state");
      final int _cursorIndexOfProjectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_state");
      final int _cursorIndexOfProjectionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_from");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfUsbSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_serial_num");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_reason");
      final int _cursorIndexOfIsAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfIsSupportAA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aa");
      final Device _result;
      if(_cursor.moveToFirst()) {
        _result = new Device();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWiredConnected);
        _result.isWiredConnected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWirelessConnected);
        _result.isWirelessConnected = _tmp_1 != 0;
        _result.wppState = _cursor.getInt(_cursorIndexOfWppState);
        _result.usbState = _cursor.getInt(_cursorIndexOfUsbState);
        _result.projectionState = _cursor.getInt(_cursorIndexOfProjectionState);
        if (_cursor.isNull(_cursorIndexOfProjectionFrom)) {
          _result.projectionFrom = null;
        } else {
          _result.projectionFrom = _cursor.getString(_cursorIndexOfProjectionFrom);
        }
        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
          _result.btAddress = null;
        } else {
          _result.btAddress = _cursor.getString(_cursorIndexOfBtAddress);
        }
        if (_cursor.isNull(_cursorIndexOfUsbSerialNum)) {
          _result.usbSerialNum = null;
        } else {
          _result.usbSerialNum = _cursor.getString(_cursorIndexOfUsbSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _result.instance_id = null;
        } else {
          _result.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        _result.stop_reason = _cursor.getInt(_cursorIndexOfStopReason);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAgreement);
        _result.isAgreement = _tmp_2 != 0;
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.isSupportAA = _cursor.getInt(_cursorIndexOfIsSupportAA);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose projection_state is at least state, inclusive. With state 5, rows
   * holding 5 or 6 come back and 4 does not. The query has no ORDER BY, and the result is an empty
   * list when no row qualifies.
   */
  @Override
  public final List<Device> queryDeviceByProjectionState(int state) {
    final String _sql = "SELECT * from device WHERE projection_state >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, state);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfIsWiredConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wired_connected");
      final int _cursorIndexOfIsWirelessConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "wireless_connected");
      final int _cursorIndexOfWppState = CursorUtil.getColumnIndexOrThrow(_cursor, "wpp_state");
      final int _cursorIndexOfUsbState = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_state");
      final int _cursorIndexOfProjectionState = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_state");
      final int _cursorIndexOfProjectionFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "projection_from");
      final int _cursorIndexOfBtAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bt_address");
      final int _cursorIndexOfUsbSerialNum = CursorUtil.getColumnIndexOrThrow(_cursor, "usb_serial_num");
      final int _cursorIndexOfInstanceId = CursorUtil.getColumnIndexOrThrow(_cursor, "instance_id");
      final int _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(_cursor, "stop_reason");
      final int _cursorIndexOfIsAgreement = CursorUtil.getColumnIndexOrThrow(_cursor, "agreement");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "time_stamp");
      final int _cursorIndexOfIsSupportAA = CursorUtil.getColumnIndexOrThrow(_cursor, "is_support_aa");
      // Presized like getAllDevices, and the row mapping below is the same column for column.
      final List<Device> _result = new ArrayList<Device>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Device _item;
        _item = new Device();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsWiredConnected);
        _item.isWiredConnected = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsWirelessConnected);
        _item.isWirelessConnected = _tmp_1 != 0;
        _item.wppState = _cursor.getInt(_cursorIndexOfWppState);
        _item.usbState = _cursor.getInt(_cursorIndexOfUsbState);
        _item.projectionState = _cursor.getInt(_cursorIndexOfProjectionState);
        if (_cursor.isNull(_cursorIndexOfProjectionFrom)) {
          _item.projectionFrom = null;
        } else {
          _item.projectionFrom = _cursor.getString(_cursorIndexOfProjectionFrom);
        }
        if (_cursor.isNull(_cursorIndexOfBtAddress)) {
          _item.btAddress = null;
        } else {
          _item.btAddress = _cursor.getString(_cursorIndexOfBtAddress);
        }
        if (_cursor.isNull(_cursorIndexOfUsbSerialNum)) {
          _item.usbSerialNum = null;
        } else {
          _item.usbSerialNum = _cursor.getString(_cursorIndexOfUsbSerialNum);
        }
        if (_cursor.isNull(_cursorIndexOfInstanceId)) {
          _item.instance_id = null;
        } else {
          _item.instance_id = _cursor.getString(_cursorIndexOfInstanceId);
        }
        _item.stop_reason = _cursor.getInt(_cursorIndexOfStopReason);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsAgreement);
        _item.isAgreement = _tmp_2 != 0;
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item.isSupportAA = _cursor.getInt(_cursorIndexOfIsSupportAA);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Sets wireless_connected, stored as 1 or 0, on rows with the given Bluetooth address. A null or
   * empty address changes nothing.
   */
  @Override
  public final void updateWirelessConnected(String btAddress, boolean isWirelessConnected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateWirelessConnectedStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isWirelessConnected ? 1L : 0L);
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateWirelessConnectedStatement.release(_stmt);
    }
  }

  /**
   * Sets agreement, stored as 1 or 0, on rows matched by either key. The value binds at 1,
   * btAddress at 2 to 4 and usbSerialNum at 5 to 7, in the order of UpdateAgreementStatement.
   */
  @Override
  public final void updateAgreement(String btAddress, String usbSerialNum, boolean isAgreement) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAgreementStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isAgreement ? 1L : 0L);
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 5;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 6;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 7;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAgreementStatement.release(_stmt);
    }
  }

  /**
   * Stores isSupport unchanged as an integer in is_support_aa, on rows matched by either key. The
   * read methods return it as the same int, not as a boolean.
   */
  @Override
  public final void updateSupportAA(String btAddress, String usbSerialNum, int isSupport) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateSupportAaStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, isSupport);
    _argIndex = 2;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 3;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 4;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 5;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 6;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 7;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateSupportAaStatement.release(_stmt);
    }
  }

  /**
   * Writes a Bluetooth address into rows found by USB serial number. Afterwards those rows can
   * also be reached by the Bluetooth-keyed queries and updates.
   */
  @Override
  public final void updateBtAddByUsb(String serialNum, String btAddress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateBtAddByUsbStatement.acquire();
    // The signature order (serialNum, btAddress) is the reverse of the binding order. btAddress is
    // the new value at position 1 and serialNum is the key at 2 to 4. A null btAddress sets the
    // column to NULL.
    int _argIndex = 1;
    if (btAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btAddress);
    }
    _argIndex = 2;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 3;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    _argIndex = 4;
    if (serialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateBtAddByUsbStatement.release(_stmt);
    }
  }

  /**
   * Writes btName into the name column of rows found by USB serial number. As in updateBtAddByUsb,
   * the value comes second in the signature but binds first, and a null name stores NULL.
   */
  @Override
  public final void updateNameByUsb(String usbSerialNum, String btName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateNameByUsbStatement.acquire();
    int _argIndex = 1;
    if (btName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, btName);
    }
    _argIndex = 2;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 3;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    _argIndex = 4;
    if (usbSerialNum == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, usbSerialNum);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateNameByUsbStatement.release(_stmt);
    }
  }
}
