/*
 * Reads the default display's pixel height or width through the WindowManager, choosing the API
 * call by platform level.
 */
package milenor.windows;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtils {
	/**
	 * 获取屏幕高度
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getScreenHeight(Context context) {
		int screenHeight = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Above API level HONEYCOMB_MR2 the size comes from Display.getSize into a Point; at that
		// level and below, the older getHeight is used.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			screenHeight = size.y;
		} else {
			screenHeight = display.getHeight();
		}

		return screenHeight;
	}

	/**
	 * 获取屏幕宽度
	 */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
	public static int getScreenWidth(Context context) {
		int screenWidth = 0;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		// Uses the same version split as getScreenHeight, taking x instead of y.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
		} else {
			screenWidth = display.getWidth();
		}
		return screenWidth;
	}
}
