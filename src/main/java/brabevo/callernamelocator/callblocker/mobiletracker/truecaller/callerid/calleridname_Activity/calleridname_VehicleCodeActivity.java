/*
 * Looks up a vehicle registration (RTO) code and its city. The search box suggests entries from
 * the rto_vehicle string array; pressing search sends the typed text to
 * PinCodeDatabaseHelper.findVehicleCode and shows the city and code columns of the result, then
 * hides the keyboard. The helper is opened in onCreate and closed in onDestroy, so searches work
 * only between the two.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import database.PinCodeDatabaseHelper;

import java.util.ArrayList;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_VehicleCodeActivity extends AppCompatActivity {
    PinCodeDatabaseHelper dbHelper;
    Cursor cursor;
    AutoCompleteTextView searchInput;
    Button searchButton;
    TextView cityNameView, rtoCodeView;
    private ImageView backImage;
    SharedPreferences prefs;

    public calleridname_VehicleCodeActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle);

        backImage = findViewById(R.id.main_bg);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prefs = calleridname_VehicleCodeActivity.this.getSharedPreferences("pref_ads", 0);
        prefs.getInt("ads_const", 0);


        dbHelper = new PinCodeDatabaseHelper(this);
        dbHelper.getReadableDatabase();

        new ArrayList<>();
        String[] rto_vehicles = getResources().getStringArray(R.array.rto_vehicle);

        searchInput = (AutoCompleteTextView) findViewById(R.id.searchRTO);
        searchButton = (Button) findViewById(R.id.btnSearchRTO);
        cityNameView = (TextView) findViewById(R.id.txtCityName);
        rtoCodeView = (TextView) findViewById(R.id.txtRTO);
        searchInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, rto_vehicles));
        // Suggestions start after two typed characters: typing "M" shows none, while "MH" lists
        // the matching array entries.
        searchInput.setThreshold(2);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank or spaces-only input stops here with a toast; the query below still gets
                // the untrimmed text, so " MH01" is sent with its leading space.
                if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();

                    return;
                }
                cursor = dbHelper.findVehicleCode(searchInput.getText().toString());
                // Both views are cleared first so a search that finds no rows leaves them blank
                // instead of showing the previous result.
                cityNameView.setText("");
                rtoCodeView.setText("");
                // Each row overwrites the views, so when several rows match, the last one read is
                // what stays on screen.
                while (cursor.moveToNext()) {
                    cityNameView.setText(cursor.getString(cursor.getColumnIndex("vehicle_city")));
                    rtoCodeView.setText(cursor.getString(cursor.getColumnIndex("vehicle_code")));
                }
                // Closing here releases this search's cursor before the next click replaces the
                // field.
                cursor.close();
                ((InputMethodManager) calleridname_VehicleCodeActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes the helper opened in onCreate, before the activity's own teardown.
        dbHelper.close();
        super.onDestroy();
    }

}
