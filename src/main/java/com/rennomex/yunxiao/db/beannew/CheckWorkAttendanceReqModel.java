/*
 * Location payload whose latitude and longitude travel as strings and distance as an int. distance
 * has a setter but no getter, and message has a getter but no setter, so message can only be
 * filled by reflection.
 */
package com.rennomex.yunxiao.db.beannew;

public class CheckWorkAttendanceReqModel {

    private String latitude;
    private String longitude;
    private int distance;
    private String message;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getMessage() {
        return message;
    }
}
