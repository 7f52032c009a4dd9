package com.calmedex.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part, under Robolectric: MyApplication has started; this starts the manifest's
 * launcher activity, or the one named by -Dactivity=NAME, and prints what its screen shows.
 * Run: mvn -q test -Dtest=Start [-Dactivity=MainTabActivity]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        Intent intent = name == null || name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, "com.calmedex.background.activity." + name);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = activity.findViewById(R.id.web_view);
        System.out.println("Started: " + cls.getSimpleName());
        System.out.println("Title:   " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Loaded:  " + (webView == null ? null : shadowOf(webView).getLastLoadedUrl()));
    }
}
