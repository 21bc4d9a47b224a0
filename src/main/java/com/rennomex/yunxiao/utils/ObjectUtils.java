package com.rennomex.yunxiao.utils;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * 运行时权限申请，结果回到Activity的 onRequestPermissionsResult
 */
public class ObjectUtils {

    /** 权限申请的requestCode */
    public static final int REQUEST_CODE_PERMISSION = 101;

    /**
     * 申请给出的权限
     */
    public static void IsONEPermission(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE_PERMISSION);
    }

    /**
     * 申请应用启动时需要的权限：存储、相机、录音、振动、定位
     */
    public static void IsPermission(Activity activity) {
        IsONEPermission(activity, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION});
    }
}
