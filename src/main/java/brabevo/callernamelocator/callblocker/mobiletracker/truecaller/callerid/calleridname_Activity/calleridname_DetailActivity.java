/*
 * Shows the detail list of one entry in the static
 * calleridname_SimInformationActivity.simInfoList, picked by the "position" intent extra. Tapping
 * the txt layout opens calleridname_DetailDataActivity for that same position. onCreate attaches
 * the click listener before setupList reads position, but the listener reads position only when
 * tapped, so by then it already holds the value. Both the list data and the selectedSim value
 * checked on tap are static fields of another activity, so they must be filled before this screen
 * opens.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DetailAdapter;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class calleridname_DetailActivity extends AppCompatActivity {
    private RecyclerView detailList;
    /**
     * Set by setupList. It indexes simInfoList and is forwarded as the "position" extra on tap.
     */
    private int position;
    LinearLayout txtContainer;

    private void setupList() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras. If the
        // key is absent, getInt returns 0.
        position = getIntent().getExtras().getInt("position");

        detailList = (RecyclerView) findViewById(R.id.rcDetailList);
        // A span count of 1 gives a single-column list.
        detailList.setLayoutManager(new GridLayoutManager(this, 1));
        // position must be a valid index into simInfoList. For example, position 3 needs at least
        // four entries, or get throws IndexOutOfBoundsException.
        detailList.setAdapter(new DetailAdapter(this, calleridname_SimInformationActivity.simInfoList.get(position).getData().getDetailList()));
        Log.e("pos", "" + position);
    }


    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txtContainer = (LinearLayout) findViewById(R.id.txt);
        txtContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // selectedSim values 0 through 8 each start calleridname_DetailDataActivity with
                // the same position extra. Any other value makes the tap do nothing.
                if (calleridname_SimInformationActivity.selectedSim == 0) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 1) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 2) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 3) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 4) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 5) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 6) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 7) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                } else if (calleridname_SimInformationActivity.selectedSim == 8) {
                    Intent intent1 = new Intent(calleridname_DetailActivity.this, calleridname_DetailDataActivity.class);
                    intent1.putExtra("position", position);
                    startActivity(intent1);
                }

            }
        });
        // Runs last. The listener above captures the field, not its current value, so it forwards
        // the position set here.
        setupList();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
    }
}
