/*
 * Holds a list of search-history entries, each a ClassInner wrapping one contentName string; the
 * outer class and the entry type are both Serializable, so the whole list serializes together.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;
import java.util.List;

public class SearchHistoryModel implements Serializable {
    public List<ClassInner> mList;

    public List<ClassInner> getmList() {
        return mList;
    }

    public void setmList(List<ClassInner> mList) {
        this.mList = mList;
    }

    /**
     * Both toString methods end with a newline, so printing mList puts each entry on its own line.
     */
    @Override
    public String toString() {
        return "SearchHistoryModel{" +
                "mList='" + mList + "'" + '}' + "\n";
    }

    public static class ClassInner implements Serializable {
        private String contentName;

        public String getContentName() {
            return contentName;
        }

        public void setContentName(String content) {
            this.contentName = content;
        }

        @Override
        public String toString() {
            return "ClassInner{" +
                    "contentName='" + contentName + '\'' +
                    '}' + "\n";
        }
    }
}
