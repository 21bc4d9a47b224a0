/*
 * Read-only state for a teacher's sign-in: a click value and a type, the day's times or periods,
 * an avatar, a count, and a location with a distance. HistoryTeacherSignInRespModel reuses the
 * nested AttendanceModelLstBean for its own period list.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class MyTeacherSignInInformationRespModel {

    private int click;
    private int type;
    private List<String> descDate;
    private List<AttendanceModelLstBean> attendanceModelLst;
    private String userAvator;
    private int count;
    /**
     * Latitude and longitude are doubles and distance is an int; nothing here converts units or
     * checks ranges.
     */
    private double latitude;
    private double longitude;
    private int distance;

    public int getClick() {
        return click;
    }

    public int getType() {
        return type;
    }

    public List<String> getDescDate() {
        return descDate;
    }

    public List<AttendanceModelLstBean> getAttendanceModelLst() {
        return attendanceModelLst;
    }

    public String getUserAvator() {
        return userAvator;
    }

    public int getCount() {
        return count;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getDistance() {
        return distance;
    }

    public static class AttendanceModelLstBean {

        private String scope;
        private String status;

        public String getScope() {
            return scope;
        }

        /**
         * scope is the only field with a setter, so callers can rewrite a period's scope after
         * parsing while its status stays as received.
         */
        public void setScope(String scope) {
            this.scope = scope;
        }

        public String getStatus() {
            return status;
        }
    }
}
