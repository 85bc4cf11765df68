/*
 * Binds valtavan_select_mode: a FrameLayout ad container and four ImageViews under a
 * RelativeLayout root. bind looks up the five ids in the order the fields are listed and stops at
 * the first absent one with a NullPointerException that names it. Otherwise it returns a binding
 * whose fields all hold the views found. Both inflate overloads feed their new root into bind.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Views of valtavan_select_mode, each one required. Instances exist only through bind.
 */
public final class ValtavanSelectModeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btncreate;

  @NonNull
  public final ImageView btnjoin;

  @NonNull
  public final ImageView imgcreate;

  @NonNull
  public final ImageView imgjoin;

  private ValtavanSelectModeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btncreate,
      @NonNull ImageView btnjoin, @NonNull ImageView imgcreate, @NonNull ImageView imgjoin) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btncreate = btncreate;
    this.btnjoin = btnjoin;
    this.imgcreate = imgcreate;
    this.imgjoin = imgjoin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanSelectModeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root carries no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanSelectModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater may use parent to build the root's layout params, but attaching is left to the
    // check below, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.valtavan_select_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanSelectModeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btncreate;
      ImageView btncreate = rootView.findViewById(id);
      if (btncreate == null) {
        break missingId;
      }

      id = R.id.btnjoin;
      ImageView btnjoin = rootView.findViewById(id);
      if (btnjoin == null) {
        break missingId;
      }

      // Worked case: if btnjoin is present but imgcreate is not, id is R.id.imgcreate at the break
      // and imgjoin is never looked up.
      id = R.id.imgcreate;
      ImageView imgcreate = rootView.findViewById(id);
      if (imgcreate == null) {
        break missingId;
      }

      id = R.id.imgjoin;
      ImageView imgjoin = rootView.findViewById(id);
      if (imgjoin == null) {
        break missingId;
      }

      // Reached only on the path where all five lookups returned non-null views.
      return new ValtavanSelectModeBinding((RelativeLayout) rootView, adViewContainer, btncreate,
          btnjoin, imgcreate, imgjoin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
