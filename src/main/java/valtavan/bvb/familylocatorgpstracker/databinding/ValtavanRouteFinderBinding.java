/*
 * Binds valtavan_route_finder, which holds two EditTexts, a FragmentContainerView with id map, an
 * ImageView and a RapidLinearLayout under a ConstraintLayout root. bind searches the root for each
 * required id in turn. For topPanel it passes the found view to ValtavanMytopbarBinding.bind and
 * keeps that nested binding instead of the view. Both inflate methods end in bind, so the same
 * checks apply whichever entry point is used.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fom.rapid.views.RapidLinearLayout;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Views of valtavan_route_finder. topPanel is held as its own binding rather than a View, so
 * its inner views come already bound.
 */
public final class ValtavanRouteFinderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidLinearLayout bottomPanel;

  @NonNull
  public final EditText etDestination;

  @NonNull
  public final EditText etFrom;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  @NonNull
  public final ImageView tvFindRoute;

  private ValtavanRouteFinderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidLinearLayout bottomPanel, @NonNull EditText etDestination,
      @NonNull EditText etFrom, @NonNull FragmentContainerView map,
      @NonNull ValtavanMytopbarBinding topPanel, @NonNull ImageView tvFindRoute) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.etDestination = etDestination;
    this.etFrom = etFrom;
    this.map = map;
    this.topPanel = topPanel;
    this.tvFindRoute = tvFindRoute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanRouteFinderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanRouteFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false still lets a non-null parent supply layout params. The
    // root is attached only below, and only when asked.
    View root = inflater.inflate(R.layout.valtavan_route_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanRouteFinderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.bottomPanel;
      RapidLinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.etDestination;
      EditText etDestination = rootView.findViewById(id);
      if (etDestination == null) {
        break missingId;
      }

      id = R.id.etFrom;
      EditText etFrom = rootView.findViewById(id);
      if (etFrom == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Only a plain View is needed here, because the nested bind call two lines down takes it as
      // is.
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // This call runs before tvFindRoute is searched, so anything it throws leaves bind before
      // that lookup. This method reports topPanel as missing only when the id itself is not found
      // under rootView.
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      id = R.id.tvFindRoute;
      ImageView tvFindRoute = rootView.findViewById(id);
      if (tvFindRoute == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new ValtavanRouteFinderBinding((ConstraintLayout) rootView, bottomPanel,
          etDestination, etFrom, map, binding_topPanel, tvFindRoute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
