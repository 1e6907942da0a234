/*
 * Shows one bank's enquiry and customer numbers, taken from the launching intent, and lets the
 * user phone either of them, with Facebook Audience Network interstitial and native ads. onCreate
 * shows a non-cancelable loading dialog while the interstitial loads, starts the native ad load
 * and finds the views. onResume then re-reads the extras, fills the texts and banner, and binds
 * the two call buttons. Both buttons go through call(), which starts an ACTION_CALL intent only
 * when CALL_PHONE is granted. onDestroy destroys both ad objects, so it depends on onCreate having
 * created them.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BankingService;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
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
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.LoadingDialog;

public class calleridname_CheckBankBalance extends AppCompatActivity {

    /**
     * Set from the intent extras enquiry, customer, bankName and image on every onResume.
     */
    String enquiryNumber, customerNumber, bankName, imageName;
    TextView balanceView, customerView, bankNameView;
    Button checkBalanceButton, checkCustomerButton;

    private ImageView bannerView;
    /**
     * Created in loadNativeAd and destroyed in onDestroy; the load callback compares the ad it
     * receives with this field.
     */
    private NativeAd nativeAd;
    private InterstitialAd interstitialAd;

    private NativeAdLayout nativeAdContainer;

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling super.onBackPressed.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_balance_container);

        // The non-cancelable dialog this shows stays up until one of the interstitial callbacks
        // dismisses it.
        showInterstitialAd();

        nativeAdContainer = (NativeAdLayout) findViewById(R.id.native_ad_container);
        loadNativeAd();

        bannerView = (ImageView) findViewById(R.id.banner);
        checkBalanceButton = (Button) findViewById(R.id.checkBalance);
        checkCustomerButton = (Button) findViewById(R.id.checkCustomer);
        balanceView = (TextView) findViewById(R.id.balanceNumber);
        customerView = (TextView) findViewById(R.id.customerNumber);
        // bankNameView is looked up only here, yet onResume still uses it; this works because
        // onCreate always runs before onResume.
        bankNameView = (TextView) findViewById(R.id.text);
    }

    @Override
    protected void onDestroy() {
        // Both fields are set unconditionally in onCreate, so they are non-null here once onCreate
        // has completed.
        nativeAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
        Log.d("TAG", "Destroy");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("TAG", "onResume");

        // These lookups repeat those in onCreate and return the same views, since the content view
        // is not replaced.
        bannerView = (ImageView) findViewById(R.id.banner);
        checkBalanceButton = (Button) findViewById(R.id.checkBalance);
        checkCustomerButton = (Button) findViewById(R.id.checkCustomer);
        balanceView = (TextView) findViewById(R.id.balanceNumber);
        customerView = (TextView) findViewById(R.id.customerNumber);

        // Read again from the starting intent on each resume; a missing extra gives null, which
        // leaves the matching text unchanged below.
        enquiryNumber = getIntent().getStringExtra("enquiry");
        customerNumber = getIntent().getStringExtra("customer");
        bankName = getIntent().getStringExtra("bankName");
        imageName = getIntent().getStringExtra("image");

        bankNameView.setText(bankName);

        // Turns the image extra into a drawable id by name within this package; getIdentifier
        // returns 0 when no drawable has that name, and setBackgroundResource(0) clears the
        // background.
        int id = getResources().getIdentifier("drawable/" + imageName, null, getPackageName());

        if (bannerView != null) {
            bannerView.setBackgroundResource(id);
        }

        if (enquiryNumber != null)
            balanceView.setText(enquiryNumber);

        if (customerNumber != null)
            customerView.setText(customerNumber);

        // The listeners read the fields at click time, so they use the values from the latest
        // onResume.
        checkBalanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enquiryNumber != null) {
                    String url = enquiryNumber;
                    // ACTION_CALL places the call directly and needs the CALL_PHONE permission;
                    // without it the permission is asked for, and a tap after the grant calls.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
                    call(intent);
                }
            }
        });


        checkCustomerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customerNumber != null) {
                    String url = customerNumber;
                    // Same path as the balance button, using the customer number.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
                    call(intent);
                }
            }
        });

    }

    /** Places the call when CALL_PHONE is granted; otherwise asks for it. */
    private void call(Intent intent) {
        // Checked on every tap, so a permission revoked later is asked for again; starting
        // ACTION_CALL without it would throw SecurityException.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(intent);
        } else {
            // Request code 1 identifies this request in the permission result callback.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    /**
     * Shows the loading dialog, then loads the interstitial and shows it as soon as it loads.
     * Every listener callback except onInterstitialDisplayed dismisses the dialog, so it closes on
     * load, error, click, impression or dismissal.
     */
    private void showInterstitialAd() {

        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.setCancelable(false);
        // Empty tag: the listener reaches the dialog through the captured local variable, not by
        // looking up a tag.
        loadingDialog.show(getFragmentManager(), "");

        interstitialAd = new InterstitialAd(this, AdConfig.facebookInterstitialId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loadingDialog.dismiss();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("=======>>>>>>>", "onError: " + adError);
                loadingDialog.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Show the ad when it's done loading.
                loadingDialog.dismiss();
                // The dialog is dismissed before show so the interstitial appears without it.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                loadingDialog.dismiss();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                loadingDialog.dismiss();
            }
        });

        interstitialAd.loadAd();
    }

    /**
     * Sends one native ad request; the listener renders only in onAdLoaded, and its other
     * callbacks just log.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, AdConfig.facebookNativeId);
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("TAG", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Native ad is loaded and ready to be displayed!");
                // Skips a callback for an ad object that is not the one currently held in the
                // field.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                populateNativeAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Native ad impression logged!");
            }
        });
        nativeAd.loadAd();
    }

    /**
     * Builds the ad view from ad_unit, adds it to nativeAdContainer, attaches the AdChoices view
     * and registers the title and call-to-action button as clickable.
     */
    private void populateNativeAd(NativeAd nativeAd) {

        // Detaches the ad from any view it was registered with before, so registering it with the
        // new view below leaves no stale binding.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this.getApplicationContext());
        LinearLayout adView;
        // attachToRoot is false so the inflated LinearLayout is returned and added on the next
        // line; each call adds another child rather than replacing one.
        adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
        nativeAdContainer.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
        // The AdChoices container is looked up on the activity after adView is added, so the
        // lookup also finds it inside ad_unit; it is cleared first so only one AdOptionsView is
        // shown.
        AdOptionsView adOptionsView = new AdOptionsView(this.getApplicationContext(), nativeAd, nativeAdContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Without a call to action the button becomes INVISIBLE, keeping its space, though its
        // text is still set.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button respond to clicks; the media and icon views are passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
