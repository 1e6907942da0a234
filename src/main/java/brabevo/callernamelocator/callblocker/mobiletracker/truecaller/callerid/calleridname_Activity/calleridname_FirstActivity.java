/*
 * Main menu screen that gates features behind permissions and ads. On creation it checks the
 * system write-settings permission, loads a Facebook native ad into a container, requests eight
 * runtime permissions if any is missing, and wires five icons to feature screens. The caller-id
 * and location icons go through an AdMob interstitial behind a non-cancelable loading dialog, and
 * open their screen when the ad closes or fails to load; the other three open directly. The
 * nativeAd field is shared by loading, rendering and onDestroy, and the loaded callback renders
 * only the ad still held in that field.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.List;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BlockContact.calleridname_CallBlockActivity;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.LoadingDialog;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

public class calleridname_FirstActivity extends AppCompatActivity {

    /**
     * Menu icons looked up in onCreate; each click listener leads to one feature screen.
     */
    ImageView callerIdIcon;
    ImageView deviceInfoIcon;
    ImageView blockContactIcon;
    ImageView bankSimIcon;
    ImageView locationInfoIcon;


    /**
     * The ad currently owned by this screen. The load callback compares against it, and onDestroy
     * releases it.
     */
    private NativeAd nativeAd;
    /**
     * Container the rendered ad view is added to; it is assigned in onCreate before loading
     * starts.
     */
    private NativeAdLayout adLayout;

    private void renderNativeAd(NativeAd nativeAd) {
        // Unregistering first detaches any view bound earlier, before the fresh view is registered
        // at the end.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(this);

        // Inflate the Ad view.
        LinearLayout nativeAdView = (LinearLayout) inflater.inflate(R.layout.ad_unit, adLayout, false);
        // Inflated with attachToRoot false and then added explicitly, so the returned view is the
        // LinearLayout root rather than adLayout.
        adLayout.addView(nativeAdView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The AdChoices control needs both the ad and the NativeAdLayout. Its container is looked
        // up through the activity's view tree and cleared, so a single control sits at index 0.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, adLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's place in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable views.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                nativeAdView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * On API 23 and up, returns true when the app may already write system settings; otherwise it
     * opens the system page to ask and returns false. Below API 23 it returns false without
     * asking.
     */
    private boolean checkWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// if SDK version is Marshmallow or higher
            if (Settings.System.canWrite(this)) {
                return true;
            } else {
                requestWriteSettingsPermission();
                return false;
            }
        }
        return false;
    }


    private void loadNativeAd() {

        // The field is replaced before the listener is built, so onAdLoaded can compare the loaded
        // ad against this instance.
        nativeAd = new NativeAd(this, AdConfig.facebookNativeId);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("TAG", "Native ad finished downloading all assets.");
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Only render the ad that is currently held by this activity
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                renderNativeAd(nativeAd);
            }
            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("TAG", "Native ad clicked!");
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("TAG", "Native ad impression logged!");
            }
        };

        // Request an ad
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }

        ////======== manage write setting =========//

    private void requestWriteSettingsPermission() {
        // ACTION_MANAGE_WRITE_SETTINGS exists only from API 23; the package: URI points the
        // settings page at this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
        }
    }


    //=========== request permissoin ================//

    private void requestRuntimePermissions() {

        // All eight permissions are asked for in one request with request code 1.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CALL_PHONE,
                        Manifest.permission.WRITE_CONTACTS,
                        Manifest.permission.READ_CONTACTS,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }


    /**
     * Checks the same eight permissions that requestRuntimePermissions asks for, in a different
     * order; a single denial makes the result false.
     */
    public boolean hasAllPermissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

            return true;
        } else {
            return false;
        }
    }


    //=================== Call id ===============//
    public void showAdThenCaller(){
        // Interstitial gate before the caller screen. The dialog blocks input until the ad loads
        // or fails, and the caller screen opens from either onAdFailedToLoad or onAdClosed.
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
                // Code to be executed when an ad finishes loading.
                    mInterstitialAd.show();
                loadingDialog.dismiss();
                Log.e("admob AdLoaded",":-" );
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                loadingDialog.dismiss();
                Log.e("admob Fail to load",":-"+errorCode );
                startActivity(new Intent(getApplicationContext(), calleridname_CallerActivity.class));
            }
            @Override
            public void onAdClicked() {

            }
            @Override
            public void onAdClosed() {
                // Code to be executed when the interstitial ad is closed.
                startActivity(new Intent(getApplicationContext(), calleridname_CallerActivity.class));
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
        // After the layout is set, the write-settings check below may at once open the system
        // settings page on API 23 and up. Its return value is not used.
        setContentView(R.layout.activity_first);

        //========== permissoin ============//
        checkWriteSettingsPermission();

        // Assigned before loadNativeAd so the render path already has its container when the ad
        // arrives.
        adLayout = findViewById(R.id.native_ad_container);
        loadNativeAd();

        callerIdIcon = findViewById(R.id.caller_id);
        deviceInfoIcon = findViewById(R.id.device_info);
        blockContactIcon = findViewById(R.id.block_contact);
        bankSimIcon = findViewById(R.id.bank_sim);
        locationInfoIcon = findViewById(R.id.location_info);

        // The permission dialog is shown on every creation until all eight permissions are
        // granted.
        if (!hasAllPermissions()) {
            requestRuntimePermissions();
        }



        callerIdIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenCaller();
            }
        });

        deviceInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), calleridname_DeviceInformationActivity.class));
            }
        });

        blockContactIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), calleridname_CallBlockActivity.class));
            }
        });

        bankSimIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), calleridname_BankSimActivity.class));
            }
        });

        locationInfoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAdThenLocationDetails();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the ad created by loadNativeAd, which onCreate always calls before this screen
        // can be destroyed.
        nativeAd.destroy();
        super.onDestroy();
    }

    //============ interstitial ==========//
    public void showAdThenLocationDetails(){
        // Same gate as showAdThenCaller, leading to the location screen. Here both start paths are
        // wrapped in try/catch, so a failed start only logs.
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
                try {
                    startActivity(new Intent(getApplicationContext(), calleridname_LocationDetailsActivity.class));
                } catch (Exception e) {
                    Log.d("HomeActivity Exception ", e.toString());
                }
            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onAdClosed() {
                try {
                    startActivity(new Intent(getApplicationContext(), calleridname_LocationDetailsActivity.class));
                } catch (Exception e) {
                    Log.d("HomeActivity Exception ", e.toString());
                }
            }
            @Override
            public void onAdLeftApplication() {
            }
            @Override
            public void onAdOpened() {
            }
        });
    }

}
