/*
 * Registers a tracker named imei whose f returns the device ID read through Stack.getDeviceId,
 * gated on a READ_PHONE_STATE check.
 */
package com.umeng.analytics.c;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.Stack;
import com.umeng.a.e;

public class g extends a_2 {
    private static final String TRACKER_NAME = "imei";
    private Context context;

    public g(Context context) {
        super(TRACKER_NAME);
        this.context = context;
    }

    @Override
    public String f() {
        TelephonyManager telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = null;
        try {
            if (e.a(this.context, Manifest.permission.READ_PHONE_STATE)) {
                deviceId = Stack.getDeviceId(telephonyManager);
            }
        } catch (Exception ignored) {
        }
        // Still null if e.a rejects the permission or any exception is thrown, so callers must
        // handle null.
        return deviceId;
    }
}
