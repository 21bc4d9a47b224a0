/*
 * Request body of a title, content and a UserModel list, each stored through its own setter and
 * never read back here.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class AddSchoolNoticeReqModel {

    private String title;
    private String content;
    private List<UserModel> list;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setList(List<UserModel> list) {
        this.list = list;
    }
}
