/*
 * Binds the top bar layout, back and next buttons and a title text, to typed fields. It is used
 * standalone through inflate, and also from other bindings, which call bind on the view they find
 * at their topPanel id. bind looks up the three children under the given view and throws naming
 * the first one that is missing. Otherwise it casts that view to LinearLayout.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the three views of the valtavan_mytopbar layout. Other bindings reuse its bind on an
 * included view, so that view must be a LinearLayout holding btnback, btnnext and settitle.
 */
public final class ValtavanMytopbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final ImageView btnnext;

  @NonNull
  public final TextView settitle;

  private ValtavanMytopbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnback,
      @NonNull ImageView btnnext, @NonNull TextView settitle) {
    this.rootView = rootView;
    this.btnback = btnback;
    this.btnnext = btnnext;
    this.settitle = settitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanMytopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // The bar is inflated without a parent and left detached, so it has no parent layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanMytopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, addView is called on it, so
    // it must then be non-null.
    View root = inflater.inflate(R.layout.valtavan_mytopbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanMytopbarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnback;
      ImageView btnback = rootView.findViewById(id);
      if (btnback == null) {
        break missingId;
      }

      id = R.id.btnnext;
      ImageView btnnext = rootView.findViewById(id);
      if (btnnext == null) {
        break missingId;
      }

      id = R.id.settitle;
      TextView settitle = rootView.findViewById(id);
      if (settitle == null) {
        break missingId;
      }

      // The cast follows the three lookups. When another binding passes its included view, that
      // view must be a LinearLayout, or this line throws ClassCastException.
      return new ValtavanMytopbarBinding((LinearLayout) rootView, btnback, btnnext, settitle);
    }
    // A nested call reports this bar's own missing child. For example, if settitle is absent, the
    // message ends with "<package>:id/settitle", not with the id of the enclosing topPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
