/*
 * Wraps the valtavan_splash layout, holding its root ConstraintLayout and typed references to logo
 * and seek. inflate creates the views and hands the root to bind.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Binding for R.layout.valtavan_splash. Both logo and seek must exist under the root, or bind
 * throws before any instance exists.
 */
public final class ValtavanSplashBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final SeekBar seek;

  private ValtavanSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
      @NonNull SeekBar seek) {
    this.rootView = rootView;
    this.logo = logo;
    this.seek = seek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the optional addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.valtavan_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // logo is checked first, so if both views are absent the message names logo. If only seek is
    // absent, id has moved on to R.id.seek.
    missingId: {
      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.seek;
      SeekBar seek = rootView.findViewById(id);
      if (seek == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ValtavanSplashBinding((ConstraintLayout) rootView, logo, seek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
