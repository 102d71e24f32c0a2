package com.cylaro.truehb_alpha.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.cylaro.truehb_alpha.Interface.TestDataDao;
import com.cylaro.truehb_alpha.Models.TestDataModel;

/**
 * The app's Room database. AppDatabase_Impl is the implementation that Room loads by name.
 */
@Database(entities = {TestDataModel.class}, version = 2, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class AppDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "AppDatabase.db";
    private static final Object LOCK = new Object();
    private static volatile AppDatabase instance;

    public abstract TestDataDao TestDataDAO();

    /**
     * One database per process, built on the application context on first use.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME).build();
                }
            }
        }
        return instance;
    }
}
