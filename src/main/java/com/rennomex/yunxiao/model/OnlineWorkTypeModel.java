package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of an online work sorted by kind (choice, notice, short answer, reading), each
 * with its order number; passed on in a Bundle.
 */
public class OnlineWorkTypeModel implements Serializable {
    private List<JiannDaBean> jiannDaList;
    private List<TongZhiBean> tongZhiList;
    private List<xuanZeBean> xuanZeList;
    private List<YueDuBean> yueDuList;

    public List<JiannDaBean> getJiannDaList() {
        return jiannDaList;
    }

    public void setJiannDaList(List<JiannDaBean> jiannDaList) {
        this.jiannDaList = jiannDaList;
    }

    public List<TongZhiBean> getTongZhiList() {
        return tongZhiList;
    }

    public void setTongZhiList(List<TongZhiBean> tongZhiList) {
        this.tongZhiList = tongZhiList;
    }

    public List<xuanZeBean> getXuanZeList() {
        return xuanZeList;
    }

    public void setXuanZeList(List<xuanZeBean> xuanZeList) {
        this.xuanZeList = xuanZeList;
    }

    public List<YueDuBean> getYueDuList() {
        return yueDuList;
    }

    public void setYueDuList(List<YueDuBean> yueDuList) {
        this.yueDuList = yueDuList;
    }

    /**
     * A question of one kind: its order number in the work and its type.
     */
    public static class OrderBean implements Serializable {
        private int order;
        private String quesType;

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setQuesType(String quesType) {
            this.quesType = quesType;
        }
    }

    public static class JiannDaBean extends OrderBean {
    }

    public static class TongZhiBean extends OrderBean {
    }

    public static class YueDuBean extends OrderBean {
    }

    public static class xuanZeBean extends OrderBean {
    }
}
