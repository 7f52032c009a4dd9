/*
 * Robolectric tests that drive the app's web page screens through the shadowed WebView's listeners
 * and clients, calling their callbacks directly instead of loading real pages. Each test launches
 * a screen through ScreensTest.start, either the first fragment of the tab activity or a
 * single-page activity. The tests check the visible results: loader views, file chooser results,
 * the offline warning, download requests and pausing. The picked field is shared between pick and
 * its callback, so pick must run and finish before its result is read.
 */
package com.calmedex.background;

import static com.calmedex.background.ScreensTest.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calmedex.background.activity.MainTabActivity;
import com.calmedex.background.activity.SinglePageActivity;
import com.calmedex.background.fragment.MainFragment;
import com.daimajia.numberprogressbar.NumberProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    /**
     * Holds whatever the page's file callback last received; pick resets it to an empty array, so
     * null afterwards means the callback really delivered null rather than never running.
     */
    private Uri[] picked;

    /**
     * Takes fragment index 0 of the launched tab activity, which the tests treat as the
     * page-hosting MainFragment; a different first fragment would make the cast fail.
     */
    private static MainFragment tabPage() {
        return (MainFragment) start(MainTabActivity.class, null).getSupportFragmentManager().getFragments().get(0);
    }

    // A refresh reloads; progress moves the bar; a finished load hides the bar, loader and spinner
    @Test
    public void refreshProgressAndLoadDriveTheLoaderViews() {
        MainFragment fragment = tabPage();
        View page = fragment.getView();
        WebView webView = page.findViewById(R.id.web_view);
        SwipeRefreshLayout refresh = page.findViewById(R.id.swipe_refresh);

        // The refresh must both call WebView.reload once and turn the swipe spinner on before the
        // progress and finish callbacks switch things back off.
        fragment.reloadPage();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        assertTrue(refresh.isRefreshing());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, ((NumberProgressBar) page.findViewById(R.id.progressBar)).getProgress());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, ScreensTest.URL);
        assertEquals(View.GONE, page.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.loadingView).getVisibility());
        assertFalse(refresh.isRefreshing());
    }

    // The chooser (554) hands the picked file, or else its URI, to the page; cancel gives null
    @Test
    public void fileChooserResultsReachThePage() {
        MainFragment fragment = tabPage();
        Uri file = Uri.parse("file:///sdcard/a.txt");
        assertArrayEquals(new Uri[]{file}, pick(fragment.getActivity(), fragment.getView(), Activity.RESULT_OK, file));
        assertNull(pick(fragment.getActivity(), fragment.getView(), Activity.RESULT_CANCELED, null));

        Activity activity = start(SinglePageActivity.class, "T");
        Uri content = Uri.parse("content://com.example.files/1");
        assertArrayEquals(new Uri[]{content}, pick(activity, activity.getWindow().getDecorView(), Activity.RESULT_OK, content));
    }

    /**
     * Opens the file chooser, answers it with resultCode and data, and returns what the page's
     * callback received; page is the view that holds the WebView.
     */
    private Uri[] pick(Activity activity, View page, int resultCode, Uri data) {
        WebView webView = page.findViewById(R.id.web_view);
        picked = new Uri[0];
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
                picked = value;
            }
        }, null);
        // Peeks first so the intent is kept for receiveResult, then the get call consumes the same
        // request to read its code.
        Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // Requests started from a fragment carry extra bits above the low 16, so masking with
        // 0xffff leaves only the code the page asked for, 554.
        assertEquals(554, shadowOf(activity).getNextStartedActivityForResult().requestCode & 0xffff);
        // A null data argument sends a null result intent, as a cancelled chooser would.
        shadowOf(activity).receiveResult(chooser, resultCode, data == null ? null : new Intent().setData(data));
        return picked;
    }

    // A failed load warns only while the device is offline
    @Test
    public void networkErrorWarnsOnlyWhenOffline() {
        Activity activity = start(SinglePageActivity.class, "T");
        WebView webView = activity.findViewById(R.id.web_view);
        String warning = activity.getString(R.string.no_internet);
        // The error code -2 is WebViewClient.ERROR_HOST_LOOKUP; the main looper is idled
        // afterwards so any posted UI work has run before the views are searched.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", ScreensTest.URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(hasText(activity.getWindow().getDecorView(), warning));

        // With no active network, the same error must now show the warning.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", ScreensTest.URL);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hasText(activity.getWindow().getDecorView(), warning));
    }

    /**
     * Walks the view tree depth-first and keeps scanning after a match; contentEquals compares
     * against any CharSequence the TextView holds, including styled text.
     */
    private static boolean hasText(View view, String text) {
        boolean found = view instanceof TextView && text.contentEquals(((TextView) view).getText());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found |= hasText(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    // A download link goes to the DownloadManager; the web view pauses with the screen
    @Test
    public void downloadsAndPauseGoThroughTheEngine() {
        Activity activity = start(SinglePageActivity.class, "T");
        WebView webView = activity.findViewById(R.id.web_view);
        shadowOf(webView).getDownloadListener().onDownloadStart("https://example.com/f.pdf", "agent",
                "attachment; filename=f.pdf", "application/pdf", 10);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // getRequest(0) is the first request enqueued, so the link's URL must reach the manager
        // unchanged.
        assertEquals("https://example.com/f.pdf", shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());

        // The web view is already resumed by the activity's start, so pausing the activity is the
        // only step needed to check the pause.
        assertTrue(shadowOf(webView).wasOnResumeCalled());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        assertTrue(shadowOf(webView).wasOnPauseCalled());
    }
}
