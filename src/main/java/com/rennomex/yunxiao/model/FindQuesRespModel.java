/*
 * Holds only a nested bean for one difficulty choice. The bean is Serializable, so its instances
 * can go where Java serialization is used.
 */
package com.rennomex.yunxiao.model;

import java.io.Serializable;

/**
 * The answer of YxApi4Hrb.findQues.
 */
public class FindQuesRespModel {

    public static class DifficultyRadiosBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
