package com.seldetia;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.util.Log;

import tools.update.LatestVersionFetcher;
import tools.update.UpdateNotifier;
import tools.update.VersionCodeHelper;

// version checker
class VersionCheckTask
        extends AsyncTask<Object, Object, Object> {
    final MoneyActivity activity;

    VersionCheckTask(final MoneyActivity moneyActivity) {
        activity = moneyActivity;
    }

    protected String fetchLatestVersion(final Void... params) {
        return new LatestVersionFetcher().fetch();
    }

    protected void checkLatestVersion(final String latestVersion) {
        // Null, empty and "x" results are skipped without any check.
        if (latestVersion != null && !latestVersion.isEmpty() && !latestVersion.equals("x")) {
            try {
                final PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

                Log.e("ToolActivity", "Version Code = " + VersionCodeHelper.getVersion(packageInfo) + " . " + latestVersion);

                // Prompts only when the installed version differs from the fetched one and the
                // fetched one starts with "1.0.". Lookup errors are printed and ignored.
                if (!VersionCodeHelper.getVersion(packageInfo).equals(latestVersion) && latestVersion.startsWith("1.0.")) {

                    UpdateNotifier.showUpdate("有新版本", activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            super.onPostExecute(latestVersion);
        }
    }

    @Override
    protected Object doInBackground(final Object... arg0) {
        // The cast holds only because the task is started with a Void[]. Any other array type
        // would throw ClassCastException.
        return fetchLatestVersion((Void[]) arg0);
    }

    @Override
    protected void onPostExecute(final Object result) {
        checkLatestVersion((String) result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(final Object[] progress) {
        reportProgress((Integer[]) progress);
    }

    protected void reportProgress(final Integer[] integers) {
    }
}
