/*
 * Hosts a tabbed pager with two child pages, a DeviceDetailFragment titled "Device Info 1" and a
 * DeviceInfoFragment titled "Device Info 2". onCreateView inflates the layout, fills the ViewPager
 * through TitledFragmentAdapter and then links the TabLayout to it, so the tab labels come from
 * the adapter's page titles. Attaching fails unless the host context implements PagerListener.
 */
package brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.calleridname_Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import brabevo.callernamelocator.callblocker.mobiletracker.truecaller.callerid.R;

public class DeviceInfoPagerFragment extends Fragment {

    public DeviceInfoPagerFragment() {
    }

    private void setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so this fragment owns the pages rather than the
        // activity. The order of the addFragment calls sets the tab order.
        TitledFragmentAdapter adapter = new TitledFragmentAdapter(getChildFragmentManager());
        adapter.addFragment(new DeviceDetailFragment(), "Device Info 1");
        adapter.addFragment(new DeviceInfoFragment(), "Device Info 2");
        viewPager.setAdapter(adapter);
    }

    public static DeviceInfoPagerFragment newInstance() {
        return new DeviceInfoPagerFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.device_info_pager, container, false);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_device);
        if (viewPager != null) {
            setupViewPager(viewPager);
        }

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        // setupWithViewPager builds one tab per adapter page and labels it with getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement PagerListener. Otherwise attaching throws a
        // RuntimeException.
        if (context instanceof PagerListener) {
            PagerListener listener = (PagerListener) context;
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

    public interface PagerListener {
        
    }

    /**
     * Keeps titles and fragments in two parallel lists indexed by position. Because addFragment
     * appends to both, index i names the same page in each list. Pages are created up front, and
     * getItem returns the stored instance rather than building a new one.
     */
    static class TitledFragmentAdapter extends FragmentPagerAdapter {

        private final List<String> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();

        public TitledFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
