/*
 * Mutable bean holding a single book string, with a getter, a setter and a toString that quotes
 * it.
 */
package com.rennomex.yunxiao.model;

public class ChapterRespModel {
    private String book;

    @Override
    public String toString() {
        return "ChapterRespModel{" +
                "book='" + book + '\'' +
                '}';
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }
}
