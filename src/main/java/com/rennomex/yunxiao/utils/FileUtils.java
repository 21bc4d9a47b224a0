/*
 * Builds paths under an app folder on external storage and creates, checks and deletes files and
 * folders there. ROOT is fixed when the class loads, and SDPATH, the photo scratch folder, sits
 * under it; deleteDir removes that folder and everything in it through the recursive
 * deleteFileDir.
 */
package com.rennomex.yunxiao.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * SD卡文件工具类。应用目录为 SD卡/yunxiao/，其中 SDPATH 是拍照和压缩图片的临时目录，
 * 发送完或离开页面时由 deleteDir 清空。
 */
public class FileUtils {

    /** 应用在SD卡上的根目录 */
    private static final String ROOT = Environment.getExternalStorageDirectory() + "/yunxiao/";

    /** 拍照和压缩图片的临时目录 */
    public static String SDPATH = ROOT + "photo/";

    /**
     * 应用在SD卡上的根目录，以 / 结尾
     */
    public static String GetSDPATH() {
        return ROOT;
    }

    /**
     * 根目录下的相对路径是否存在
     *
     * @param fileName 如 noclearcaches/name.png
     * @return
     */
    public boolean IsFileExists(String fileName) {
        // Unlike the other helpers this needs an instance, and it is true for a directory as well
        // as for a file.
        return new File(ROOT + fileName).exists();
    }

    /**
     * 新建空文件，上级目录不存在时先建；文件已存在时保持原样
     *
     * @param path 完整路径
     * @return
     * @throws IOException
     */
    public static File createNewFile(String path) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        // The parent folders must exist before createNewFile, which otherwise throws IOException;
        // when the file already exists, createNewFile returns false and the file is left as it is.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        file.createNewFile();
        return file;
    }

    /**
     * 新建目录（含上级目录）
     *
     * @param path
     * @return
     */
    public static File createDirFile(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 目录是否存在
     */
    public static boolean isExistPath(String path) {
        File dir = new File(path);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * 文件是否存在
     */
    public static boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    /**
     * 清空并删除临时目录 SDPATH
     */
    public static void deleteDir() {
        deleteFileDir(new File(SDPATH));
    }

    /**
     * 删除文件，或删除目录及其下所有文件
     *
     * @param file
     */
    public static void deleteFileDir(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            // Children are deleted first because File.delete removes a directory only when it is
            // empty. listFiles gives null when the folder can't be listed, and then the code goes
            // straight to the delete.
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    deleteFileDir(f);
                }
            }
        }
        file.delete();
    }
}
