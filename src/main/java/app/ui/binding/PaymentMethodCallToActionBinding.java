/*
 * Binds a call-to-action block for adding a payment method: a button, an image, a message text and
 * a title text inside a ConstraintLayout. inflate creates the views from the layout resource, and
 * bind finds the four children beneath the root. bind reuses the root itself as
 * paymentMethodCallToActionRoot and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class PaymentMethodCallToActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPaymentButton;

  @NonNull
  public final ImageView addPaymentIv;

  @NonNull
  public final TextView addPaymentMessageTv;

  @NonNull
  public final TextView addPaymentTitleTv;

  /**
   * Same object as the private root whenever the binding is built by bind.
   */
  @NonNull
  public final ConstraintLayout paymentMethodCallToActionRoot;

  /**
   * Private, so instances come only from bind, once all four children are found.
   */
  private PaymentMethodCallToActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addPaymentButton, @NonNull ImageView addPaymentIv,
      @NonNull TextView addPaymentMessageTv, @NonNull TextView addPaymentTitleTv,
      @NonNull ConstraintLayout paymentMethodCallToActionRoot) {
    this.rootView = rootView;
    this.addPaymentButton = addPaymentButton;
    this.addPaymentIv = addPaymentIv;
    this.addPaymentMessageTv = addPaymentMessageTv;
    this.addPaymentTitleTv = addPaymentTitleTv;
    this.paymentMethodCallToActionRoot = paymentMethodCallToActionRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params unless attachToParent is true, and true requires a non-null
   * parent.
   */
  @NonNull
  public static PaymentMethodCallToActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the ConstraintLayout from the layout, which bind casts.
    View root = inflater.inflate(R.layout.payment_method_call_to_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodCallToActionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Children are checked in field order, button first, and the first absent id is the one
    // reported.
    missingId: {
      id = R.id.add_payment_button;
      Button addPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentButton == null) {
        break missingId;
      }

      id = R.id.add_payment_iv;
      ImageView addPaymentIv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentIv == null) {
        break missingId;
      }

      id = R.id.add_payment_message_tv;
      TextView addPaymentMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMessageTv == null) {
        break missingId;
      }

      id = R.id.add_payment_title_tv;
      TextView addPaymentTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentTitleTv == null) {
        break missingId;
      }

      // The root is cast instead of searched for because findChildViewById looks only below the
      // root. The cast comes after the four lookups, so a missing child is reported even when the
      // root has the wrong type.
      ConstraintLayout paymentMethodCallToActionRoot = (ConstraintLayout) rootView;

      return new PaymentMethodCallToActionBinding((ConstraintLayout) rootView, addPaymentButton,
          addPaymentIv, addPaymentMessageTv, addPaymentTitleTv, paymentMethodCallToActionRoot);
    }
    // id is the lookup that failed. Its resource name identifies it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
