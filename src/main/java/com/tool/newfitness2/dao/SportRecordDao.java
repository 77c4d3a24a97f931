/*
 * Inserts a saved run; a repeated id fails, since ids aren't generated.
 */
package com.tool.newfitness2.dao;

import androidx.room.Dao;
import androidx.room.Insert;

import com.tool.newfitness2.entitys.SportRecordEntity;

@Dao
public interface SportRecordDao {
    @Insert
    void insert(SportRecordEntity entity);
}
