// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bd.xml, used by HomeFragment.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.ralneza.stileproxy.admob.widget.TemplateView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Binds the fourteen views of layout bd below a ScrollView root, among them an animation view, two
 * line charts, a shimmer layout and the TemplateView ad widget.
 */
public final class FragmentHomeBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivMenu;

  @NonNull
  public final TextView ivMore;

  @NonNull
  public final ImageView ivCountry;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView ivNodeList;

  @NonNull
  public final LottieAnimationView lavConnect;

  @NonNull
  public final ImageView ivConnected;

  @NonNull
  public final TextView tvConnectTime;

  @NonNull
  public final TextView tvDownloadSpeed;

  @NonNull
  public final LineChart lineChartDownload;

  @NonNull
  public final TextView tvUploadSpeed;

  @NonNull
  public final LineChart lineChartUpload;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * TemplateView inflates its own child layout in its constructor, so by the time bind finds it,
   * its headline, body and call-to-action views already exist.
   */
  @NonNull
  public final TemplateView templateView;

  /**
   * Private; the only caller is bind, which passes the views in the same order as the fields.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull TextView ivMenu,
      @NonNull TextView ivMore,
      @NonNull ImageView ivCountry,
      @NonNull TextView tvIp,
      @NonNull TextView ivNodeList,
      @NonNull LottieAnimationView lavConnect,
      @NonNull ImageView ivConnected,
      @NonNull TextView tvConnectTime,
      @NonNull TextView tvDownloadSpeed,
      @NonNull LineChart lineChartDownload,
      @NonNull TextView tvUploadSpeed,
      @NonNull LineChart lineChartUpload,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TemplateView templateView) {
    this.rootView = rootView;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.ivCountry = ivCountry;
    this.tvIp = tvIp;
    this.ivNodeList = ivNodeList;
    this.lavConnect = lavConnect;
    this.ivConnected = ivConnected;
    this.tvConnectTime = tvConnectTime;
    this.tvDownloadSpeed = tvDownloadSpeed;
    this.lineChartDownload = lineChartDownload;
    this.tvUploadSpeed = tvUploadSpeed;
    this.lineChartUpload = lineChartUpload;
    this.shimmerLayout = shimmerLayout;
    this.templateView = templateView;
  }

  /**
   * Returns the same view given to bind, whether it came from inflate or from an existing tree.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater creates no layout params for the root, so the root's layout_
    // attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even with a parent, so the call returns the layout's root, the view
    // bind casts to ScrollView, and not the parent.
    View root = inflater.inflate(R.layout.bd, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise addView would be called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error after the labeled block can name it.
    int id;
    missingId: {
      // Lookups run in field order, and the block exits at the first null, leaving the later ones
      // unchecked. If ivCountry is missing, for example, ivMenu and ivMore were found and tvIp
      // onward are never searched.
      id = R.id.ivMenu;
      TextView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMore;
      TextView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivCountry;
      ImageView ivCountry = rootView.findViewById(id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.tvIp;
      TextView tvIp = rootView.findViewById(id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.ivNodeList;
      TextView ivNodeList = rootView.findViewById(id);
      if (ivNodeList == null) {
        break missingId;
      }

      id = R.id.lavConnect;
      LottieAnimationView lavConnect = rootView.findViewById(id);
      if (lavConnect == null) {
        break missingId;
      }

      id = R.id.ivConnected;
      ImageView ivConnected = rootView.findViewById(id);
      if (ivConnected == null) {
        break missingId;
      }

      id = R.id.tvConnectTime;
      TextView tvConnectTime = rootView.findViewById(id);
      if (tvConnectTime == null) {
        break missingId;
      }

      id = R.id.tvDownloadSpeed;
      TextView tvDownloadSpeed = rootView.findViewById(id);
      if (tvDownloadSpeed == null) {
        break missingId;
      }

      id = R.id.lineChartDownload;
      LineChart lineChartDownload = rootView.findViewById(id);
      if (lineChartDownload == null) {
        break missingId;
      }

      id = R.id.tvUploadSpeed;
      TextView tvUploadSpeed = rootView.findViewById(id);
      if (tvUploadSpeed == null) {
        break missingId;
      }

      id = R.id.lineChartUpload;
      LineChart lineChartUpload = rootView.findViewById(id);
      if (lineChartUpload == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = rootView.findViewById(id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.templateView;
      // A view with this id that is not a TemplateView fails at this assignment with
      // ClassCastException rather than as a missing view.
      TemplateView templateView = rootView.findViewById(id);
      if (templateView == null) {
        break missingId;
      }

      // This is reached only when all fourteen lookups succeeded; the cast of the root throws
      // ClassCastException if layout bd's top view is not a ScrollView.
      return new FragmentHomeBinding((ScrollView) rootView,
          ivMenu,
          ivMore,
          ivCountry,
          tvIp,
          ivNodeList,
          lavConnect,
          ivConnected,
          tvConnectTime,
          tvDownloadSpeed,
          lineChartDownload,
          tvUploadSpeed,
          lineChartUpload,
          shimmerLayout,
          templateView);
    }
    // getResourceName turns the int id into its full name, such as "<package>:id/templateView", so
    // the message names the view by its XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
