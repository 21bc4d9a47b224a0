/*
 * Wraps a list of child id strings; the getter returns the stored list itself, so changes made
 * through it alter this model.
 */
package com.rennomex.yunxiao.model;

import java.util.List;

public class ChildIdListModel {
    private List<String> childIdLst;

    @Override
    public String toString() {
        return "ChildIdListModel{" +
                "childIdLst=" + childIdLst +
                '}';
    }

    public List<String> getChildIdLst() {
        return childIdLst;
    }

    public void setChildIdLst(List<String> childIdLst) {
        this.childIdLst = childIdLst;
    }
}
