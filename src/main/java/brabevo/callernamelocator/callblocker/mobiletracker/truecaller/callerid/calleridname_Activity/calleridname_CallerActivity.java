/*
 * Looks up a phone number's operator and location in two bundled text assets and shows them on a
 * card. The number can be typed, passed in by the launching intent, or picked from contacts.
 * showLocation reads the assets through readAssetFile and hands a slice of their text to
 * NumberInfoParser. showCityOnMap then reads the shown location back from txt_location, matches it
 * against the city list built in onCreate, and opens a map screen with its coordinates. A native
 * ad is loaded when the screen is created, and onActivityResult and onRequestPermissionsResult
 * handle request code 1560 by checking the GPS provider and opening another map screen after a
 * delay.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;

import model.City;
import utils.CityData;
import utils.NumberInfoParser;
import utils.NumberUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The view fields are bound in onCreate and read later by click handlers and delayed runnables, so
 * none of them may be used before setContentView and the findViewById calls have run.
 */
public class calleridname_CallerActivity extends AppCompatActivity {


    private Button btn_launch;
    private Button btn_viewloation;
    /**
     * Filled in onCreate from CityData and searched by showCityOnMap by name, ignoring case.
     */
    ArrayList<City> cityList;
    /**
     * et_phone and phoneInput are bound to the same view id. Text written through et_phone, from
     * the intent extra or a picked contact, is what the search button and showLocation read
     * through phoneInput.
     */
    private EditText et_phone;
    /**
     * Shared by the delayed runnables in onActivityResult. Each runnable dismisses whichever
     * dialog the field holds when it runs, which is not necessarily the one created just before it
     * was posted.
     */
    ProgressDialog progressDialog;
    private TextView txt_location;
    private TextView txt_mNumber;
    private TextView txt_mnetwork;
    private EditText phoneInput;
    private LocationManager locationManager;
    /**
     * Number passed in the launching intent under "arraynumber". It is null when the extra is
     * absent, and setText(null) then leaves the field empty.
     */
    String phonennumber;
    private ImageView imagecontact;

    private ImageView img1;

    private CardView cardView;

    /**
     * Holds 5. showLocation adds it to the index of a four-digit match to find where the slice for
     * the parser starts.
     */
    private int spareCodeFive = 5;
    private int spareCodeOne = 1;
    private int spareCodeSeven = 7;
    private int spareCodeTwo = 2;

    private int spareCodeTen = 10;

    private int spareCodeEleven = 11;

    private int spareCodeThree = 3;
    /**
     * Holds 6. showLocation adds it to the index of a five-digit match to find where the slice for
     * the parser starts.
     */
    private int spareCodeSix = 6;

    private int spareCodeEight = 8;
    private int spareCodeNine = 9;
    private int spareCodeFour = 4;

