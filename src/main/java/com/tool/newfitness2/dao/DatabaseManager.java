/*
 * Builds the app's Room database named fitness.db the first time it is asked for, then hands out
 * that same instance and its three DAOs.
 */
package com.tool.newfitness2.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.tool.newfitness2.entitys.DataRecordEntity;
import com.tool.newfitness2.entitys.ScheduleEntity;
import com.tool.newfitness2.entitys.SportRecordEntity;

/**
 * The app's one Room database. The screens query it on the main thread.
 */
@Database(entities = {DataRecordEntity.class, ScheduleEntity.class, SportRecordEntity.class}, version = 1, exportSchema = false)
public abstract class DatabaseManager extends RoomDatabase {
    // Volatile so the double-checked lock below shows other threads a fully built instance.
    private static volatile DatabaseManager instance;

    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    // The application context is used so that the long-lived singleton never holds
                    // an activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "fitness.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract DataRecordDao getDataRecordDao();

    public abstract ScheduleDao getScheduleDao();

    public abstract SportRecordDao getSportRecordDao();
}
