/*
 * A Room table row for one saved run, with each value filled in by the caller. Nothing here
 * derives one value from another, so distance, duration, speed and pace only agree if whoever
 * saves the run computes them together.
 */
package com.tool.newfitness2.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved run: id is the save time; distance in m, duration in s, times in millis, points as
 * "lat,lng" and the path as points joined by ";", calorie in kcal, speed in km/h, distribution
 * (pace) in min/km, dateTag the day as yyyy-MM-dd.
 */
@Entity
public class SportRecordEntity {
    @PrimaryKey
    private long id;
    private double distance;
    private long duration;
    private long startTime;
    private long endTime;
    /**
     * Room uses the field name as the column name, so renaming it changes the schema.
     */
    private String stratPoint;
    private String endPoint;
    /**
     * For two points, for example "30.1,120.2;30.2,120.3".
     */
    private String pathLine;
    private double calorie;
    /**
     * In the stated units, speed is distance divided by duration, times 3.6: 3000 m in 1200 s
     * gives 2.5 m/s, which is 9 km/h.
     */
    private double speed;
    /**
     * Pace is 60 divided by speed: 9 km/h gives about 6.67 min/km, and a speed of 0 has no finite
     * pace.
     */
    private double distribution;
    /**
     * A yyyy-MM-dd text such as "2020-01-31"; as text it sorts in date order.
     */
    private String dateTag;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getStratPoint() {
        return stratPoint;
    }

    public void setStratPoint(String stratPoint) {
        this.stratPoint = stratPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getPathLine() {
        return pathLine;
    }

    public void setPathLine(String pathLine) {
        this.pathLine = pathLine;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getDistribution() {
        return distribution;
    }

    public void setDistribution(double distribution) {
        this.distribution = distribution;
    }

    public String getDateTag() {
        return dateTag;
    }

    public void setDateTag(String dateTag) {
        this.dateTag = dateTag;
    }
}
