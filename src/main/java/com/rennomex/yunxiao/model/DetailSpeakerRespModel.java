/*
 * Read-only holder for a speaker's honor and summary text and a list of YixihuaListBean items.
 * Each item gives an id, image link, play count, title and a free flag, through getters only.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getDetailSpeaker.
 */
public class DetailSpeakerRespModel {
    private String honor;
    private String summary;
    /**
     * getYixihuaList returns this list itself, not a copy, and it is null until set.
     */
    private List<YixihuaListBean> yixihuaList;

    public String getHonor() {
        return honor;
    }

    public String getSummary() {
        return summary;
    }

    public List<YixihuaListBean> getYixihuaList() {
        return yixihuaList;
    }

    public static class YixihuaListBean {
        private String id;
        private String imgUrl;
        /**
         * playTimes is a String, so a caller must parse it before doing arithmetic with it.
         */
        private String playTimes;
        private String title;
        /**
         * ifFree reads false when unset, and its getter is named ifFree rather than isIfFree.
         */
        private boolean ifFree;

        public String getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPlayTimes() {
            return playTimes;
        }

        public String getTitle() {
            return title;
        }

        public boolean ifFree() {
            return ifFree;
        }
    }
}
