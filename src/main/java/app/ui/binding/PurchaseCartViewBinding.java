/*
 * Gives typed access to the purchase cart layout's root only; inflate creates the layout and bind
 * wraps its root without looking up any children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yachts.international.R;

/**
 * Holds the root of purchase_cart_view. The layout names no views, so only the root is bound.
 */
public final class PurchaseCartViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PurchaseCartViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseCartViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseCartViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root is returned rather than the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.purchase_cart_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseCartViewBinding bind(@NonNull View rootView) {
    // This check is explicit because the @NonNull annotation does not stop a null at run time; the
    // message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any root that is not a LinearLayout fails this cast with ClassCastException.
    return new PurchaseCartViewBinding((LinearLayout) rootView);
  }
}
