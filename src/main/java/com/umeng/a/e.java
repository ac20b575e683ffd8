package com.umeng.a;

import android.content.Context;
import android.content.pm.PackageManager;

public class e {
    public static boolean a(Context context, String str) {
        return context.checkCallingOrSelfPermission(str) == PackageManager.PERMISSION_GRANTED;
    }
}
