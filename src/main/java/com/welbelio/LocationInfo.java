package com.welbelio;

/**
 * One fix as the filters see it: time (millis), accuracy (metres), provider, city code, building
 * id, location type and position. The city code is a number so that != compares its value.
 */
public final class LocationInfo {
    private final long time;
    private final float accuracy;
    private final String provider;
    private final int cityCode;
    private final String buildingId;
    private int locationType;
    private final double latitude;
    private final double longitude;

    public LocationInfo(long time, float accuracy, String provider, int cityCode,
            String buildingId, int locationType, double latitude, double longitude) {
        this.time = time;
        this.accuracy = accuracy;
        this.provider = provider;
        this.cityCode = cityCode;
        this.buildingId = buildingId;
        this.locationType = locationType;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public int getCityCode() {
        return cityCode;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public int getLocationType() {
        return locationType;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
