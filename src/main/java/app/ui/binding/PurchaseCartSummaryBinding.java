/*
 * Binds the purchase cart summary view: a cover image, an optional guideline and a nested binding
 * for an embedded cart view. bind requires the image and the embedded view and checks them in that
 * order. It hands the root back under two names, rootView and purchaseCartSummaryView. A missing
 * required view throws a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class PurchaseCartSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * This is nullable because its lookup is never checked, so callers must test it for null before
   * use.
   */
  @Nullable
  public final Guideline leftGuide;

  /**
   * This is the same object as rootView, since bind passes rootView for both constructor
   * parameters.
   */
  @NonNull
  public final View purchaseCartSummaryView;

  /**
   * This is a binding rather than a view; it gives typed access to the embedded cart layout's own
   * children.
   */
  @NonNull
  public final PurchaseCartViewBinding purchaseCartViewId;

  private PurchaseCartSummaryBinding(@NonNull View rootView, @NonNull ImageView ivCover,
      @Nullable Guideline leftGuide, @NonNull View purchaseCartSummaryView,
      @NonNull PurchaseCartViewBinding purchaseCartViewId) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.leftGuide = leftGuide;
    this.purchaseCartSummaryView = purchaseCartSummaryView;
    this.purchaseCartViewId = purchaseCartViewId;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so a given parent only lends layout params. addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.purchase_cart_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The guideline is optional and may be absent in some layout variants.
      Guideline leftGuide = ViewBindings.findChildViewById(rootView, R.id.left_guide);

      // id is set only for required views, so the guideline lookup above never changes which name
      // an error reports.
      id = R.id.purchase_cart_view_id;
      View purchaseCartViewId = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCartViewId == null) {
        break missingId;
      }
      // The embedded view's children are resolved inside PurchaseCartViewBinding.bind. Any
      // exception from it leaves this method before construction.
      PurchaseCartViewBinding binding_purchaseCartViewId = PurchaseCartViewBinding.bind(purchaseCartViewId);

      // rootView is passed twice, both as the root and as purchaseCartSummaryView, and unlike the
      // other bindings it is not cast to a layout type.
      return new PurchaseCartSummaryBinding(rootView, ivCover, leftGuide,
          rootView, binding_purchaseCartViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
