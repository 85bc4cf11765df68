/*
 * Gives typed access to the views of valtavan_record_list: an ad container, four image buttons,
 * two LinearLayouts, a RecyclerView and a title TextView under a RelativeLayout root. Callers
 * either inflate the layout here or hand an existing root to bind, and both paths end in bind. It
 * runs nine lookups in the order the fields are declared and builds the binding only once all
 * succeed. The object keeps no other state, and getRoot returns the same root that was searched.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Views of valtavan_record_list. All nine children and the RelativeLayout root are required,
 * and bind is the only way to build an instance.
 */
public final class ValtavanRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each field below is final and set once by the constructor from a lookup in bind. It refers to
   * the view found when the binding was built, not to one added later under the same id.
   */
  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final ImageView btnback;

  @NonNull
  public final ImageView btnnext;

  @NonNull
  public final ImageView btnrecord;

  @NonNull
  public final ImageView btnrefresh;

  @NonNull
  public final LinearLayout layprogress;

  @NonNull
  public final LinearLayout laytop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView settitle;

  private ValtavanRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull ImageView btnback,
      @NonNull ImageView btnnext, @NonNull ImageView btnrecord, @NonNull ImageView btnrefresh,
      @NonNull LinearLayout layprogress, @NonNull LinearLayout laytop,
      @NonNull RecyclerView recyclerView, @NonNull TextView settitle) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.btnback = btnback;
    this.btnnext = btnnext;
    this.btnrecord = btnrecord;
    this.btnrefresh = btnrefresh;
    this.layprogress = layprogress;
    this.laytop = laytop;
    this.recyclerView = recyclerView;
    this.settitle = settitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.valtavan_record_list, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanRecordListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // This is the first of nine lookups. Each one overwrites id before searching, so the error
      // names the view that failed, and views later in the list are not searched once one is
      // missing.
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = rootView.findViewById(id);
      if (adViewContainer == null) {
        break missingId;
      }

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

      id = R.id.btnrecord;
      ImageView btnrecord = rootView.findViewById(id);
      if (btnrecord == null) {
        break missingId;
      }

      id = R.id.btnrefresh;
      ImageView btnrefresh = rootView.findViewById(id);
      if (btnrefresh == null) {
        break missingId;
      }

      id = R.id.layprogress;
      LinearLayout layprogress = rootView.findViewById(id);
      if (layprogress == null) {
        break missingId;
      }

      id = R.id.laytop;
      LinearLayout laytop = rootView.findViewById(id);
      if (laytop == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.settitle;
      TextView settitle = rootView.findViewById(id);
      if (settitle == null) {
        break missingId;
      }

      return new ValtavanRecordListBinding((RelativeLayout) rootView, adViewContainer, btnback,
          btnnext, btnrecord, btnrefresh, layprogress, laytop, recyclerView, settitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // label and this local share the name missingId, which Java allows because labels live in a
    // separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
