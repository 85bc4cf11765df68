/*
 * Inflates and binds R.layout.valtavan_ad_chat. inflate builds the tree and hands its root to
 * bind. bind resolves six ids in order, stopping at the first null and throwing with that id's
 * resource name; otherwise it passes all six to the private constructor. The root must be a
 * LinearLayout, which getRoot returns unchanged.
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
 * Typed handles to the icon, the three nested LinearLayouts and the message and time texts of
 * valtavan_ad_chat. bind() leaves none null.
 */
public final class ValtavanAdChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout laymain;

  /**
   * laymsg and laymsgtime are separate LinearLayouts, each located by its own id; bind requires
   * both to be present.
   */
  @NonNull
  public final LinearLayout laymsg;

  @NonNull
  public final LinearLayout laymsgtime;

  @NonNull
  public final TextView setmsg;

  @NonNull
  public final TextView settime;

  /**
   * Private, so every instance has passed bind's six null checks.
   */
  private ValtavanAdChatBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout laymain, @NonNull LinearLayout laymsg,
      @NonNull LinearLayout laymsgtime, @NonNull TextView setmsg, @NonNull TextView settime) {
    this.rootView = rootView;
    this.icon = icon;
    this.laymain = laymain;
    this.laymsg = laymsg;
    this.laymsgtime = laymsgtime;
    this.setmsg = setmsg;
    this.settime = settime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanAdChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanAdChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. With
    // attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.valtavan_ad_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanAdChatBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Order matters for the error: if laymsg and setmsg are both missing, the break at laymsg
    // happens first and only laymsg is reported.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.laymain;
      LinearLayout laymain = rootView.findViewById(id);
      if (laymain == null) {
        break missingId;
      }

      id = R.id.laymsg;
      LinearLayout laymsg = rootView.findViewById(id);
      if (laymsg == null) {
        break missingId;
      }

      id = R.id.laymsgtime;
      LinearLayout laymsgtime = rootView.findViewById(id);
      if (laymsgtime == null) {
        break missingId;
      }

      id = R.id.setmsg;
      TextView setmsg = rootView.findViewById(id);
      if (setmsg == null) {
        break missingId;
      }

      id = R.id.settime;
      TextView settime = rootView.findViewById(id);
      if (settime == null) {
        break missingId;
      }

      // Reached after all six lookups. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ValtavanAdChatBinding((LinearLayout) rootView, icon, laymain, laymsg,
          laymsgtime, setmsg, settime);
    }
    // Converts the failing id into its resource name so the exception is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
