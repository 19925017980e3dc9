/*
 * Builds SensorDb's SQLite open helper around a RoomOpenHelper delegate for schema version 1. The
 * delegate creates sensors_table and drops it on a destructive migration. On each open it checks
 * that the live table matches the expected four columns, and it passes lifecycle events on to the
 * registered callbacks. The invalidation tracker watches that one table, and clearAllTables
 * empties it. sensorDao lazily builds a single SensorDao bound to this database. No type
 * converters, auto migrations or migration specs are declared.
 */
package com.ixrerex.solarcleaner.ui.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.sensor.SensorDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SensorDb as Room's annotation processor would generate it: one table, sensors_table, whose
 * columns are SensorModel's fields (the ones SensorDao and its adapters read and write).
 */
public final class SensorDb_Impl extends SensorDb {
    /**
     * RoomOpenHelper records this hash in the database and compares it on later opens. The same
     * value is also given as the legacy hash.
     */
    private static final String IDENTITY_HASH = "5f1b9d6c0a3e4f7b8c2d1e0f9a8b7c6d";

    /**
     * volatile lets the unlocked first check in sensorDao see a DAO that another thread has fully
     * set up.
     */
    private volatile SensorDao _sensorDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // The 1 is the schema version and must equal the version in SensorDb's @Database
        // annotation.
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // With AUTOINCREMENT, SQLite never hands out again the id of a deleted row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sensors_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sensorType` TEXT NOT NULL, `calibrated` INTEGER NOT NULL, `data` TEXT NOT NULL)");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // This runs when Room falls back to a destructive migration; callbacks hear of it
                // only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `sensors_table`");
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The open database is stored, and invalidation tracking is set up on it, before
                // callbacks run, so a callback that queries sees a working database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback callback : callbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Each column lists its name, type, NOT NULL and primary-key position (1 for id, 0
                // for the rest), with no default. The two empty sets passed after the columns mean
                // no foreign keys and no indices are expected.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("sensorType", new TableInfo.Column("sensorType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("calibrated", new TableInfo.Column("calibrated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo expected = new TableInfo("sensors_table", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo existing = TableInfo.read(db, "sensors_table");
                // Any difference in columns, keys or indices fails validation. Room then refuses
                // to open the database and reports this text, which prints both table
                // descriptions.
                if (!expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "sensors_table(com.ixrerex.solarcleaner.ui.data.SensorModel).\n Expected:\n" + expected + "\n Found:\n" + existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps declare no shadow tables and no views. Only sensors_table is tracked, so
        // observers of that table are notified when it is written.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "sensors_table");
    }

    @Override
    public void clearAllTables() {
        // Unless main-thread queries were allowed, this throws on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `sensors_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction has ended, a full WAL checkpoint copies the log into the
            // database file. VACUUM then shrinks the file, but VACUUM cannot run inside a
            // transaction, hence the check.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        // SensorDao is listed with an empty list, meaning it needs no type converters.
        converters.put(SensorDao.class, Collections.<Class<?>>emptyList());
        return converters;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public SensorDao sensorDao() {
        // This fast path takes no lock. The second check inside synchronized makes sure that
        // threads racing here create only one SensorDao.
        if (_sensorDao != null) {
            return _sensorDao;
        }
        synchronized (this) {
            if (_sensorDao == null) {
                SensorDao dao = new SensorDao();
                // The DAO gets its database before it is stored in the field, so no thread can
                // obtain a DAO without one.
                dao.delegate = this;
                _sensorDao = dao;
            }
            return _sensorDao;
        }
    }
}
