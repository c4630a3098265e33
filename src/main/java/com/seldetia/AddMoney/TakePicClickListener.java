package com.seldetia.AddMoney;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.File;

/** Click listener for camera */
class TakePicClickListener implements View.OnClickListener
{
    final AddMoneyActivity activity;

    TakePicClickListener(final AddMoneyActivity aMoneyActivity)
    {
        activity = aMoneyActivity;
    }

    @Override
    public void onClick(final View v)
    {
        // create Intent to take a picture and return control to the calling
        // application
        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Uses the name fixed when the screen started, so a retake overwrites the same file.
        final File imageFile = new File(PictureStorage.getPictureDirectory(activity).toString(),
            activity.photoFileName);
        Log.e("btnTakePic", "imageFile== " + imageFile);

        // Set as soon as the camera opens, before any picture exists. New records save this path.
        activity.photoPath = imageFile.toString();

        // create a file to save the image
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));

        // start the image capture Intent
        activity.startActivityForResult(intent, 1);
        Log.e("DetialActivity", "filePath==" + activity.photoPath);
    }

}
