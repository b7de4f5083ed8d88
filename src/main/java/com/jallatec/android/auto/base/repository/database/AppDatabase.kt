package com.jallatec.android.auto.base.repository.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.repository.database.dao.DeviceDao

@Database(entities = [Device::class], version = 5, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun deviceDao(): DeviceDao?

    companion object {
        // Volatile, so a thread reading outside the synchronized block sees an instance fully
        // published by another thread.
        @Volatile
        private var sInstance: AppDatabase? = null

        var MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("PRAGMA table_info(device)").use { cursor ->
                    // Add the column only if the table does not have it yet
                    val indexName = cursor.getColumnIndex("name")
                    var isContains = false
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(indexName)
                        if (columnName == "instance_id") {
                            isContains = true
                            break
                        }
                    }

                    if (!isContains) {
                        // Added as nullable TEXT with no default, so existing rows get NULL.
                        database.execSQL("ALTER TABLE device ADD COLUMN instance_id TEXT")
                    }
                }
            }
        }

        var MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("PRAGMA table_info(device)").use { cursor ->
                    val indexName = cursor.getColumnIndex("name")
                    var isContains = false
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(indexName)
                        if (columnName == "stop_reason") {
                            isContains = true
                            break
                        }
                    }

                    if (!isContains) {
                        // SQLite requires a non-null default when ALTER TABLE adds a NOT NULL
                        // column, so existing rows get 0.
                        database.execSQL("ALTER TABLE device ADD COLUMN stop_reason INTEGER NOT NULL DEFAULT 0")
                    }
                }
            }
        }

        var MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("PRAGMA table_info(device)").use { cursor ->
                    val indexName = cursor.getColumnIndex("name")
                    var isContains = false
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(indexName)
                        if (columnName == "wpp_state") {
                            isContains = true
                            break
                        }
                    }

                    // The presence of wpp_state alone decides both additions: if wpp_state already
                    // exists, this step does not add usb_state either.
                    if (!isContains) {
                        database.execSQL("ALTER TABLE device ADD COLUMN wpp_state INTEGER NOT NULL DEFAULT 0")
                        database.execSQL("ALTER TABLE device ADD COLUMN usb_state INTEGER NOT NULL DEFAULT 0")
                    }
                }
            }
        }

        var MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("PRAGMA table_info(device)").use { cursor ->
                    val indexName = cursor.getColumnIndex("name")
                    var isContains = false
                    while (cursor.moveToNext()) {
                        val columnName = cursor.getString(indexName)
                        if (columnName == "is_support_aa") {
                            isContains = true
                            break
                        }
                    }

                    if (!isContains) {
                        database.execSQL("ALTER TABLE device ADD COLUMN is_support_aa INTEGER NOT NULL DEFAULT 0")
                    }
                }
            }
        }

        @JvmStatic
        fun getInstance(): AppDatabase? {
                // Double-checked locking: the outer check skips the lock once the instance is
                // built, and the inner check stops a second build when two threads both saw null.
                if (sInstance == null) {
                    synchronized(AppDatabase::class.java) {
                        if (sInstance == null) {
                            sInstance = Room
                                .databaseBuilder(
                                    AndroidAutoApp.get()!!, AppDatabase::class.java, "android_auto_db"
                                )
                                .allowMainThreadQueries()
                                .addMigrations(
                                    MIGRATION_1_2, MIGRATION_2_3,MIGRATION_3_4, MIGRATION_4_5
                                )
                                .build()
                        }
                    }
                }
                return sInstance
        }
    }
}
