package com.rennomex.yunxiao.db.beannew;

/**
 * 老师修改密码的请求体(YxApi4Hrb.ChangePassWord, basic/updatepwd)
 */
public class ChangePassRepWork {
}
