// Stand-in for the Tencent raster map SDK (not served by a registry): a marker on the map.
package com.tencent.mapsdk.raster.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }
}
