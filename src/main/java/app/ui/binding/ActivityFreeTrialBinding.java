/*
 * Inflates or wraps the activity_free_trial layout and keeps typed references to six of its views
 * plus the FrameLayout root. Both inflate overloads hand the new root to bind. bind resolves the
 * ids one by one with ViewBindings.findChildViewById and builds the object only after every lookup
 * has found a view. The first id that finds nothing is turned into its resource name and thrown in
 * a NullPointerException, so a caller gets either a fully filled binding or none at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.yachts.international.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFreeTrialBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView activityFreeTrialContainerCv;

  @NonNull
  public final Button activityFreeTrialCtaB;

  @NonNull
  public final TextView activityFreeTrialDisclaimerTv;

  @NonNull
  public final LinearLayout activityFreeTrialLoadingContainerLl;

  @NonNull
  public final ProgressBar activityFreeTrialLoadingPb;

  @NonNull
  public final TextView activityFreeTrialMessageTv;

  /**
   * Private, so instances come only from bind, after each argument has passed its null check.
   */
  private ActivityFreeTrialBinding(@NonNull FrameLayout rootView,
      @NonNull CardView activityFreeTrialContainerCv, @NonNull Button activityFreeTrialCtaB,
      @NonNull TextView activityFreeTrialDisclaimerTv,
      @NonNull LinearLayout activityFreeTrialLoadingContainerLl,
      @NonNull ProgressBar activityFreeTrialLoadingPb,
      @NonNull TextView activityFreeTrialMessageTv) {
    this.rootView = rootView;
    this.activityFreeTrialContainerCv = activityFreeTrialContainerCv;
    this.activityFreeTrialCtaB = activityFreeTrialCtaB;
    this.activityFreeTrialDisclaimerTv = activityFreeTrialDisclaimerTv;
    this.activityFreeTrialLoadingContainerLl = activityFreeTrialLoadingContainerLl;
    this.activityFreeTrialLoadingPb = activityFreeTrialLoadingPb;
    this.activityFreeTrialMessageTv = activityFreeTrialMessageTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater uses it only to build the
    // root's layout parameters and returns the layout's own root. Attaching happens separately
    // below, which keeps bind working on that root rather than on the parent.
    View root = inflater.inflate(R.layout.activity_free_trial, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be a non-null ViewGroup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFreeTrialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, while success
    // returns from inside it, so the code after the block runs only on failure. Lookups run in a
    // fixed order, so if the button and the message view were both absent, only
    // activity_free_trial_cta_b, checked second, would be reported.
    missingId: {
      id = R.id.activity_free_trial_container_cv;
      CardView activityFreeTrialContainerCv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialContainerCv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_cta_b;
      Button activityFreeTrialCtaB = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialCtaB == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_disclaimer_tv;
      TextView activityFreeTrialDisclaimerTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialDisclaimerTv == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_loading_container_ll;
      LinearLayout activityFreeTrialLoadingContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialLoadingContainerLl == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_loading_pb;
      ProgressBar activityFreeTrialLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialLoadingPb == null) {
        break missingId;
      }

      id = R.id.activity_free_trial_message_tv;
      TextView activityFreeTrialMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (activityFreeTrialMessageTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a FrameLayout.
      return new ActivityFreeTrialBinding((FrameLayout) rootView, activityFreeTrialContainerCv,
          activityFreeTrialCtaB, activityFreeTrialDisclaimerTv,
          activityFreeTrialLoadingContainerLl, activityFreeTrialLoadingPb,
          activityFreeTrialMessageTv);
    }
    // id still holds the value from the lookup that failed, so getResourceName names exactly that
    // view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
