// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/be.xml, used by LocalListFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Binds the six views of layout be under a FrameLayout root, among them a RecyclerView, a loading
 * FrameLayout and an animation view.
 */
public final class FragmentLocalListBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivSpeed;

  @NonNull
  public final TextView ivSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final LottieAnimationView loadingAnim;

  /**
   * Reachable only from bind, so a binding never exists with a missing view.
   */
  private FragmentLocalListBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ivBack,
      @NonNull TextView ivSpeed,
      @NonNull TextView ivSort,
      @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout flLoading,
      @NonNull LottieAnimationView loadingAnim) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSpeed = ivSpeed;
    this.ivSort = ivSort;
    this.recyclerView = recyclerView;
    this.flLoading = flLoading;
    this.loadingAnim = loadingAnim;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from one and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params from that
    // parent, while the call still returns the root itself.
    View root = inflater.inflate(R.layout.be, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any null check jumps to the code after this block, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSpeed;
      TextView ivSpeed = rootView.findViewById(id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.ivSort;
      TextView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast to RecyclerView is made by this assignment, so a view of another type under this
      // id throws ClassCastException.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.loadingAnim;
      LottieAnimationView loadingAnim = rootView.findViewById(id);
      if (loadingAnim == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so layout be must have a FrameLayout on top.
      return new FragmentLocalListBinding((FrameLayout) rootView,
          ivBack,
          ivSpeed,
          ivSort,
          recyclerView,
          flLoading,
          loadingAnim);
    }
    // A layout without loadingAnim, for example, reaches here after five successful lookups and
    // reports "<package>:id/loadingAnim".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
