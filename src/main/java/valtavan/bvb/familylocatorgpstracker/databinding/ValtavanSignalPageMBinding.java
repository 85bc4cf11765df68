/*
 * Binds valtavan_signal_page_m, exposing an ad FrameLayout, two ImageViews and a LinearLayout
 * under a RelativeLayout root. bind checks the four ids one after another. It either builds the
 * binding with all of them or throws a NullPointerException naming the first one missing. The two
 * inflate overloads create the tree and pass it to bind.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Views of valtavan_signal_page_m. The ids icon and layprogress are also used by other
 * bindings here, but each binding searches only its own root.
 */
public final class ValtavanSignalPageMBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnring;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout layprogress;

  private ValtavanSignalPageMBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btnring, @NonNull ImageView icon,
      @NonNull LinearLayout layprogress) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnring = btnring;
    this.icon = icon;
    this.layprogress = layprogress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanSignalPageMBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so no layout params from a parent are applied and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanSignalPageMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach set to false lets it build layout params, while the
    // flag below decides whether to attach.
    View root = inflater.inflate(R.layout.valtavan_signal_page_m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanSignalPageMBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnring;
      ImageView btnring = rootView.findViewById(id);
      if (btnring == null) {
        break missingId;
      }

      // icon is searched only after ad_view_container and btnring are found. If btnring is
      // missing, the error names btnring even when icon is absent too.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layprogress;
      LinearLayout layprogress = rootView.findViewById(id);
      if (layprogress == null) {
        break missingId;
      }

      return new ValtavanSignalPageMBinding((RelativeLayout) rootView, adViewContainer, btnring,
          icon, layprogress);
    }
    // id holds the lookup that failed, and getResourceName gives its full resource name for the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