    /**
     * Reads the whole asset as text, joining its lines with '\n' and adding none after the last,
     * so the lines "a" and "b" give "a\nb". The isFirst flag keeps a newline from being put before
     * the first line. It returns null when opening or reading throws IOException. The reader is
     * closed in finally whether or not reading succeeded, and a failure to close is ignored.
     */
    private String readAssetFile(Context context, String filename) {
        BufferedReader reader = null;
        try {
            StringBuilder buf = new StringBuilder();
            reader = new BufferedReader(
                    new InputStreamReader(context.getAssets().open(filename)));
            String str;
            boolean isFirst = true;
            while ((str = reader.readLine()) != null) {
                if (isFirst) isFirst = false;
                else buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            // An unreadable asset yields null.
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Writes the operator to textToDisplay and the location to textTFinal, or hides the card and
     * shows a toast when nothing is found. Inputs of 11, 12 or 13 characters are cut to their last
     * 10, so "09876543210" loses its first character and becomes "9876543210". Other lengths pass
     * unchanged. The search button only calls this with exactly 10 characters, so none of the cuts
     * applies on that path.
     */
    private void showLocation(String phonennumber, Context context, TextView textToDisplay, TextView textTFinal) {
        if (phonennumber.length() == 11) {
            phonennumber = phonennumber.substring(1, 11);
        }
        if (phonennumber.length() == 12) {
            phonennumber = phonennumber.substring(2, 12);
        }
        if (phonennumber.length() == 13) {
            phonennumber = phonennumber.substring(3, 13);
        }
        NumberInfoParser parser = new NumberInfoParser();
        // Five characters or fewer cannot supply the five-character prefix taken below, so such
        // input stops here with a toast and leaves the card as it was.
        if (phonennumber == null || phonennumber.length() <= 5) {
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
            return;
        }

        // For "9876543210" the prefixes are "98765" and "9876". indexOf matches them anywhere in
        // the asset text, and the first occurrence wins.
        String phoneCodeFive = phonennumber.substring(0, 5);
        String phoneCodeFour = phonennumber.substring(0, 4);
        String getAllElementOfData;

        // Both assets are read again on every lookup. readAssetFile returns null for an asset it
        // cannot read, and the indexOf call on that null then throws NullPointerException.
        String datafive = readAssetFile(context, "data5.txt");
        String datafour = readAssetFile(context, "data4.txt");

        int indexFive = datafive.indexOf(phoneCodeFive);

        // Five-digit prefixes are tried first, then four-digit ones.
        if(indexFive==-1){
            int indexFour = datafour.indexOf(phoneCodeFour);
            // A series in neither table is an unknown location.
            if (indexFour == -1) {
                cardView.setVisibility(View.GONE);
                Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
                return;
            }
            // The slice starts five characters past the four-digit match and ends 100 characters
            // past it, or at the end of the file, so the parser gets at most 95 characters.
            getAllElementOfData = datafour.substring(indexFour + spareCodeFive, Math.min(indexFour + 100, datafour.length()));
            parser.parse(getAllElementOfData);

        }
        else{
            // The slice starts six characters past the five-digit match and ends 100 characters
            // past it, or at the end of the file, so the parser gets at most 94 characters.
            getAllElementOfData = datafive.substring(indexFive + spareCodeSix, Math.min(indexFive + 100, datafive.length()));
            parser.parse(getAllElementOfData);
        }

        // parse is called again for each field read, so the lookup relies on NumberInfoParser
        // giving the same operator and location for the same slice.
        String phoneProviderName = parser.parse(getAllElementOfData).operator;
        String phoneLocatonName = parser.parse(getAllElementOfData).location;

        // Both fields need at least two characters to count as a hit. A shorter operator or
        // location is treated like a missing prefix and hides the card.
        if (phoneProviderName.length() >= 2 && phoneLocatonName.length() >= 2) {

            // Each value is written after a tab, a colon and two tabs. showCityOnMap strips that
            // prefix again when it reads the location back.
            textTFinal.setText("\t:\t\t" + parser.parse(getAllElementOfData).location);
            cardView.setVisibility(View.VISIBLE);
            // The number line shows the input field's text as typed, not the cut phonennumber.
            txt_mNumber.setText("\t:\t\t" + phoneInput.getText().toString());
            textTFinal.setText("\t:\t\t" + parser.parse(getAllElementOfData).location);
            textToDisplay.setText("\t:\t\t" + parser.parse(getAllElementOfData).operator);
        } else {
            cardView.setVisibility(View.GONE);
            Toast.makeText(this, "Unknown Location", Toast.LENGTH_SHORT).show();
            return;
        }

    }


    private TelephonyManager telephonyManager;

    /**
     * adContainerLayout must be assigned before loadNativeAd, because the ad callbacks hide it.
     * telephonyManager must be set before checkNetworkOperator, which reads it through
     * getSimOperatorName.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callerfragmentmap);
        adContainerLayout = findViewById(R.id.native_ad_container_layout);
        final LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        loadNativeAd(adContainer);

        img1 = (ImageView) findViewById(R.id.img1);
        img1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        CityData Cityname = new CityData();
        cityList = Cityname.getCities();
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        checkNetworkOperator();

        new NumberUtils();
        btn_launch = (Button) findViewById(R.id.btn_launch);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        txt_mNumber = (TextView) findViewById(R.id.mobileNumber);
        txt_mnetwork = (TextView) findViewById(R.id.network);
        txt_location = (TextView) findViewById(R.id.location);
        cardView = (CardView) findViewById(R.id.parent);
        imagecontact = (ImageView) findViewById(R.id.imagecontact);
        btn_viewloation = (Button) findViewById(R.id.button45);


        Intent intentNumber = getIntent();
        phonennumber = intentNumber.getStringExtra("arraynumber");

        // The extra is trimmed before it is shown. A 13-character value keeps its last 10
        // characters, an 11-character value drops its first, and any other length is only trimmed.
        // A 12-character value therefore stays 12 long and fails the 10-character check of the
        // search button.
        if (phonennumber != null) {

            if (phonennumber.trim().length() == 13) {
                phonennumber = phonennumber.trim().substring(3);
            } else if (phonennumber.trim().length() == 11) {
                phonennumber = phonennumber.trim();
                phonennumber = phonennumber.substring(1);
            }else{
                phonennumber = phonennumber.trim();

            }

        }
        Typeface latoTypeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
        btn_launch.setTypeface(latoTypeface, Typeface.BOLD);
        btn_viewloation.setTypeface(latoTypeface, Typeface.BOLD);
        btn_launch.setText("Search");
        btn_viewloation.setText(R.string.view_loation);
        et_phone = (EditText) findViewById(R.id.et_phone);
        // Writes through et_phone, the same view that phoneInput reads.
        et_phone.setText(phonennumber);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        btn_launch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((InputMethodManager) calleridname_CallerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(calleridname_CallerActivity.this.getCurrentFocus().getWindowToken(), 2);
                // Only input of exactly 10 characters is searched; anything else, including digits
                // with spaces, gets a toast. The keyboard flag 2 is HIDE_NOT_ALWAYS. The lookup
                // runs on the main thread after a fixed 2000 ms delay while a spinner dialog
                // (style 0) is shown.
                if (phoneInput.getText().toString().length() == 10) {
                    final ProgressDialog progressDialog = new ProgressDialog(calleridname_CallerActivity.this);
                    progressDialog.show();
                    progressDialog.setTitle("Please Wait...");
                    progressDialog.setProgressStyle(0);
                    progressDialog.setMessage("Tracking Number...");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            showLocation(phoneInput.getText().toString(), calleridname_CallerActivity.this, calleridname_CallerActivity.this.txt_mnetwork, calleridname_CallerActivity.this.txt_location);
                        }
                    }, 2000);
                    // Returning here keeps the error toast below from also showing.
                    return;
                }

                Toast.makeText(calleridname_CallerActivity.this, R.string.Toast_on_enter_MobileNumber, Toast.LENGTH_SHORT).show();
            }
        });


        imagecontact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the contact phone-number picker with request code 1. The result comes back
                // through onActivityResult, which fills the number field.
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });
        btn_viewloation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                // After 2000 ms showCityOnMap reads whatever txt_location shows at that moment, so
                // it can only find a city once a successful search has written one.
                final ProgressDialog d1 = new ProgressDialog(calleridname_CallerActivity.this);
                d1.show();
                d1.setTitle("Please Wait...");
                d1.setProgressStyle(0);
                d1.setMessage("Fetching Location...");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        d1.dismiss();
                        showCityOnMap();
                    }

                }, 2000);
            }
        });
    }

    /**
     * Assigned in onCreate before loadNativeAd runs. Both the loaded and the failed callbacks hide
     * it.
     */
    private RelativeLayout adContainerLayout;

    /**
     * Builds an AdLoader for AdConfig.NATIVE_AD_UNIT_ID. When a unified native ad arrives, the
     * loader inflates the small ad layout, fills it and replaces the contents of adContainer with
     * it. The listeners and options are attached first, and the request is sent only at the end by
     * loadAd.
     */
    public void loadNativeAd(LinearLayout adContainer) {
        AdLoader.Builder builder = new AdLoader.Builder(this, AdConfig.NATIVE_AD_UNIT_ID);


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                adContainerLayout.setVisibility(View.GONE);

                // Inflated with no parent. It is attached to adContainer only after every asset
                // has been filled.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);

                // This method sets the text, images and the native ad, etc into the ad
                // view.

                VideoController vc = unifiedNativeAd.getVideoController();

                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {

                        super.onVideoEnd();

                    }

                });


                MediaView mediaView = adView.findViewById(R.id.ad_media);

                ImageView imageView = adView.findViewById(R.id.ad_image);


                // Video ads use the MediaView and hide the ImageView. Other ads hide the MediaView
                // and show the first image if the list has one; with no images the ImageView keeps
                // whatever the layout gives it.
                if (vc.hasVideoContent()) {

                    adView.setMediaView(mediaView);
                    imageView.setVisibility(View.GONE);
                } else {
                    adView.setImageView(imageView);
                    mediaView.setVisibility(View.GONE);

                    if (!unifiedNativeAd.getImages().isEmpty()) {
                        NativeAd.Image add = ((NativeAd.Image) unifiedNativeAd.getImages().get(0));
                        imageView.setImageDrawable(add.getDrawable());
                    }


                }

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

                // A missing icon is hidden with GONE and gives up its space. A missing price,
                // store, rating or advertiser below uses INVISIBLE and keeps its space.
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
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(unifiedNativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (unifiedNativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // setNativeAd comes after every asset view is registered and filled, so the SDK
                // ties those views to this ad.
                adView.setNativeAd(unifiedNativeAd);

                // Add the native ad view to the ads linearlayout.
                adContainer.removeAllViews();
                // Removing all views first keeps at most one ad in the container when a later ad
                // arrives.
                adContainer.addView(adView);
            }
        });

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();

        // The video options are the builder's defaults, passed through unchanged.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);


        // Click and close only log. The other overrides just call the superclass.
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                Log.e("Qv's", "native click : " );
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("Qv's", "native closed : " );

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
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides adContainerLayout, leaves adContainer as it was, and logs
                // the error code.
                adContainerLayout.setVisibility(View.GONE);
                Log.e("Qv's", "Failed to load native: " + errorCode);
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

        AdRequest adRequest = new AdRequest.Builder().build();

        AdLoader adLoader = builder.build();
        adLoader.loadAd(adRequest);

    }

