/*
 * Binds a small row layout, an image and a text view inside a LinearLayout, to typed fields.
 * inflate creates the views from the layout resource, and bind finds the two children by id under
 * the root. bind reuses the root as secureWithBtLl and throws a NullPointerException naming the
 * first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class PaymentSecuredBraintreeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  /**
   * Same object as the private root when the binding is built by bind.
   */
  @NonNull
  public final LinearLayout secureWithBtLl;

  @NonNull
  public final TextView textView;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private PaymentSecuredBraintreeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView2, @NonNull LinearLayout secureWithBtLl,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.secureWithBtLl = secureWithBtLl;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSecuredBraintreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, and parent otherwise only contributes layout
   * params.
   */
  @NonNull
  public static PaymentSecuredBraintreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root rather than parent, as the cast in bind expects.
    View root = inflater.inflate(R.layout.payment_secured_braintree_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSecuredBraintreeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The image is looked up first, so if both children are absent, its id is the one reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById skips it. The cast sits
      // between the lookups, so a missing image is reported before a wrong root type, and a wrong
      // root type throws ClassCastException before the text view is checked.
      LinearLayout secureWithBtLl = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new PaymentSecuredBraintreeViewBinding((LinearLayout) rootView, imageView2,
          secureWithBtLl, textView);
    }
    // id still holds the failed lookup, and getResourceName gives the readable name used in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
