package app.packages;

import android.content.Context;

import app.install.AppInstallChecker;

/**
 * Checks an ad's app against the installed packages: 1 installed, 0 not.
 */
public class PackageMatcher {
    private static final PackageMatcher INSTANCE = new PackageMatcher();

    public static PackageMatcher getInstance() {
        return INSTANCE;
    }

    public int checkInstalled(Context context, String packageName) {
        return AppInstallChecker.isInstalled(context, packageName) ? 1 : 0;
    }
}
