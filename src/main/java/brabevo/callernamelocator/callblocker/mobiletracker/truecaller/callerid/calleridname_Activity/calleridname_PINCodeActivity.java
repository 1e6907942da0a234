/*
 * Looks up a place in a local PIN code database from text typed into a search field that suggests
 * entries from the R.array.pincode resource. The search button queries the database helper, clears
 * the four result views, and fills them from the matching rows. The helper is opened in onCreate
 * and closed in onDestroy, so it lives as long as the screen.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.annotation.SuppressLint;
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

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_PINCodeActivity extends AppCompatActivity {

    AutoCompleteTextView searchView;
    PinCodeDatabaseHelper dbHelper;
    Cursor cursor;
    Button searchButton;
    TextView pinCodeView;
    TextView cityView;
    TextView districtView;
    TextView stateView;
    SharedPreferences prefs;
    private ImageView backgroundView;

    @Override
    public void onBackPressed() {
        // Back only closes this screen.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pincode);

        // Tapping the background view also closes the screen.
        backgroundView = findViewById(R.id.main_bg);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        prefs= getSharedPreferences("pref_ads", MODE_PRIVATE);
        int authcode = prefs.getInt("ads_const", 0);
        dbHelper = new PinCodeDatabaseHelper(this);
        dbHelper.getReadableDatabase();

        String getCode [] = getResources().getStringArray(R.array.pincode);
        searchView = (AutoCompleteTextView) findViewById(R.id.searchPIN);
        searchButton = (Button) findViewById(R.id.btnSearchPIN);
        pinCodeView = (TextView) findViewById(R.id.txtPIN);
        cityView = (TextView) findViewById(R.id.txtPINCity);
        districtView = (TextView) findViewById(R.id.txtDist);
        stateView = (TextView) findViewById(R.id.txtPINState);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (this, android.R.layout.simple_dropdown_item_1line, getCode);
        searchView.setAdapter(adapter);
        // Suggestions appear once at least two characters are typed.
        searchView.setThreshold(2);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // Blank or whitespace-only input shows a toast and stops; the query below uses the
                // untrimmed text.
                if (TextUtils.isEmpty(searchView.getText().toString().trim())) {
                    Toast.makeText(getApplicationContext(), "Please Enter Text", Toast.LENGTH_SHORT).show();
                    return;
                }
                cursor = dbHelper.searchArea(searchView.getText().toString());
                // Clearing first means a search with no match leaves the fields empty instead of
                // showing the previous result.
                pinCodeView.setText("");
                cityView.setText("");
                districtView.setText("");
                stateView.setText("");

                // Each row overwrites the views, so only the last matching row stays on screen;
                // with three matches the third is shown.
                while (cursor.moveToNext()) {
                    pinCodeView.setText(cursor.getString(cursor.getColumnIndex("area_pincode")));
                    cityView.setText(cursor.getString(cursor.getColumnIndex("area_city")));
                    districtView.setText(cursor.getString(cursor.getColumnIndex("area_dist")));
                    stateView.setText(cursor.getString(cursor.getColumnIndex("area_state")));
                }
                // The cursor is closed after each search, and the next search creates a new one.
                cursor.close();

                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The database helper is closed before the activity is torn down.
        dbHelper.close();
        super.onDestroy();
    }
}
