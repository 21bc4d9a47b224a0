package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getSpeakTeacherAndContent.
 */
public class SearchContentAndContentModel {
    private List<SpeakerListBean> speakerList;
    private List<YixihuaListBean> yixihuaList;

    public List<SpeakerListBean> getSpeakerList() {
        return speakerList;
    }

    public List<YixihuaListBean> getYixihuaList() {
        return yixihuaList;
    }

    /** A speaker, as in getSearchSpeakTeacher's list. */
    public static class SpeakerListBean extends SearchSpeakTeacherModel {
    }

    /** A talk, as in getSearchContent's list. */
    public static class YixihuaListBean extends SearchContentModel {
    }
}
