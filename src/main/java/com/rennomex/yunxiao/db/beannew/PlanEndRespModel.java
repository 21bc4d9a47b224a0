/*
 * Read-only result holding expected, last and current scores as doubles, an int status, and a
 * two-level tree of contents, each with knowledge items that carry attention, rate, time, count
 * and status. Callers walk contentsModelLst first, then each content's knowModelLst.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class PlanEndRespModel {

    /**
     * Both list levels stay null until populated, so a nested walk must check each level.
     */
    private List<ContentsModelLstBean> contentsModelLst;
    private double expectScore;
    private double lastScore;
    private double currentScore;
    private int status;

    public List<ContentsModelLstBean> getContentsModelLst() {
        return contentsModelLst;
    }

    public double getExpectScore() {
        return expectScore;
    }

    public double getLastScore() {
        return lastScore;
    }

    public double getCurrentScore() {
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

        /**
         * This KnowModelLstBean is a separate class from the one in PlanXiangqingRespModel: it
         * adds rate, time and count and lacks id and weikeStatus.
         */
        public static class KnowModelLstBean {

            private String knowName;
            private double attention;
            private double rate;
            private String time;
            private String count;
            private int status;

            public String getKnowName() {
                return knowName;
            }

            public double getAttention() {
                return attention;
            }

            public double getRate() {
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
