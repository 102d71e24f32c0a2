/*
 * Room database implementation backed by one table, testDataTable, which holds text columns keyed
 * by an autoincrement id. createOpenHelper plugs a RoomOpenHelper delegate into the configured
 * SQLite helper factory. The delegate creates or drops the table, stores the schema hash, runs
 * registered callbacks, and after a migration checks the on-disk table against the expected
 * columns. The invalidation tracker watches the same table, clearAllTables empties and compacts
 * it, and TestDataDAO lazily builds one shared DAO bound to this database.
 */
package com.cylaro.truehb_alpha.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.cylaro.truehb_alpha.Interface.TestDataDao;
import com.cylaro.truehb_alpha.Interface.TestDataDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so that the unlocked fast-path read in TestDataDAO sees a fully built DAO published
     * by another thread.
     */
    private volatile TestDataDao _testDataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2 goes to the delegate; the two trailing strings are the hashes
        // RoomOpenHelper checks against the value kept in room_master_table when the file opens.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column except id is nullable TEXT; SQLite fills id when a row is inserted
                // with it null, and IF NOT EXISTS makes a rerun harmless.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `testDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `test_id` TEXT, `user_id` TEXT, `user_phone` TEXT, `user_name` TEXT, `user_email` TEXT, `user_dob` TEXT, `user_gender` TEXT, `user_diabetes` TEXT, `user_obese` TEXT, `user_anemia` TEXT, `user_heart_disease` TEXT, `user_kidney_disease` TEXT, `user_cancer` TEXT, `user_other_disease` TEXT, `test_timestamp` TEXT, `hbValue` TEXT, `meterId` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row at this fixed id, so recreating the
                // tables overwrites the stored hash instead of duplicating it.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a8d72c5c92c78858832bd0328925f1b9\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `testDataTable`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, so it is checked before looping; the index loop avoids
                // allocating an iterator.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored and the tracker initialised before user callbacks run, so
                // those callbacks can already work through this instance.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // Builds the expected shape of testDataTable for comparison with TableInfo.read;
                // any difference in a column's name, type, nullability or primary-key position
                // makes equals fail.
                final HashMap<String, TableInfo.Column> _columnsTestDataTable = new HashMap<String, TableInfo.Column>(18);
                // true marks NOT NULL and 1 is the position in the primary key; the other columns
                // pass false and 0, meaning nullable and outside the key.
                _columnsTestDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTestDataTable.put("test_id", new TableInfo.Column("test_id", "TEXT", false, 0));
                _columnsTestDataTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsTestDataTable.put("user_phone", new TableInfo.Column("user_phone", "TEXT", false, 0));
                _columnsTestDataTable.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
                _columnsTestDataTable.put("user_email", new TableInfo.Column("user_email", "TEXT", false, 0));
                _columnsTestDataTable.put("user_dob", new TableInfo.Column("user_dob", "TEXT", false, 0));
                _columnsTestDataTable.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0));
                _columnsTestDataTable.put("user_diabetes", new TableInfo.Column("user_diabetes", "TEXT", false, 0));
                _columnsTestDataTable.put("user_obese", new TableInfo.Column("user_obese", "TEXT", false, 0));
                _columnsTestDataTable.put("user_anemia", new TableInfo.Column("user_anemia", "TEXT", false, 0));
                _columnsTestDataTable.put("user_heart_disease", new TableInfo.Column("user_heart_disease", "TEXT", false, 0));
                _columnsTestDataTable.put("user_kidney_disease", new TableInfo.Column("user_kidney_disease", "TEXT", false, 0));
                _columnsTestDataTable.put("user_cancer", new TableInfo.Column("user_cancer", "TEXT", false, 0));
                _columnsTestDataTable.put("user_other_disease", new TableInfo.Column("user_other_disease", "TEXT", false, 0));
                _columnsTestDataTable.put("test_timestamp", new TableInfo.Column("test_timestamp", "TEXT", false, 0));
                _columnsTestDataTable.put("hbValue", new TableInfo.Column("hbValue", "TEXT", false, 0));
                _columnsTestDataTable.put("meterId", new TableInfo.Column("meterId", "TEXT", false, 0));
                // No foreign keys or indices are expected, so an extra index on the table also
                // fails the check.
                final HashSet<TableInfo.ForeignKey> _foreignKeysTestDataTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTestDataTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTestDataTable = new TableInfo("testDataTable", _columnsTestDataTable, _foreignKeysTestDataTable, _indicesTestDataTable);
                final TableInfo _existingTestDataTable = TableInfo.read(_db, "testDataTable");
                if (!_infoTestDataTable.equals(_existingTestDataTable)) {
                    // Throwing aborts opening the database; the message prints both shapes so the
                    // mismatched column can be found.
                    throw new IllegalStateException("Migration didn't properly handle testDataTable(com.cylaro.truehb_alpha.Models.TestDataModel).\n"
                            + " Expected:\n" + _infoTestDataTable + "\n"
                            + " Found:\n" + _existingTestDataTable);
                }
            }
        }, "a8d72c5c92c78858832bd0328925f1b9", "0c33c0e8a834020b93a972e08533ac1f");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only testDataTable is tracked, so observers are told of writes to that table.
        return new InvalidationTracker(this, "testDataTable");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread, since the delete, checkpoint and VACUUM below block on disk
        // I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // back, yet the finally steps still run.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `testDataTable`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies the write-ahead log into the main file; the cursor is
            // closed at once because only the side effect matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it runs only when no outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public TestDataDao TestDataDAO() {
        // Lock-free fast path once the DAO exists; the null check inside the lock stops two
        // threads from each building one.
        if (_testDataDao != null) {
            return _testDataDao;
        } else {
            synchronized (this) {
                if(_testDataDao == null) {
                    _testDataDao = new TestDataDao_Impl(this);
                }
                return _testDataDao;
            }
        }
    }
}
