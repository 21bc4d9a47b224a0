/*
 * Read-only speaker item with avatar, id, name and position Strings and an int speakNum;
 * SearchContentAndContentModel.SpeakerListBean extends it and adds nothing.
 */
package com.rennomex.yunxiao.model;

/**
 * One item of the list that YxApi.getMingShiList and getSearchSpeakTeacher return.
 */
public class SearchSpeakTeacherModel {
    private String avatar;
    private String id;
    private String name;
    private String position;
    private int speakNum;

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public int getSpeakNum() {
        return speakNum;
    }
}
