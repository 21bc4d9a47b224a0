package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi.getFaxianSearchMolel.
 */
public class FaXianSearchModel {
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

    public static class MiaozhaoBean {
        private String content;
        private String createdDate;
        private String faceImg;
        private String id;
        private String userNick;

        public String getContent() {
            return content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getId() {
            return id;
        }

        public String getUserNick() {
            return userNick;
        }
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
