/*
 * Checks that the main screen's settings radio buttons store their choice in the "prefSet"
 * preferences and start the float window service with an operation code. It also checks that
 * stored values are shown again on the buttons. Turning the ball on sends 100 and turning it off
 * sends 101. Picking another ball kind sends 101 then 100, a removal followed by a reattach. While
 * the screen runs it picks up a changed show flag after some main-looper time, and it also reads
 * the flag again on resume.
 */
package com.seldetia.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RadioButton;

import com.seldetia.MoneyActivity;

import enl.com.savemoney.R;

import java.time.Duration;

import milenor.windows.IanWindowService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("prefSet", 0);

    /**
     * Pops started service intents in the order given. Each must target the float window service.
     * A missing operation extra reads as 0, which no expected code equals.
     */
    private void assertSent(int... operations) {
        for (int operation : operations) {
            Intent intent = shadowOf(app).getNextStartedService();
            assertEquals(IanWindowService.class.getName(), intent.getComponent().getClassName());
            assertEquals(operation, intent.getIntExtra("operation", 0));
        }
    }

    @Test
    public void choicesAreStoredSentToTheServiceAndReapplied() {
        ActivityController<MoneyActivity> controller = Robolectric.buildActivity(MoneyActivity.class).setup();
        MoneyActivity activity = controller.get();
        // Setup may itself start the service, so earlier intents are dropped and only the intents
        // from the clicks are checked.
        shadowOf(app).clearStartedServices();

        activity.findViewById(R.id.cbYes).performClick();
        assertTrue(prefs.getBoolean("show", false));
        assertSent(100);
        activity.findViewById(R.id.cbNo).performClick();
        assertFalse(prefs.getBoolean("show", true));
        assertSent(101);
        activity.findViewById(R.id.cb2).performClick();
        assertEquals("2", prefs.getString("select", ""));
        assertSent(101, 100);
        activity.findViewById(R.id.cb3).performClick();
        assertEquals("3", prefs.getString("select", ""));
        assertSent(101, 100);

        prefs.edit().putBoolean("show", true).commit();
        // The value is written without touching the screen. Advancing the main looper by three
        // seconds lets the running screen pick it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(((RadioButton) activity.findViewById(R.id.cbYes)).isChecked());

        prefs.edit().putBoolean("show", false).commit();
        // Pausing and resuming makes the screen read the stored flag again.
        controller.pause().resume();
        assertTrue(((RadioButton) activity.findViewById(R.id.cbNo)).isChecked());
    }
}
