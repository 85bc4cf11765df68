/*
 * Binds the main family locator screen, a ConstraintLayout root holding a native ad view with its
 * headline, body, icon, rating, advertiser, attribution and call-to-action children, seven
 * RapidImageView buttons, a logo, a FrameLayout for native ads and an included top bar. inflate
 * produces the view tree from the layout resource and passes it to bind, which checks every child
 * by id in a fixed order and throws on the first one missing. The top bar is not stored as a view
 * but wrapped in its own ValtavanMytopbarBinding, so its children are reached through topPanel.
 * The finished binding holds final references only and is not modified afterwards.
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
import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.R;

public final class ValtavanFamilyLocatorActivityBinding implements ViewBinding {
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

  @NonNull
  public final RatingBar adStars;

  /**
   * A Google Mobile Ads NativeAdView found by id in the same tree as the ad text and image fields
   * above, which are held as separate references rather than fetched from it.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final RapidImageView btnappusage;

  @NonNull
  public final RapidImageView btnchat;

  @NonNull
  public final RapidImageView btncreategroup;

  @NonNull
  public final RapidImageView btndetails;

  @NonNull
  public final RapidImageView btnlocation;

  @NonNull
  public final RapidImageView btnrecord;

  @NonNull
  public final RapidImageView btnsignal;

  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final RapidImageView ivLogo;

  /**
   * A nested binding rather than a view; its root and children come from
   * ValtavanMytopbarBinding.bind called on the included view.
   */
  @NonNull
  public final ValtavanMytopbarBinding topPanel;

  /**
   * Private; bind is the only caller and runs it only after all lookups succeed, so every field,
   * including the nested topPanel binding, is non-null.
   */
  private ValtavanFamilyLocatorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull RatingBar adStars, @NonNull NativeAdView adView, @NonNull RapidImageView btnappusage,
      @NonNull RapidImageView btnchat, @NonNull RapidImageView btncreategroup,
      @NonNull RapidImageView btndetails, @NonNull RapidImageView btnlocation,
      @NonNull RapidImageView btnrecord, @NonNull RapidImageView btnsignal,
      @NonNull FrameLayout flNativeAds, @NonNull RapidImageView ivLogo,
      @NonNull ValtavanMytopbarBinding topPanel) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAttribution = adAttribution;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adStars = adStars;
    this.adView = adView;
    this.btnappusage = btnappusage;
    this.btnchat = btnchat;
    this.btncreategroup = btncreategroup;
    this.btndetails = btndetails;
    this.btnlocation = btnlocation;
    this.btnrecord = btnrecord;
    this.btnsignal = btnsignal;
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
  public static ValtavanFamilyLocatorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is returned unattached and its layout_* attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanFamilyLocatorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is attached below when requested, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.valtavan_family_locator_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanFamilyLocatorActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the view that was not found; for
    // example if ad_body is missing, lookups stop there and later children such as btnchat are
    // never checked.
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

      // The seven RapidImageView buttons are checked consecutively; the first absent one ends the
      // sequence and is the one named in the error.
      id = R.id.btnappusage;
      RapidImageView btnappusage = rootView.findViewById(id);
      if (btnappusage == null) {
        break missingId;
      }

      id = R.id.btnchat;
      RapidImageView btnchat = rootView.findViewById(id);
      if (btnchat == null) {
        break missingId;
      }

      id = R.id.btncreategroup;
      RapidImageView btncreategroup = rootView.findViewById(id);
      if (btncreategroup == null) {
        break missingId;
      }

      id = R.id.btndetails;
      RapidImageView btndetails = rootView.findViewById(id);
      if (btndetails == null) {
        break missingId;
      }

      id = R.id.btnlocation;
      RapidImageView btnlocation = rootView.findViewById(id);
      if (btnlocation == null) {
        break missingId;
      }

      id = R.id.btnrecord;
      RapidImageView btnrecord = rootView.findViewById(id);
      if (btnrecord == null) {
        break missingId;
      }

      id = R.id.btnsignal;
      RapidImageView btnsignal = rootView.findViewById(id);
      if (btnsignal == null) {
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

      id = R.id.topPanel;
      // Fetched as a plain View because its typed children are resolved by the nested binding, not
      // here.
      View topPanel = rootView.findViewById(id);
      if (topPanel == null) {
        break missingId;
      }
      // Runs only after the null check; a child missing inside the top bar makes the nested bind
      // throw with its own id instead of reaching the break below. Because this is the last step,
      // that failure surfaces only after every other child has been found.
      ValtavanMytopbarBinding binding__topPanel = ValtavanMytopbarBinding.bind(topPanel);

      // ClassCastException is thrown if the supplied root is not a ConstraintLayout.
      return new ValtavanFamilyLocatorActivityBinding((ConstraintLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adStars, adView, btnappusage,
          btnchat, btncreategroup, btndetails, btnlocation, btnrecord, btnsignal, flNativeAds,
          ivLogo, binding__topPanel);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
