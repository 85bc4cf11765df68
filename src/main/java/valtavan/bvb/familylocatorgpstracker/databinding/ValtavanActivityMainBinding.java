/*
 * Wraps the main screen layout R.layout.valtavan_activity_main. inflate creates the tree, and bind
 * resolves seventeen required views under its root: the native-ad pieces, four btn* images, the
 * logo and title images, an ad frame and the layprogress layout. bind stops at the first id that
 * resolves to null and throws with that id's resource name. Otherwise the private constructor
 * stores every view in a public final field, and getRoot returns the RelativeLayout root.
 */
package valtavan.bvb.familylocatorgpstracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import valtavan.bvb.familylocatorgpstracker.R;

public final class ValtavanActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The ad_* fields, including adMedia and adView, are located here only; this class does not
   * populate them or attach an ad.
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
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  /**
   * btnpp, btnrate, btnshare and btnstart are ImageViews. bind only finds them, and any click
   * handling is set by callers.
   */
  @NonNull
  public final ImageView btnpp;

  @NonNull
  public final ImageView btnrate;

  @NonNull
  public final ImageView btnshare;

  @NonNull
  public final ImageView btnstart;

  /**
   * FrameLayout found by id; this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout flNativeAds;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Required like every other field, so the layout must contain layprogress even if it is hidden
   * at run time.
   */
  @NonNull
  public final LinearLayout layprogress;

  @NonNull
  public final ImageView title;

  /**
   * Private; reached only from bind after all seventeen views are non-null.
   */
  private ValtavanActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adAttribution, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull ImageView btnpp, @NonNull ImageView btnrate, @NonNull ImageView btnshare,
      @NonNull ImageView btnstart, @NonNull FrameLayout flNativeAds, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layprogress, @NonNull ImageView title) {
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
    this.btnpp = btnpp;
    this.btnrate = btnrate;
    this.btnshare = btnshare;
    this.btnstart = btnstart;
    this.flNativeAds = flNativeAds;
    this.ivLogo = ivLogo;
    this.layprogress = layprogress;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValtavanActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValtavanActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects.
    // Attaching is done by hand, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.valtavan_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValtavanActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // The lookups run in field order, and id is overwritten before each one, so after a break it
    // still holds the failing id. For example, a layout lacking both btnshare and title throws for
    // btnshare, because that check comes first.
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

      // Typed as the ads library's MediaView. If the view under ad_media is another class, the
      // assignment fails with ClassCastException rather than returning null.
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

      id = R.id.btnpp;
      ImageView btnpp = rootView.findViewById(id);
      if (btnpp == null) {
        break missingId;
      }

      id = R.id.btnrate;
      ImageView btnrate = rootView.findViewById(id);
      if (btnrate == null) {
        break missingId;
      }

      id = R.id.btnshare;
      ImageView btnshare = rootView.findViewById(id);
      if (btnshare == null) {
        break missingId;
      }

      id = R.id.btnstart;
      ImageView btnstart = rootView.findViewById(id);
      if (btnstart == null) {
        break missingId;
      }

      id = R.id.flNativeAds;
      FrameLayout flNativeAds = rootView.findViewById(id);
      if (flNativeAds == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layprogress;
      LinearLayout layprogress = rootView.findViewById(id);
      if (layprogress == null) {
        break missingId;
      }

      // Last check; only once title resolves is the binding built.
      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ValtavanActivityMainBinding((RelativeLayout) rootView, adAdvertiser,
          adAttribution, adBody, adCallToAction, adHeadline, adIcon, adMedia, adStars, adView,
          btnpp, btnrate, btnshare, btnstart, flNativeAds, ivLogo, layprogress, title);
    }
    // getResourceName turns the int id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
