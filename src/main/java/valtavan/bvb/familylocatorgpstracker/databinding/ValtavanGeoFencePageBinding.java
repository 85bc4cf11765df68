/*
 * Binds the geo-fence page layout to typed view fields in one pass, so callers need no further
 * lookups. Callers get an instance from inflate, which inflates the layout and passes its root to
 * bind, or from bind on a view that is already inflated. bind finds the six required children
 * under the root and throws on the first one that is absent. Only when all are found does it cast
 * the root to RelativeLayout and build the instance. The instance keeps these references for its
 * lifetime, and getRoot returns the root.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.OurUtils.VALTAVAN_SeekbarVC;
import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the views of the valtavan_geo_fence_page layout, found once in bind so callers need no
 * further lookups. Every field is required, and the root must be a RelativeLayout.
 */
public final class ValtavanGeoFencePageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnadd;

  @NonNull
  public final LinearLayout laybottom;

  @NonNull
  public final LinearLayout layprogress;

  @NonNull
  public final LinearLayout layseek;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VALTAVAN_SeekbarVC seekbar;

  private ValtavanGeoFencePageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnadd, @NonNull LinearLayout laybottom,
      @NonNull LinearLayout layprogress, @NonNull LinearLayout layseek,
      @NonNull RecyclerView recyclerView, @NonNull VALTAVAN_SeekbarVC seekbar) {
    this.rootView = rootView;
    this.btnadd = btnadd;
    this.laybottom = laybottom;
    this.layprogress = layprogress;
    this.layseek = layseek;
    this.recyclerView = recyclerView;
    this.seekbar = seekbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanGeoFencePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false inflates the view with no parent layout params and leaves it
    // detached, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanGeoFencePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach set to false lets the inflater build layout params
    // from that parent, while the explicit addView below does the attaching. parent must be
    // non-null whenever attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.valtavan_geo_fence_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanGeoFencePageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnadd;
      ImageView btnadd = rootView.findViewById(id);
      if (btnadd == null) {
        break missingId;
      }

      id = R.id.laybottom;
      LinearLayout laybottom = rootView.findViewById(id);
      if (laybottom == null) {
        break missingId;
      }

      id = R.id.layprogress;
      LinearLayout layprogress = rootView.findViewById(id);
      if (layprogress == null) {
        break missingId;
      }

      id = R.id.layseek;
      LinearLayout layseek = rootView.findViewById(id);
      if (layseek == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seekbar;
      VALTAVAN_SeekbarVC seekbar = rootView.findViewById(id);
      if (seekbar == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded, so a root of the wrong type
      // shows up as a ClassCastException instead of the missing-id message.
      return new ValtavanGeoFencePageBinding((RelativeLayout) rootView, btnadd, laybottom,
          layprogress, layseek, recyclerView, seekbar);
    }
    // id still holds the lookup that failed. For example, if btnadd is found but laybottom is not,
    // the message ends with "<package>:id/laybottom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
