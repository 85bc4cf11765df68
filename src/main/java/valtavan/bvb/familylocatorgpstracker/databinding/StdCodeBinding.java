/*
 * Binds the std_code layout: two RapidLinearLayout panels, two EditText fields, two TextViews, two
 * RapidImageView items and a nested top bar binding. All of them are found once and held in final
 * fields. The inflate overloads build the view tree and pass its root to bind, which throws,
 * naming the first id it cannot find, rather than return a partial binding.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fom.rapid.views.RapidImageView;
import com.fom.rapid.views.RapidLinearLayout;

import valtavan.bvb.familylocatorgpstracker.R;

public final class StdCodeBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. Its type must match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RapidLinearLayout cityPanel;

  @NonNull
  public final RapidLinearLayout codePanel;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCode;

  /**
   * Held as a binding object, not a View; the bar's own views are reached through it.
   */
  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final RapidImageView tvFindCity;

  @NonNull
  public final RapidImageView tvFindCode;

  private StdCodeBinding(@NonNull ConstraintLayout rootView, @NonNull RapidLinearLayout cityPanel,
      @NonNull RapidLinearLayout codePanel, @NonNull EditText etCity, @NonNull EditText etCode,
      @NonNull ValtavanMytopbarBinding topPanel, @NonNull TextView tvCity,
      @NonNull TextView tvCode, @NonNull RapidImageView tvFindCity,
      @NonNull RapidImageView tvFindCode) {
    this.rootView = rootView;
    this.cityPanel = cityPanel;
    this.codePanel = codePanel;
    this.etCity = etCity;
    this.etCode = etCode;
    this.topPanel = topPanel;
    this.tvCity = tvCity;
    this.tvCode = tvCode;
    this.tvFindCity = tvFindCity;
    this.tvFindCode = tvFindCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StdCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StdCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root, which bind expects.
    // Attaching is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.std_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StdCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in this fixed order, and the first null breaks to the throw, so a view missing
    // further down is never reached.
    missingId: {
      id = R.id.cityPanel;
      RapidLinearLayout cityPanel = rootView.findViewById(id);
      if (cityPanel == null) {
        break missingId;
      }

      id = R.id.codePanel;
      RapidLinearLayout codePanel = rootView.findViewById(id);
      if (codePanel == null) {
        break missingId;
      }

      id = R.id.etCity;
      EditText etCity = rootView.findViewById(id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.topPanel;
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // ValtavanMytopbarBinding.bind receives the topPanel view found above, so the nested binding
      // is rooted at that element, not at this layout's root.
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvFindCity;
      RapidImageView tvFindCity = rootView.findViewById(id);
      if (tvFindCity == null) {
        break missingId;
      }

      id = R.id.tvFindCode;
      RapidImageView tvFindCode = rootView.findViewById(id);
      if (tvFindCode == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new StdCodeBinding((ConstraintLayout) rootView, cityPanel, codePanel, etCity, etCode,
          binding_topPanel, tvCity, tvCode, tvFindCity, tvFindCode);
    }
    // Example: with etCode absent, cityPanel, codePanel and etCity are found, the break leaves id
    // as R.id.etCode, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
