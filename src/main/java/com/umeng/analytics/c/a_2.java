/*
 * Abstract base that stores a name and leaves f to subclasses.
 */
package com.umeng.analytics.c;

public abstract class a_2 {
    private String name;

    public a_2(String name) {
        this.name = name;
    }

    public abstract String f();
}
