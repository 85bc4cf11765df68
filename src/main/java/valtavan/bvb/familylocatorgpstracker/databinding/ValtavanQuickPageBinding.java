/*
 * Binds the valtavan_quick_page layout, exposing two ImageViews and a RecyclerView under a
 * LinearLayout root. Inflation goes through bind, which looks up the three children in a fixed
 * order and throws on the first one absent, so a returned binding has every field set.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * View references for valtavan_quick_page. An instance is built only by bind, and only after
 * all three lookups succeed.
 */
public final class ValtavanQuickPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnchat;

  @NonNull
  public final ImageView btnsos;

  @NonNull
  public final RecyclerView recyclerView;

  private ValtavanQuickPageBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnchat,
      @NonNull ImageView btnsos, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnchat = btnchat;
    this.btnsos = btnsos;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanQuickPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanQuickPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false still lets a non-null parent supply layout params.
    // Attaching happens only in the check below, and a true flag with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.valtavan_quick_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanQuickPageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Order decides the error text. If btnsos and recyclerView are both absent, id still holds
      // R.id.btnsos at the break, so the message names btnsos and recyclerView is never searched.
      id = R.id.btnchat;
      ImageView btnchat = rootView.findViewById(id);
      if (btnchat == null) {
        break missingId;
      }

      id = R.id.btnsos;
      ImageView btnsos = rootView.findViewById(id);
      if (btnsos == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new ValtavanQuickPageBinding((LinearLayout) rootView, btnchat, btnsos,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
