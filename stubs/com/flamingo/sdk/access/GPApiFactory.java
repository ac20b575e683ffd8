// Stand-in for the channel SDK (sign-in, real-name and billing service); see README.md.
package com.flamingo.sdk.access;

public class GPApiFactory {
    private static final GPApi API = new GPApi();

    public static IGPApi getGPApi() {
        return API;
    }

    /** For tests only: certifies the logged-in player with this age. */
    public static void certify(int age) {
        API.certifiedAge = age;
    }

    /** For tests only: the code that the next payment answers. */
    public static void setNextPayCode(int code) {
        API.nextPayCode = code;
    }

    /** For tests only: the next login fails. */
    public static void failNextLogin() {
        API.failNextLogin = true;
    }
}
