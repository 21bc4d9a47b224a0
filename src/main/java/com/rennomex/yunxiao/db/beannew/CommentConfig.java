/*
 * Plain mutable holder with public fields. commentType and the strings start null and both
 * positions start at 0 until the caller fills them.
 */
package com.rennomex.yunxiao.db.beannew;

/**
 * 班级圈评论输入框的目标：第几条动态(circlePosition, circleId)，回复时还有第几条评论和被回复的人
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public String circleId;
    public String replyUser;
    public String replyId;
}
