/*
 * Write-only request body pairing homework text with the target classes, each class given as a
 * ClassIdGetStudentIdRespModel item.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class HomeWorkReqModel {

    private String content;
    private List<ClassIdGetStudentIdRespModel> classList;

    public void setContent(String content) {
        this.content = content;
    }

    public void setClassList(List<ClassIdGetStudentIdRespModel> classList) {
        this.classList = classList;
    }
}
