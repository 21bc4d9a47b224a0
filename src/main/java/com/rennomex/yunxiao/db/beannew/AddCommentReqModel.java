/*
 * Holds four string fields for a comment request, each behind a plain getter and setter that store
 * and return the value without any validation or defaulting.
 */
package com.rennomex.yunxiao.db.beannew;

public class AddCommentReqModel {
	private String beenCommentNick;
	private String beenCommentUserId;
	private String commentContent;
	/**
	 * Stored as a String; no format or non-empty check is made here.
	 */
	private String msgId;

	public String getBeenCommentNick() {
		return beenCommentNick;
	}

	public void setBeenCommentNick(String beenCommentNick) {
		this.beenCommentNick = beenCommentNick;
	}

	public String getCommentContent() {
		return commentContent;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getBeenCommentUserId() {
		return beenCommentUserId;
	}

	public void setBeenCommentUserId(String beenCommentUserId) {
		this.beenCommentUserId = beenCommentUserId;
	}

	@Override
	public String toString() {
		// Builds the text by concatenation, so an unset field prints as null inside the quotes,
		// for example beenCommentNick='null'.
		return "AddCommentReqModel{" +
				"beenCommentNick='" + beenCommentNick + '\'' +
				", beenCommentUserId='" + beenCommentUserId + '\'' +
				", commentContent='" + commentContent + '\'' +
				", msgId='" + msgId + '\'' +
				'}';
	}
}
