// Stand-in for the Maps SDK's CameraPosition: where the camera looks and how far it is zoomed.
package com.google.android.gms.maps.model;

import java.util.Objects;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        // As on the real map, a camera needs a target.
        this.target = Objects.requireNonNull(target, "camera target is null");
        this.zoom = zoom;
    }
}
