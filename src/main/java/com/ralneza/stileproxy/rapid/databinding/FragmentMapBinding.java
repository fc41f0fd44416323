// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bf.xml, used by MapFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Binds the eight views of layout bf, seven TextViews and a FrameLayout, below a LinearLayout
 * root.
 */
public final class FragmentMapBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvIpAlt;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final FrameLayout flWebContainer;

  /**
   * Private and called only from bind once all eight views are found, which is why every field can
   * be declared non-null.
   */
  private FragmentMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBack,
      @NonNull TextView tvIpAlt,
      @NonNull TextView tvIp,
      @NonNull TextView tvCountry,
      @NonNull TextView tvCity,
      @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude,
      @NonNull FrameLayout flWebContainer) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvIpAlt = tvIpAlt;
    this.tvIp = tvIp;
    this.tvCountry = tvCountry;
    this.tvCity = tvCity;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.flWebContainer = flWebContainer;
  }

  /**
   * Returns the LinearLayout passed to bind; when it came from inflate, this is the root of layout
   * bf.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): there is no parent, so the root gets no layout
    // params from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is bf's root, which bind expects, instead of the
    // parent; the parent still supplies the layout params.
    View root = inflater.inflate(R.layout.bf, parent, false);
    // Because addView is called on parent, a null parent is allowed only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only route to the error below, since the block
    // ends in a return.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvIpAlt;
      TextView tvIpAlt = rootView.findViewById(id);
      if (tvIpAlt == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.flWebContainer;
      // findViewById looks at the root and every descendant, so flWebContainer may be nested
      // anywhere under it.
      FrameLayout flWebContainer = rootView.findViewById(id);
      if (flWebContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even after all the
      // lookups have passed.
      return new FragmentMapBinding((LinearLayout) rootView,
          ivBack,
          tvIpAlt,
          tvIp,
          tvCountry,
          tvCity,
          tvLatitude,
          tvLongitude,
          flWebContainer);
    }
    // A layout lacking tvCity, for example, reports "<package>:id/tvCity" after finding the four
    // views before it and never looking for the ones after.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
