/*
 * Wraps the activity_giap_migration_info layout, whose root is a CoordinatorLayout, and exposes a
 * nested app bar binding, three MaterialTextViews and a ProgressBar. inflate builds the view tree
 * and passes its root to bind. bind resolves each child id in turn, stops at the first one that is
 * missing and throws with its resource name. The ids come from several R classes, but each one is
 * looked up under the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textview.MaterialTextView;
import com.calnovo.sdk.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import common.AppBarBinding;

public final class ActivityGiapMigrationInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityPaymentSummaryRoot;

  /**
   * Holds the AppBarBinding built from the view found under app_bar, not that view itself.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final MaterialTextView infoText1;

  @NonNull
  public final MaterialTextView infoText2;

  @NonNull
  public final MaterialTextView infoText3;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private; only bind calls it, once the lookups have succeeded.
   */
  private ActivityGiapMigrationInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityPaymentSummaryRoot, @NonNull AppBarBinding appBar,
      @NonNull MaterialTextView infoText1, @NonNull MaterialTextView infoText2,
      @NonNull MaterialTextView infoText3, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.activityPaymentSummaryRoot = activityPaymentSummaryRoot;
    this.appBar = appBar;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiapMigrationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiapMigrationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields layout parameters suited to it, while the
    // returned view is still the layout's root, which bind expects.
    View root = inflater.inflate(com.yachts.international.R.layout.activity_giap_migration_info,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiapMigrationInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // This field is filled by the root itself rather than by a lookup, so it needs no null check
      // and can never be the id reported as missing.
      CoordinatorLayout activityPaymentSummaryRoot = (CoordinatorLayout) rootView;

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind is never handed null from here.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = com.yachts.international.R.id.info_text1;
      MaterialTextView infoText1 = ViewBindings.findChildViewById(rootView, id);
      if (infoText1 == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.info_text2;
      MaterialTextView infoText2 = ViewBindings.findChildViewById(rootView, id);
      if (infoText2 == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.info_text3;
      MaterialTextView infoText3 = ViewBindings.findChildViewById(rootView, id);
      if (infoText3 == null) {
        break missingId;
      }

      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is cast to CoordinatorLayout here and again for activityPaymentSummaryRoot above,
      // so both fields refer to the same view.
      return new ActivityGiapMigrationInfoBinding((CoordinatorLayout) rootView,
          activityPaymentSummaryRoot, binding_appBar, infoText1, infoText2, infoText3, progressBar);
    }
    // The name comes from the last id assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
