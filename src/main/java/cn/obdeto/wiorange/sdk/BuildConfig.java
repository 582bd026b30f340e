package cn.obdeto.wiorange.sdk;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
