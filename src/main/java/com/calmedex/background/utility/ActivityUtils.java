/*
 * Starts the app's screens from a calling Activity and sets the transition animation for each
 * switch. Each screen launcher builds an explicit Intent with "title" and "url" extras, starts it,
 * and then calls one of the transition helpers, so the animation applies to the launch just made.
 * invokeActivity starts any class without extras and can close the caller. Callers share one
 * instance obtained from getInstance.
 */
package com.calmedex.background.utility;

import android.app.Activity;
import android.content.Intent;

import com.calmedex.background.R;
import com.calmedex.background.activity.FullScreenActivity;
import com.calmedex.background.activity.NoAdActivity;
import com.calmedex.background.activity.SearchActivity;
import com.calmedex.background.activity.SinglePageActivity;

public class ActivityUtils {
    private static ActivityUtils sActivityUtils;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ActivityUtils getInstance() {
        if (sActivityUtils == null) sActivityUtils = new ActivityUtils();
        return sActivityUtils;
    }

    /**
     * When finish is true, the caller is closed after the new screen starts, so Back does not
     * return to it.
     */
    public void invokeActivity(Activity activity, Class<?> cls, boolean finish) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /**
     * Each helper passes an enter animation, then an exit animation, to overridePendingTransition,
     * which only takes effect when called right after startActivity or finish.
     */
    public void invokeLeftToRightActivityAnim(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }

    public void invokeFadeInFadeOut(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public void invokeFadeOutFadeOut(Activity activity) {
        activity.overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
    }

    public void invokeSlideDownFadeOut(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_down, R.anim.fade_out);
    }

    public void invokeSlideUpFadeOut(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    public void invokeSinglePage(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, SinglePageActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        invokeLeftToRightActivityAnim(activity);
    }

    public void invokeFullscreen(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, FullScreenActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        invokeFadeOutFadeOut(activity);
    }

    /**
     * The launchers all put the same extras and differ only in their target class and animation.
     */
    public void invokeNoAdActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, NoAdActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        invokeSlideDownFadeOut(activity);
    }

    public void invokeSearchActivity(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        invokeLeftToRightActivityAnim(activity);
    }
}
