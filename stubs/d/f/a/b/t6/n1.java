// Stand-in for ExoPlayer, which is not served here: the user agent of its HTTP requests.
package d.f.a.b.t6;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class n1 {
    private n1() {
    }

    /** The app's name and version, and the Android release. */
    public static String f0(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
