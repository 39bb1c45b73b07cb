/* Stand-in for play-services-maps' BitmapDescriptor (see SupportMapFragment): a drawable resource. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
  public final int resourceId;

  BitmapDescriptor(int resourceId) {
    this.resourceId = resourceId;
  }
}
