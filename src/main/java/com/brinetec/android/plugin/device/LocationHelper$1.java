package com.brinetec.android.plugin.device;

import android.location.Criteria;
import android.location.Location;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Fallback that polls the last known location of the chosen provider.
 */
public final class LocationHelper$1
  implements Runnable
{
  final LocationHelper locationHelper;
  
  public LocationHelper$1(LocationHelper helper)
  {
    this.locationHelper = helper;
  }
  
  @Override
  public final void run()
  {
    LocationHelper helper = locationHelper;
    Criteria criteria = new Criteria();
    // fine accuracy
    criteria.setAccuracy(1);
    criteria.setAltitudeRequired(false);
    criteria.setBearingRequired(false);
    criteria.setCostAllowed(true);
    // low power
    criteria.setPowerRequirement(1);
    String bestProvider = helper.locationManager.getBestProvider(criteria, true);
    // Falls back to gps when no enabled provider matches the criteria.
    if (bestProvider == null) {
      bestProvider = "gps";
    }
    // GPS is preferred whenever it is enabled
    if (bestProvider != null && helper.isGpsEnabled()) {
      bestProvider = "gps";
    }
    Location location = null;
    // Up to 1000 polls 10 ms apart, about 10 s when nothing is found. retryCount is never reset,
    // so a repeat run on the same helper gets fewer polls.
    while (location == null && helper.retryCount < 1000) {
      location = helper.locationManager.getLastKnownLocation(bestProvider);
      helper.retryCount++;
      try {
        Thread.sleep(10L);
      } catch (InterruptedException e) {
        ThrowableExtension.printStackTrace(e);
      }
    }
    // Skipped once a live fix has already been stored.
    if (location != null && !helper.located) {
      LocationHelper.lastLocation = new Coordinates();
      LocationHelper.lastLocation.longitude = location.getLongitude();
      LocationHelper.lastLocation.latitude = location.getLatitude();
      LocationHelper.saveLocation(LocationHelper.lastLocation);
    }
  }
}
