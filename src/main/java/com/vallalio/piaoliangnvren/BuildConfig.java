package com.vallalio.piaoliangnvren;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
