/*
 * Checks the update notice that the summary screen shows when it starts. The system property
 * savemoney.versionPage points the version lookup at a local server whose page carries the version
 * in a softwareVersion element. AsyncTask work runs on the calling thread, so the check finishes
 * inside setupActivity. A newer served version must show a dialog whose OK button opens the market
 * page, while the same version, "2.0.0" or an unreachable page must show nothing.
 */
package com.seldetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTaskTest {
    /**
     * The property's value from before the test, put back after each test.
     */
    private final String setting = System.getProperty("savemoney.versionPage");
    private HttpServer server;
    private String version;

    @Before
    public void serveTheVersionPage() throws Exception {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The spaces around the version check that the value read from the page is trimmed.
            byte[] page = ("<div><span itemprop=\"softwareVersion\"> " + version + " </span></div>")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        System.setProperty("savemoney.versionPage", "http://localhost:" + server.getAddress().getPort() + "/");
        // Running AsyncTask work directly on the caller makes the check complete before
        // setupActivity returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServing() {
        server.stop(0);
        // Stopping the server and restoring the property keeps one test's page from leaking into
        // the next.
        System.setProperty("savemoney.versionPage", setting);
    }

    private MoneyActivity start(String served) {
        // The handler reads this field at request time, so it must be set before the activity
        // starts.
        version = served;
        return Robolectric.setupActivity(MoneyActivity.class);
    }

    @Test
    public void newerVersionShowsTheUpdateNoticeThatOpensTheMarket() {
        MoneyActivity activity = start("1.0.9");
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本", shadowOf(notice).getMessage().toString());
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=enl.com.savemoney", market.getDataString());
    }

    @Test
    public void sameForeignOrUnreadableVersionShowsNothing() {
        start("1.0.3");
        start("2.0.0");
        server.stop(0);
        start("1.0.9");
        // Any notice from the three starts would be the latest dialog, so one null check covers
        // them all, including "1.0.9" served while the server is down.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
