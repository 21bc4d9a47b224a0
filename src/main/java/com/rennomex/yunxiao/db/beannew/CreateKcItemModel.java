/*
 * Pairs an item string with an ischoose flag. The only constructor takes both values, so Java
 * supplies no no-argument constructor, and the setters allow later changes.
 */
package com.rennomex.yunxiao.db.beannew;

public class CreateKcItemModel {
	private String item;
	private boolean ischoose;

	public CreateKcItemModel(String item, boolean ischoose) {
		this.item=item;
		this.ischoose=ischoose;
	}

	@Override
	public String toString() {
		return "CreateKcItemModel{" +
				"item='" + item + '\'' +
				", ischoose=" + ischoose +
				'}';
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public boolean isIschoose() {
		return ischoose;
	}

	public void setIschoose(boolean ischoose) {
		this.ischoose = ischoose;
	}
}
