/*
 * Holds five string fields and a selection flag. Every string getter turns a null field into an
 * empty string, so those getters never return null, while the setters store the value unchanged.
 */
package com.rennomex.yunxiao.db.beannew;

public class AssignmentSetSelectModel {
	
	String typeid;
	String typename;
	String typetime;
	String typegrade;
	String typedes;
	/**
	 * Defaults to false. Its accessors are isSelected and setSelected, so JavaBean-style tools see
	 * a property named selected.
	 */
	boolean isSelected;
	
	public String getTypegrade() {
		return typegrade==null?"":typegrade;
	}
	public void setTypegrade(String typegrade) {
		this.typegrade = typegrade;
	}
	public String getTypeid() {
		return typeid==null?"":typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
	public String getTypetime() {
		return typetime==null?"":typetime;
	}
	public void setTypetime(String typetime) {
		this.typetime = typetime;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public String getTypename() {
		return typename==null?"":typename;
	}
	public void setTypename(String typename) {
		this.typename = typename;
	}
	public String getTypedes() {
		return typedes==null?"":typedes;
	}
	public void setTypedes(String typedes) {
		this.typedes = typedes;
	}
}
