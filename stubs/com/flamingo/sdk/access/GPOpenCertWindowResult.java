// Stand-in for the channel SDK (sign-in, real-name and billing service); see README.md.
package com.flamingo.sdk.access;

public class GPOpenCertWindowResult {
    public int mErrCode;

    public GPOpenCertWindowResult(int code) {
        mErrCode = code;
    }
}
