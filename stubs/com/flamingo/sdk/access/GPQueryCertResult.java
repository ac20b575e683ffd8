// Stand-in for the channel SDK (sign-in, real-name and billing service); see README.md.
package com.flamingo.sdk.access;

public class GPQueryCertResult {
    public int mErrCode;

    public GPQueryCertResult(int code) {
        mErrCode = code;
    }
}
