/*
 * Wraps the compass screen's view tree. inflate builds R.layout.compass and passes the root to
 * bind, which resolves the native-ad views, the compass compound view, the ad frame and an
 * included top bar. It then returns a binding holding them, or throws naming the first id that
 * found nothing. The top bar is not stored as a raw view: its root goes through
 * ValtavanMytopbarBinding.bind, and that nested binding is kept, so callers reach its children
 * through topPanel. Every field is final and is set once in the private constructor.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.R;
import valtavan.bvb.familylocatorgpstracker.compass.views.CompassCompoundView;

public final class CompassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The ad_* fields are plain lookups; nothing in this class loads an ad or registers these views
   * with one.
   */
  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CompassCompoundView compassViewCompound;

  @NonNull
  public final FrameLayout flNativeAds;

  /**
   * Holds a nested binding rather than a View; it is built inside bind from the view found under
   * the topPanel id.
   */
  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  /**
   * Private; bind is the only caller, after every lookup has passed its null check.
   */
  private CompassBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adAttribution, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull ImageView adIcon, @NonNull RatingBar adStars,
      @NonNull NativeAdView adView, @NonNull CompassCompoundView compassViewCompound,
      @NonNull FrameLayout flNativeAds, @NonNull ValtavanMytopbarBinding topPanel) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.compassViewCompound = compassViewCompound;
    this.flNativeAds = flNativeAds;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so bind receives the layout root rather than the parent.
    // Attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompassBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Ids are checked in declaration order, and the block is left at the first null. That way id
    // holds exactly the missing view's id when the exception is built.
    missingId: {
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = rootView.findViewById(id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = rootView.findViewById(id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.compass_view_compound;
      CompassCompoundView compassViewCompound = rootView.findViewById(id);
      if (compassViewCompound == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Looked up as a plain View because it is handed on whole to the nested binding. Only after
      // the null check is it passed to that bind.
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // Called only once topPanel is known to be non-null. Its result, not the raw view, is what
      // the constructor stores.
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      // All eleven lookups succeeded. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new CompassBinding((ConstraintLayout) rootView, adAdvertiser, adAttribution, adBody,
          adCallToAction, adHeadline, adIcon, adStars, adView, compassViewCompound, flNativeAds,
          binding_topPanel);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
