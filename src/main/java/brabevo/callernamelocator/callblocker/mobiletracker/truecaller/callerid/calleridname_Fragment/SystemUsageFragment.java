/*
 * Hosts a tabbed pager with two child pages: battery and uptime first, memory and storage second.
 * onCreateView inflates the layout, fills the ViewPager through setupPager when the pager is
 * present, and links the TabLayout so tab labels come from the adapter's titles. The adapter keeps
 * fragments and titles in two parallel lists filled by addFragment.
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

public class SystemUsageFragment extends Fragment {

    public  interface OnFragmentInteractionListener {
    }

    private void setupPager(ViewPager viewPager) {
        // The pages are this fragment's children, so they come and go with its view.
        SystemInfoPagerAdapter adapter = new SystemInfoPagerAdapter(getChildFragmentManager());
        // The order of addFragment calls sets both the tab order and the position each page is
        // looked up by.
        adapter.addFragment(new BatterySystemInfoFragment(), "System Info 1");
        adapter.addFragment(new MemoryStorageFragment(), "System Info 2");
        viewPager.setAdapter(adapter);
    }

    public static SystemUsageFragment newInstance() {
        return new SystemUsageFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.system_usage, container, false);
        ViewPager mViewPager = (ViewPager) view.findViewById(R.id.viewpager_system);
        if (mViewPager != null) {
            setupPager(mViewPager);
        }
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(mViewPager);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This check and the one in the memory page each demand their own empty listener interface
        // from the activity, so the host activity must implement both or attaching fails.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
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
     * titles and fragments must grow together, because getItem and getPageTitle index them by the
     * same position while getCount takes its size from the fragment list alone.
     */
    static class SystemInfoPagerAdapter extends FragmentPagerAdapter {
        private final List<String> titles = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();

        public SystemInfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
