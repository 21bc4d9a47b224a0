/*
 * Read-only details made of a body text, a know string, an int day count, and a two-level tree of
 * contents, each holding knowledge items with name, status, attention, id and weikeStatus.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class PlanXiangqingRespModel {

    private List<ContentsModelLstBean> contentsModelLst;
    private String content;
    private String know;
    private int days;

    public List<ContentsModelLstBean> getContentsModelLst() {
        return contentsModelLst;
    }

    public String getContent() {
        return content;
    }

    public String getKnow() {
        return know;
    }

    public int getDays() {
        return days;
    }

    /**
     * The nested beans are static, so items can be created and held without an outer
     * PlanXiangqingRespModel instance.
     */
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
         * Shares its name with PlanEndRespModel's nested type but is a separate class; the two
         * cannot be swapped because their fields differ.
         */
        public static class KnowModelLstBean {

            private String knowName;
            private int status;
            private double attention;
            private String id;
            private int weikeStatus;

            public String getKnowName() {
                return knowName;
            }

            public int getStatus() {
                return status;
            }

            public double getAttention() {
                return attention;
            }

            public String getId() {
                return id;
            }

            public int getWeikeStatus() {
                return weikeStatus;
            }
        }
    }
}
