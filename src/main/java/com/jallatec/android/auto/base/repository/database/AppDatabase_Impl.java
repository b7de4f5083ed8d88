/*
 * Implements a Room database holding one `device` table. createOpenHelper gives Room a delegate
 * that creates, drops, opens and validates that table, and wraps it in the configured SQLite open
 * helper. The CREATE statement, the validation map and the identity hash stored in
 * room_master_table must stay consistent, or Room rejects an existing database on open. onOpen
 * records the database and starts invalidation tracking before any user callback runs, and
 * deviceDao lazily builds one DeviceDaoImpl shared by all callers.
 */
package com.jallatec.android.auto.base.repository.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jallatec.android.auto.base.repository.database.dao.DeviceDao;
import com.jallatec.android.auto.base.repository.database.dao.DeviceDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked read in deviceDao sees a fully built instance published by another
     * thread.
     */
    public volatile DeviceDaoImpl deviceDaoInstance;

    /**
     * Double-checked locking: the first null check skips the lock once the DAO exists, and the
     * second, inside synchronized, ensures concurrent first calls create only one DeviceDaoImpl.
     */
    @Override // com.jallatec.android.auto.base.repository.database.AppDatabase
    public final DeviceDao deviceDao() {
        DeviceDaoImpl deviceDaoImpl;
        if (this.deviceDaoInstance != null) {
            return this.deviceDaoInstance;
        }
        synchronized (this) {
            if (this.deviceDaoInstance == null) {
                this.deviceDaoInstance = new DeviceDaoImpl(this);
            }
            deviceDaoImpl = this.deviceDaoInstance;
        }
        return deviceDaoImpl;
    }

    /**
     * Deletes every row of `device` in a transaction. The finally block ends the transaction,
     * rolling back if it was not marked successful, then forces a full WAL checkpoint. It runs
     * VACUUM only when no outer transaction is open, since SQLite cannot vacuum inside one.
     */
    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `device`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint is wanted only for its side effect, so the returned cursor is closed
            // at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    /**
     * Tracks changes to the `device` table alone; the empty maps mean no shadow tables and no
     * views.
     */
    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "device");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The 5 passed to Delegate is the schema version. The two hashes at the end are the
        // identity hash, matching the one stored in room_master_table, and a legacy hash.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(5) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // This column list must match the map in onValidateSchema column for column, or
                // validation fails after a fresh create.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `device` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `wired_connected` INTEGER NOT NULL, `wireless_connected` INTEGER NOT NULL, `wpp_state` INTEGER NOT NULL, `usb_state` INTEGER NOT NULL, `projection_state` INTEGER NOT NULL, `projection_from` TEXT, `bt_address` TEXT, `usb_serial_num` TEXT, `instance_id` TEXT, `stop_reason` INTEGER NOT NULL, `agreement` INTEGER NOT NULL, `time_stamp` INTEGER NOT NULL, `is_support_aa` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash that Room compares on later opens to detect a
                // changed schema.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '15ee81e57fe50c37e2c684ca76ab8cf4')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops the table, then lets each registered callback, if any are registered,
                // react to the destructive migration.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `device`");
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                if (appDatabase_Impl.mCallbacks != null) {
                    int size = appDatabase_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only notifies callbacks; the tables themselves come from createAllTables.
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                if (appDatabase_Impl.mCallbacks != null) {
                    int size = appDatabase_Impl.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                AppDatabase_Impl appDatabase_Impl = AppDatabase_Impl.this;
                // Sets mDatabase and initializes invalidation tracking first, so both are ready
                // when the callbacks' onOpen runs.
                appDatabase_Impl.mDatabase = supportSQLiteDatabase;
                appDatabase_Impl.internalInitInvalidationTracker(supportSQLiteDatabase);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes FTS sync triggers via DBUtil before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column arguments are the name, the type, a not-null flag, the primary key
                // position (1 for id, 0 elsewhere), the default value (none) and a created-from
                // code. Example: `name` is nullable TEXT while `wired_connected` is NOT NULL
                // INTEGER, exactly as in createAllTables.
                HashMap hashMap = new HashMap(15);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                hashMap.put("wired_connected", new TableInfo.Column("wired_connected", "INTEGER", true, 0, null, 1));
                hashMap.put("wireless_connected", new TableInfo.Column("wireless_connected", "INTEGER", true, 0, null, 1));
                hashMap.put("wpp_state", new TableInfo.Column("wpp_state", "INTEGER", true, 0, null, 1));
                hashMap.put("usb_state", new TableInfo.Column("usb_state", "INTEGER", true, 0, null, 1));
                hashMap.put("projection_state", new TableInfo.Column("projection_state", "INTEGER", true, 0, null, 1));
                hashMap.put("projection_from", new TableInfo.Column("projection_from", "TEXT", false, 0, null, 1));
                hashMap.put("bt_address", new TableInfo.Column("bt_address", "TEXT", false, 0, null, 1));
                hashMap.put("usb_serial_num", new TableInfo.Column("usb_serial_num", "TEXT", false, 0, null, 1));
                hashMap.put("instance_id", new TableInfo.Column("instance_id", "TEXT", false, 0, null, 1));
                hashMap.put("stop_reason", new TableInfo.Column("stop_reason", "INTEGER", true, 0, null, 1));
                hashMap.put("agreement", new TableInfo.Column("agreement", "INTEGER", true, 0, null, 1));
                hashMap.put("time_stamp", new TableInfo.Column("time_stamp", "INTEGER", true, 0, null, 1));
                hashMap.put("is_support_aa", new TableInfo.Column("is_support_aa", "INTEGER", true, 0, null, 1));
                // The expected table has no foreign keys and no indices; equals compares it with
                // the table as SQLite actually reports it.
                TableInfo tableInfo = new TableInfo("device", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "device");
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // On a mismatch the message shows both schemas, and the false result makes Room
                // refuse the database.
                return new RoomOpenHelper.ValidationResult(false, "device(com.jallatec.android.auto.base.repository.database.bean.Device).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "15ee81e57fe50c37e2c684ca76ab8cf4", "25711c2b69271e0bb76ca0c330be713d");
        // Builds the real open helper from the configured factory, with the database name and the
        // RoomOpenHelper as its callback, so Room's create, upgrade and validation steps run when
        // the database opens.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    /**
     * Declares no auto migrations, and getRequiredAutoMigrationSpecs below declares no specs for
     * them.
     */
    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // DeviceDao needs no type converters, so its list is empty.
        HashMap hashMap = new HashMap();
        hashMap.put(DeviceDao.class, Collections.emptyList());
        return hashMap;
    }
}
