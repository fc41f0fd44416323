// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bi.xml, used by ReportFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.ralneza.stileproxy.admob.widget.TemplateView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Binds the seventeen views of layout bi under a ScrollView root, from text and image views to two
 * Buttons, two LinearLayouts, a shimmer layout and a TemplateView.
 */
public final class FragmentReportBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Like every field here, this LinearLayout must exist in the layout for bind to succeed, whether
   * or not it is visible, since findViewById ignores visibility.
   */
  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvServerIp;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvLoss;

  @NonNull
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView tvErrorDesc;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ShimmerFrameLayout layoutAdview;

  /**
   * Its constructor has already inflated the ad layout and found its three text views by the time
   * bind reaches it, so setStyles and setNativeAd can be called on this field right away.
   */
  @NonNull
  public final TemplateView adTemplate;

  /**
   * Private: instances come only from bind, which has checked every argument for null.
   */
  private FragmentReportBinding(@NonNull ScrollView rootView,
      @NonNull TextView ivBack,
      @NonNull TextView tvTitle,
      @NonNull LinearLayout layoutReport,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvNodeName,
      @NonNull TextView tvServerIp,
      @NonNull TextView tvPing,
      @NonNull TextView tvLoss,
      @NonNull TextView tvConnectTime,
      @NonNull TextView tvDownload,
      @NonNull TextView tvUpload,
      @NonNull LinearLayout layoutError,
      @NonNull TextView tvErrorDesc,
      @NonNull Button btnRetry,
      @NonNull Button btnNext,
      @NonNull ShimmerFrameLayout layoutAdview,
      @NonNull TemplateView adTemplate) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.layoutReport = layoutReport;
    this.ivIcon = ivIcon;
    this.tvNodeName = tvNodeName;
    this.tvServerIp = tvServerIp;
    this.tvPing = tvPing;
    this.tvLoss = tvLoss;
    this.tvConnectTime = tvConnectTime;
    this.tvDownload = tvDownload;
    this.tvUpload = tvUpload;
    this.layoutError = layoutError;
    this.tvErrorDesc = tvErrorDesc;
    this.btnRetry = btnRetry;
    this.btnNext = btnNext;
    this.layoutAdview = layoutAdview;
    this.adTemplate = adTemplate;
  }

  /**
   * Returns the view given to bind, the ScrollView at the top of layout bi.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflate attaches nothing and gives the root no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching makes the call return bi's root, which bind
    // casts, while the layout params still come from the parent.
    View root = inflater.inflate(R.layout.bi, parent, false);
    // A null parent is allowed only with attachToParent false, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportBinding bind(@NonNull View rootView) {
    // id holds the lookup in progress; after a break it is the id of the first missing view.
    int id;
    // The code after this block runs only on a break, because the block's last statement returns.
    missingId: {
      id = R.id.ivBack;
      TextView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      LinearLayout layoutReport = rootView.findViewById(id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvNodeName;
      TextView tvNodeName = rootView.findViewById(id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tvServerIp;
      TextView tvServerIp = rootView.findViewById(id);
      if (tvServerIp == null) {
        break missingId;
      }

      id = R.id.tvPing;
      TextView tvPing = rootView.findViewById(id);
      if (tvPing == null) {
        break missingId;
      }

      id = R.id.tvLoss;
      TextView tvLoss = rootView.findViewById(id);
      if (tvLoss == null) {
        break missingId;
      }

      id = R.id.tvConnectTime;
      TextView tvConnectTime = rootView.findViewById(id);
      if (tvConnectTime == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = rootView.findViewById(id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      TextView tvUpload = rootView.findViewById(id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayout layoutError = rootView.findViewById(id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.tvErrorDesc;
      TextView tvErrorDesc = rootView.findViewById(id);
      if (tvErrorDesc == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      // Buttons are looked up like the rest; a view with this id of another class fails at this
      // assignment with ClassCastException.
      Button btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutAdview;
      ShimmerFrameLayout layoutAdview = rootView.findViewById(id);
      if (layoutAdview == null) {
        break missingId;
      }

      id = R.id.adTemplate;
      // This is the last of the seventeen lookups; getting past it means every required view was
      // found.
      TemplateView adTemplate = rootView.findViewById(id);
      if (adTemplate == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bi's top view is not a ScrollView.
      return new FragmentReportBinding((ScrollView) rootView,
          ivBack,
          tvTitle,
          layoutReport,
          ivIcon,
          tvNodeName,
          tvServerIp,
          tvPing,
          tvLoss,
          tvConnectTime,
          tvDownload,
          tvUpload,
          layoutError,
          tvErrorDesc,
          btnRetry,
          btnNext,
          layoutAdview,
          adTemplate);
    }
    // If tvLoss is missing, for example, the seven lookups before it succeed, the nine after it
    // are skipped, and the message ends in "<package>:id/tvLoss".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view; no partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
