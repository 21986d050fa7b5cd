/*
 * Holds typed references for the dialog_add_issue layout: the btnCancel and btnPositive buttons, a
 * constraint Group, a cover image, two Guidelines, a ProgressBar and two TextViews under a
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind checks nine ids in a
 * fixed order and stops at the first one that finds no view, throwing a NullPointerException with
 * that id's resource name. A binding therefore exists only when all nine children are present, and
 * its public final fields are used directly by callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.yachts.international.R;
import com.calnovo.baseapplication.library.presentation.view.custom.CalnovoConversionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddIssueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CalnovoConversionButton btnCancel;

  @NonNull
  public final CalnovoConversionButton btnPositive;

  /**
   * A ConstraintLayout Group is itself a View, so it is found and null-checked like the others
   * even though it draws nothing of its own.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView ivCover;

  /**
   * Like rightGuide, this is a layout-only Guideline, but it is still required by bind.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ProgressBar pbFreePurchaseLoading;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind once every lookup has passed.
   */
  private DialogAddIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull CalnovoConversionButton btnCancel, @NonNull CalnovoConversionButton btnPositive,
      @NonNull Group contentGroup, @NonNull ImageView ivCover, @NonNull Guideline leftGuide,
      @NonNull ProgressBar pbFreePurchaseLoading, @NonNull Guideline rightGuide,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPositive = btnPositive;
    this.contentGroup = contentGroup;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.pbFreePurchaseLoading = pbFreePurchaseLoading;
    this.rightGuide = rightGuide;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the dialog content with no parent; whoever shows it must attach getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching is done below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_add_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddIssueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block. If only tv_title, the ninth lookup, were missing, eight lookups would succeed
    // and the break would then jump to the throw naming tv_title.
    missingId: {
      id = R.id.btn_cancel;
      CalnovoConversionButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CalnovoConversionButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.content_group;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.left_guide;
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, id);
      if (leftGuide == null) {
        break missingId;
      }

      id = R.id.pb_free_purchase_loading;
      ProgressBar pbFreePurchaseLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbFreePurchaseLoading == null) {
        break missingId;
      }

      id = R.id.right_guide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      // This id comes from a different R class than the others here. findChildViewById compares
      // only the integer, so it matches whichever view in the layout carries that value.
      id = com.calnovo.sdk.R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new DialogAddIssueBinding((ConstraintLayout) rootView, btnCancel, btnPositive,
          contentGroup, ivCover, leftGuide, pbFreePurchaseLoading, rightGuide, tvMessage, tvTitle);
    }
    // The message names the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
