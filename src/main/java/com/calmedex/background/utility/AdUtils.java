package com.calmedex.background.utility;

import android.app.Activity;
import android.content.Context;

import com.calmedex.background.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and full-screen ads of the Mobile Ads SDK; the ad unit ids are string settings.
 */
public class AdUtils {
    private Context mContext;

    private AdUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static AdUtils getInstance(Context context) {
        return new AdUtils(context);
    }

    public void showBannerAd(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Shows the full-screen ad once it has loaded
    public void loadFullScreenAd(Activity activity) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(mContext.getString(R.string.interstitial_ad_unit_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
