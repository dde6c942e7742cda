package com.alravex.tanki3;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
