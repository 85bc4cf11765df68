/*
 * Wraps the valtavan_policy layout so callers reach its WebView through a typed field instead of a
 * lookup. Both inflate methods build the view tree and pass its root to bind, which finds the web
 * child, casts the root to RelativeLayout and stores both, or throws a NullPointerException naming
 * the missing id.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the views of the valtavan_policy layout. Instances come only from bind, so neither
 * field is ever null.
 */
public final class ValtavanPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView web;

  private ValtavanPolicyBinding(@NonNull RelativeLayout rootView, @NonNull WebView web) {
    this.rootView = rootView;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build layout params for the root without adding it. The
    // root is attached below only when asked, and then parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.valtavan_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      id = R.id.web;
      WebView web = rootView.findViewById(id);
      if (web == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ValtavanPolicyBinding((RelativeLayout) rootView, web);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
