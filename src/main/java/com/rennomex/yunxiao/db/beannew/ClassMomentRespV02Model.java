/*
 * One class-moment entry covering author, class, date, text, image lists, source fields, and the
 * comments and praise attached to it. The class and both nested types implement Serializable,
 * because Java serialization also writes the CommentBean and PraiseBean elements of its lists.
 * hasFavort and hasComment turn a null or empty list into false. getCurUserFavortId relies on
 * hasFavort and then searches the praise list for the current user.
 */
package com.rennomex.yunxiao.db.beannew;

import java.io.Serializable;
import java.util.List;

public class ClassMomentRespV02Model implements Serializable {

    private String avavar;
    private String userNick;
    private String classGradeName;
    private String className;
    private String date;
    private String content;
    /**
     * source is a plain int that reads 0 when absent.
     */
    private int source;
    private List<String> images;
    private List<String> thumbnails;
    private String coverImage;
    private String title;
    private String userid;
    private String classId;
    private String sourceId;
    private String sourceLessonType;
    private String userVIP;
    private String kechengVIP;
    private String msgId;
    private List<CommentBean> comment;
    private List<PraiseBean> praise;

    public String getAvavar() {
        return avavar;
    }

    public String getUserNick() {
        return userNick;
    }

    public String getClassGradeName() {
        return classGradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getDate() {
        return date;
    }

    public String getContent() {
        return content;
    }

    public int getSource() {
        return source;
    }

    public List<String> getImages() {
        return images;
    }

    public List<String> getThumbnails() {
        return thumbnails;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public String getClassId() {
        return classId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSourceLessonType() {
        return sourceLessonType;
    }

    public String getUserVIP() {
        return userVIP;
    }

    public String getKechengVIP() {
        return kechengVIP;
    }

    public String getMsgId() {
        return msgId;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public List<PraiseBean> getPraise() {
        return praise;
    }

    /**
     * Returns true only for a non-null praise list with at least one entry, so an empty list
     * counts the same as no list.
     */
    public boolean hasFavort() {
        return praise != null && praise.size() > 0;
    }

    public boolean hasComment() {
        return comment != null && comment.size() > 0;
    }

    /**
     * 当前用户赞过时返回其id，否则返回""
     */
    public String getCurUserFavortId(String curUserId) {
        // A match needs curUserId.equals(...), so any id returned equals curUserId. For example,
        // with praise ids "a" and "b", curUserId "b" gives "b", "c" gives "", and a null curUserId
        // always gives "". The first match ends the loop, so duplicate entries do not matter.
        if (hasFavort()) {
            for (PraiseBean item : praise) {
                if (curUserId != null && curUserId.equals(item.getPraiseUserId())) {
                    return item.getPraiseUserId();
                }
            }
        }
        // The not-found result is the empty string, never null, so callers test isEmpty rather
        // than null.
        return "";
    }

    public static class CommentBean implements Serializable {

        private String commentUserId;
        private String commentUserNick;
        private String commentId;
        private String beenCommentNick;
        private String commentContent;

        public String getCommentUserId() {
            return commentUserId;
        }

        public String getCommentUserNick() {
            return commentUserNick;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getBeenCommentNick() {
            return beenCommentNick;
        }

        public String getCommentContent() {
            return commentContent;
        }
    }

    /**
     * Unlike CommentBean, PraiseBean has setters, so a praise entry can be built locally.
     * getPraise hands out the stored list itself, not a copy.
     */
    public static class PraiseBean implements Serializable {

        private String praiseUserId;
        private String praiseUserNick;

        public String getPraiseUserId() {
            return praiseUserId;
        }

        public void setPraiseUserId(String praiseUserId) {
            this.praiseUserId = praiseUserId;
        }

        public String getPraiseUserNick() {
            return praiseUserNick;
        }

        public void setPraiseUserNick(String praiseUserNick) {
            this.praiseUserNick = praiseUserNick;
        }
    }
}
