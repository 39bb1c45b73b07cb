/*
 * Stand-in for Google Play services' location API (play-services-location), whose fused provider
 * lives in the Play services app that this host lacks. These classes hand on to Android's own
 * LocationManager: last known location, updates, and a settings check.
 */
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
  private LocationServices() {}

  public static SettingsClient getSettingsClient(Context context) {
    return new SettingsClient(context);
  }

  public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
    return new FusedLocationProviderClient(context);
  }
}
