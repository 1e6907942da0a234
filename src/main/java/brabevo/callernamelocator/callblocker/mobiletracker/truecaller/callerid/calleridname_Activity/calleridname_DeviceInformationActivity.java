/*
 * Hub screen for device tools that mixes ads with navigation. On creation it starts a full-screen
 * Facebook interstitial behind a non-cancelable loading dialog, fills a container with an AdMob
 * unified native ad, and wires five icons to their destinations. Data usage opens the system
 * Settings data-usage screen directly, and device information opens its screen at once. Audio
 * manager, system usage and caller information each go through an AdMob interstitial first, and
 * open their screen once that ad is closed or fails to load. Both the native-ad success and
 * failure callbacks hide nativeAdContainerLayout, so that field is looked up in onCreate before
 * loadNativeAd runs.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.LoadingDialog;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

public class calleridname_DeviceInformationActivity extends AppCompatActivity {

    /**
     * Tappable icons looked up in onCreate; each gets a click listener that opens one tool, some
     * of them through an interstitial first.
     */
    ImageView dataUsageIcon;
    ImageView deviceInformationIcon;
    ImageView audioManagerIcon;
    ImageView systemUsageIcon;
    ImageView callerInformationIcon;
    //=========== native ads =====//
    private LinearLayout nativeAppAdContainer;
    /**
     * Hidden by both the native-ad loaded callback and the load-failure callback, so it must be
     * assigned before either can run.
     */
    RelativeLayout nativeAdContainerLayout;
//================= interstitial =================//
    private void loadInterstitialAd() {
        // Blocks the screen with a non-cancelable dialog while the Facebook interstitial loads, so
        // one of the callbacks below must dismiss it because the user cannot.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(),"");
        // The unit id comes from AdConfig, and loading starts only at the end, once the listener
        // is attached.
        InterstitialAd interstitialAd = new InterstitialAd(this,AdConfig.facebookInterstitialId);

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Closing the ad also clears the dialog, in case no earlier callback dismissed it.
                loadingDialog.dismiss();

            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e("=======>>>>>>>", "onError: "+adError );
                // On a load error the dialog is the only thing to clean up; no screen is opened,
                // so the user simply stays on this hub.
                loadingDialog.dismiss();

            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Dismissed before show so the loading dialog does not linger behind the
                // full-screen ad.
                loadingDialog.dismiss();
                // Show the ad when it's done loading.
                interstitialAd.show();
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                loadingDialog.dismiss();
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                loadingDialog.dismiss();
            }
        };
        // Attached before loadAd so no load or error callback can arrive without a listener.
        interstitialAd.setAdListener(interstitialAdListener);
        interstitialAd.loadAd();
    }

    //============== native ad ===========//
    public void loadNativeAd(final LinearLayout llNativeAd) {

        // Builds an AdMob loader for one unified native ad; on success the inflated ad view
        // replaces whatever llNativeAd holds, and on either outcome nativeAdContainerLayout is
        // hidden.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.NATIVE_AD_UNIT_ID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                // The separate container layout is hidden on success too; the ad itself is shown
                // through llNativeAd.
                nativeAdContainerLayout.setVisibility(View.GONE);
                UnifiedNativeAd nativeAd = ad;

                // this format define in xml.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_big, null);

                // The video controller decides below whether the media view or the plain image
                // view carries the ad's main asset.
                VideoController vc = ad.getVideoController();

                // The end-of-video callback only defers to the default, so nothing happens when a
                // video finishes.
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });

                MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
                ImageView mainImageView = (ImageView) adView.findViewById(R.id.ad_image);

                // Video content goes into the media view, otherwise the first image is shown.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    // Guards against an ad with no images, where get(0) would throw on the empty
                    // list.
                    if (!nativeAd.getImages().isEmpty()) {
                        mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
                    }
                }

                // Set other ad assets.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                // Each asset view is registered with the ad view so the SDK can find it. These ids
                // must exist in ad_unit_admob_big, since the headline, body and button lines below
                // call into them without null checks.
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
                    ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                    ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

                // Optional assets are null-checked. A missing icon collapses with GONE, whereas a
                // missing price, store, rating or advertiser below uses INVISIBLE and keeps its
                // space in the layout.
                if (nativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                }

                // The rating arrives as a Double and is narrowed with floatValue for the
                // RatingBar.
                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // The ad is bound only after every asset view has been filled, so the SDK attaches
                // to the populated views.
                adView.setNativeAd(nativeAd);

                // Clearing the container first leaves exactly one ad view in it, even if this
                // callback runs again.
                llNativeAd.removeAllViews();
                llNativeAd.addView(adView);



            }
        });


        // Default video options with no custom settings, passed into the native ad options below.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .build();


        com.google.android.gms.ads.formats.NativeAdOptions.Builder adOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder().setVideoOptions(videoOptions);

        builder.withNativeAdOptions(adOptions.build());


        // Failure hides the container and logs the numeric error code; the other overrides only
        // log or defer to the base class.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // on failed to load.

                nativeAdContainerLayout.setVisibility(View.GONE);
                Log.e("hiks", "Failed to load native ad: "
                        + errorCode);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("hiks", "native ad click : ");


            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("hiks", "native ad closed : ");

            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });

        // A plain request with no targeting; loading starts as soon as the loader is built.
        AdRequest adRequest = new AdRequest.Builder().build();
        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);
    }
