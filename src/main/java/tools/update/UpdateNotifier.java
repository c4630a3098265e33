/*
 * Shows an alert dialog with the given message, and the same class serves as its OK-button
 * listener, which opens the market details page. showUpdate keeps the calling activity so that the
 * click can start the viewing activity from it.
 */
package tools.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells of a newer version; its button opens the app's market page.
 */
public class UpdateNotifier implements DialogInterface.OnClickListener {
    private final Activity activity;

    UpdateNotifier(Activity activity) {
        this.activity = activity;
    }

    public static void showUpdate(String message, Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new UpdateNotifier(activity))
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // If no installed app handles market: links, startActivity throws and the click opens
        // nothing.
        try {
            Uri uri = Uri.parse("market://details?id=enl.com.savemoney");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
        }
    }
}
