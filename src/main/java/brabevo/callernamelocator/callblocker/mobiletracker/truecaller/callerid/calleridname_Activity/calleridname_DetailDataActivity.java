/*
 * Shows how-to text for one entry picked by the "position" extra, taking names and URLs from the
 * static simNames, websiteUrls and videoUrls arrays of calleridname_SimInformationActivity.
 * onCreate starts loading a Facebook Audience Network interstitial, reads the position, builds the
 * text fields and then calls setupViews, which reads those fields. Step one opens the entry's
 * website, and the Play Store view opens this app's own listing. onResume opens the entry's video
 * URL once per activity instance unless the static adFinished is set. Back shows the interstitial
 * if it has loaded and then finishes.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import constants.Constants;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_DetailDataActivity extends AppCompatActivity {
    private TextView detailView;
    private TextView detailSubView;
    private int simPosition;
    /**
     * Static, so it is shared by every instance. While it is true, onResume never launches the
     * video.
     */
    public static boolean adFinished = false;
    /**
     * This starts as false, so the first onResume of each screen launches the video once.
     */
    boolean videoLaunched = false;
    private TextView stepOneView;
    private TextView stepTwoView;
    private TextView stepThreeView;
    private ImageView videoImage;
    private TextView playStoreView;
    private ImageView strImage;
    private SpannableString titleSpan;
    private String detailText;
    private String stepTwoHtml;
    private String stepThreeHtml;
    private String detailSubText;
    InterstitialAd interstitialAd;
    /**
     * Null until onAdLoaded stores the ad it was given. onBackPressed compares it with
     * interstitialAd.
     */
    Ad loadedAd;
    private TextView titleView;


    /**
     * Must run after onCreate has set simPosition and the text fields, since it indexes simNames
     * and passes stepTwoHtml, stepThreeHtml, detailText and detailSubText to the views.
     */
    private void setupViews() {
        strImage = (ImageView) findViewById(R.id.str_iv);
        videoImage = (ImageView) findViewById(R.id.imgVideo1);
        titleView = (TextView) findViewById(R.id.txtTitle);
        // simPosition indexes simNames directly. A position past the end throws
        // ArrayIndexOutOfBoundsException here.
        titleView.setText("How to Know Your " + calleridname_SimInformationActivity.simNames[this.simPosition] + " number call details (Show Video)");
        detailView = (TextView) findViewById(R.id.txtDetail);
        detailSubView = (TextView) findViewById(R.id.txtDetail1);
        stepOneView = (TextView) findViewById(R.id.txtStep1Value);
        stepTwoView = (TextView) findViewById(R.id.txtStep2Value);
        stepThreeView = (TextView) findViewById(R.id.txtStep3Value);
        // Html.fromHtml turns the markup into styled text, so the tags are not shown literally.
        stepTwoView.setText(Html.fromHtml(stepTwoHtml));
        stepThreeView.setText(Html.fromHtml(stepThreeHtml));
        detailView.setText(detailText);
        detailSubView.setText(detailSubText);
        playStoreView = (TextView) findViewById(R.id.img1);
        ImageView img2 = (ImageView) findViewById(R.id.img2);
        ImageView img3 = (ImageView) findViewById(R.id.img3);
        playStoreView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Positions 0 through 8 open the store, and any other position ignores the tap.
                // The URL is built from getPackageName, so it always points at this app's own
                // listing.
                if ((simPosition == 0) || (simPosition == 1) || (simPosition == 2) || (simPosition == 3) || (simPosition == 4) || (simPosition == 5) || (simPosition == 6) || (simPosition == 7) || (simPosition == 8)) {
                    openPlayStore("https://play.google.com/store/apps/details?id=" + getPackageName());
                }
            }
        });

    }

    /**
     * Opens any URL with ACTION_VIEW. If no installed app handles it, the
     * ActivityNotFoundException is caught and a toast is shown instead of crashing.
     */
    public void openPlayStore(String url) {
        try {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
        }
    }

    public void onBackPressed() {

        // Before onAdLoaded runs, loadedAd is null and interstitialAd is not, so nothing is shown.
        // After a load, the ad reported by the SDK is compared with this instance by reference.
        if (loadedAd == interstitialAd) {
            interstitialAd.show();
        }

        // Runs whether or not the ad was shown, so the activity closes right behind the
        // interstitial.
        finish();


    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_detail_data);


        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

// Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("onError", ":====" + adError.getErrorMessage() + "--" + adError.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Recording the ad here is what lets onBackPressed decide to show it.
                loadedAd = ad;
                Log.e("onAdLoaded", ":====" + interstitialAd.isAdLoaded());
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // Called after the listener is attached, so the loaded and error callbacks reach it.
        // Loading is asynchronous.
        interstitialAd.loadAd();


        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.titleSpan = new SpannableString(Constants.titleText);
        // The white span covers the whole of Constants.titleText, from index 0 to its length.
        this.titleSpan.setSpan(new ForegroundColorSpan(Color.WHITE), 0, Constants.titleText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Read before the strings below, because they index the static arrays by this value.
        this.simPosition = getIntent().getExtras().getInt("position");

        // Kept as Unicode escapes, and setupViews puts it on detailSubView unchanged.
        this.detailSubText = "\u0905\u092c \u0906\u092a \u0915\u0948\u0938\u0947 \u0915\u093f\u0938\u0940 \u092d\u0940 \u0928\u0902\u092c\u0930 \u0915\u0940 \u0915\u0949\u0932 \u0939\u093f\u0938\u094d\u091f\u094d\u0930\u0940 \u0926\u0947\u0916 \u0938\u0915\u0924\u0947 \u0939\u0947, \u0938\u093f\u0930\u094d\u092b\u093c \u090f\u0915 \u0905\u092a\u094d\u0932\u0940\u0915\u0947\u0936\u0928 \u0915\u0947 \u0926\u094d\u0935\u093e\u0930\u093e \u0914\u0930 \u091c\u093e\u0928 \u0938\u0915\u0924\u0947 \u0939\u0947, \u0914\u0930 \u0909\u0938\u0915\u0940 \u0915\u094d\u092f\u093e \u091f\u093e\u0907\u092e\u093f\u0902\u0917 \u0939\u0947, \u0914\u0930 \u0915\u093f\u0924\u0928\u0940 \u0926\u0947\u0930 \u092c\u093e\u0924 \u0915\u0940 \u0917\u0908 \u0939\u0947, \u092f\u0939 \u0905\u092a\u0932\u093f\u0915\u0947\u0936\u0928 \u0906\u092a\u0915\u0947 \u0932\u093f\u090f \u092c\u0939\u0941\u0924 \u091c\u093c\u094d\u092f\u093e\u0926\u093e \u0909\u092a\u092f\u094b\u0917\u0940 \u0939\u094b \u0938\u0915\u0924\u0940 \u0939\u0947, \u0905\u0917\u0930 \u0906\u092a \u0905\u092a\u0928\u0947 \u0918\u0930 \u092e\u0947 \u0915\u093f\u0938\u0940 \u0915\u0940 \u0915\u0949\u0932 \u0921\u0940\u091f\u0947\u0932 \u0926\u0947\u0916\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948, \u092f\u093e \u092b\u093f\u0930 \u0905\u092a\u0928\u0940 \u0917\u0930\u094d\u0932\u092b\u093c\u094d\u0930\u0947\u0902\u0921 \u0915\u0940 \u0915\u0949\u0932 \u0921\u0940\u091f\u0947\u0932 \u0926\u0947\u0916\u0928\u093e \u091a\u093e\u0939\u0924\u0947 \u0939\u0948, \u0924\u094b \u0905\u092d\u0940 \u0907\u0938 \u0905\u092a\u0932\u093f\u0915\u0947\u0936\u0928 \u0915\u094b \u0921\u093e\u0909\u0928\u0932\u094b\u0921 \u0915\u0930 \u0932\u0947.";
        this.detailText = "Now, You can see the call history of any number, just by one application, you can learn more about where the call has been made from that number, and what timing is it, and how muchit has been talked late, this application can be very useful to you, if you want to see someones's call details in your home, or if you want to see your girlfriend's call details, now Download this application.";
        String besirealMobileNumberHtml = " <html> Go to this <a href=" + calleridname_SimInformationActivity.websiteUrls[this.simPosition] + "</a> " + calleridname_SimInformationActivity.simNames[this.simPosition] + " official Websites. \n </html>";
        this.stepTwoHtml = " <html> Open this Application and Register If Not.</html> ";
        this.stepThreeHtml = " <html> Login your " + calleridname_SimInformationActivity.simNames[this.simPosition] + " account then go to call history option.then click and get it call details.</html>";
        setupViews();
        // Set after setupViews because stepOneView is looked up there; before that call the field
        // is still null.
        this.stepOneView.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The URL is read at click time from the same websiteUrls entry used above.
                String url = calleridname_SimInformationActivity.websiteUrls[calleridname_DetailDataActivity.this.simPosition];
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse(url));
                calleridname_DetailDataActivity.this.startActivity(i);
            }
        });
    }

    public void onDestroy() {
        // Releases the interstitial before the activity is torn down.
        interstitialAd.destroy();
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // The video opens once per screen, because videoLaunched is set to true right after
        // starting it.
        if (!adFinished && !videoLaunched) {
            // The image swap happens before the activity leaves for the video, so the video image
            // is what shows on return.
            this.strImage.setVisibility(View.GONE);
            this.videoImage.setVisibility(View.VISIBLE);
            String url = calleridname_SimInformationActivity.videoUrls[this.simPosition];
            Intent i = new Intent("android.intent.action.VIEW");
            i.setData(Uri.parse(url));
            startActivity(i);
            videoLaunched = true;
        }

    }
}
