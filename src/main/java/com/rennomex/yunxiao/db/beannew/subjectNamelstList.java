/*
 * Wraps a list of strings behind getList and setList.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class subjectNamelstList {
    @Override
    public String toString() {
        return "subjectNamelstList{" +
                "list=" + subjectNamelstList +
                '}';
    }

    public List<String> getList() {
        return subjectNamelstList;
    }

    public void setList(List<String> list) {
        this.subjectNamelstList = list;
    }

    /**
     * Package-private and null until setList runs; setList stores the given list reference itself.
     */
    List<String> subjectNamelstList;
}
