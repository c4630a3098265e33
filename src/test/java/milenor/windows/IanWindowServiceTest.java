/*
 * Drives the float window service under Robolectric, with the ball shown and ball kind "3" stored
 * before each test. Tests read the attached windows through the shadow of the service's static
 * window manager. They send touches straight to the static ball view, so drags, taps and drop-zone
 * releases are judged by their effect on ball position, started activities, windows and the stored
 * show flag. Whether a tap opens quick add depends on the importance that the shadow activity
 * manager reports for this app's process. Start commands with operations 100 and 101, and
 * onDestroy, are checked for reattaching and removing the windows.
 */
package milenor.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.seldetia.AddMoney.AddMoneyActivity;

import enl.com.savemoney.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class IanWindowServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefSet", 0);
    private IanWindowService service;

    @Before
    public void startWithTheBallShown() {
        // Robolectric's stand-in view animation can't run on a window's root view.
        ShadowView.setUseRealViewAnimations(true);
        prefs.edit().putBoolean("show", true).putString("select", "3").commit();
        service = Robolectric.setupService(IanWindowService.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<View> windows() {
        ShadowWindowManagerImpl windowManager = Shadow.extract(IanWindowService.windowManager);
        return windowManager.getViews();
    }

    /**
     * MotionEvent.obtain takes down time, event time, action, x, y and meta state. Both times are
     * zero, so the ball sees no time pass between events.
     */
    private void touch(int action, int x, int y) {
        IanWindowService.floatBallView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Down and up are two pixels apart in x, which is small enough to count as a tap rather than a
     * drag, as the tap tests rely on.
     */
    private void tap(int y) {
        touch(MotionEvent.ACTION_DOWN, 100, y);
        touch(MotionEvent.ACTION_UP, 102, y);
    }

    /** As on current Android: only this app's own task and process are listed, front or not. */
    private void appInFront(boolean inFront) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "com.seldetia.MoneyActivity");
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[] {app.getPackageName()});
        // Only the importance differs between the two states, so the service's check for being in
        // front hinges on it.
        process.importance = inFront ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setTasks(Arrays.asList(task));
        shadowOf(manager).setProcesses(Arrays.asList(process));
    }

    @Test
    public void showsTheChosenBallAndDragsIt() {
        // The hint view is attached first and the ball after it.
        assertEquals(Arrays.asList(service.hintView, IanWindowService.floatBallView), windows());
        // Stored kind "3" selects this drawable as the background of the ball's image.
        assertEquals(R.drawable.g_cat_n,
                shadowOf(IanWindowService.floatBallView.imageView.getBackground()).getCreatedFromResId());

        int x = IanWindowService.ballParams.x;
        int y = IanWindowService.ballParams.y;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 150, 200);
        touch(MotionEvent.ACTION_UP, 150, 200);
        // The ball moves by the finger's offset from where it started: 150 - 100 = 50 in x and 200
        // - 100 = 100 in y.
        assertEquals(x + 50, IanWindowService.ballParams.x);
        assertEquals(y + 100, IanWindowService.ballParams.y);
        assertEquals(View.INVISIBLE, service.hintView.getVisibility());
    }

    @Test
    public void tapOpensQuickAddOnlyFromAnotherApp() {
        appInFront(true);
        tap(100);
        // With this app in front, the tap starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        appInFront(false);
        tap(100);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(AddMoneyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("xCost", intent.getStringExtra("state"));
        // Opening quick add leaves both windows attached.
        assertEquals(2, windows().size());
    }

    @Test
    public void releaseInTheDropZoneRemovesTheBall() {
        appInFront(true);
        // Ten pixels beyond dropZoneY lies in the drop zone. Releasing there removes both windows
        // and stores the ball as hidden.
        tap(service.dropZoneY + 10);
        assertTrue(windows().isEmpty());
        assertFalse(prefs.getBoolean("show", true));
    }

    @Test
    public void operationsRemoveAndReattach() {
        service.onStartCommand(new Intent().putExtra("operation", 101), 0, 1);
        assertTrue(windows().isEmpty());

        service.onStartCommand(new Intent().putExtra("operation", 100), 0, 2);
        // Reattaching is posted, so the looper must run before both windows show.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, windows().size());

        service.onDestroy();
        assertTrue(windows().isEmpty());
        // Destroying the service also clears any pending message with what 200 from the service's
        // handler.
        assertFalse(service.handler.hasMessages(200));
    }
}
