// Stand-in for the Tencent location SDK (its served AAR needs the native libtencentloc.so, which
// cannot load on a host JVM): reports the device's location from Android's LocationManager,
// the last known fix first and then each update, with province and city from the Geocoder
// where it can tell them.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class TencentLocationManager {
    /** requestLocationUpdates answers: 0 registered, 1 no location provider, 2 no permission. */
    private static final int ERROR_NO_PROVIDER = 404;
    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        if (listeners.containsKey(listener)) {
            removeUpdates(listener);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        String provider = pickProvider();
        if (provider == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLocationChanged(null, ERROR_NO_PROVIDER, "no location provider");
                }
            });
            return 1;
        }
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(new Fix(context, location), TencentLocation.ERROR_OK, "OK");
            }

            @Override
            public void onStatusChanged(String name, int status, Bundle extras) {
                listener.onStatusUpdate(name, status, null);
            }

            @Override
            public void onProviderEnabled(String name) {
                listener.onStatusUpdate(name, 1, "enabled");
            }

            @Override
            public void onProviderDisabled(String name) {
                listener.onStatusUpdate(name, 0, "disabled");
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, androidListener, Looper.getMainLooper());
            listeners.put(listener, androidListener);
            final Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.containsKey(listener)) {
                            listener.onLocationChanged(new Fix(context, last), TencentLocation.ERROR_OK, "OK");
                        }
                    }
                });
            }
            return 0;
        } catch (SecurityException e) {
            return 2;
        }
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener = listeners.remove(listener);
        if (androidListener != null) {
            locationManager.removeUpdates(androidListener);
        }
    }

    private String pickProvider() {
        if (locationManager == null) return null;
        List<String> enabled = locationManager.getProviders(true);
        for (String name : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            if (enabled.contains(name)) return name;
        }
        return enabled.isEmpty() ? null : enabled.get(0);
    }

    /** One fix; the place names come from the Geocoder when it knows the spot. */
    private static final class Fix implements TencentLocation {
        private final Location location;
        private Address address;

        Fix(Context context, Location location) {
            this.location = location;
            try {
                if (Geocoder.isPresent()) {
                    List<Address> found = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (found != null && !found.isEmpty()) address = found.get(0);
                }
            } catch (Exception ignored) {
                address = null;
            }
        }

        @Override
        public double getLatitude() {
            return location.getLatitude();
        }

        @Override
        public double getLongitude() {
            return location.getLongitude();
        }

        @Override
        public String getProvince() {
            return address == null ? null : address.getAdminArea();
        }

        @Override
        public String getCity() {
            return address == null ? null : address.getLocality();
        }

        @Override
        public String getStreet() {
            return address == null ? null : address.getThoroughfare();
        }
    }
}
