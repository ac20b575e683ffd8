package com.umeng.analytics.c;

public abstract class a_2 {
    private String a;

    public a_2(String str) {
        this.a = str;
    }

    public abstract String f();
}
