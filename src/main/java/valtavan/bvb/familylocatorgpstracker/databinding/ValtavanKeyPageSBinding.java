/*
 * Binds the key entry page layout, an OK button, an edit text for the key code, an icon and a
 * progress container, to typed fields. inflate inflates the layout and hands the root to bind.
 * bind looks up each child by id, throws naming the first one that is absent, and otherwise casts
 * the root to RelativeLayout and returns the binding.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the views of the valtavan_key_page_s layout. All four children are required, and the
 * root must be a RelativeLayout.
 */
public final class ValtavanKeyPageSBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnok;

  @NonNull
  public final EditText edtkeycode;

  @NonNull
  public final ImageView icon;

  /**
   * The same id, R.id.layprogress, is also bound in the geo-fence page binding. Each lookup is
   * scoped to its own root, so the two do not collide, but each layout must declare the id itself.
   */
  @NonNull
  public final LinearLayout layprogress;

  private ValtavanKeyPageSBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnok,
      @NonNull EditText edtkeycode, @NonNull ImageView icon,
      @NonNull LinearLayout layprogress) {
    this.rootView = rootView;
    this.btnok = btnok;
    this.edtkeycode = edtkeycode;
    this.icon = icon;
    this.layprogress = layprogress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanKeyPageSBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without parent layout params and without attaching; add getRoot to a
    // container afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanKeyPageSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.valtavan_key_page_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanKeyPageSBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnok;
      ImageView btnok = rootView.findViewById(id);
      if (btnok == null) {
        break missingId;
      }

      id = R.id.edtkeycode;
      EditText edtkeycode = rootView.findViewById(id);
      if (edtkeycode == null) {
        break missingId;
      }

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

      // This cast runs only after all four children are found. A root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ValtavanKeyPageSBinding((RelativeLayout) rootView, btnok, edtkeycode, icon,
          layprogress);
    }
    // If edtkeycode is missing, id still equals R.id.edtkeycode, so the message ends with
    // "<package>:id/edtkeycode" and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
