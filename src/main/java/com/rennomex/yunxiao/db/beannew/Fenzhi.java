/*
 * Pairs a fenzhi string with an int fen, both required by the only constructor, so Java provides
 * no no-argument constructor; setters allow later changes.
 */
package com.rennomex.yunxiao.db.beannew;

public class Fenzhi {

	private String fenzhi;
	private int fen;

	public Fenzhi(String fenzhi, int fen) {
		this.fenzhi=fenzhi;
		this.fen=fen;
	}

	@Override
	public String toString() {
		return "Fenzhi{" +
				"fenzhi='" + fenzhi + '\'' +
				", fen=" + fen +
				'}';
	}

	public String getFenzhi() {
		return fenzhi;
	}

	public void setFenzhi(String fenzhi) {
		this.fenzhi = fenzhi;
	}

	public int getFen() {
		return fen;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}
}
