/*
 * Binds the number-tools screen layout to typed fields. These are the native ad views, the ad
 * container, four tool buttons, a logo, and the included top bar as a nested top bar binding.
 * inflate inflates the layout and passes its root to bind. bind resolves sixteen views in a fixed
 * order: the ad views first, then the container, buttons and logo, and the top bar last. It throws
 * on the first failure, and only after that casts the root to ConstraintLayout. The resulting
 * instance keeps every reference for the life of the view tree.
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

import com.fom.rapid.views.RapidImageView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Holds the views of the valtavan_number_tools_activity layout: the native ad views, the tool
 * buttons, the logo and the included top bar. Every one is required, so a layout that drops any ad
 * view fails in bind just as one that drops a button. The root must be a ConstraintLayout.
 */
public final class ValtavanNumberToolsActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the eight after it are bound from the ad_* ids. They are all required, so the
   * layout must declare every one of these views for bind to succeed.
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

  /**
   * The field is typed MediaView from the Google Mobile Ads SDK, so the element at R.id.ad_media
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  /**
   * This field is typed NativeAdView, so the element at R.id.ad_view must be one. A plain layout
   * there fails the cast in bind.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final RapidImageView btnfindmylocation;

  @NonNull
  public final RapidImageView btnfindnumber;

  @NonNull
  public final RapidImageView btnisd;

  @NonNull
  public final RapidImageView btnstd;

  /**
   * This is a separate required FrameLayout bound from R.id.flNativeAds, looked up after all the
   * ad_* views.
   */
  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final RapidImageView ivLogo;

  /**
   * This field holds a nested binding. Reach the bar's views through it, for example
   * topPanel.settitle.
   */
  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  private ValtavanNumberToolsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull RapidImageView btnfindmylocation, @NonNull RapidImageView btnfindnumber,
      @NonNull RapidImageView btnisd, @NonNull RapidImageView btnstd,
      @NonNull FrameLayout flNativeAds, @NonNull RapidImageView ivLogo,
      @NonNull ValtavanMytopbarBinding topPanel) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.btnfindmylocation = btnfindmylocation;
    this.btnfindnumber = btnfindnumber;
    this.btnisd = btnisd;
    this.btnstd = btnstd;
    this.flNativeAds = flNativeAds;
    this.ivLogo = ivLogo;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanNumberToolsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanNumberToolsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, and attaching is left to addView, which needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.valtavan_number_tools_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanNumberToolsActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are missing. If
      // both ad_body and btnisd are absent, only ad_body is named, because the search stops there.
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

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      // ad_view is looked up after the eight ad child views. A layout missing ad_view but keeping
      // those children still gets this far before failing.
      id = R.id.ad_view;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btnfindmylocation;
      RapidImageView btnfindmylocation = rootView.findViewById(id);
      if (btnfindmylocation == null) {
        break missingId;
      }

      id = R.id.btnfindnumber;
      RapidImageView btnfindnumber = rootView.findViewById(id);
      if (btnfindnumber == null) {
        break missingId;
      }

      id = R.id.btnisd;
      RapidImageView btnisd = rootView.findViewById(id);
      if (btnisd == null) {
        break missingId;
      }

      id = R.id.btnstd;
      RapidImageView btnstd = rootView.findViewById(id);
      if (btnstd == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      RapidImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // The top bar is resolved last, so any missing direct child is reported before the bar's own
      // children are checked.
      id = R.id.topPanel;
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // The nested bind throws on its own error. A missing btnnext inside the bar yields a message
      // ending "<package>:id/btnnext", and a bar root that is not a LinearLayout yields
      // ClassCastException.
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      // The ConstraintLayout cast runs only after all sixteen lookups and the nested bind succeed.
      return new ValtavanNumberToolsActivityBinding((ConstraintLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView,
          btnfindmylocation, btnfindnumber, btnisd, btnstd, flNativeAds, ivLogo, binding_topPanel);
    }
    // This runs only for the direct lookups. For example, a missing ivLogo gives id equal to
    // R.id.ivLogo, a message ending "<package>:id/ivLogo", and no attempt to bind the top bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
