/*
 * Binds valtavan_sos_page, giving callers typed fields for its views. Both inflate methods pass
 * the new root to bind, which searches it for each id in order. bind builds the binding only when
 * all three views are present.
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
 * Views of valtavan_sos_page: an ad container, btnmap and icon under a RelativeLayout root,
 * all required.
 */
public final class ValtavanSosPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnmap;

  @NonNull
  public final ImageView icon;

  private ValtavanSosPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btnmap, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnmap = btnmap;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanSosPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanSosPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params here. The root is added to it below only when
    // attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.valtavan_sos_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanSosPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      // Worked case: with ad_view_container found and btnmap missing, id equals R.id.btnmap at the
      // break, so icon is never searched and the message names btnmap.
      id = R.id.btnmap;
      ImageView btnmap = rootView.findViewById(id);
      if (btnmap == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException after all
      // lookups passed.
      return new ValtavanSosPageBinding((RelativeLayout) rootView, adViewContainer, btnmap,
          icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
