/*
 * Binds the key page layout, an ad container, copy and share buttons, a logo and a key code text,
 * to typed fields. The two inflate overloads funnel into bind, which resolves each child under the
 * given root and fails fast on the first one that is missing. After that it casts the root to
 * RelativeLayout. The resulting instance holds fixed references for the lifetime of the view tree.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the views of the valtavan_key_page layout. All five children are required, and the
 * root must be a RelativeLayout.
 */
public final class ValtavanKeyPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btncopy;

  @NonNull
  public final ImageView btnshare;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView setkeycode;

  private ValtavanKeyPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btncopy,
      @NonNull ImageView btnshare, @NonNull ImageView logo, @NonNull TextView setkeycode) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btncopy = btncopy;
    this.btnshare = btnshare;
    this.logo = logo;
    this.setkeycode = setkeycode;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanKeyPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must place getRoot into the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanKeyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while attaching is left to the addView below. A null parent
    // combined with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.valtavan_key_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanKeyPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btncopy;
      ImageView btncopy = rootView.findViewById(id);
      if (btncopy == null) {
        break missingId;
      }

      id = R.id.btnshare;
      ImageView btnshare = rootView.findViewById(id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.setkeycode;
      TextView setkeycode = rootView.findViewById(id);
      if (setkeycode == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ValtavanKeyPageBinding((RelativeLayout) rootView, adViewContainer, btncopy,
          btnshare, logo, setkeycode);
    }
    // id names the first child that was not found. For example, if btncopy is missing, the lookups
    // for btnshare, logo and setkeycode never run, and the message ends with
    // "<package>:id/btncopy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
