/*
 * Stand-in for play-services-maps' GoogleMap (see SupportMapFragment): draws nothing, keeps the
 * map type, the my-location flag, the camera position and the markers.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_SATELLITE = 2;
  public static final int MAP_TYPE_TERRAIN = 3;
  public static final int MAP_TYPE_HYBRID = 4;

  private int mapType = MAP_TYPE_NORMAL;
  private boolean myLocationEnabled;
  private CameraPosition cameraPosition;
  private final List<MarkerOptions> markers = new ArrayList<>();

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public boolean isMyLocationEnabled() {
    return myLocationEnabled;
  }

  public void setMyLocationEnabled(boolean enabled) {
    myLocationEnabled = enabled;
  }

  public CameraPosition getCameraPosition() {
    return cameraPosition;
  }

  /**
   * Sets the position at once, unlike the Play services map, which animates the camera over time.
   */
  public void animateCamera(CameraUpdate update) {
    cameraPosition = update.position;
  }

  public List<MarkerOptions> getMarkers() {
    return markers;
  }

  public void addMarker(MarkerOptions options) {
    markers.add(options);
  }

  public void clear() {
    markers.clear();
  }
}
