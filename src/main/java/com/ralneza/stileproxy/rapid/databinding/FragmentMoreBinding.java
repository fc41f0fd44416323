// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bg.xml, used by MoreFragment.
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
 * Binds layout bg: five TextViews under a LinearLayout root, found once in bind and then read as
 * public fields.
 */
public final class FragmentMoreBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvItemFirst;

  @NonNull
  public final TextView tvItemSecond;

  @NonNull
  public final TextView tvItemThird;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * bind is the only caller, and it passes only views it has checked for null.
   */
  private FragmentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBack,
      @NonNull TextView tvItemFirst,
      @NonNull TextView tvItemSecond,
      @NonNull TextView tvItemThird,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvItemFirst = tvItemFirst;
    this.tvItemSecond = tvItemSecond;
    this.tvItemThird = tvItemThird;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params by inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the layout params come from the parent, while
    // the result stays bg's root, the view bind needs.
    View root = inflater.inflate(R.layout.bg, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out here with id left on that lookup, so the message names the
    // first of the five that is missing.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvItemFirst;
      TextView tvItemFirst = rootView.findViewById(id);
      if (tvItemFirst == null) {
        break missingId;
      }

      id = R.id.tvItemSecond;
      TextView tvItemSecond = rootView.findViewById(id);
      if (tvItemSecond == null) {
        break missingId;
      }

      id = R.id.tvItemThird;
      TextView tvItemThird = rootView.findViewById(id);
      if (tvItemThird == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextView tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The root cast assumes layout bg's top view is a LinearLayout; otherwise ClassCastException
      // is thrown.
      return new FragmentMoreBinding((LinearLayout) rootView,
          ivBack,
          tvItemFirst,
          tvItemSecond,
          tvItemThird,
          tvPrivacyPolicy);
    }
    // With tvItemThird absent, for example, the three lookups before it succeed and the message
    // ends in "<package>:id/tvItemThird".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
