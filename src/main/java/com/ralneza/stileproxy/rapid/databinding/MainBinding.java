// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/main.xml, used by MainActivity.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Typed handles to layout main: the container view that hosts fragments and the frame set aside
 * for ads, under a LinearLayout root. Instances are made only by inflate or bind.
 */
public final class MainBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final FrameLayout adContainer;

  private MainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.adContainer = adContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the XML root are dropped and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater returns the root of layout main. When
    // attachToParent is true, the root is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    // navHostFragment is looked up before adContainer, each setting id first, so with both missing
    // the message names navHostFragment. The root must be a LinearLayout for the final cast.
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      return new MainBinding((LinearLayout) rootView,
          navHostFragment,
          adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
