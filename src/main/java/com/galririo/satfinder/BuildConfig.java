package com.galririo.satfinder;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
