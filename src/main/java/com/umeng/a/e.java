/*
 * Reports whether the calling process or this app holds the named permission.
 */
package com.umeng.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class e {
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
