/*
 * Shows the banks from a local database as a grid and opens a detail screen for the one tapped,
 * with a native AdMob ad loaded beside the grid. onCreateView inflates the layout, starts the ad
 * load, then opens the database through BankDatabaseHelper (prepareDatabase before openDatabase).
 * It copies every row of getBanks into BankItem objects, closes the cursor and helper, and
 * attaches a BankListAdapter over that list. A tap records the position in the static
 * selectedPosition and starts calleridname_CheckBankBalance with the tapped item's fields as
 * extras. The host activity must implement OnFragmentInteractionListener, or attaching throws.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_BankingService;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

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

import java.util.ArrayList;
import java.util.List;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash.AdConfig;

public class BankListFragment extends Fragment {

    //view
    View rootView;
    Context context;
    private GridView gridView;
    /**
     * Static, so all instances share it and it keeps the last tapped grid position after this
     * fragment is gone; only the click handler writes it.
     */
    public static int selectedPosition;

    /**
     * Filled once per onCreateView from the database; the adapter and the click handler index into
     * this same list, so grid position n maps to bankList.get(n).
     */
    private List<BankItem> bankList;

    //Database
    Cursor cursor;
    BankDatabaseHelper dbHelper;

    /**
     * The layout with id native_ad_container_layout; it is hidden both when an ad arrives and when
     * loading fails, while the ad itself goes into native_ad_container.
     */
    private RelativeLayout adContainerLayout;


    /**
     * Marker interface with no methods: onAttach only checks that the host implements it.
     */
    public interface OnFragmentInteractionListener {
    }

    /**
     * Sets no arguments, so getArguments() is null in onCreate and the lookups there are skipped.
     */
    public static BankListFragment newInstance() {
        BankListFragment fragment = new BankListFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; if the inflated view is still attached, every child of
        // its parent is removed, not only rootView.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG","destroy on device");
                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = container;
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.bank_list_fragment, container, false);
        adContainerLayout = rootView.findViewById(R.id.native_ad_container_layout);
        // Starts an asynchronous request; the listener in loadNativeAd places the result later,
        // whether or not the bank data loads.
        loadNativeAd(rootView.findViewById(R.id.native_ad_container));
        context = getActivity();
        bankList = new ArrayList<>();
        dbHelper = new BankDatabaseHelper(context);
        // prepareDatabase runs before openDatabase; a failure in openDatabase is only printed,
        // getBanks is still tried, and any exception there falls through to the "Data Not Found"
        // toast.
        dbHelper.prepareDatabase();
        try {
            dbHelper.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            cursor = dbHelper.getBanks();
            if (cursor != null || cursor.getCount() > 0) {
                // n counts the rows still to read, so the loop reads exactly getCount rows
                // starting at the first: with 44 rows, 44 BankItems are added in cursor order.
                int n = cursor.getCount();
                System.out.println("Length " + n);
                cursor.moveToFirst();
                while (n > 0) {
                    n--;
                    // Columns 0 to 4 go in that order to the BankItem constructor; each is
                    // trimmed, so a null column throws NullPointerException, the outer catch shows
                    // the toast, and the grid gets no adapter.
                    bankList.add(new BankItem(cursor.getString(0).trim(), cursor.getString(1).trim(),
                            cursor.getString(2).trim(), cursor.getString(3).trim(), cursor.getString(4).trim()));
                    cursor.moveToNext();
                }
                // The cursor and helper can be closed before the adapter is built because every
                // row is already copied into bankList.
                cursor.close();
            }
            dbHelper.close();

            gridView = rootView.findViewById(R.id.gridView);
            // The adapter shares bankList with the click handler below, so both see the same
            // order.
            gridView.setAdapter(new BankListAdapter(getActivity(),bankList));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Stored before the activity starts, so code that reads selectedPosition sees
                    // the tapped position.
                    selectedPosition = position;
                    Intent intent = new Intent(getActivity(),calleridname_CheckBankBalance.class);
                    // The keys enquiry, customer, image and bankName must match the names
                    // calleridname_CheckBankBalance reads in onResume.
                    intent.putExtra("pos",position);
                    intent.putExtra("enquiry", bankList.get(position).getEnquiry());
                    intent.putExtra("customer", bankList.get(position).getCustomer());
                    intent.putExtra("image", bankList.get(position).getImage());
                    intent.putExtra("bankName", bankList.get(position).getBankName());
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Any exception from reading rows or binding the grid ends here with a short toast;
            // the inflated view is still returned and shown.
            Toast.makeText(getContext(), "Data Not Found ...", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragmentInteractionListener makes attach throw
        // RuntimeException, so every host activity must declare the interface even though it has
        // no methods.
        if (context instanceof OnFragmentInteractionListener) {
            OnFragmentInteractionListener mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Builds a loader for AdConfig.NATIVE_AD_UNIT_ID, registers a callback that fills an
     * ad_unit_admob_small view and puts it into adContainer, and sends one request. A failed load
     * only hides adContainerLayout and logs the error code.
     */
    public void loadNativeAd(final LinearLayout adContainer) {
        AdLoader.Builder nativeLoadBuilder = new AdLoader.Builder(getContext(), AdConfig.NATIVE_AD_UNIT_ID);

        nativeLoadBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                adContainerLayout.setVisibility(View.GONE);
                // Inflated with a null parent because it is added to adContainer by hand at the
                // end of the callback.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unit_admob_small, null);

                // Assign views to the Native Ad View. Keep track of them so we can (un)hide
                // them at runtime.

                VideoController vc = ad.getVideoController();
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                MediaView mediaView = adView.findViewById(R.id.ad_media);
                ImageView mainImageView = adView.findViewById(R.id.ad_image);

                // Use the "has media" property to show/hide the appropriate view in your layout
                if (vc.hasVideoContent()) {
                    // Video ads use the MediaView and hide the still image; otherwise the
                    // ImageView is registered and the MediaView hidden, so only one of the two is
                    // visible.
                    adView.setMediaView(mediaView);
                    mainImageView.setVisibility(View.GONE);
                } else {
                    // This branch shows element 0 of the list, when the list has one.
                    adView.setImageView(mainImageView);
                    mediaView.setVisibility(View.GONE);
                    if (!ad.getImages().isEmpty()) {
                        mainImageView.setImageDrawable(((NativeAd.Image) ad.getImages().get(0)).getDrawable());
                    }
                }


                // Headline, body and call to action are filled without null checks; the optional
                // assets registered here (icon, price, rating, store, advertiser) are shown or
                // hidden below by whether the ad has them.
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
                ((TextView) adView.getBodyView()).setText(ad.getBody());
                ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());


                // A missing icon collapses its view with GONE, while a missing price, store,
                // rating or advertiser uses INVISIBLE, which keeps the view's space so the layout
                // does not shift.
                if (ad.getIcon() == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (ad.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(ad.getPrice());
                }

                if (ad.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(ad.getStore());
                }

                // The Double rating is narrowed to float for the RatingBar.
                if (ad.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView())
                            .setRating(ad.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (ad.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // This method tells the Google Mobile Ads SDK that you have finished populating your
                // native ad view with this native ad.
                adView.setNativeAd(ad);

                // Ensure that the parent view doesn't already contain an ad view.
                adContainer.removeAllViews();

                // Place the AdView into the parent.
                adContainer.addView(adView);


            }

        });

        // Default video options, wrapped into the NativeAdOptions for this loader.
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        nativeLoadBuilder.withNativeAdOptions(adOptions);

        AdListener adListener = new AdListener() {
            public void onAdClosed() {
                super.onAdClosed();
                Log.e("Zed's", "native closed : ");
            }

            // Hides the ad area when no ad can be shown; errorCode is only logged.
            public void onAdFailedToLoad(int errorCode) {
                adContainerLayout.setVisibility(View.GONE);
                Log.e("Zed's", "Failed to load native: " + errorCode);
            }

            public void onAdImpression() {
                super.onAdImpression();
            }

            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            public void onAdLoaded() {
                super.onAdLoaded();
            }

            public void onAdOpened() {
                super.onAdOpened();
            }

            public void onAdClicked() {
                super.onAdClicked();
                Log.e("Zed's", "native click : ");
            }
        };

        // The listener is attached before build; loadAd sends a single request with a default
        // AdRequest.
        AdLoader adLoader = nativeLoadBuilder.withAdListener(adListener)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

}
