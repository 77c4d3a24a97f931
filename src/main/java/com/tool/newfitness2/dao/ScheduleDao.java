/*
 * Room insert, update and delete of schedule rows; update and delete find the row by its id.
 */
package com.tool.newfitness2.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Update;

import com.tool.newfitness2.entitys.ScheduleEntity;

@Dao
public interface ScheduleDao {
    @Insert
    void insert(ScheduleEntity entity);

    @Update
    void update(ScheduleEntity entity);

    @Delete
    void delete(ScheduleEntity entity);
}
