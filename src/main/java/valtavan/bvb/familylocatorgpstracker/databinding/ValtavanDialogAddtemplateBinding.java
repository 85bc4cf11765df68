/*
 * Holds typed references into the add-template dialog layout: a LinearLayout root with an
 * ImageView, an EditText and an inner LinearLayout. Inflating goes through inflate, which turns
 * the layout resource into a view tree and hands it to bind; bind finds each child by id and
 * either returns a fully populated binding or throws. The root returned by getRoot is the view to
 * place in the dialog.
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

public final class ValtavanDialogAddtemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnadd;

  @NonNull
  public final EditText edtmessage;

  @NonNull
  public final LinearLayout laymain;

  /**
   * Private constructor; instances come only from bind, so the three child fields are never null.
   */
  private ValtavanDialogAddtemplateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnadd, @NonNull EditText edtmessage, @NonNull LinearLayout laymain) {
    this.rootView = rootView;
    this.btnadd = btnadd;
    this.edtmessage = edtmessage;
    this.laymain = laymain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanDialogAddtemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanDialogAddtemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the root is added to it separately, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.valtavan_dialog_addtemplate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanDialogAddtemplateBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into a jump to the shared error path, with id
    // left at the failing lookup.
    missingId: {
      id = R.id.btnadd;
      ImageView btnadd = rootView.findViewById(id);
      if (btnadd == null) {
        break missingId;
      }

      id = R.id.edtmessage;
      EditText edtmessage = rootView.findViewById(id);
      if (edtmessage == null) {
        break missingId;
      }

      id = R.id.laymain;
      LinearLayout laymain = rootView.findViewById(id);
      if (laymain == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ValtavanDialogAddtemplateBinding((LinearLayout) rootView, btnadd, edtmessage,
          laymain);
    }
    // The resource name of the missing id makes the error readable, such as the package-qualified
    // name of edtmessage rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
