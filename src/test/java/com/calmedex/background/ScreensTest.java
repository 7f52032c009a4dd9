package com.calmedex.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.WindowManager;
import android.webkit.WebView;

import com.calmedex.background.activity.BottomNavigationActivity;
import com.calmedex.background.activity.FullScreenActivity;
import com.calmedex.background.activity.MainActivity;
import com.calmedex.background.activity.MainTabActivity;
import com.calmedex.background.activity.NoAdActivity;
import com.calmedex.background.activity.SearchActivity;
import com.calmedex.background.activity.SinglePageActivity;
import com.calmedex.background.data.preference.AppPreference;
import com.google.firebase.FirebaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static final String URL = "https://example.com/page/";
    private int drawerState;

    static <T extends Activity> T start(Class<T> cls, String title, String... flags) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", title).putExtra("url", URL);
        for (String flag : flags) intent.putExtra(flag, true);
        return Robolectric.buildActivity(cls, title == null ? null : intent).setup().get();
    }

    static String loaded(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    // The host has created MyApplication; Firebase is set up from the app's settings
    @Test
    public void appStartSetsUpFirebase() {
        String appId = RuntimeEnvironment.getApplication().getString(R.string.google_app_id);
        assertEquals(appId, FirebaseApp.getInstance().getOptions().getApplicationId());
    }

    // The main screen loads the site; Back goes back in the page, or closes an open drawer
    @Test
    public void mainScreenLoadsSiteAndGoesBack() {
        MainActivity activity = start(MainActivity.class, null);
        assertEquals(activity.getString(R.string.app_name), title(activity));
        assertEquals(activity.getString(R.string.site_base_url), loaded(activity));

        WebView webView = activity.findViewById(R.id.web_view);
        shadowOf(webView).setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState = newState;
            }
        });
        activity.onBackPressed();
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState);
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    // A page opened from a push shows its extras; Back opens the main screen
    @Test
    public void singlePageFromPushGoesBackToMainScreen() {
        SinglePageActivity activity = start(SinglePageActivity.class, "News", "from_push");
        assertEquals("News", title(activity));
        assertEquals(URL, loaded(activity));

        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // The page without ads closes on Back; the full-screen page has no bars
    @Test
    public void noAdAndFullScreenPagesLoad() {
        NoAdActivity noAd = start(NoAdActivity.class, "Contact");
        assertEquals("Contact", title(noAd));
        assertEquals(URL, loaded(noAd));
        assertNull(noAd.findViewById(R.id.adView));
        noAd.onBackPressed();
        assertNull(shadowOf(noAd).getNextStartedActivity());
        assertTrue(noAd.isFinishing());

        FullScreenActivity full = start(FullScreenActivity.class, "Full");
        assertNull(full.getSupportActionBar());
        assertTrue((full.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(URL, loaded(full));
    }

    // Each drawer entry opens its screen with a title, a url and its animation
    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity activity = start(MainActivity.class, null);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        Object[][] entries = {
                {R.id.nav_single_page, SinglePageActivity.class, R.string.menu_single_page, R.string.menu_single_page_url, R.anim.slide_out_left},
                {R.id.nav_full_screen, FullScreenActivity.class, R.string.menu_full_screen, R.string.menu_full_screen_url, R.anim.fade_out},
                {R.id.nav_no_ad, NoAdActivity.class, R.string.menu_no_ad, R.string.menu_no_ad_url, R.anim.slide_down},
                {R.id.nav_search, SearchActivity.class, R.string.menu_search, R.string.menu_search_url, R.anim.slide_out_left}};
        Intent intent = null;
        for (Object[] entry : entries) {
            menu.performIdentifierAction((Integer) entry[0], 0);
            intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), intent.getComponent().getClassName());
            assertEquals(activity.getString((Integer) entry[2]), intent.getStringExtra("title"));
            assertEquals(activity.getString((Integer) entry[3]), intent.getStringExtra("url"));
            assertEquals(entry[4], shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        }
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.menu_search), title(search));
        assertEquals(activity.getString(R.string.menu_search_url), loaded(search));

        // the Notifications entry turns the stored setting off and on again
        assertTrue(menu.findItem(R.id.nav_notification).isChecked());
        menu.performIdentifierAction(R.id.nav_notification, 0);
        assertFalse(AppPreference.getInstance(activity).isNotificationOn());
        assertFalse(menu.findItem(R.id.nav_notification).isChecked());
        menu.performIdentifierAction(R.id.nav_notification, 0);
        assertTrue(AppPreference.getInstance(activity).isNotificationOn());
    }

    // The bottom bar's Home loads the home url again
    @Test
    public void bottomBarHomeReloadsHomeUrl() {
        BottomNavigationActivity activity = start(BottomNavigationActivity.class, null);
        String home = activity.getString(R.string.site_menu_home_url);
        assertEquals(home, loaded(activity));
        activity.loadUrl(URL);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_home);
        assertEquals(home, loaded(activity));
    }

    // A Home tab whose page loads the home url; "Open in browser" opens it; storage is asked for
    @Test
    public void tabScreenShowsHomeAndOpensItInBrowser() {
        MainTabActivity activity = start(MainTabActivity.class, null);
        String home = activity.getString(R.string.site_menu_home_url);
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(1, tabs.getTabCount());
        assertEquals(activity.getString(R.string.site_menu_home), tabs.getTabAt(0).getText());
        assertEquals(home, loaded(activity));
        assertEquals(113, shadowOf(activity).getLastRequestedPermission().requestCode);

        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_open_browser));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(home, intent.getDataString());
    }
}
