/*
 * Gets one position fix, using two racing paths that share state on this helper. LocationThread
 * runs its own Looper and registers listeners for the network and GPS providers. A parallel poller
 * started by start() reads the last known location of one provider for up to about ten seconds.
 * The first live fix removes both listeners, saves the coordinates, posts a JSON message to the
 * handler and quits the looper. If the poller ends without a live fix, it tears the listeners and
 * looper down itself. Both paths lock on the thread object.
 */
package com.brinetec.android.plugin.device;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.brinetec.android.plugin.config.SessionConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationHelper
{
  /**
   * Static and overwritten by every constructor call, so saveLocation writes through the most
   * recently created helper's context.
   */
  private static Context appContext;
  /**
   * Latest known coordinates, from either a live fix or the poller, shared across instances.
   */
  static Coordinates lastLocation;
  LocationUpdater gpsListener;
  LocationManager locationManager;
  Handler handler;
  public LocationThread thread;
  int retryCount;
  /**
   * Set only by a live fix. The poller checks it under the same lock before writing or quitting.
   */
  boolean located;
  LocationUpdater networkListener;
  /**
   * Set by LocationThread once its Looper exists. If the poller finishes first, looper is still
   * null and the teardown is skipped.
   */
  Looper looper;

  /**
   * Must be given a Context with access to the location service. The handler may be null, in which
   * case results are only stored, not posted.
   */
  public LocationHelper(Context context, Handler handler)
  {
    appContext = context;
    this.handler = handler;
    this.locationManager = ((LocationManager)context.getSystemService("location"));
  }

  final boolean isGpsEnabled()
  {
    return this.locationManager.isProviderEnabled("gps");
  }

  /**
   * Starts the update thread and, beside it, a fallback that polls the last known location of
   * the chosen provider.
   */
  public final void start()
  {
    this.thread = new LocationThread();
    this.thread.start();
    new Thread(new Runnable()
    {
      @Override
      public final void run()
      {
        LocationHelper helper = LocationHelper.this;
        Criteria criteria = new Criteria();
        // fine accuracy
        criteria.setAccuracy(1);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        // low power
        criteria.setPowerRequirement(1);
        // With enabledOnly set to true, getBestProvider may return null when nothing matches; GPS
        // is then used.
        String bestProvider = helper.locationManager.getBestProvider(criteria, true);
        if (bestProvider == null) {
          bestProvider = "gps";
        }
        // GPS is preferred whenever it is enabled
        if (bestProvider != null && helper.isGpsEnabled()) {
          bestProvider = "gps";
        }
        Location location = null;
        // At most 1000 tries with a 10 ms sleep each, which is about ten seconds plus call time.
        // retryCount is an instance field and is never reset, so a second start() on the same
        // helper polls only for the tries left.
        while (location == null && helper.retryCount < 1000) {
          location = helper.locationManager.getLastKnownLocation(bestProvider);
          helper.retryCount++;
          try {
            Thread.sleep(10L);
          } catch (InterruptedException e) {
            ThrowableExtension.printStackTrace(e);
          }
        }
        // The lock is the LocationThread object created just above, the same one a listener locks.
        // A fix and the poller's writes therefore cannot interleave.
        synchronized (helper.thread) {
          // A location found by polling is stored and saved, but no handler message is sent for
          // it.
          if (location != null && !helper.located) {
            Coordinates coordinates = new Coordinates();
            coordinates.longitude = location.getLongitude();
            coordinates.latitude = location.getLatitude();
            LocationHelper.lastLocation = coordinates;
            LocationHelper.saveLocation(coordinates);
          }
          // No live fix by the end of the polls: both listeners go and the update thread ends.
          if (!helper.located && helper.looper != null) {
            LocationUpdater gps = helper.gpsListener;
            LocationUpdater network = helper.networkListener;
            if (gps != null) helper.locationManager.removeUpdates(gps);
            if (network != null) helper.locationManager.removeUpdates(network);
            helper.looper.quit();
          }
        }
      }
    }).start();
  }

  /**
   * Stores each value as text through LocalStore, under the store name from SessionConfig. For
   * example, 31.5 is saved as "31.5".
   */
  public static void saveLocation(Coordinates coordinates)
  {
    LocalStore.putString(appContext, SessionConfig.getStoreName(), "brinetecLat", coordinates.latitude+"");
    LocalStore.putString(appContext, SessionConfig.getStoreName(), "brinetecLon", coordinates.longitude+"");
  }

  /**
   * One instance per provider. Whichever provider reports first wins, because the listener
   * unregisters both listeners before handling its fix.
   */
  private final class LocationUpdater
    implements LocationListener
  {
    @Override
    public final void onLocationChanged(Location location)
    {
      // Both listeners are removed and nulled before any further work. This keeps later callbacks
      // on the same looper from reporting a second fix, and stops the poller from removing them
      // again.
      if (LocationHelper.this.gpsListener != null)
      {
        LocationHelper.this.locationManager.removeUpdates(LocationHelper.this.gpsListener);
        LocationHelper.this.gpsListener = null;
      }

      if (LocationHelper.this.networkListener != null)
      {
        LocationHelper.this.locationManager.removeUpdates(LocationHelper.this.networkListener);
        LocationHelper.this.networkListener = null;
      }

      try
      {
        synchronized (LocationHelper.this.thread) {
          double latitude = location.getLatitude();
          double longitude = location.getLongitude();
          Coordinates coordinates = new Coordinates();
          coordinates.latitude = latitude;
          coordinates.longitude = longitude;
          LocationHelper.lastLocation = coordinates;
          LocationHelper.saveLocation(coordinates);
          // The handler receives what 0 and a JSONObject with errCode 0, an empty errMsg, and the
          // lng and lat values.
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("errCode", 0);
          jsonObject.put("errMsg", "");
          jsonObject.put("lng", longitude);
          jsonObject.put("lat", latitude);
          Message message = new Message();
          message.obj = jsonObject;
          message.what = 0;
          if (LocationHelper.this.handler != null)
            LocationHelper.this.handler.sendMessage(message);
          // Quitting the looper ends LocationThread's loop() once this callback returns. notify is
          // legal here only because the lock on thread is held.
          LocationHelper.this.looper.quit();
          LocationHelper.this.thread.notify();
          // The fallback poller started by start() reads this flag so it does not overwrite a live fix.
          LocationHelper.this.located = true;
        }
      }
      catch (Exception exception)
      {
        // Any failure while storing or posting sends errCode 1 with zero lat and lng and an
        // "adress" key. The located flag stays false, so the poller may still store its own
        // result.
        JSONObject errorObject = new JSONObject();
        try
        {
          errorObject.put("errCode", 1);
          errorObject.put("errMsg", "定位出错");
          errorObject.put("lng", 0);
          errorObject.put("lat", 0);
          errorObject.put("adress", "''");
        }
        catch (JSONException e)
        {
          ThrowableExtension.printStackTrace(e);
        }
        Message message = new Message();
        message.obj = errorObject;
        message.what = 0;
        if (LocationHelper.this.handler != null) {
          LocationHelper.this.handler.sendMessage(message);
        }
        ThrowableExtension.printStackTrace(exception);
      }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public final void onProviderEnabled(String provider)
    {
    }

    @Override
    public final void onProviderDisabled(String provider)
    {
    }

    LocationUpdater() {
    }
  }

  /**
   * Owns the Looper that both listener registrations deliver to. It lives only until a fix arrives
   * or the poller quits the looper.
   */
  public final class LocationThread extends Thread
  {
    @Override
    public final void run()
    {
      // A Looper has to be prepared on this thread before it can be passed to
      // requestLocationUpdates, which then delivers callbacks here.
      Looper.prepare();
      LocationHelper.this.looper = Looper.myLooper();
      // Each provider is registered only if it is enabled. If neither is, the loop runs until the
      // poller quits it. Updates are asked for every 1000 ms or every 1 m of movement.
      if (LocationHelper.this.locationManager.isProviderEnabled("network"))
      {
        LocationHelper.this.networkListener = new LocationHelper.LocationUpdater();

        LocationHelper.this.locationManager.requestLocationUpdates("network", 1000L, 1.0F, LocationHelper.this.networkListener, LocationHelper.this.looper);
      }

      if (LocationHelper.this.isGpsEnabled())
      {
        LocationHelper.this.gpsListener = new LocationHelper.LocationUpdater();

        LocationHelper.this.locationManager.requestLocationUpdates("gps", 1000L, 1.0F, LocationHelper.this.gpsListener, LocationHelper.this.looper);
      }

      // Blocks until a listener, or the fallback poller at its end, quits the looper.
      Looper.loop();
    }

    public LocationThread()
    {
    }
  }
}
