/*
 * Start screen that asks for a fixed set of seven runtime permissions when any is missing and
 * shows a three-column grid of promoted apps. It owns the static moreAppItems list, which
 * AD_ExitActivity also reads and appends to, and the static createCount of onCreate calls in this
 * process. The list is fetched through AD_AppController's Volley queue when it is empty or on
 * every tenth creation; otherwise it is reused and reshuffled. Its buttons lead to
 * AD_ThirdStartActivity, the developer's store page, or this app's store page.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class AD_SecStartActivity extends AppCompatActivity {

    /**
     * Lives as long as the process and is shared with AD_ExitActivity, so any change to its
     * contents shows up in both grids.
     */
    public static ArrayList<MoreAppItem> moreAppItems = new ArrayList<>();
    /**
     * Counts onCreate calls since the process started; it goes back to 0 only when the process is
     * recreated.
     */
    public static int createCount = 0;

    public String tag_string_req = "string_req";
    private ImageView startButton;
    private ImageView moreButton;
    private ImageView rateButton;
    private AppGridAdapter adapter;
    private GridLayoutManager lLayout;
    private RecyclerView rView;

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {
        // do nothing.
    }

    /**
     * Same request and parsing as on the exit screen, except that this version clears the list
     * before filling it and binds an AppGridAdapter.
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
                        // A reload replaces the entries of an earlier load.
                        moreAppItems.clear();
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            String appName = jo.getString("appname");
                            String appURL = jo.getString("appimage");
                            String appLink = jo.getString("applink");

                            MoreAppItem item = new MoreAppItem();
                            item.setAppName(appName);
                            item.setAppImage(appURL);
                            item.setAppLink(appLink);
                            moreAppItems.add(item);

                            // Removes the entry just added when its link, ignoring case, is this
                            // app's own Play Store details page, so the grid does not promote the
                            // app itself.
                            if (("https://play.google.com/store/apps/details?id=" + getPackageName()).equalsIgnoreCase(appLink)) {
                                moreAppItems.remove(moreAppItems.size() - 1);
                            }

                        }
                        Collections.shuffle(moreAppItems);
                        adapter = new AppGridAdapter(AD_SecStartActivity.this, moreAppItems);
                        rView.setLayoutManager(lLayout);
                        rView.setAdapter(adapter);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Entries read before the error are dropped, so the next visit loads again.
                        moreAppItems.clear();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logged. On a tenth-visit reload the old entries stay in the static list,
                // but this screen's grid is left without an adapter.
                VolleyLog.d("", "Error: " + error.getMessage());
            }
        });

        AD_AppController.getInstance().addToRequestQueue(strReq, tag_string_req);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag hides the status bar while this screen is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_sec_start);
        rView = (RecyclerView) findViewById(R.id.listimage);
        rView.setFocusable(false);

        lLayout = new GridLayoutManager(AD_SecStartActivity.this, 3, LinearLayout.VERTICAL, false);
        startButton = (ImageView) findViewById(R.id.ic_go);
        moreButton = (ImageView) findViewById(R.id.more_layout);
        rateButton = (ImageView) findViewById(R.id.rate_layout);
        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent in = new Intent(AD_SecStartActivity.this,
                        AD_ThirdStartActivity.class);
                startActivity(in);
                // Finishing here means back from AD_ThirdStartActivity does not come back to this
                // screen.
                finish();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openUrl("https://play.google.com/store/apps/developer?id=" + AdConfig.DEVELOPER_ID);

            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openUrl("market://details?id=" + getPackageName());
            }
        });

        // Incremented before the checks, so the first creation gives 1, and creations 10, 20, 30
        // and so on give createCount % 10 == 0, which forces a reload below.
        createCount++;
        // Asks for the whole set when even one is missing, without waiting for the answer;
        // onCreate goes straight on to the grid.
        if (!hasAllPermissions()) {
            requestPermissions();
        }

        if (AdConfig.SHOW_SEC_START_APPS) {
            // load the list when empty and again on every tenth visit
            if (moreAppItems.size() == 0 || (createCount % 10) == 0) {
                loadMoreApps();
            } else {
                Collections.shuffle(moreAppItems);
                adapter = new AppGridAdapter(AD_SecStartActivity.this, moreAppItems);
                rView.setLayoutManager(lLayout);
                rView.setAdapter(adapter);
            }
        }
    }

    /**
     * Opens the URL with ACTION_VIEW. Both the developer page and the market link show the same
     * toast when no app can handle them.
     */
    public void openUrl(String url) {
        Uri uri = Uri.parse(url);
        Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(mIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    private void requestPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.CALL_PHONE};
        // Request code 1 identifies this request to any permission-result callback.
        androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 1);
    }

    /**
     * True only when all seven permissions asked for in requestPermissions are granted; the &&
     * chain stops at the first one that is not.
     */
    public boolean hasAllPermissions() {

        return (androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                && androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED);

    }

}
