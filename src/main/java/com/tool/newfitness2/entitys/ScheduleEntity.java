/*
 * A Room table row for one schedule entry. The day is stored twice, as millisecond date and as
 * year, month and day columns, and each setter changes only its own form. The label holds the 1-4
 * value that LabelDialog reports.
 */
package com.tool.newfitness2.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One schedule entry: its title, day (date millis and year/month/day), type and label (1-4).
 */
@Entity
public class ScheduleEntity implements Serializable {
    /**
     * 0 until inserted, and Room then generates it. ScheduleDao.insert returns void, so read the
     * row back before update or delete can match its id.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String title;
    private long date;
    private int type;
    /**
     * Index i+1 of LabelDialog's images, so 1 is the first label shown.
     */
    private int label;
    private int year;
    private int month;
    private int day;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Month runs 1-12.
     */
    public void setDate(int year, int month, int day) {
        // Leaves the millisecond date untouched; that is set through setDate(long).
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
