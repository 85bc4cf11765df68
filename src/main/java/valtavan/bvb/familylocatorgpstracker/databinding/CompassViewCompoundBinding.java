/*
 * Wraps the compound compass layout. inflate builds R.layout.compass_view_compound, and bind
 * resolves the background view, the clock-face view and the direction text under its root. It
 * returns a binding holding them or throws NullPointerException naming the first id not found.
 * bind also requires the root to be a FrameLayout, which getRoot then returns.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;
import valtavan.bvb.familylocatorgpstracker.compass.views.CompassBackgroundView;
import valtavan.bvb.familylocatorgpstracker.compass.views.CompassClockFaceView;

public final class CompassViewCompoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompassBackgroundView compassBackgroundView;

  @NonNull
  public final CompassClockFaceView compassClockfaceView;

  @NonNull
  public final TextView txtDirection;

  /**
   * Private, so instances come only from bind with all three views already checked.
   */
  private CompassViewCompoundBinding(@NonNull FrameLayout rootView,
      @NonNull CompassBackgroundView compassBackgroundView,
      @NonNull CompassClockFaceView compassClockfaceView, @NonNull TextView txtDirection) {
    this.rootView = rootView;
    this.compassBackgroundView = compassBackgroundView;
    this.compassClockfaceView = compassClockfaceView;
    this.txtDirection = txtDirection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassViewCompoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassViewCompoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root and not the parent. When
    // attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.compass_view_compound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassViewCompoundBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // If both compass_clockface_view and txt_direction are absent, the break at
    // compass_clockface_view comes first, so only that id is reported.
    missingId: {
      id = R.id.compass_background_view;
      CompassBackgroundView compassBackgroundView = rootView.findViewById(id);
      if (compassBackgroundView == null) {
        break missingId;
      }

      id = R.id.compass_clockface_view;
      CompassClockFaceView compassClockfaceView = rootView.findViewById(id);
      if (compassClockfaceView == null) {
        break missingId;
      }

      id = R.id.txt_direction;
      TextView txtDirection = rootView.findViewById(id);
      if (txtDirection == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new CompassViewCompoundBinding((FrameLayout) rootView, compassBackgroundView,
          compassClockfaceView, txtDirection);
    }
    // Converts the failing id to its resource name for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
