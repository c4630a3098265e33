package tools.update;

import android.content.pm.PackageInfo;

public class VersionCodeHelper {

    /**
     * The installed versionName, such as "1.0.3".
     */
    public static String getVersion(PackageInfo packageInfo) {
        return packageInfo.versionName;
    }
}
