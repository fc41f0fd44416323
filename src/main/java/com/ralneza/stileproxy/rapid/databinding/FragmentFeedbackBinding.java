// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bc.xml, used by FeedbackFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Keeps direct references to the thirteen views of layout bc plus its root, so callers read fields
 * instead of searching the view tree each time.
 */
public final class FragmentFeedbackBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final EditText etType;

  @NonNull
  public final LinearLayout llSelectMenu;

  @NonNull
  public final TextView tvType1;

  @NonNull
  public final TextView tvType2;

  @NonNull
  public final TextView tvType3;

  @NonNull
  public final TextView tvType4;

  @NonNull
  public final TextView tvType5;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final FrameLayout flLoading;

  /**
   * Only bind calls this private constructor, after every lookup has succeeded, so each public
   * field is set and non-null.
   */
  private FragmentFeedbackBinding(@NonNull FrameLayout rootView,
      @NonNull TextView ivBack,
      @NonNull EditText etType,
      @NonNull LinearLayout llSelectMenu,
      @NonNull TextView tvType1,
      @NonNull TextView tvType2,
      @NonNull TextView tvType3,
      @NonNull TextView tvType4,
      @NonNull TextView tvType5,
      @NonNull EditText etEmail,
      @NonNull EditText etContent,
      @NonNull ImageView ivImage,
      @NonNull TextView tvSubmit,
      @NonNull FrameLayout flLoading) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etType = etType;
    this.llSelectMenu = llSelectMenu;
    this.tvType1 = tvType1;
    this.tvType2 = tvType2;
    this.tvType3 = tvType3;
    this.tvType4 = tvType4;
    this.tvType5 = tvType5;
    this.etEmail = etEmail;
    this.etContent = etContent;
    this.ivImage = ivImage;
    this.tvSubmit = tvSubmit;
    this.flLoading = flLoading;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is not attached; the
    // caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachToRoot false still resolves the root's layout attributes
    // against the parent, and returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.bc, parent, false);
    // Attaching here, after inflation, needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the first view not found.
    int id;
    // Each break leaves the block and skips the later lookups, so only the first missing view is
    // reported even if several are absent.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.etType;
      // findViewById returns whatever type the assignment asks for, so a view with this id of
      // another type fails here with ClassCastException, not as a missing view.
      EditText etType = rootView.findViewById(id);
      if (etType == null) {
        break missingId;
      }

      id = R.id.llSelectMenu;
      LinearLayout llSelectMenu = rootView.findViewById(id);
      if (llSelectMenu == null) {
        break missingId;
      }

      id = R.id.tvType1;
      TextView tvType1 = rootView.findViewById(id);
      if (tvType1 == null) {
        break missingId;
      }

      id = R.id.tvType2;
      TextView tvType2 = rootView.findViewById(id);
      if (tvType2 == null) {
        break missingId;
      }

      id = R.id.tvType3;
      TextView tvType3 = rootView.findViewById(id);
      if (tvType3 == null) {
        break missingId;
      }

      id = R.id.tvType4;
      TextView tvType4 = rootView.findViewById(id);
      if (tvType4 == null) {
        break missingId;
      }

      id = R.id.tvType5;
      TextView tvType5 = rootView.findViewById(id);
      if (tvType5 == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.flLoading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      // The root itself is cast, so a layout whose top view is not a FrameLayout throws
      // ClassCastException rather than the missing-view error.
      return new FragmentFeedbackBinding((FrameLayout) rootView,
          ivBack,
          etType,
          llSelectMenu,
          tvType1,
          tvType2,
          tvType3,
          tvType4,
          tvType5,
          etEmail,
          etContent,
          ivImage,
          tvSubmit,
          flLoading);
    }
    // Resources.getResourceName gives the full name; when etEmail is absent, for example, the
    // message ends in "<package>:id/etEmail".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
