/*
 * Shows a grid whose items come from the planets_array string resource. Tapping an item opens
 * calleridname_DetailActivity with the tapped position as an extra. onCreateView inflates the
 * layout, fetches the TelephonyManager and sets a StringListAdapter over the array on the
 * GridView. onDestroyView clears the container the view sits in. Attaching fails unless the host
 * context implements SimInfoListener.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import adapters.StringListAdapter;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;
import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Activity.calleridname_DetailActivity;

public class SimInfoFragment extends Fragment {

    private GridView gridView;
    TelephonyManager telephonyManager;
    String[] itemNames;
    View rootView;
    Resources resources;
   public SimInfoFragment() {
    }

    public static SimInfoFragment newInstance() {
        SimInfoFragment fragment = new SimInfoFragment();
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // While the view is still attached, this removes every child of its parent container, not
        // only rootView. It does nothing if the view was never created or has already been
        // detached.
        if (rootView != null) {
            ViewGroup parentViewGroup = (ViewGroup) rootView.getParent();
            if (parentViewGroup != null) {
                Log.d("TAG", "destroy od device");

                parentViewGroup.removeAllViews();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @SuppressLint("WrongConstant")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = container;

        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container.
        rootView = inflater.inflate(R.layout.sim_fragment, container, false);
        telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        gridView =  rootView.findViewById(R.id.gridView);
        telephonyManager.getSimState();
        resources = getResources();
        // The grid's item count and order follow this array, so a grid position is also an index
        // into it.
        itemNames = resources.getStringArray(R.array.planets_array);
        gridView.setAdapter(new StringListAdapter(getActivity(), itemNames));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The clicked grid position is passed as the "position" extra, matching the item's
                // index in planets_array.
                Intent intent=new Intent(getActivity(), calleridname_DetailActivity.class);
                intent.putExtra("position", i);
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement SimInfoListener. Otherwise attaching throws a
        // RuntimeException whose message starts with the context's toString.
        if (context instanceof SimInfoListener) {
            SimInfoListener listener = (SimInfoListener) context;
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
     * Has no methods. It only marks host contexts that onAttach accepts.
     */
    public interface SimInfoListener {

    }
}
