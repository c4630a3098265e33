/*
 * Fetches the latest published version string on a background thread and, back on the main thread,
 * shows an update notice when it differs from the installed one. doInBackground hands off to
 * fetchLatestVersion, and onPostExecute passes the result to checkLatestVersion. The activity
 * supplies the package manager and the context for the notice.
 */
package com.seldetia;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import tools.update.LatestVersionFetcher;
import tools.update.UpdateNotifier;
import tools.update.VersionCodeHelper;

// version checker
class VersionCheckTask
        extends AsyncTask<Void, Integer, String> {
    final MoneyActivity activity;

    VersionCheckTask(final MoneyActivity moneyActivity) {
        activity = moneyActivity;
    }

    protected String fetchLatestVersion(final Void... params) {
        return new LatestVersionFetcher().fetch();
    }

    protected void checkLatestVersion(final String latestVersion) {
        // A null, empty or "x" result counts as no answer and skips the check entirely.
        if (latestVersion != null && !latestVersion.isEmpty() && !latestVersion.equals("x")) {
            try {
                final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

                Log.e("ToolActivity", "Version Code = " + VersionCodeHelper.getVersion(packageInfo) + " . " + latestVersion);

                // Only a differing value that starts with "1.0." prompts, whether higher or lower,
                // because equals is used; any other prefix never prompts.
                if (!VersionCodeHelper.getVersion(packageInfo).equals(latestVersion) && latestVersion.startsWith("1.0.")) {

                    UpdateNotifier.showUpdate("有新版本", activity);
                }
            } catch (Exception e) {
                // A failed package lookup is only printed, and the user sees no notice.
                e.printStackTrace();
            }
            super.onPostExecute(latestVersion);
        }
    }

    @Override
    protected String doInBackground(final Void... arg0) {
        return fetchLatestVersion(arg0);
    }

    @Override
    protected void onPostExecute(final String result) {
        checkLatestVersion(result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(final Integer... progress) {
        reportProgress(progress);
    }

    protected void reportProgress(final Integer[] integers) {
    }
}
