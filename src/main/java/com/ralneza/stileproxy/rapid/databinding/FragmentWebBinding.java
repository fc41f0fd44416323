// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/fragment_web.xml, used by WebFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Typed handles to the back text view and the WebView of layout fragment_web, found once at bind
 * time. Instances come only from the static factories, which refuse a layout lacking either view.
 */
public final class FragmentWebBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backIcon;

  @NonNull
  public final WebView webView;

  private FragmentWebBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backIcon,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it hands back the layout root itself. A non-null
    // parent still gives it layout parameters, and addView does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, backIcon then webView, each setting id first, so the error reports the
    // first view absent; with both missing it names backIcon. The root must be a LinearLayout for
    // the final cast.
    missingId: {
      id = R.id.backIcon;
      TextView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentWebBinding((LinearLayout) rootView,
          backIcon,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
