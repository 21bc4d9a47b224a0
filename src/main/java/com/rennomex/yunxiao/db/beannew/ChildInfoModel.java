/*
 * Wraps a single public studentid field, which can be read and written directly or through its
 * accessors and is printed by toString.
 */
package com.rennomex.yunxiao.db.beannew;

public class ChildInfoModel {

	public String studentid;

	@Override
	public String toString() {
		return "ChildInfoModel{studentid='" + studentid + '\''
				+ '}';
	}
	
	public String getStudentid() {
		return studentid;
	}

	public void setStudentid(String studentid) {
		this.studentid = studentid;
	}

}
