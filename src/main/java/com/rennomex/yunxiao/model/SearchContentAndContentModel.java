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

    public static class SpeakerListBean {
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

    public static class YixihuaListBean {
        private String cover;
        private String id;
        private int playTimes;
        private String title;
        private boolean ifFree;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public int getPlayTimes() {
            return playTimes;
        }

        public String getTitle() {
            return title;
        }

        public boolean isIfFree() {
            return ifFree;
        }
    }
}
