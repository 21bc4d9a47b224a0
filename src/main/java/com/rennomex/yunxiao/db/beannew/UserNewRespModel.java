/*
 * Holds school nickname and address, a jwt token, role id and name, school type and id, three area
 * ids and a principal flag.
 */
package com.rennomex.yunxiao.db.beannew;

public class UserNewRespModel {

    /**
     * The fields are public as well as having getters, so any caller can overwrite them directly,
     * the jwt included.
     */
    public String schoolNick;
    public String schoolAddress;
    public String jwt;
    public String roleId;
    public String roleName;
    public String schoolType;
    public String schoolId;
    /**
     * The area fields keep their snake_case names, and getters such as getArea_id_city follow
     * those names exactly.
     */
    public String area_id_city;
    public String area_id_district;
    public String area_id_province;
    public boolean is_Principal;

    public String getSchoolNick() {
        return schoolNick;
    }

    public String getSchoolAddress() {
        return schoolAddress;
    }

    public String getJwt() {
        return jwt;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getSchoolType() {
        return schoolType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getArea_id_city() {
        return area_id_city;
    }

    public String getArea_id_district() {
        return area_id_district;
    }

    public String getArea_id_province() {
        return area_id_province;
    }

    public boolean isIs_Principal() {
        return is_Principal;
    }
}
