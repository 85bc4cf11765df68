/*
 * Binds the add-circle dialog layout, a LinearLayout root containing an ImageView, an EditText and
 * another LinearLayout, to typed fields. inflate builds the tree from the layout resource and
 * delegates to bind, which looks up the three children in a fixed order and throws naming the
 * first one missing. Callers use getRoot as the content view and the public fields to read or wire
 * up the children.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

public final class ValtavanDialogAddcircleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnok;

  @NonNull
  public final EditText edttext;

  @NonNull
  public final LinearLayout laymain;

  /**
   * Only bind calls this, after every lookup has succeeded, which keeps all fields non-null.
   */
  private ValtavanDialogAddcircleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnok, @NonNull EditText edttext, @NonNull LinearLayout laymain) {
    this.rootView = rootView;
    this.btnok = btnok;
    this.edttext = edttext;
    this.laymain = laymain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanDialogAddcircleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against and are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanDialogAddcircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent shape the layout params while the optional
    // addView below controls attachment; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.valtavan_dialog_addcircle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanDialogAddcircleBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the failed lookup, so the message names that view's resource; for
    // example a missing edttext is reported even if laymain is also missing.
    missingId: {
      id = R.id.btnok;
      ImageView btnok = rootView.findViewById(id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.edttext;
      EditText edttext = rootView.findViewById(id);
      if (edttext == null) {
        break missingId;
      }

      id = R.id.laymain;
      LinearLayout laymain = rootView.findViewById(id);
      if (laymain == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ValtavanDialogAddcircleBinding((LinearLayout) rootView, btnok, edttext,
          laymain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
