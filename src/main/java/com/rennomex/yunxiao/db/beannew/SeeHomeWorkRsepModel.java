/*
 * Read-only homework view: an evaluation string, a question type, and a list of items, each with
 * an int point and an int order.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class SeeHomeWorkRsepModel {

    private String evaluation;
    private String quesType;
    private List<ListBean> list;

    public String getEvaluation() {
        return evaluation;
    }

    public String getQuesType() {
        return quesType;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int point;
        /**
         * order is stored as received; the class never sorts the list by it.
         */
        private int order;

        public int getPoint() {
            return point;
        }

        public int getOrder() {
            return order;
        }
    }
}
