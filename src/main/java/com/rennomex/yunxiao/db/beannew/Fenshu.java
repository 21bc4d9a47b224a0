/*
 * Pairs a fenshu string with an int fen. The only constructor takes both, so no no-argument
 * constructor exists, and setters let either value change later.
 */
package com.rennomex.yunxiao.db.beannew;

public class Fenshu {

	private String fenshu;
	private int fen;

	public Fenshu(String fenshu, int fen) {
		this.fenshu=fenshu;
		this.fen=fen;
	}

	@Override
	public String toString() {
		return "Fenshu{" +
				"fenshu='" + fenshu + '\'' +
				", fen=" + fen +
				'}';
	}

	public String getFenshu() {
		return fenshu;
	}

	public void setFenshu(String fenshu) {
		this.fenshu = fenshu;
	}

	public int getFen() {
		return fen;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}
}
