/*
 * Request holder with a list of child ids and a list of child names. Both are write-only, and each
 * setter keeps the caller's list object itself.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

/**
 * The request body of YxApi4Hrb.getGoingPage and getEndPage.
 */
public class GoingPageModel {
    private List<String> childIdLst;
    private List<String> childNameLst;

    public void setChildIdLst(List<String> childIdLst) {
        this.childIdLst = childIdLst;
    }

    public void setChildNameLst(List<String> childNameLst) {
        this.childNameLst = childNameLst;
    }
}
