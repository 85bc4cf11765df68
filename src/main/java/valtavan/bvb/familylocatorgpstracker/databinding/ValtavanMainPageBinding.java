/*
 * Binds the main page layout, six image buttons and a text view, to typed fields. inflate inflates
 * the layout and hands its root to bind. bind resolves the seven children in a fixed order, stops
 * at the first that is missing, and throws naming it. When all are present, it casts the root to
 * LinearLayout and returns the binding, whose references then stay fixed.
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
 * Holds the views of the valtavan_main_page layout. Unlike the page bindings above, the root
 * must be a LinearLayout, and all seven children are required.
 */
public final class ValtavanMainPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnappusage;

  @NonNull
  public final ImageView btnchat;

  @NonNull
  public final ImageView btndetails;

  @NonNull
  public final ImageView btnlocation;

  @NonNull
  public final ImageView btnrecord;

  @NonNull
  public final ImageView btnsignal;

  /**
   * This field is typed TextView because the element at R.id.ivTools is bound as one. Changing
   * that element to a type that is not a TextView makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView ivTools;

  private ValtavanMainPageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnappusage, @NonNull ImageView btnchat, @NonNull ImageView btndetails,
      @NonNull ImageView btnlocation, @NonNull ImageView btnrecord, @NonNull ImageView btnsignal,
      @NonNull TextView ivTools) {
    this.rootView = rootView;
    this.btnappusage = btnappusage;
    this.btnchat = btnchat;
    this.btndetails = btndetails;
    this.btnlocation = btnlocation;
    this.btnrecord = btnrecord;
    this.btnsignal = btnsignal;
    this.ivTools = ivTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanMainPageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no parent layout params and is not attached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanMainPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Params are taken from parent while attaching is deferred to addView. A null parent is only
    // allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.valtavan_main_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanMainPageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnappusage;
      ImageView btnappusage = rootView.findViewById(id);
      if (btnappusage == null) {
        break missingId;
      }

      id = R.id.btnchat;
      ImageView btnchat = rootView.findViewById(id);
      if (btnchat == null) {
        break missingId;
      }

      id = R.id.btndetails;
      ImageView btndetails = rootView.findViewById(id);
      if (btndetails == null) {
        break missingId;
      }

      id = R.id.btnlocation;
      ImageView btnlocation = rootView.findViewById(id);
      if (btnlocation == null) {
        break missingId;
      }

      id = R.id.btnrecord;
      ImageView btnrecord = rootView.findViewById(id);
      if (btnrecord == null) {
        break missingId;
      }

      id = R.id.btnsignal;
      ImageView btnsignal = rootView.findViewById(id);
      if (btnsignal == null) {
        break missingId;
      }

      // This is the last lookup, so it is reached only when all six buttons were found.
      id = R.id.ivTools;
      TextView ivTools = rootView.findViewById(id);
      if (ivTools == null) {
        break missingId;
      }

      // The cast to LinearLayout follows the successful lookups, so a root of another type fails
      // here with ClassCastException.
      return new ValtavanMainPageBinding((LinearLayout) rootView, btnappusage, btnchat,
          btndetails, btnlocation, btnrecord, btnsignal, ivTools);
    }
    // For example, if btnchat is absent, id holds R.id.btnchat, and the message ends with
    // "<package>:id/btnchat" even if later buttons are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