    /**
     * Removes '-', '+', '.', '^', ':' and ',' from the location text and trims it, so
     * "\t:\t\tName" becomes "Name". It then starts the location map for each city in cityList
     * whose name matches, ignoring case. Names of two characters or fewer are not searched. The
     * loop does not stop at a match, so duplicate names start one map screen per entry. The number
     * sent as "PHONE" is read from the input field at this moment.
     */
    public void showCityOnMap() {

        String cityname = "";

        cityname = txt_location.getText().toString().replaceAll("[-+.^:,]", "").trim();


        System.out.print("  city 1111 " + cityname);
        if (cityname != null && cityname.length() > 2) {
            for (int i = 0; i < cityList.size(); i++) {
                if (cityList.get(i).getName().equalsIgnoreCase(cityname.trim())) {

                    double lat = cityList.get(i).getLatitude();
                    double lon = cityList.get(i).getLongitude();

                    Intent mapsActivityIntent = new Intent(calleridname_CallerActivity.this, calleridname_MapsActivityLoction.class);
                    mapsActivityIntent.putExtra("key_city", cityname);
                    mapsActivityIntent.putExtra("key_lat", lat);
                    mapsActivityIntent.putExtra("key_longi", lon);
                    mapsActivityIntent.putExtra("PHONE", phoneInput.getText().toString());
                    startActivity(mapsActivityIntent);


                }
            }
        }

    }

