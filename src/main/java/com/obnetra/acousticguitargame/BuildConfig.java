package com.obnetra.acousticguitargame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
