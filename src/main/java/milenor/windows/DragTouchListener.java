/*
 * Turns touches on the floating ball into dragging, tapping and drop-to-remove, working directly
 * on the service's shared window state. A press records start positions and shows the hint. Each
 * move offsets the ball by the finger's travel. The release then decides between a tap that may
 * open the entry screen and a drop below dropZoneY that detaches both windows.
 */
package milenor.windows;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.seldetia.AddMoney.AddMoneyActivity;

import enl.com.savemoney.R;

import java.util.List;

class DragTouchListener implements View.OnTouchListener {
    /**
     * Owner of hintView, dropZoneY, prefs and serviceShowing, all of which are read or written
     * here.
     */
    final IanWindowService service;

    DragTouchListener(IanWindowService service) {
        this.service = service;
    }

    /**
     * These are set on ACTION_DOWN and used by every later move: the ball's layout position and
     * the raw screen point where the press began.
     */
    int startParamX;
    int startParamY;
    int downRawX;
    int downRawY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downRawX = (int) event.getRawX();
                downRawY = (int) event.getRawY();
                startParamX = IanWindowService.ballParams.x;
                startParamY = IanWindowService.ballParams.y;
                service.hintView.setVisibility(View.VISIBLE);
                // Red marks the drop zone and orange any point above it; the same test runs again
                // on each move.
                if (event.getRawY() >= service.dropZoneY) {
                    service.hintView.setBackgroundResource(R.drawable.red_x);
                } else {
                    service.hintView.setBackgroundResource(R.drawable.orange_x);
                }

                // Posted to the ball's queue, so the current "select" preference is applied after
                // this event returns.
                IanWindowService.floatBallView.post(new ReloadImageRunnable(this));

                break;

            case MotionEvent.ACTION_MOVE:
                // Example: pressed at raw (100, 800) with the ball at (0, 0), a move to (130, 760)
                // gives a delta of (30, -40) and places the ball at (30, -40).
                int newParamX = (int) event.getRawX() - downRawX;
                int newParamY = (int) event.getRawY() - downRawY;
                IanWindowService.ballParams.x = newParamX + startParamX;
                IanWindowService.ballParams.y = newParamY + startParamY;
                IanWindowService.windowManager.updateViewLayout(IanWindowService.floatBallView, IanWindowService.ballParams);

                if (event.getRawY() >= service.dropZoneY) {
                    service.hintView.setBackgroundResource(R.drawable.red_x);
                } else {
                    service.hintView.setBackgroundResource(R.drawable.orange_x);

                }
                break;

            case MotionEvent.ACTION_UP:

                // Travel under 5 px on both axes counts as a tap; the drop-zone check below still
                // runs for taps as well.
                if (Math.abs(event.getRawX() - downRawX) < 5
                        && Math.abs(event.getRawY() - downRawY) < 5) {
                    // 点击时若当前不在本应用内，打开记账界面

                    ActivityManager am = (ActivityManager) service.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only a process of this app in the foreground means it is in front (current
                    // Android lists just this app's own processes); else nameActivity stays "" and
                    // the entry screen opens.
                    List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                    String nameActivity = "";
                    for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
                        if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                                && info.processName.startsWith(service.getPackageName())) {
                            nameActivity = info.processName;
                        }
                        Log.e("topActivity", "CURRENT Activity ::" + info.processName);
                    }

                    // Opens the entry screen only when the matched process name lacks the package
                    // prefix; FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // Service context.
                    if (!nameActivity.startsWith("enl.com.savemoney")) {
                        Intent intent = new Intent(service, AddMoneyActivity.class);
                        intent.putExtra("state", "xCost");
                        intent.putExtra("isEdit", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        service.startActivity(intent);
                    }

                }


                // 拖到底部区域时移除悬浮球
                if (event.getRawY() >= service.dropZoneY) {
                    service.hintView.setVisibility(View.VISIBLE);
                    // serviceShowing makes sure both windows are removed only while attached, and
                    // storing show=false keeps ServiceHandler and a later createFloatView from
                    // adding them back.
                    if (service.serviceShowing) {
                        IanWindowService.windowManager.removeView(IanWindowService.floatBallView);
                        IanWindowService.windowManager.removeView(service.hintView);
                        Log.e("removeView", "removeView");
                        service.serviceShowing = false;

                        service.prefs.edit().putBoolean("show", false).commit();

                    }
                } else {
                    Log.e("hide", "hide");

                    service.hintView.setVisibility(View.INVISIBLE);
                }
                Log.e("ACTION_UP", "ACTION_UP");
                break;
        }
        // Consuming every event keeps the gesture's move and up events coming to this listener.
        return true;
    }


}
