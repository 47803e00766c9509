/*
 * Plain holder for one latitude/longitude pair, in decimal degrees as read from
 * android.location.Location.
 */
package com.brinetec.android.plugin.device;

public final class Coordinates {

  public double latitude;
  public double longitude;

}
