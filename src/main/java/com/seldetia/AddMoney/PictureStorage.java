/*
 * Returns the directory path where photos are kept, creating the folder and a ".nomedia" file when
 * they are missing; callers join it with a file name.
 */
package com.seldetia.AddMoney;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class PictureStorage {

  public static String getPictureDirectory(Context context) {
    String ret = "";

    // 檢查SD Card是否存在
    boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

    // With external storage mounted, the path is a SaveMoney folder under Pictures; otherwise the
    // storage root itself is used and no folder is made.
    if (sdCardExist) {
      // 取得SD Card位置
      ret = Environment.getExternalStorageDirectory() + "/Pictures/SaveMoney";

      File dirPath = new File(ret);
      if (!dirPath.exists()) {
        dirPath.mkdirs();
      }
    } else {
      // 或MEMORY位置
      ret = "" + Environment.getExternalStorageDirectory();
    }

    // 該資料夾不建立縮圖
    final File noMedia = new File(ret + "/.nomedia");
    if (!noMedia.exists()) {
      // If creating the marker fails, the error is only printed and the path is still returned.
      try {
        noMedia.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return ret;
  }

}