//======================= interstitial =====================//
    public void showAdThenCallerInfo(){
        // Interstitial gate before the caller-info screen. The loading dialog blocks input, and
        // the next screen opens from either onAdFailedToLoad or onAdClosed, so the user reaches it
        // whether or not an ad is shown.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(),"");
        // A new interstitial is created on every tap; nothing is kept between calls.
        final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad at once; the target screen is started later from onAdClosed, not
                // here.
                mInterstitialAd.show();
                loadingDialog.dismiss();
                Log.e("admob AdLoaded",":-" );
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadingDialog.dismiss();
                Log.e("admob Fail to load",":-"+errorCode );
                startActivity(new Intent(getApplicationContext(), calleridname_CallerInfoActivity.class));
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), calleridname_CallerInfoActivity.class));
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
        });
    }

    //=============== audio manager ===============//
    public void showAdThenAudioManager(){
        // Same gate as showAdThenCallerInfo, leading to the audio manager screen; only the target
        // activity differs.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(),"");
        final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                loadingDialog.dismiss();
                Log.e("admob AdLoaded",":-" );
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadingDialog.dismiss();
                Log.e("admob Fail to load",":-"+errorCode );
                startActivity(new Intent(getApplicationContext(), calleridname_AudioManagerActivity.class));
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), calleridname_AudioManagerActivity.class));
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
        });
    }


    //=========== system usage ==================//
    public void showAdThenSystemUsage(){
        // Same gate again, ending on the system usage screen when the ad closes or fails to load.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        loadingDialog.show(getFragmentManager(),"");
        final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdConfig.admobInterstitialId);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
                loadingDialog.dismiss();
                Log.e("admob AdLoaded",":-" );
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                loadingDialog.dismiss();
                Log.e("admob Fail to load",":-"+errorCode );
                startActivity(new Intent(getApplicationContext(), calleridname_SystemUsageActivity.class));
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdClosed() {
                startActivity(new Intent(getApplicationContext(), calleridname_SystemUsageActivity.class));
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_information);

        // The Facebook interstitial starts loading on every creation of this screen, before any
        // views are looked up.
        loadInterstitialAd();

                   //======= native ad ===========//

        nativeAdContainerLayout = findViewById(R.id.native_ad_container_layout);
        // Cast to LinearLayout because loadNativeAd clears it and adds the inflated ad view into
        // it.
        nativeAppAdContainer = (LinearLayout) findViewById(R.id.native_app_ad_container);
        loadNativeAd(nativeAppAdContainer);

        dataUsageIcon = findViewById(R.id.data_usage);
        deviceInformationIcon = findViewById(R.id.device_information);
        audioManagerIcon = findViewById(R.id.audio_manager);
        systemUsageIcon = findViewById(R.id.system_usage);
        callerInformationIcon = findViewById(R.id.caller_information);

        dataUsageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent dataIntent = new Intent();
                try {
                    // Targets the Settings data-usage activity by explicit component name. Where
                    // that component is missing or cannot be started, startActivity throws, and
                    // the catch only logs, so the tap does nothing.
                    dataIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                    startActivity(dataIntent);
                } catch (Exception e) {
                    Log.d("HomeActivity Exception ", e.toString());
                }
            }
        });

        deviceInformationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens directly without an interstitial, unlike the three tools below.
                startActivity(new Intent(getApplicationContext(),calleridname_DeviceInfoActivity.class));
            }
        });

        audioManagerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenAudioManager();
            }
        });

        systemUsageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenSystemUsage();
            }
        });
        callerInformationIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenCallerInfo();
            }
        });

    }
}
