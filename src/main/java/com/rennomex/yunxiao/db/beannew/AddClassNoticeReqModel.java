/*
 * Request body of a title, content and listClass. listClass reuses the response type
 * ClassIdGetStudentIdRespModel, so teacher and guardian id lists can be passed on as received.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class AddClassNoticeReqModel {

    private String content;
    private String title;
    private List<ClassIdGetStudentIdRespModel> listClass;

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setListClass(List<ClassIdGetStudentIdRespModel> listClass) {
        this.listClass = listClass;
    }
}
