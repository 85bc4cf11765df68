/*
 * Binds the number-location screen layout to typed fields, and the included top bar to a nested
 * top bar binding. inflate inflates the layout and passes its root to bind. bind finds four direct
 * children, then finds the included bar and runs the top bar binding's bind on it, and throws if
 * any lookup fails. When everything resolves, it casts the root to ConstraintLayout and returns an
 * instance holding fixed references.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fom.rapid.views.RapidImageView;
import com.fom.rapid.views.RapidLinearLayout;
import com.hbb20.CountryCodePicker;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the views of the valtavan_number_location_activity layout. The root must be a
 * ConstraintLayout, and topPanel wraps the included top bar as its own binding.
 */
public final class ValtavanNumberLocationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidLinearLayout contentPanel;

  @NonNull
  public final CountryCodePicker countryCode;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final RapidImageView ivFind;

  /**
   * This field holds a binding, not a View. Reach the bar's views through it, such as
   * topPanel.btnback, and its root through topPanel.getRoot().
   */
  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  private ValtavanNumberLocationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RapidLinearLayout contentPanel, @NonNull CountryCodePicker countryCode,
      @NonNull EditText etNumber, @NonNull RapidImageView ivFind,
      @NonNull ValtavanMytopbarBinding topPanel) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.countryCode = countryCode;
    this.etNumber = etNumber;
    this.ivFind = ivFind;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanNumberLocationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach; the caller adds getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanNumberLocationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params only. addView does the attaching and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.valtavan_number_location_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanNumberLocationActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.contentPanel;
      RapidLinearLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.countryCode;
      CountryCodePicker countryCode = rootView.findViewById(id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.etNumber;
      EditText etNumber = rootView.findViewById(id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.ivFind;
      RapidImageView ivFind = rootView.findViewById(id);
      if (ivFind == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // The included bar is fetched as a plain View because the nested bind below checks its type
      // and its children.
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // The nested bind can throw on its own. It throws NullPointerException naming a missing bar
      // child such as btnback, or ClassCastException if the included view is not a LinearLayout.
      // In either case this binding is never built.
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      // The root is cast only after the nested binding succeeds, so a wrong root type surfaces
      // here as ClassCastException.
      return new ValtavanNumberLocationActivityBinding((ConstraintLayout) rootView,
          contentPanel, countryCode, etNumber, ivFind, binding_topPanel);
    }
    // This is reached only when a direct lookup fails. For example, a missing etNumber gives a
    // message ending "<package>:id/etNumber", and the top bar is then never bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
