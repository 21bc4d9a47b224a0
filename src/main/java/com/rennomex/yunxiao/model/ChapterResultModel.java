/*
 * Response holding a flat list of chapter nodes. Each BookContentBean points to its parent through
 * pId, so callers rebuild the tree from ids, and each node carries two flags that callers can
 * change.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The answer of YxApi4Hrb.getChapter.
 */
public class ChapterResultModel {
    private List<BookContentBean> bookContent;

    public List<BookContentBean> getBookContent() {
        return bookContent;
    }

    public static class BookContentBean {
        private String id;
        private String name;
        private String pId;
        /**
         * haseChild and select have setters, unlike the other fields, so a caller can mark which
         * nodes have children and which node is picked.
         */
        private boolean haseChild;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPId() {
            return pId;
        }

        public boolean isHaseChild() {
            return haseChild;
        }

        public void setHaseChild(boolean haseChild) {
            this.haseChild = haseChild;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
