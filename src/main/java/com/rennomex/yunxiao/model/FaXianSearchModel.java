/*
 * Groups search results into three lists: knowledge items, posts and yixihua items, and any list
 * is null if never set. MiaozhaoBean reuses every field of HotRepModel. KnowledgeBean and
 * YixihuaBean both carry a description and title, and they differ in the name of their id field,
 * knowId or yixihuaId.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getFaxianSearchMolel.
 */
public class FaXianSearchModel {
    /**
     * The getters return these lists themselves, so changes made through them change this object.
     */
    private List<KnowledgeBean> knowledge;
    private List<MiaozhaoBean> miaozhao;
    private List<YixihuaBean> yixihua;

    public List<KnowledgeBean> getKnowledge() {
        return knowledge;
    }

    public List<MiaozhaoBean> getMiaozhao() {
        return miaozhao;
    }

    public List<YixihuaBean> getYixihua() {
        return yixihua;
    }

    public static class KnowledgeBean {
        private String description;
        private String knowId;
        private String title;

        public String getDescription() {
            return description;
        }

        public String getKnowId() {
            return knowId;
        }

        public String getTitle() {
            return title;
        }
    }

    /** A post, as in the lists of HotRepModel. */
    public static class MiaozhaoBean extends HotRepModel {
    }

    public static class YixihuaBean {
        private String description;
        private String title;
        private String yixihuaId;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

        public String getYixihuaId() {
            return yixihuaId;
        }
    }
}
