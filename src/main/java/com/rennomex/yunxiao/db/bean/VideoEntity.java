/*
 * Holds one video's int id, title, int duration, int size and file path as public fields.
 */
package com.rennomex.yunxiao.db.bean;

public class VideoEntity {
    public int ID;
    public String title;
    public int duration;
    public int size;
    public String filePath;

}
