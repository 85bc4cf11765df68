/*
 * Wraps an inflated find_my_location layout in one object with typed references to its ad views,
 * its text views and a nested top bar binding. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each required id in a fixed order and builds the instance
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find.
 * Callers may also call bind directly on a view that already holds this layout.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.R;

/**
 * Binding for R.layout.find_my_location. topPanel is held as a nested ValtavanMytopbarBinding,
 * not as a View. Callers reach the bar's views through that object.
 */
public final class FindMyLocationBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the layout root to that type; getRoot returns this
   * same object.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final FrameLayout flNativeAds;

  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCityTitle;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryTitle;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLatitudeTitle;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvLongitudeTitle;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStateTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FindMyLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull RatingBar adStars, @NonNull NativeAdView adView, @NonNull FrameLayout flNativeAds,
      @NonNull ValtavanMytopbarBinding topPanel, @NonNull TextView tvAddress,
      @NonNull TextView tvCity, @NonNull TextView tvCityTitle, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryTitle, @NonNull TextView tvLatitude,
      @NonNull TextView tvLatitudeTitle, @NonNull TextView tvLongitude,
      @NonNull TextView tvLongitudeTitle, @NonNull TextView tvState,
      @NonNull TextView tvStateTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.flNativeAds = flNativeAds;
    this.topPanel = topPanel;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCityTitle = tvCityTitle;
    this.tvCountry = tvCountry;
    this.tvCountryTitle = tvCountryTitle;
    this.tvLatitude = tvLatitude;
    this.tvLatitudeTitle = tvLatitudeTitle;
    this.tvLongitude = tvLongitude;
    this.tvLongitudeTitle = tvLongitudeTitle;
    this.tvState = tvState;
    this.tvStateTitle = tvStateTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view that bind received, so a binding made by inflate returns the layout's own
    // root, not the parent it may have been added to.
    return rootView;
  }

  @NonNull
  public static FindMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params from a container, so the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater would otherwise return
    // parent and bind would then search and cast the wrong view. Passing parent still lets the
    // root's layout params be built for that container.
    View root = inflater.inflate(R.layout.find_my_location, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a view is missing the exception comes only after
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FindMyLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: a failed lookup breaks past the return below and leaves id set to that
    // lookup's id for the throw at the end. Lookups run top to bottom, so only the first absent
    // view is reported and later ones are never checked.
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

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.topPanel;
      // Found as a plain View and passed to ValtavanMytopbarBinding.bind, which decides what must
      // exist inside it.
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later view is missing it
      // is simply dropped.
      ValtavanMytopbarBinding binding_topPanel = ValtavanMytopbarBinding.bind(topPanel);

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvCityTitle;
      TextView tvCityTitle = rootView.findViewById(id);
      if (tvCityTitle == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = rootView.findViewById(id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvCountryTitle;
      TextView tvCountryTitle = rootView.findViewById(id);
      if (tvCountryTitle == null) {
        break missingId;
      }

      id = R.id.tvLatitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tvLatitudeTitle;
      TextView tvLatitudeTitle = rootView.findViewById(id);
      if (tvLatitudeTitle == null) {
        break missingId;
      }

      id = R.id.tvLongitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tvLongitudeTitle;
      TextView tvLongitudeTitle = rootView.findViewById(id);
      if (tvLongitudeTitle == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvStateTitle;
      TextView tvStateTitle = rootView.findViewById(id);
      if (tvStateTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every id
      // was found. The argument order must match the constructor's parameter order.
      return new FindMyLocationBinding((RelativeLayout) rootView, adAdvertiser, adAttribution,
          adBody, adCallToAction, adHeadline, adIcon, adStars, adView, flNativeAds,
          binding_topPanel, tvAddress, tvCity, tvCityTitle, tvCountry, tvCountryTitle, tvLatitude,
          tvLatitudeTitle, tvLongitude, tvLongitudeTitle, tvState, tvStateTitle);
    }
    // Reached only through a break. Example: if tvCity is absent, id still holds R.id.tvCity, and
    // the message is "Missing required view with ID: " followed by a name of the form
    // package:id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
