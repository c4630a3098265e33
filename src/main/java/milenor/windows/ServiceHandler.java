/*
 * Runs the service's polling loop: each message 200 re-attaches the hint and ball windows when
 * they are detached but show is set, reapplies the chosen image, then schedules the next 200 one
 * second later.
 */
package milenor.windows;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ServiceHandler extends Handler {
    final IanWindowService service;

    ServiceHandler(IanWindowService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                if (service.initActivityManager()) {
                    if (!service.serviceShowing &&
                            service.prefs.getBoolean("show", false)) {
                        IanWindowService.windowManager.addView(service.hintView, IanWindowService.hintParams);
                        IanWindowService.windowManager.addView(IanWindowService.floatBallView, IanWindowService.ballParams);
                        String selection = service.prefs.getString("select", "1");
                        IanWindowService.floatBallView.setSelectedImage(selection);
                        service.serviceShowing = true;
                    }
                } else {
                    if (service.serviceShowing) {
                        IanWindowService.windowManager.removeView(IanWindowService.floatBallView);
                        IanWindowService.windowManager.removeView(service.hintView);
                        Log.e("removeView", "removeView");
                        service.serviceShowing = false;
                    }
                }
                // Rescheduling on every run keeps the loop going until removeMessages(200) in
                // IanWindowService stops it; sending 200 again without that removal would start a
                // parallel loop.
                service.handler.sendEmptyMessageDelayed(200, 1000);
                break;

            default:
                break;
        }
    }


}
