package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap: keeps the markers and the camera and writes them as text
 * into the fragment's text view (its text is what the map shows).
 */
public class GoogleMap {
    private final TextView view;
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;

    GoogleMap(TextView view) {
        this.view = view;
        show();
    }

    public Marker addMarker(MarkerOptions options) {
        markers.add(options);
        show();
        // The returned marker is not tied to the kept options.
        return new Marker();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        show();
    }

    /** Nothing visible here. */
    public void a() {
    }

    /** Nothing visible here. */
    public void b() {
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (MarkerOptions m : markers) {
            text.append("Marker ").append(m).append('\n');
        }
        text.append("Camera ").append(target).append(" zoom ").append(zoom);
        view.setText(text);
    }
}
