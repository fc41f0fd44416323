// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bk.xml, used by SplashFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Typed handle to the Lottie animation view of layout bk, plus its LinearLayout root. Instances
 * are built only through inflate or bind, which fail if the animation view is absent.
 */
public final class FragmentSplashBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView splashView;

  private FragmentSplashBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView splashView) {
    this.rootView = rootView;
    this.splashView = splashView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root. Attaching, when asked,
    // is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.bk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block means the lookup found nothing, and id still holds R.id.splashView, which
    // the exception message turns into a resource name. A root that is not a LinearLayout fails
    // the cast instead.
    missingId: {
      id = R.id.splashView;
      LottieAnimationView splashView = rootView.findViewById(id);
      if (splashView == null) {
        break missingId;
      }

      return new FragmentSplashBinding((LinearLayout) rootView,
          splashView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
