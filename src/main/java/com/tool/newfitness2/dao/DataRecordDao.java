/*
 * Room access to diary rows: looks up one day's row of one type by its date parts, inserts a new
 * row, or updates an existing row matched by its primary key.
 */
package com.tool.newfitness2.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.tool.newfitness2.entitys.DataRecordEntity;

@Dao
public interface DataRecordDao {
    /**
     * The day's row of the given type, or null; month runs 1-12.
     */
    @Query("SELECT * FROM DataRecordEntity WHERE year = :year AND month = :month AND day = :day AND type = :type LIMIT 1")
    DataRecordEntity getRecord(int year, int month, int day, int type);

    @Insert
    void insert(DataRecordEntity entity);

    @Update
    void update(DataRecordEntity entity);
}
