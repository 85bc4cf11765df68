// Stand-in for the Maps SDK's Marker: a marker kept by the map (nothing is drawn).
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final String title;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
    }
}
