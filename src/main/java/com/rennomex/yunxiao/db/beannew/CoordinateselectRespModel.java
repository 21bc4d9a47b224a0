/*
 * The coordinates are boxed Doubles and may be null, and unboxing a null one into a double throws
 * NullPointerException. distance defaults to 0.
 */
package com.rennomex.yunxiao.db.beannew;

public class CoordinateselectRespModel {

    private Double beenLatitude;
    private Double beenLongitude;
    private int distance;

    public Double getBeenLatitude() {
        return beenLatitude;
    }

    public Double getBeenLongitude() {
        return beenLongitude;
    }

    public int getDistance() {
        return distance;
    }
}
