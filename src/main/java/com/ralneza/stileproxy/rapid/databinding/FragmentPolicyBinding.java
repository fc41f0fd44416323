// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bh.xml, used by PolicyFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Binds layout bh's two TextViews under a LinearLayout root.
 */
public final class FragmentPolicyBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView tvAgree;

  /**
   * Private; bind calls it only after both lookups have found their views.
   */
  private FragmentPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivClose,
      @NonNull TextView tvAgree) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvAgree = tvAgree;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so the returned view is bh's root and not the parent; the
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.bh, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go ivClose, then tvAgree, and the first null ends the block with id still set to
    // that lookup.
    missingId: {
      id = R.id.ivClose;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      // Casting the root needs bh's top view to be a LinearLayout, or ClassCastException is
      // thrown.
      return new FragmentPolicyBinding((LinearLayout) rootView,
          ivClose,
          tvAgree);
    }
    // A layout with ivClose but no tvAgree, for example, yields "Missing required view with ID:
    // <package>:id/tvAgree".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
