/*
 * Binds the exit dialog layout, whose root is a RelativeLayout, to thirteen typed child views:
 * seven ImageViews, two LinearLayouts, another RelativeLayout and three further ImageViews.
 * inflate turns the layout resource into a view tree and delegates to bind, which checks every
 * child in declaration order and stops at the first missing one with a NullPointerException naming
 * it. Once built, the binding never changes; each field keeps pointing at the same view for as
 * long as the caller holds the binding. Callers obtain the root with getRoot and drive the dialog
 * through the public fields.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

public final class ValtavanExitDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLater;

  @NonNull
  public final ImageView ivSubmit;

  @NonNull
  public final ImageView ivok;

  @NonNull
  public final LinearLayout lay;

  @NonNull
  public final RelativeLayout laymain;

  @NonNull
  public final ImageView rateLogo;

  @NonNull
  public final ImageView rateText;

  @NonNull
  public final ImageView s1;

  @NonNull
  public final ImageView s2;

  @NonNull
  public final ImageView s3;

  @NonNull
  public final ImageView s4;

  @NonNull
  public final ImageView s5;

  @NonNull
  public final LinearLayout starContainer;

  /**
   * Private and reached only from bind, after all thirteen lookups have returned non-null views,
   * so none of the fields can be null.
   */
  private ValtavanExitDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLater, @NonNull ImageView ivSubmit, @NonNull ImageView ivok,
      @NonNull LinearLayout lay, @NonNull RelativeLayout laymain, @NonNull ImageView rateLogo,
      @NonNull ImageView rateText, @NonNull ImageView s1, @NonNull ImageView s2,
      @NonNull ImageView s3, @NonNull ImageView s4, @NonNull ImageView s5,
      @NonNull LinearLayout starContainer) {
    this.rootView = rootView;
    this.ivLater = ivLater;
    this.ivSubmit = ivSubmit;
    this.ivok = ivok;
    this.lay = lay;
    this.laymain = laymain;
    this.rateLogo = rateLogo;
    this.rateText = rateText;
    this.s1 = s1;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.starContainer = starContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the root is left unattached and its layout_* attributes
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater derive layout params from it; attachment
    // happens below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.valtavan_exit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanExitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and id is reassigned before each, so when any returns null
    // the break leaves id on that view; if both ivok and s3 were missing, only ivok would be
    // reported.
    missingId: {
      id = R.id.ivLater;
      ImageView ivLater = rootView.findViewById(id);
      if (ivLater == null) {
        break missingId;
      }

      id = R.id.ivSubmit;
      ImageView ivSubmit = rootView.findViewById(id);
      if (ivSubmit == null) {
        break missingId;
      }

      id = R.id.ivok;
      ImageView ivok = rootView.findViewById(id);
      if (ivok == null) {
        break missingId;
      }

      id = R.id.lay;
      LinearLayout lay = rootView.findViewById(id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.laymain;
      // laymain is resolved by id like the other children and is a separate reference from
      // rootView, even though both are RelativeLayouts.
      RelativeLayout laymain = rootView.findViewById(id);
      if (laymain == null) {
        break missingId;
      }

      id = R.id.rate_logo;
      ImageView rateLogo = rootView.findViewById(id);
      if (rateLogo == null) {
        break missingId;
      }

      id = R.id.rate_text;
      ImageView rateText = rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.s1;
      ImageView s1 = rootView.findViewById(id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s2;
      ImageView s2 = rootView.findViewById(id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      ImageView s3 = rootView.findViewById(id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      ImageView s4 = rootView.findViewById(id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      ImageView s5 = rootView.findViewById(id);
      if (s5 == null) {
        break missingId;
      }

      // Last lookup, so a missing starContainer is only reported when every earlier child was
      // found.
      id = R.id.starContainer;
      LinearLayout starContainer = rootView.findViewById(id);
      if (starContainer == null) {
        break missingId;
      }

      // ClassCastException results if the supplied root is not a RelativeLayout.
      return new ValtavanExitDialogBinding((RelativeLayout) rootView, ivLater, ivSubmit, ivok,
          lay, laymain, rateLogo, rateText, s1, s2, s3, s4, s5, starContainer);
    }
    // Reached only through a break; getResourceName turns the integer id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
