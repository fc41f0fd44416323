// Hand-written in the shape of a generated view binding (no binding generator runs in this build):
// res/layout/bo.xml, used by LocalListAdapter.
package com.ralneza.stileproxy.rapid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.ralneza.stileproxy.rapid.R;

/**
 * Typed handles to one list row of layout bo: node icon, node name, delay text and status image.
 * Each is looked up once, at bind time.
 */
public final class ItemLocalListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind passes the root view for both this field and rootView, so both refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ImageView ivNodeIcon;

  @NonNull
  public final TextView tvNodeName;

  @NonNull
  public final TextView tvDelay;

  @NonNull
  public final ImageView ivStatus;

  private ItemLocalListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemLayout,
      @NonNull ImageView ivNodeIcon,
      @NonNull TextView tvNodeName,
      @NonNull TextView tvDelay,
      @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivNodeIcon = ivNodeIcon;
    this.tvNodeName = tvNodeName;
    this.tvDelay = tvDelay;
    this.ivStatus = ivStatus;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Returns the layout root, not the parent, since the inflater is told not to attach. A
    // supplied parent still sets the row's layout parameters, and attaching by addView needs it
    // non-null.
    View root = inflater.inflate(R.layout.bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalListBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups, each storing its id before the null check, so the exception below names the
    // first view missing. With tvDelay absent, id is R.id.tvDelay and ivStatus is never looked up.
    missingId: {
      id = R.id.ivNodeIcon;
      ImageView ivNodeIcon = rootView.findViewById(id);
      if (ivNodeIcon == null) {
        break missingId;
      }

      id = R.id.tvNodeName;
      TextView tvNodeName = rootView.findViewById(id);
      if (tvNodeName == null) {
        break missingId;
      }

      id = R.id.tvDelay;
      TextView tvDelay = rootView.findViewById(id);
      if (tvDelay == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      // The same view is cast twice, once as the root and once as itemLayout.
      return new ItemLocalListBinding((LinearLayout) rootView,
          (LinearLayout) rootView,
          ivNodeIcon,
          tvNodeName,
          tvDelay,
          ivStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
