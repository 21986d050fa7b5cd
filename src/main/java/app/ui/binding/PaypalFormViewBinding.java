/*
 * Binds the PayPal email field of its form layout. inflate builds the layout and gives its root to
 * bind, which finds the field by id and throws, naming that id, when the field is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.yachts.international.R;

/**
 * Holds the views of paypal_form_view, the PayPal account part of the payment form.
 */
public final class PaypalFormViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText paypalEmailField;

  private PaypalFormViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText paypalEmailField) {
    this.rootView = rootView;
    this.paypalEmailField = paypalEmailField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaypalFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent: the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaypalFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the root, not the parent; a true attachToParent then adds
    // the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.paypal_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaypalFormViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paypal_email_field;
      TextInputEditText paypalEmailField = ViewBindings.findChildViewById(rootView, id);
      if (paypalEmailField == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast.
      return new PaypalFormViewBinding((LinearLayout) rootView, paypalEmailField);
    }
    // With only one lookup, the name here is always paypal_email_field's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
