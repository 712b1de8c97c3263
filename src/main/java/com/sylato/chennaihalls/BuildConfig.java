package com.sylato.chennaihalls;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
