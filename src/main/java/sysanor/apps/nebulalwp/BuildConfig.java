package sysanor.apps.nebulalwp;

public final class BuildConfig {
    public final static boolean DEBUG=true;
}
