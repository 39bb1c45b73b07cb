package androidx.databinding;

import android.view.View;

import com.cydavo.car.R;
import com.cydavo.car.databinding.FragmentMediaPlaybackBindingImpl;
import com.cydavo.car.databinding.FragmentRecordBindingImpl;

/**
 * Written by the binding compiler in a build that runs it: maps the root tag of each data-binding
 * layout (layout/<name>_0) to its binding class. BR ids: 0 is _all, 1 is viewModel.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    Object tag = view.getTag();
    if (layoutId == R.layout.fragment_record && "layout/fragment_record_0".equals(tag)) {
      return new FragmentRecordBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_media_playback && "layout/fragment_media_playback_0".equals(tag)) {
      return new FragmentMediaPlaybackBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/fragment_record_0".equals(tag)) {
      return R.layout.fragment_record;
    }
    if ("layout/fragment_media_playback_0".equals(tag)) {
      return R.layout.fragment_media_playback;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 0 ? "_all" : id == 1 ? "viewModel" : null;
  }
}
