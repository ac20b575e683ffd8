// Stand-in for the channel SDK (sign-in, real-name and billing service); see README.md.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

import java.util.UUID;

/** No server and no window: each call answers at once, on the caller's thread. */
class GPApi implements IGPApi {
    private Activity activity;
    private String uin, token;
    private int players;
    Integer certifiedAge, nextPayCode;
    boolean failNextLogin;

    public void onCreate(Activity activity) {
        this.activity = activity;
    }

    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        boolean configured = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
        obsv.onInitFinish(new GPSDKInitResult(configured ? 0 : 2));
    }

    public void login(Context context, IGPUserObsv obsv) {
        uin = failNextLogin ? null : Integer.toString(++players);
        token = failNextLogin ? null : UUID.randomUUID().toString();
        failNextLogin = false;
        certifiedAge = null;
        obsv.onFinish(new GPUserResult(uin == null ? 1 : 0));
    }

    public String getLoginUin() {
        return uin;
    }

    public String getLoginToken() {
        return token;
    }

    public void queryCertInfo(IGPQueryCertInfoObsv obsv) {
        GPQueryCertInfo info = new GPQueryCertInfo();
        info.mHasCertified = certifiedAge != null;
        info.mAge = info.mHasCertified ? certifiedAge : 0;
        obsv.onQueryCertInfoFinish(new GPQueryCertResult(uin == null ? 1 : 0), uin == null ? null : info);
    }

    public void openCertWindow(IGPOpenCertWindowObsv obsv) {
        obsv.onOpenCertWindowFinish(new GPOpenCertWindowResult(certifiedAge != null ? 2 : 1));
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        obsv.onUploadFinish(new GPUploadPlayerInfoResult(uin == null ? 1 : 0));
    }

    /**
     * The payment's fields are never read here, so item and price cannot change the answer,
     * whereas the real billing service charges for the item it is given.
     */
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        int code = -1;
        if (uin != null) {
            code = nextPayCode == null ? 4 : nextPayCode;
            nextPayCode = null;
        }
        obsv.onPayFinish(new GPPayResult(code));
    }

    public void exit(IGPExitObsv obsv) {
        obsv.onExitFinish(new GPExitResult(1));
    }
}
