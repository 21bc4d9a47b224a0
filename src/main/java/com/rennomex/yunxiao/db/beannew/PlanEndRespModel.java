package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class PlanEndRespModel {

    private List<ContentsModelLstBean> contentsModelLst;
    private String expectScore;
    private String lastScore;
    private String currentScore;
    private int status;

    public List<ContentsModelLstBean> getContentsModelLst() {
        return contentsModelLst;
    }

    public String getExpectScore() {
        return expectScore;
    }

    public String getLastScore() {
        return lastScore;
    }

    public String getCurrentScore() {
        return currentScore;
    }

    public int getStatus() {
        return status;
    }

    public static class ContentsModelLstBean {

        private String contentsName;
        private List<KnowModelLstBean> knowModelLst;

        public String getContentsName() {
            return contentsName;
        }

        public List<KnowModelLstBean> getKnowModelLst() {
            return knowModelLst;
        }

        public static class KnowModelLstBean {

            private String knowName;
            private double attention;
            private String rate;
            private String time;
            private String count;
            private int status;

            public String getKnowName() {
                return knowName;
            }

            public double getAttention() {
                return attention;
            }

            public String getRate() {
                return rate;
            }

            public String getTime() {
                return time;
            }

            public String getCount() {
                return count;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
