// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bb.xml, used by AboutFragment.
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
 * Holds the views of layout bb found under one root; each instance is built by bind, either
 * through inflate or directly on an existing view.
 */
public final class FragmentAboutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * The constructor is private, so bind is the only way in, and it passes only views it has
   * already checked for null.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBack,
      @NonNull TextView tvVersion,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvVersion = tvVersion;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot stays false so
    // the inflater returns the layout's own root rather than the parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.bb, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new FragmentAboutBinding((LinearLayout) rootView,
          ivBack,
          tvVersion,
          tvPrivacyPolicy);
    }
    // id still holds the lookup that failed; without tvVersion, for example, the message ends in
    // "<package>:id/tvVersion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
