/*
 * Service that keeps two overlay windows, a draggable ball and a drop hint near the screen bottom,
 * attached while the "show" preference is true. onCreate measures the screen and status bar,
 * derives dropZoneY, then builds both views and their layout params, adding them at once if show
 * is set. The window manager, both layout params and the ball are static, so DragTouchListener,
 * ServiceHandler and ReloadImageRunnable reach them directly. serviceShowing records whether both
 * windows are attached and guards every removeView.
 */
package milenor.windows;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import enl.com.savemoney.R;

/**
 * 系统Window实现漂浮窗
 */
public class IanWindowService extends Service {

    // 静态参数

    static WindowManager windowManager;
    /**
     * These are replaced by each createFloatView call and stay null until the service is first
     * created, which onCreate and onStartCommand test before touching the views.
     */
    static WindowManager.LayoutParams ballParams;
    static WindowManager.LayoutParams hintParams;
    static FloatBallView floatBallView;
    // 拖动时显示的删除提示view
    TextView hintView;

    SharedPreferences prefs;
    private String prefsName = "prefSet";
    boolean serviceShowing = false;
    private int statusBarHeight = 40;
    private int screenHeight = 1920;
    private int screenWidth = 1080;
    /**
     * Raw-Y threshold of the drop zone, which onCreate sets to screenHeight minus five status-bar
     * heights; for example, a 1920 px screen with a 60 px bar gives 1920 - (60 + 240) = 1620.
     */
    int dropZoneY = 500;

    Handler handler = new ServiceHandler(this);

    /**
     * 创建漂浮View
     */
    private void createFloatView() {
        Log.e("createFloatView", "createFloatView");
        // 获取WindowManager服务
        windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // 设置LayoutParams(全局变量）相关参数
        hintView = new TextView(getApplicationContext());
        hintParams = new WindowManager.LayoutParams();
        // NOT_TOUCHABLE lets touches pass through the hint, so only the ball window receives
        // drags.
        hintParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        hintParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        hintParams.format = PixelFormat.RGBA_8888; // 背景透明
        hintParams.x = 0;
        Log.e("x== ", "x== " + screenWidth / 20);
        Log.e("y== ", "y== " + (screenHeight - (screenHeight - (screenHeight - statusBarHeight))));
        // The nested terms reduce to screenHeight - statusBarHeight, e.g. 1920 - 60 = 1860; the
        // hint is half the screen wide and four status bars tall.
        hintParams.y = screenHeight - (screenHeight - (screenHeight - statusBarHeight));
        hintParams.width = (int) (screenWidth * 0.5f);
        hintParams.height = statusBarHeight * 4;
        // -----------------------------------------------------------------
        // 设置展示的FloatBallView
        floatBallView = new FloatBallView(getApplicationContext());
        // This needs prefs, which onCreate opens before calling here; "1" is the default image
        // choice.
        String selection = prefs.getString("select", "1");
        floatBallView.setSelectedImage(selection);

        // 重新设置WindowLayoutParams应用自定义FloatBallParams
        ballParams = new WindowManager.LayoutParams();
        ballParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        ballParams.format = PixelFormat.RGBA_8888; // 背景透明
        ballParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL; // 无焦点，窗口外的触摸交给其它窗口
        ballParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ballParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ballParams.windowAnimations = R.style.anim_view;    // 设置View浮动出现消失的动画

        // 事件响应
        floatBallView.setOnTouchListener(new DragTouchListener(this));
        // The hint goes in before the ball; with show off nothing is attached, and serviceShowing
        // stays false.
        if (prefs.getBoolean("show", false)) {
            windowManager.addView(hintView, hintParams);
            windowManager.addView(floatBallView, ballParams);
            BounceAnimation.playBounceAnimation(floatBallView);
            serviceShowing = true;
        }
    }

    /**
     * Fetches the ActivityManager once and caches it; the method returns true on every call.
     */
    public boolean initActivityManager() {
        if (activityManager == null)
            activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        return true;
    }

    private ActivityManager activityManager;

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name; getIdentifier gives 0 when it
        // is absent, and the result is then 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        statusBarHeight = getStatusBarHeight();
        screenHeight = DisplayUtils.getScreenHeight(this);
        screenWidth = DisplayUtils.getScreenWidth(this);

        prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        //drop 区域
        dropZoneY = screenHeight - (statusBarHeight + statusBarHeight * 4);
        Log.e("onCreate", "getStatusBarHeight==" + getStatusBarHeight() + "  showInt=== " + dropZoneY);
        createFloatView();

        if (ballParams != null) {
            hintView.setBackgroundColor(Color.TRANSPARENT);
            ballParams.x = 0;
            ballParams.y = 0;
        }
    }

    @Override
    public void onDestroy() {
        Log.e("onDestroy", "onDestroy");
        // Detaches the windows and stops the polling loop, so a restart does not add a second set.
        handler.removeMessages(200);
        if (serviceShowing) {
            windowManager.removeView(floatBallView);
            windowManager.removeView(hintView);
            serviceShowing = false;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.e("onStartCommand", "onStartCommand");

        try {
            // Moves the ball to (screenWidth / 2, -(screenHeight / 2 - 150)), e.g. (540, -810) on
            // 1080×1920; updateViewLayout throws when the ball is not attached, and the catch
            // keeps that from skipping the operation handling below.
            if (ballParams != null) {
                hintView.setBackgroundColor(Color.TRANSPARENT);

                ballParams.x = screenWidth / 2;
                ballParams.y = -(screenHeight / 2 - 150);
                windowManager.updateViewLayout(floatBallView, ballParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // 接到外面来的消息
        if (intent != null) {
            try {
                // A missing "operation" extra defaults to 100, and any other unknown value does
                // nothing.
                switch (intent.getIntExtra("operation", 100)) {
                    case 100:
                        // Pending 200 messages are cleared first to keep a single polling loop,
                        // since each one reschedules itself.
                        handler.removeMessages(200);
                        if (prefs.getBoolean("show", false))
                            handler.sendEmptyMessage(200);
                        break;

                    case 101:
                        // 101 hides both windows and stops the loop without changing the show
                        // preference, so a later 100 with show set brings them back.
                        if (serviceShowing) {
                            windowManager.removeView(floatBallView);
                            windowManager.removeView(hintView);
                            Log.e("removeView", "removeView");
                            serviceShowing = false;
                        }
                        handler.removeMessages(200);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // START_STICKY has the system recreate the service after it is killed and deliver a null
        // intent, which the check above allows for.
        return START_STICKY;
    }

}
