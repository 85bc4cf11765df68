/*
 * Binds the tools_activity layout into typed references: native ad views including a MediaView,
 * three RapidImageView items, a FrameLayout and a nested top bar binding. The inflate overloads
 * build the views and hand the root to bind. bind resolves every id in a fixed order and either
 * constructs the binding with all of them or throws for the first one missing. No state is kept
 * beyond the final fields set once in the constructor.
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

public final class ToolsActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * Unlike the ad sets in the other layouts here, this one also requires a MediaView, so a
   * tools_activity layout without ad_media fails in bind.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final RapidImageView btncompass;

  @NonNull
  public final RapidImageView btnroutefinder;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final RapidImageView ivLogo;

  /**
   * Held as a nested binding, not a View; the bar's views are reached through it.
   */
  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  private ToolsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull RapidImageView btncompass, @NonNull RapidImageView btnroutefinder,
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
    this.btncompass = btncompass;
    this.btnroutefinder = btnroutefinder;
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
  public static ToolsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no layout params from a container, so
    // the caller adds it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root that bind casts; parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.tools_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: the first failed lookup breaks to the throw with id still set to that
    // lookup's id; lookups after it are skipped.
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

      id = R.id.ad_view;
      NativeAdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btncompass;
      RapidImageView btncompass = rootView.findViewById(id);
      if (btncompass == null) {
        break missingId;
      }

      id = R.id.btnroutefinder;
      RapidImageView btnroutefinder = rootView.findViewById(id);
      if (btnroutefinder == null) {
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

      // topPanel is looked up last here, so ValtavanMytopbarBinding.bind runs only after every
      // other required view has been found.
      id = R.id.topPanel;
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      // The cast throws ClassCastException for a root that is not a ConstraintLayout. The argument
      // order must match the constructor's parameter order.
      return new ToolsActivityBinding((ConstraintLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, btncompass,
          btnroutefinder, flNativeAds, ivLogo, binding_topPanel);
    }
    // Example: if btnroutefinder is missing, the ten earlier lookups succeed, id holds
    // R.id.btnroutefinder, and the NullPointerException message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
