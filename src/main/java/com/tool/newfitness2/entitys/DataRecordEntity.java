/*
 * A Room table row for one diary entry of a given type on a given day. The day is stored twice: as
 * a millisecond date and as separate year, month and day columns, and DataRecordDao.getRecord
 * matches on the separate columns. The two forms are set independently, so callers must keep them
 * in step. Serializable, so a row can be passed whole as a Bundle or Intent extra.
 */
package com.tool.newfitness2.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * One diary row: type 1 holds a body weight in value, type 5 a day's meals (name, text and the
 * breakfast, lunch and dinner calories in t1-t3).
 */
@Entity
public class DataRecordEntity implements Serializable {
    /**
     * 0 until inserted, and Room then generates it. DataRecordDao.insert returns void, so the
     * inserted object keeps 0 and must be read back before update can match it.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private int type;
    private float value;
    private String name;
    private String text;
    private int t1;
    private int t2;
    private int t3;
    private long date;
    /**
     * With month and day, the columns that getRecord filters on; leaving any of them 0 means the
     * row never matches a real date.
     */
    private int year;
    private int month;
    private int day;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getT1() {
        return t1;
    }

    public void setT1(int t1) {
        this.t1 = t1;
    }

    public int getT2() {
        return t2;
    }

    public void setT2(int t2) {
        this.t2 = t2;
    }

    public int getT3() {
        return t3;
    }

    public void setT3(int t3) {
        this.t3 = t3;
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
