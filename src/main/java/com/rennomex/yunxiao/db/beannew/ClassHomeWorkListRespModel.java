/*
 * Holds seventeen response values, mixing ints, booleans and a double with strings and a list of
 * question ids, each behind a plain getter and setter. Primitive fields default to zero or false
 * until set, so a missing value reads as 0 or false rather than null, while string and list fields
 * stay null. No getter substitutes a default or checks a range.
 */
package com.rennomex.yunxiao.db.beannew;

import java.util.List;

public class ClassHomeWorkListRespModel {
	private int code;
	private boolean ifNeedSumbit;
	private boolean ifDate;
	private int lectureType;
	private String message;
	private String predictDate;
	private String publicDay;
	/**
	 * Stored as an int rather than a boolean, so any integer is accepted; nothing here limits it
	 * to particular values.
	 */
	private int publishAnswer;
	private String publishDate;
	/**
	 * A double with no range check, so 0.85 and 85 are both stored unchanged; readers must agree
	 * with the writer on the scale.
	 */
	private double rightRate;
	private int statusOfFinished;
	private String subject;
	private String subjectName;
	private String taskId;
	/**
	 * taskType is text while lectureType is an int, and nothing here relates the two.
	 */
	private String taskType;
	private String title;
	/**
	 * The getter returns the stored list itself and the setter keeps the caller's list, so changes
	 * made through either reference show up in this object.
	 */
	private List<String> quesId;


	public boolean isIfDate() {
		return ifDate;
	}

	public void setIfDate(boolean ifDate) {
		this.ifDate = ifDate;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public boolean isIfNeedSumbit() {
		return ifNeedSumbit;
	}

	public void setIfNeedSumbit(boolean ifNeedSumbit) {
		this.ifNeedSumbit = ifNeedSumbit;
	}

	public int getLectureType() {
		return lectureType;
	}

	public void setLectureType(int lectureType) {
		this.lectureType = lectureType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPredictDate() {
		return predictDate;
	}

	public void setPredictDate(String predictDate) {
		this.predictDate = predictDate;
	}

	public String getPublicDay() {
		return publicDay;
	}

	public void setPublicDay(String publicDay) {
		this.publicDay = publicDay;
	}

	public int getPublishAnswer() {
		return publishAnswer;
	}

	public void setPublishAnswer(int publishAnswer) {
		this.publishAnswer = publishAnswer;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public double getRightRate() {
		return rightRate;
	}

	public void setRightRate(double rightRate) {
		this.rightRate = rightRate;
	}

	public int getStatusOfFinished() {
		return statusOfFinished;
	}

	public void setStatusOfFinished(int statusOfFinished) {
		this.statusOfFinished = statusOfFinished;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getQuesId() {
		return quesId;
	}

	public void setQuesId(List<String> quesId) {
		this.quesId = quesId;
	}

	@Override
	public String toString() {
		// Numbers and booleans print bare while strings are quoted. quesId prints through the
		// list's own toString, or as null when unset.
		return "ClassHomeWorkListRespModel{" +
				"code=" + code +
				", ifNeedSumbit=" + ifNeedSumbit +
				", ifDate=" + ifDate +
				", lectureType=" + lectureType +
				", message='" + message + '\'' +
				", predictDate='" + predictDate + '\'' +
				", publicDay='" + publicDay + '\'' +
				", publishAnswer=" + publishAnswer +
				", publishDate='" + publishDate + '\'' +
				", rightRate=" + rightRate +
				", statusOfFinished=" + statusOfFinished +
				", subject='" + subject + '\'' +
				", subjectName='" + subjectName + '\'' +
				", taskId='" + taskId + '\'' +
				", taskType='" + taskType + '\'' +
				", title='" + title + '\'' +
				", quesId=" + quesId +
				'}';
	}

}
