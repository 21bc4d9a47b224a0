/*
 * Read-only detail of an audio lesson: its audio and page URLs, duration, summary and info, price,
 * the rating average and count, whether it was bought, a speaker block and a list of good
 * evaluations. The nested SpeakerBean and GoodEvaluationsBean hold the speaker's profile and each
 * quoted review.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getDetailListen.
 */
public class DetailListenRespModel {
    private String audioUrl;
    private String duration;
    private String evaluateCount;
    /**
     * The score is a double while evaluateCount is a string, so the count must be parsed before it
     * can be used with the score.
     */
    private double evaluateScore;
    private List<GoodEvaluationsBean> goodEvaluations;
    private String info;
    private String pageUrl;
    /**
     * A float, so a price such as 9.9 is not held exactly; format it before showing it.
     */
    private float price;
    private SpeakerBean speaker;
    private String summary;
    /**
     * A primitive boolean, so it is false until set and never null.
     */
    private boolean buy;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getDuration() {
        return duration;
    }

    public String getEvaluateCount() {
        return evaluateCount;
    }

    public double getEvaluateScore() {
        return evaluateScore;
    }

    public List<GoodEvaluationsBean> getGoodEvaluations() {
        return goodEvaluations;
    }

    public String getInfo() {
        return info;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public float getPrice() {
        return price;
    }

    public SpeakerBean getSpeaker() {
        return speaker;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isBuy() {
        return buy;
    }

    public static class GoodEvaluationsBean {
        private String content;
        private String name;

        public String getContent() {
            return content;
        }

        public String getName() {
            return name;
        }
    }

    public static class SpeakerBean {
        private String avatar;
        private String name;
        private String position;
        private String speakerId;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public String getSpeakerId() {
            return speakerId;
        }
    }
}
