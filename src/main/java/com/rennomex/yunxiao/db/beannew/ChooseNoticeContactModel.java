/*
 * Pairs a choosename with a chooseid as public fields, with accessors and a toString; neither
 * value is checked or defaulted.
 */
package com.rennomex.yunxiao.db.beannew;

public class ChooseNoticeContactModel {
	public String choosename;
	public String chooseid;
	public String getChoosename() {
		return choosename;
	}
	public void setChoosename(String choosename) {
		this.choosename = choosename;
	}
	public String getChooseid() {
		return chooseid;
	}
	public void setChooseid(String chooseid) {
		this.chooseid = chooseid;
	}
	
	@Override
	public String toString() {
		// Null values print as 'null' between the quotes.
		return "ChooseNoticeContactModel{" +
				"choosename='" + choosename + '\'' +
				", chooseid='" + chooseid + '\'' +
				'}';
	}
}
