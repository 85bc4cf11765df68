/*
 * Binds the find-number screen layout: a ConstraintLayout root with a RapidLinearLayout panel, a
 * FragmentContainerView, two TextViews and an included top bar wrapped in its own
 * ValtavanMytopbarBinding. inflate creates the view tree and delegates to bind, which looks up
 * children by id in a fixed order and throws on the first one missing. The map container is held
 * only as a view; whatever fragment it hosts is reached through the fragment manager, not through
 * this binding.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.fom.rapid.views.RapidLinearLayout;

import valtavan.bvb.familylocatorgpstracker.R;

public final class ValtavanFindNumberActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidLinearLayout bottomPanel;

  @NonNull
  public final FragmentContainerView map;

  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind constructs instances, and only once all lookups and the nested top bar bind have
   * succeeded, so no field is null.
   */
  private ValtavanFindNumberActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidLinearLayout bottomPanel, @NonNull FragmentContainerView map,
      @NonNull ValtavanMytopbarBinding topPanel, @NonNull TextView tvCountry,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.map = map;
    this.topPanel = topPanel;
    this.tvCountry = tvCountry;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanFindNumberActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanFindNumberActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching; the optional addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.valtavan_find_number_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanFindNumberActivityBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the view that was absent.
    missingId: {
      id = R.id.bottomPanel;
      RapidLinearLayout bottomPanel = rootView.findViewById(id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.map;
      FragmentContainerView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }

      id = R.id.topPanel;
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // The nested bind runs before tvCountry and tvState are checked, so if both a top bar child
      // and tvState were missing, the top bar's own exception would surface and tvState would
      // never be looked up.
      ValtavanMytopbarBinding binding__topPanel = ValtavanMytopbarBinding.bind(topPanel);

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ValtavanFindNumberActivityBinding((ConstraintLayout) rootView, bottomPanel,
          map, binding__topPanel, tvCountry, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
