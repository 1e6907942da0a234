package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** Stand-in for Google Maps' SupportMapFragment: the "map" is a text view listing what it shows. */
public class SupportMapFragment extends Fragment {
    private TextView textView;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        textView = new TextView(inflater.getContext());
        textView.setPadding(24, 24, 24, 24);
        return textView;
    }

    /** Posts onMapReady with a map bound to this fragment's text view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        // The text view must exist when this runs; the real fragment waits for its map.
        new Handler(Looper.getMainLooper())
                .post(() -> callback.onMapReady(new GoogleMap(textView)));
    }
}
