/*
 * Response wrapper whose infos list holds menu entries; each InfosBean ties a named entry to a
 * role and a school and carries an orderNo.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.getModelList.
 */
public class AppMenuModel {
    private List<InfosBean> infos;

    public List<InfosBean> getInfos() {
        return infos;
    }

    public static class InfosBean {
        private String id;
        private String name;
        /**
         * Only stored; this class does not sort infos by it, so callers that need that order must
         * sort the list themselves.
         */
        private int orderNo;
        private String roleId;
        private String schoolId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOrderNo() {
            return orderNo;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getSchoolId() {
            return schoolId;
        }
    }
}
