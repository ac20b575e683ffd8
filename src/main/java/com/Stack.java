/*
 * Returns the device ID that the given TelephonyManager reports.
 */
package com;

import android.telephony.TelephonyManager;

public class Stack {
    public static String getDeviceId(TelephonyManager telephonyManager) {
        return telephonyManager.getDeviceId();
    }
}
