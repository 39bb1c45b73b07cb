/*
 * Stand-in for Google Play services' SupportMapFragment (play-services-maps), whose map is drawn
 * by the Play services app that this host lacks. Its view is a plain empty view; getMapAsync
 * hands back the one GoogleMap of this fragment, which keeps the state that the app sets.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new View(inflater.getContext());
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    callback.onMapReady(map);
  }
}
