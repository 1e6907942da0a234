/*
 * Shows CallerInfoFragment inside fragment_container and fills a layout with a Google Mobile Ads
 * unified native ad. onCreate sets the content view, looks up both ad containers, starts the
 * asynchronous ad load, makes a tap on the background image act as back, and then puts a new
 * fragment into the container. When the ad arrives, loadNativeAd inflates the big ad layout,
 * registers its asset views, fills them from the ad and swaps the result into the passed layout.
 * Both the load and failure callbacks read nativeAdContainer, so onCreate assigns it before
 * calling loadNativeAd.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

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
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment.CallerInfoFragment;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

public class calleridname_CallerInfoActivity extends AppCompatActivity implements CallerInfoFragment.CallerInfoListener {
    private ImageView backgroundImage;
    /**
     * Receives the inflated ad view once a load succeeds; until then it keeps whatever the layout
     * file gave it.
     */
    private LinearLayout adContainer;
    /**
     * Set to GONE in both the loaded and the failed callback, so it must be assigned before any
     * load is started.
     */
    RelativeLayout nativeAdContainer;


    /**
     * Returns at once; the outcome arrives later on the listener callbacks. The passed layout is
     * changed only on success, and a failure leaves its current children in place.
     */
    public void loadNativeAd(final LinearLayout linearLayout) {
        AdLoader.Builder builder = new AdLoader.Builder(calleridname_CallerInfoActivity.this, AdConfig.NATIVE_AD_UNIT_ID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // The ad is shown in the passed layout and not in this container, which is hidden
                // here just as it is on failure.
                nativeAdContainer.setVisibility(View.GONE);
                // Inflated with no parent; the view gets its layout params when addView attaches
                // it to linearLayout further down.
                UnifiedNativeAdView nativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_big, null);


                // Whether the ad has video decides which of the two media slots below is
                // registered and shown.
                VideoController vc = nativeAd.getVideoController();
                // The end-of-video callback only calls super, so nothing else happens when a video
                // finishes.
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
                ImageView mainImage = (ImageView) nativeAdView.findViewById(R.id.ad_image);
                // Exactly one slot is registered and left visible. A video ad uses the MediaView
                // and hides the ImageView; any other ad does the reverse.
                if (vc.hasVideoContent()) {
                    nativeAdView.setMediaView(mediaView);
                    mainImage.setVisibility(View.GONE);
                } else {
                    nativeAdView.setImageView(mainImage);
                    mediaView.setVisibility(View.GONE);
                    // The first entry of nativeAd.getImages() is shown when the ad has one.
                    if (!nativeAd.getImages().isEmpty()) {
                        // Only the first image is used and any further images are ignored; with an
                        // empty list the ImageView stays registered but gets no drawable.
                        mainImage.setImageDrawable(((com.google.android.gms.ads.formats.NativeAd.Image) nativeAd.getImages().get(0)).getDrawable());
                    }
                }
                // Each asset view has to be registered here before the getXxxView calls below can
                // return it for filling.
                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

                // Optional assets are hidden when the ad does not provide them.
                if (nativeAd.getIcon() == null) {
                    // The icon uses GONE and frees its space, while price, store, rating and
                    // advertiser use INVISIBLE and keep theirs, so the rest of the layout does not
                    // shift.
                    nativeAdView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) nativeAdView.getStarRatingView())
                            .setRating(nativeAd.getStarRating().floatValue());
                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                    nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Binding the ad after every asset view is set lets the SDK attach click and
                // impression handling to the registered views.
                nativeAdView.setNativeAd(nativeAd);
                // Clearing first means a repeated load replaces the old ad view instead of
                // stacking a second one under it.
                linearLayout.removeAllViews();
                linearLayout.addView(nativeAdView);
            }
        });
        // Default VideoOptions, passed to the loader through NativeAdOptions.
        VideoOptions adRequest = new VideoOptions.Builder().build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder mediaOptions = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        mediaOptions.setVideoOptions(adRequest);
        builder.withNativeAdOptions(mediaOptions.build());
        // Of these callbacks only closed, clicked and failed do their own work, which is logging,
        // plus hiding the container on failure. The rest just call super.
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("hiks", "native ad closed : ");
            }

            // click
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("hiks", "native ad click : ");
            }

            // failed
            @Override
            public void onAdFailedToLoad(int i) {
                // The integer is the SDK error code and is only logged. The target layout keeps
                // its earlier content.
                nativeAdContainer.setVisibility(View.GONE);
                Log.e("hiks", "Failed to load native ad: " + i);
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
        AdLoader adLoader = builder.build();
        // Each call sends a new default AdRequest, so calling loadNativeAd again starts a separate
        // load.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_info_activity);

        nativeAdContainer = (RelativeLayout) findViewById(R.id.native_ad_container_layout);
        adContainer = (LinearLayout) findViewById(R.id.native_app_ad_container);
        // Runs after both containers are looked up, because the callbacks read nativeAdContainer
        // and fill adContainer.
        loadNativeAd(adContainer);

        backgroundImage = (ImageView) findViewById(R.id.main_bg);
        // Tapping the full-screen background closes the screen the same way the back key does.
        backgroundImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                onBackPressed();
            }
        });
        // replace runs on every onCreate, including a recreation, so any fragment restored into
        // fragment_container is swapped for a new CallerInfoFragment instance.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, CallerInfoFragment.newInstance());
        transaction.commit();
    }
}