    boolean gpsEnabled;


    /**
     * Lower-cases the SIM operator name before the substring test below.
     */
    public void checkNetworkOperator() {

        String operatorName = getSimOperatorName();

        operatorName = operatorName.toLowerCase();


        // The result of the operator match is not used.
        if (operatorName.contains("airtel") || operatorName.contains("idea") || operatorName.contains("relia") || operatorName.contains("vodaf") || operatorName.contains("aircel") || operatorName.contains("tata") || operatorName.contains("bsnl") || operatorName.contains("telenor") || operatorName.contains("videocon") || operatorName.contains("mtnl") || operatorName.contains("mts")) {


        }
    }

    /**
     * Reads through the telephonyManager field, which stays null until onCreate assigns it.
     */
    public String getSimOperatorName() {
        return this.telephonyManager.getSimOperatorName();

    }

    /**
     * Handles every request code in one try block. It first treats data as a contact pick, then
     * runs the GPS checks for request code 1560. If data or its URI is null, the first line
     * throws, and the catch at the end skips all remaining steps, including the 1560 handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            String contactId = data.getData().getLastPathSegment();
            // The last path segment of the picked URI is used as the _id of a row in the phone
            // data table. Only the "data1" column, which holds the number, is fetched.
            Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{"data1"}, "_id=?", new String[]{contactId}, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    String phonenumbser = cursor.getString(cursor.getColumnIndex("data1"));
                    // Math.min keeps substring from throwing on numbers shorter than three
                    // characters. A number starting "+91" is reduced to digits and loses its first
                    // two, so "+91 98765 43210" becomes "919876543210" and then "9876543210".
                    // Other numbers only lose spaces that sit between two digits, so "098 765"
                    // becomes "098765", while a leading "+" or any dashes stay.
                    if (phonenumbser.substring(0, Math.min(phonenumbser.length(), 3)).equals("+91")) {
                        phonenumbser = phonenumbser.replaceAll("[\\D]", "");
                        this.et_phone.setText(phonenumbser.substring(2).replaceAll("(?<=\\d) +(?=\\d)", ""));
                    } else {
                        this.et_phone.setText(phonenumbser.replaceAll("(?<=\\d) +(?=\\d)", ""));
                    }
                }
                cursor.close();
                // With GPS enabled, a dialog shows for 1000 ms and the method returns. Otherwise a
                // dialog shows for 6000 ms before MapsActivity starts. Control then goes on to the
                // warning log and to the second 1560 block below, which creates another dialog and
                // replaces the progressDialog field.
                if (1560 == requestCode) {
                    this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
                    if (this.gpsEnabled) {
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.show();
                        this.progressDialog.setTitle("Please Wait...");
                        this.progressDialog.setProgressStyle(0);
                        this.progressDialog.setMessage("Your GPS Is Turn Off");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                calleridname_CallerActivity.this.progressDialog.dismiss();
                            }
                        }, 1000);
                        return;
                    } else {
                        this.progressDialog = new ProgressDialog(this);
                        this.progressDialog.show();
                        this.progressDialog.setTitle("Please Wait...");
                        this.progressDialog.setProgressStyle(0);
                        this.progressDialog.setMessage("Fetching Location");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                calleridname_CallerActivity.this.progressDialog.dismiss();
                                calleridname_CallerActivity.this.startActivity(new Intent(calleridname_CallerActivity.this, calleridname_MapsActivity.class));
                            }
                        }, 6000);
                    }
                }
            }
            // Reached whenever the 1560 branch above did not return, including for the contact
            // pick with request code 1 and for a null cursor.
            Log.w("TestActivity", "WARNING: Corrupted request response");
            // Runs the same GPS check again. Here both outcomes start MapsActivity, after 1000 ms
            // when GPS is enabled or after 6000 ms when it is not.
            if (1560 == requestCode) {
                this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
                if (this.gpsEnabled) {
                    this.progressDialog = new ProgressDialog(this);
                    this.progressDialog.show();
                    this.progressDialog.setTitle("Please Wait...");
                    this.progressDialog.setProgressStyle(0);
                    this.progressDialog.setMessage("Your GPS Is Turn Off");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            calleridname_CallerActivity.this.progressDialog.dismiss();
                            calleridname_CallerActivity.this.startActivity(new Intent(calleridname_CallerActivity.this, calleridname_MapsActivity.class));
                        }
                    }, 1000);
                } else {
                    this.progressDialog = new ProgressDialog(this);
                    this.progressDialog.show();
                    this.progressDialog.setTitle("Please Wait...");
                    this.progressDialog.setProgressStyle(0);
                    this.progressDialog.setMessage("Fetching Location");
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            calleridname_CallerActivity.this.progressDialog.dismiss();
                            calleridname_CallerActivity.this.startActivity(new Intent(calleridname_CallerActivity.this, calleridname_MapsActivity.class));
                        }
                    }, 6000);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1560) {
            // Treats the request as denied when there is no result or the first result is not
            // PERMISSION_GRANTED. "Yes" requests the permission again. "No" closes this
            // screen.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.Gps_notOpen);
                builder.setMessage(R.string.Gps_notOpen_massege);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        ActivityCompat.requestPermissions(calleridname_CallerActivity.this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 1560);
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.cancel();
                        calleridname_CallerActivity.this.finish();
                    }
                });
                builder.create().show();
                return;
            }
            this.gpsEnabled = this.locationManager.isProviderEnabled("gps");
            if (this.gpsEnabled) {
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.show();
                progressDialog.setTitle("Please Wait...");
                progressDialog.setProgressStyle(0);
                progressDialog.setMessage("Fetching Location");
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        progressDialog.dismiss();
                        calleridname_CallerActivity.this.startActivity(new Intent(calleridname_CallerActivity.this, calleridname_MapsActivity.class));
                    }
                }, 1500);
                return;
            }
            // "No" only closes this dialog. Unlike the permission dialog above, it leaves the
            // screen open.
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setTitle(R.string.Gps_Permission);
            builder2.setMessage(R.string.Gps_cheack);
            builder2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int i) {
                    calleridname_CallerActivity.this.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1560);
                }
            });
            builder2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int i) {
                    dialog.cancel();
                }
            });
            builder2.create().show();
        }
    }
}
