/*
 * Describes one contact entry, whether a class member, a schoolmate or a teacher, as seventeen
 * public String fields with getters, setters and a toString. Besides identity and profile data it
 * carries grouping data: duties, pdutis, sort_key and header feed ordering and grouping in lists,
 * while classId and schoolId tie the contact to a class and a school. The class is Serializable,
 * so a whole contact can travel as one object. No field is derived from another inside this class.
 */
package com.rennomex.yunxiao.db.bean;

import java.io.Serializable;

/**
 * 联系人Table(班级,学校，老师)
 */
public class Contacts implements Serializable {

    /**
     * 用户Id
     */
    public String userId;
    /**
     * 用户名
     */
    public String username;
    /**
     * 用户昵称
     */
    public String user_nick;
    /**
     * 用户头像
     */
    public String faceImg;
    /**
     * 职务 用于校群的身份
     * 校领导 中层干部 教师 家长 学生
     */
    public String duties;
    /**
     * 用于校群首字母分组
     */
    public String pdutis;
    /**
     * 校群等级
     */
    public String yxlevel;
    /**
     * 性别
     */
    public String gender;
    /**
     * 个性签名
     */
    public String personal_signature;
    /**
     * 手机
     */
    public String mobile;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 排序字母
     */
    public String sort_key;
    /**
     * 字母头
     */
    public String header;
    /**
     * 背景图
     */
    public String back_img;
    /**
     *用户的classId
     */
    public String classId;
    /**
     * 用户的真实姓名
     */
    public String real_name;
    /**
     *用户的学校Id
     */
    public String schoolId;

    /**
     * yxlevel is a String even though it is a level, so if it is compared as text, "10" sorts
     * before "9".
     */
    public String getYxlevel() {
        return yxlevel;
    }

    public void setYxlevel(String yxlevel) {
        this.yxlevel = yxlevel;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
    }

    /**
     * duties holds the role text, and no check limits it to the listed roles.
     */
    public String getDuties() {
        return duties;
    }

    public void setDuties(String duties) {
        this.duties = duties;
    }

    /**
     * pdutis is independent of duties here, and nothing derives one from the other.
     */
    public String getPdutis() {
        return pdutis;
    }

    public void setPdutis(String pdutis) {
        this.pdutis = pdutis;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPersonal_signature() {
        return personal_signature;
    }

    public void setPersonal_signature(String personal_signature) {
        this.personal_signature = personal_signature;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * sort_key and header are stored as given, and nothing here computes them from user_nick or
     * real_name.
     */
    public String getSort_key() {
        return sort_key;
    }

    public void setSort_key(String sort_key) {
        this.sort_key = sort_key;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * classId and schoolId are single Strings, so one Contacts instance records at most one class
     * and one school.
     */
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    @Override
    public String toString() {
        // Prints all seventeen fields, each in single quotes, in an order that differs from the
        // declaration, with username placed after gender.
        return "Contacts{" +
                "userId='" + userId + '\'' +
                ", faceImg='" + faceImg + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", duties='" + duties + '\'' +
                ", pdutis='" + pdutis + '\'' +
                ", yxlevel='" + yxlevel + '\'' +
                ", gender='" + gender + '\'' +
                ", username='" + username + '\'' +
                ", personal_signature='" + personal_signature + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", sort_key='" + sort_key + '\'' +
                ", header='" + header + '\'' +
                ", back_img='" + back_img + '\'' +
                ", classId='" + classId + '\'' +
                ", real_name='" + real_name + '\'' +
                ", schoolId='" + schoolId + '\'' +
                '}';
    }
}
