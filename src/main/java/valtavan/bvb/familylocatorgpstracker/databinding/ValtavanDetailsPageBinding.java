/*
 * Wraps the inflated details page layout, whose root is a RelativeLayout holding a FrameLayout ad
 * container and a RecyclerView, so callers reach those views through typed final fields instead of
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind, which resolves
 * each child by id and fails fast if one is absent. bind can also be called directly on a tree
 * inflated elsewhere.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

public final class ValtavanDetailsPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so bind is the only way to get an instance, and every field is therefore non-null
   * once constructed.
   */
  private ValtavanDetailsPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanDetailsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it; attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.valtavan_details_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanDetailsPageBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so after a break it names the first view not found,
    // and lookup order decides which missing view is reported.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a RelativeLayout.
      return new ValtavanDetailsPageBinding((RelativeLayout) rootView, adViewContainer,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
