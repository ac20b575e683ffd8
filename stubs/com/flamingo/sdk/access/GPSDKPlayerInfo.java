// Stand-in for the channel SDK (sign-in, real-name and billing service); see README.md.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo {
    public String mGameLevel, mPlayerId, mPlayerNickName, mServerId, mServerName;
}
