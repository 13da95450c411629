/*
 * Drives WebViewDisplayActivity through one Robolectric test, starting it with url, title and
 * topmargin extras and checking the first load, the action bar title and the web view's negative
 * top margin. It then calls the web view client's callbacks by hand through the ShadowWebView to
 * see the progress layout hide and an error raise the retry dialog. Last, it checks that back
 * walks WebView history before it finishes the activity. Every step shares one activity and
 * shadow, so the order of steps matters.
 */
package com.daltemex.cricketlive;

import static com.daltemex.cricketlive.TestSupport.click;
import static com.daltemex.cricketlive.TestSupport.title;
import static com.daltemex.cricketlive.TestSupport.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewDisplayActivityTest {

    @Test
    public void loadsThePageHidesProgressRetriesAnErrorAndBackWalksHistoryFirst() {
        // ShadowWebView only records the URLs it is asked to load, so no server has to answer this
        // address.
        String url = "http://127.0.0.1/page.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewDisplayActivity.class)
                .putExtra("url", url).putExtra("title", "Schedule").putExtra("topmargin", 10);
        WebViewDisplayActivity page = Robolectric.buildActivity(WebViewDisplayActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.webview_urldisplay);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        assertEquals("Schedule", String.valueOf(page.getActionBar().getTitle()));
        // topmargin is counted in one_dp units and applied negated: a topmargin of 10 with one_dp
        // at 1.0 gives a margin of -10, and the int cast truncates any fraction.
        assertEquals(-(int) (10 * page.getResources().getDimension(R.dimen.one_dp)),
                ((LinearLayout.LayoutParams) web.getLayoutParams()).topMargin);
        View progress = page.findViewById(R.id.main_progress_layout);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // The shadow loads nothing and never fires this callback itself, so it is called directly
        // to end the progress phase.
        shadow.getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        // Loading a second page first lets the retry check show that the activity reloads its own
        // url extra, not the page that failed.
        web.loadUrl("http://127.0.0.1/next.html");
        shadow.getWebViewClient().onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", "http://127.0.0.1/next.html");
        AlertDialog retry = waitForDialog();
        assertEquals("Could not get Data", title(retry));
        click(retry, DialogInterface.BUTTON_POSITIVE);
        assertEquals(url, shadow.getLastLoadedUrl());

        // setCanGoBack decides what canGoBack() returns: with history, back must call goBack once
        // and keep the activity open; without history, back finishes it.
        shadow.setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadow.setCanGoBack(false);
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
