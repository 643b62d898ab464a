package com.minevex.worldofbaseball;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
