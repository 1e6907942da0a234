/*
 * Exit screen with two choices. The yes button shows a full-screen thank-you dialog that holds a
 * native ad and a rate link. The no button restarts AD_ThirdStartActivity in a cleared task. When
 * AdConfig.SHOW_EXIT_APPS is on, the screen also shows a three-column grid of promoted apps from
 * the static list AD_SecStartActivity.moreAppItems. That list is reused when it already has
 * entries, or else fetched through AD_AppController's Volley queue and bound in the response
 * callback. onCreate builds the dialog last, and the yes button depends on that.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.util.Collections;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class AD_ExitActivity extends AppCompatActivity {
    public TextView yesButton;
    public TextView noButton;
    /**
     * Tag passed to addToRequestQueue for the more-apps request; addToRequestQueue substitutes
     * AD_AppController.TAG only when this is empty.
     */
    public String tag_string_req = "string_req";

    /**
     * Wraps the shared static list as it stands when built, either in onCreate or in the network
     * callback.
     */
    private ExitAppGridAdapter adapter;
    private GridLayoutManager lLayout;
    private RecyclerView rView;

    /**
     * Built once at the end of onCreate and shown again on every tap of the yes button.
     */
    private Dialog dialogThanks;

    /**
     * Fetches the promoted-app JSON, an object whose "moreapp" array holds entries with appname,
     * appimage and applink. Each entry is appended to the shared static list, which is then
     * shuffled and bound to the grid. Volley delivers the listener on the main thread, so touching
     * rView there is allowed.
     */
    private void loadMoreApps() {

        StringRequest strReq = new StringRequest(Request.Method.GET,
                AdConfig.MORE_APPS_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                if (response != null) {
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        JSONArray ja = jsonObject.getJSONArray("moreapp");
                        // Every entry needs appname, appimage and applink. A missing key throws,
                        // the catch below logs it and drops the entries read so far, and the grid
                        // is never set up.
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            String appName = jo.getString("appname");
                            String appURL = jo.getString("appimage");
                            String appLink = jo.getString("applink");

                            MoreAppItem item = new MoreAppItem();
                            item.setAppName(appName);
                            item.setAppImage(appURL);
                            item.setAppLink(appLink);
                            AD_SecStartActivity.moreAppItems.add(item);

                            // Drops the entry just added when its link, compared ignoring case, is
                            // the Play Store details page for this app's own package, so this app
                            // does not appear in its own grid.
                            if (("https://play.google.com/store/apps/details?id=" + getPackageName()).equalsIgnoreCase(appLink)) {
                                AD_SecStartActivity.moreAppItems.remove(AD_SecStartActivity.moreAppItems.size() - 1);
                            }

                        }
                        // Shuffles in place, which reorders the static list for
                        // AD_SecStartActivity as well.
                        Collections.shuffle(AD_SecStartActivity.moreAppItems);
                        adapter = new ExitAppGridAdapter(AD_ExitActivity.this, AD_SecStartActivity.moreAppItems);
                        rView.setLayoutManager(lLayout);
                        rView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AD_SecStartActivity.moreAppItems.clear();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are only logged; rView gets no adapter and the request
                // is not retried.
                VolleyLog.d("", "Error: " + error.getMessage());
            }
        });

        AD_AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    /**
     * Empty body, so the back key does nothing on this screen; it can only be left through the yes
     * dialog or the no button.
     */
    @Override
    public void onBackPressed() {
        // do nothing.
    }


    private void buildExitDialog() {
        // Uses a translucent, title-less full-screen theme, and the window is stretched to match
        // its parent both ways so the dialog covers the whole activity.
        dialogThanks = new Dialog(AD_ExitActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialogThanks.setContentView(R.layout.ad_dailog_thank_you);
        dialogThanks.getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogThanks.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode,
                                 KeyEvent event) {
                // Let only the release of the back key through; consume every other key event
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    // Returning false leaves the back release to the dialog's default handling,
                    // which cancels it and returns to the exit screen.
                    return false;
                }
                return true;
            }
        });

        // Font files are read from the app's assets; createFromAsset throws when a file is
        // missing, which would stop onCreate before the buttons work.
        Typeface typeface = Typeface.createFromAsset(AD_ExitActivity.this.getAssets(), "teen.ttf");
        LinearLayout adLayout = (LinearLayout) dialogThanks.findViewById(R.id.native_ad_container);

        TextView exitMessage = (TextView) dialogThanks.findViewById(R.id.exit_msg);
        TextView txt1 = (TextView) dialogThanks.findViewById(R.id.txt1);
        exitMessage.setTypeface(Typeface.createFromAsset(AD_ExitActivity.this.getAssets(), "BreeSerif-Regular.ttf"));
        txt1.setTypeface(Typeface.createFromAsset(AD_ExitActivity.this.getAssets(), "BreeSerif-Regular.ttf"));
        // For an app_name of "Caller ID", the label reads "♥ For using Caller ID ♥".
        exitMessage.setText("♥ For using " + getString(R.string.app_name) + " ♥");
        TextView tvExitDlg = (TextView) dialogThanks.findViewById(R.id.exit_dialog);
        tvExitDlg.setTypeface(typeface);
        tvExitDlg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes the dialog, reports RESULT_OK to a caller that started this screen for a
                // result, and finishes the activity.
                dialogThanks.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        TextView tvFeedback = (TextView) dialogThanks.findViewById(R.id.send_feedback);
        tvFeedback.setTypeface(typeface);
        tvFeedback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openPlayStore();
            }
        });

        // The ad is requested while the dialog is still hidden, so it can already be filled in
        // when the yes button opens it.
        loadNativeAd(adLayout);

    }

    /**
     * Builds an AdMob AdLoader for AdConfig.NATIVE_AD_UNIT_ID with default video options. On
     * success it fills an ad_unit_admob_big view with the ad's assets and puts it in adLayout in
     * place of whatever was there. A failed load is only logged, and adLayout keeps its current
     * content.
     */
    public void loadNativeAd(final LinearLayout adLayout) {

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, AdConfig.NATIVE_AD_UNIT_ID);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Inflated with a null parent; layout params come from adLayout when the view is
                // added at the end.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_big, null);
                VideoController vc = unifiedNativeAd.getVideoController();
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }

                });

                MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media);
                ImageView mainImageView = adView.findViewById(R.id.ad_image);
                // Video ads use the MediaView and hide the still image, while other ads use the
                // image view and hide the MediaView, so only one of the two takes space.
                if (vc.hasVideoContent()) {
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    // Shows element 0, when the list has one.
                    if (!unifiedNativeAd.getImages().isEmpty()) {
                        com.google.android.gms.ads.formats.NativeAd.Image mainImage = (com.google.android.gms.ads.formats.NativeAd.Image) unifiedNativeAd.getImages().get(0);
                        mainImageView.setImageDrawable(mainImage.getDrawable());
                    }
                }
                // Each asset view is registered with the UnifiedNativeAdView before setNativeAd,
                // so the SDK can track clicks and impressions on it.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
                ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
                ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
                // Optional assets are checked one by one. A missing icon is set to GONE and frees
                // its space, while a missing price, store, rating or advertiser is set to
                // INVISIBLE and keeps the layout steady.
                if (unifiedNativeAd.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            unifiedNativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (unifiedNativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
                }
                if (unifiedNativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
                }
                if (unifiedNativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called only after every asset view is filled. adLayout is then emptied, so a
                // later load replaces the shown ad instead of stacking a second one.
                adView.setNativeAd(unifiedNativeAd);
                adLayout.removeAllViews();
                adLayout.addView(adView);
            }

        });
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        com.google.android.gms.ads.formats.NativeAdOptions.Builder obuilder = new com.google.android.gms.ads.formats.NativeAdOptions.Builder();
        obuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(obuilder.build());
        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                // The int is the SDK error code; it is logged and the load is not retried.
                Log.e("NativeAds", "Failed to load native: " + i);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("NativeAds", "native click : ");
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

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("NativeAds", "native closed : ");
            }
        });
        com.google.android.gms.ads.AdLoader ad = builder.build();
        // Loading is asynchronous; the listeners above fire when the request completes.
        ad.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Opens this app's store page through a market-scheme URI. If no installed activity handles
     * it, the caught ActivityNotFoundException becomes a toast instead of a crash.
     */
    public void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_exit);

        rView = (RecyclerView) findViewById(R.id.listimage);
        rView.setFocusable(false);
        // Three columns, vertical scrolling, not reversed.
        lLayout = new GridLayoutManager(AD_ExitActivity.this, 3, LinearLayout.VERTICAL, false);
        yesButton = (TextView) findViewById(R.id.btnYes);
        noButton = (TextView) findViewById(R.id.btnNo);

        if (AdConfig.SHOW_EXIT_APPS) {
            // An empty shared list triggers a network load. Otherwise the entries already there,
            // for example those filled by AD_SecStartActivity, are shuffled and shown at once with
            // no request.
            if (AD_SecStartActivity.moreAppItems.size() == 0) {
                loadMoreApps();
            } else {
                Collections.shuffle(AD_SecStartActivity.moreAppItems);
                adapter = new ExitAppGridAdapter(AD_ExitActivity.this, AD_SecStartActivity.moreAppItems);
                rView.setLayoutManager(lLayout);
                rView.setAdapter(adapter);
            }
        }

        yesButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Relies on buildExitDialog having run at the end of onCreate.
                dialogThanks.show();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(AD_ExitActivity.this, AD_ThirdStartActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task before
                // AD_ThirdStartActivity starts, so pressing back there cannot return to this
                // screen.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                finish();
            }
        });
        buildExitDialog();
    }


}
