package com.daltemex.cricketlive;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

import feedserver.FeedServer;

/**
 * Waits for the app's background fetches while running the main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** The stand-in server's address for a sample feed, the server started. */
    public static String feed(String path) {
        try {
            return FeedServer.start() + path;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The newest dialog, once one shows. */
    public static AlertDialog waitForDialog() {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Clicks a dialog button; the dialog hands the click on through the main looper. */
    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }
}
