/*
 * Inflates and binds R.layout.valtavan_ad_appusage. inflate creates the tree, and bind resolves
 * four ids under its root, throwing NullPointerException with the resource name of the first one
 * that returns null. The root must itself be a LinearLayout, because bind casts it before building
 * the binding.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Typed handles to the icon, laymain and the two texts of valtavan_ad_appusage. All are
 * non-null after bind().
 */
public final class ValtavanAdAppusageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  /**
   * A LinearLayout found under rootView by id; it is a separate field from the root itself.
   */
  @NonNull
  public final LinearLayout laymain;

  @NonNull
  public final TextView setlabel;

  @NonNull
  public final TextView settime;

  /**
   * Private; bind is the only path to an instance.
   */
  private ValtavanAdAppusageBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout laymain, @NonNull TextView setlabel, @NonNull TextView settime) {
    this.rootView = rootView;
    this.icon = icon;
    this.laymain = laymain;
    this.setlabel = setlabel;
    this.settime = settime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanAdAppusageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root has no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanAdAppusageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets this layout's root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.valtavan_ad_appusage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanAdAppusageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Checks run in field order, so with setlabel and settime both missing only setlabel is named.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.laymain;
      LinearLayout laymain = rootView.findViewById(id);
      if (laymain == null) {
        break missingId;
      }

      id = R.id.setlabel;
      TextView setlabel = rootView.findViewById(id);
      if (setlabel == null) {
        break missingId;
      }

      id = R.id.settime;
      TextView settime = rootView.findViewById(id);
      if (settime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ValtavanAdAppusageBinding((LinearLayout) rootView, icon, laymain, setlabel,
          settime);
    }
    // The failing id becomes a package:type/entry string for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
