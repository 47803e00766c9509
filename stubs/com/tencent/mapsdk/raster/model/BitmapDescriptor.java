// Stand-in for the Tencent raster map SDK (not served by a registry): a marker's icon.
package com.tencent.mapsdk.raster.model;

public final class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
