package com.calmedex.background.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {
    public static final String[] SD_WRITE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    // True when all are granted; else asks for them with the request code and returns false
    public static boolean isPermissionGranted(Activity activity, String[] permissions, int requestCode) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return false;
            }
        }
        return true;
    }
}
