package com.umeng.analytics.c;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.Stack;
import com.umeng.a.e;

public class g extends a_2 {
    private static final String a = "imei";
    private Context b;

    public g(Context context) {
        super(a);
        this.b = context;
    }

    @Override
    public String f() {
        TelephonyManager systemService = (TelephonyManager) this.b.getSystemService("phone");
        String str = null;
        try {
            // Without READ_PHONE_STATE the lookup is skipped, so the method returns null.
            if (e.a(this.b, "android.permission.READ_PHONE_STATE")) {
                str = Stack.getDeviceId(systemService);
            }
        } catch (Exception ignored) {
        }
        // Null when the permission is missing or the lookup throws.
        return str;
    }
}
