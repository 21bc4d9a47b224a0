/*
 * Read-only response with two levels: list holds named groups, each with a noId, and each group's
 * dataItems hold task entries with a name, a jifen value and a shangxian value.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.getDailyTasksList.
 */
public class DailyTasksModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Typed as ListBean.DataItemsBean, the nested class declared below.
         */
        private List<ListBean.DataItemsBean> dataItems;
        private String name;
        private String noId;

        public List<ListBean.DataItemsBean> getDataItems() {
            return dataItems;
        }

        public String getName() {
            return name;
        }

        public String getNoId() {
            return noId;
        }

        public static class DataItemsBean {
            /**
             * jifen and shangxian are strings, so they must be parsed before any arithmetic.
             */
            private String jifen;
            private String name;
            private String shangxian;

            public String getJifen() {
                return jifen;
            }

            public String getName() {
                return name;
            }

            public String getShangxian() {
                return shangxian;
            }
        }
    }
}
