// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bj.xml, used by SetFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Typed handles to the back text view and four switches of layout bj, found once when bound. The
 * constructor is private, so instances come only from inflate or bind, and both check that every
 * view exists.
 */
public final class FragmentSetBinding {
  /**
   * The layout's top view, returned by getRoot. bind casts whatever view it is given to
   * LinearLayout, so the root passed in must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final Switch switchAllowLan;

  @NonNull
  public final Switch switchAllowPush;

  @NonNull
  public final Switch switchAutoConnect;

  @NonNull
  public final Switch switchAutoRetry;

  private FragmentSetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView ivBack,
      @NonNull Switch switchAllowLan,
      @NonNull Switch switchAllowPush,
      @NonNull Switch switchAutoConnect,
      @NonNull Switch switchAutoRetry) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.switchAllowLan = switchAllowLan;
    this.switchAllowPush = switchAllowPush;
    this.switchAutoConnect = switchAutoConnect;
    this.switchAutoRetry = switchAutoRetry;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, so layout parameters declared on the XML root
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than the parent.
    // When attaching is requested, addView does it and needs a non-null parent; a supplied parent
    // still lends its layout parameters.
    View root = inflater.inflate(R.layout.bj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before its null check, so leaving the block early keeps the id of the
    // first missing view. If switchAllowPush is absent, id holds R.id.switchAllowPush, the two
    // later lookups never run, and the message below names it.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.switchAllowLan;
      Switch switchAllowLan = rootView.findViewById(id);
      if (switchAllowLan == null) {
        break missingId;
      }

      id = R.id.switchAllowPush;
      Switch switchAllowPush = rootView.findViewById(id);
      if (switchAllowPush == null) {
        break missingId;
      }

      id = R.id.switchAutoConnect;
      Switch switchAutoConnect = rootView.findViewById(id);
      if (switchAutoConnect == null) {
        break missingId;
      }

      id = R.id.switchAutoRetry;
      Switch switchAutoRetry = rootView.findViewById(id);
      if (switchAutoRetry == null) {
        break missingId;
      }

      return new FragmentSetBinding((LinearLayout) rootView,
          ivBack,
          switchAllowLan,
          switchAllowPush,
          switchAutoConnect,
          switchAutoRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
