/*
 * Binds the four text fields of the billing address layout, so callers reach them as typed fields
 * instead of looking them up. Either inflate creates the layout and hands its root to bind. bind
 * looks up each field by id in order and builds the holder only when all four are found; otherwise
 * it throws, naming the first id that is missing.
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
 * Holds the views of billing_info_form_view, the billing address part of the payment form.
 */
public final class BillingInfoFormViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText billingAddressField;

  @NonNull
  public final TextInputEditText billingCityField;

  @NonNull
  public final TextInputEditText billingCountryField;

  @NonNull
  public final TextInputEditText billingStateField;

  private BillingInfoFormViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText billingAddressField, @NonNull TextInputEditText billingCityField,
      @NonNull TextInputEditText billingCountryField,
      @NonNull TextInputEditText billingStateField) {
    this.rootView = rootView;
    this.billingAddressField = billingAddressField;
    this.billingCityField = billingCityField;
    this.billingCountryField = billingCountryField;
    this.billingStateField = billingStateField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingInfoFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's root rather than the parent, and bind needs
    // the root; the parent, if any, still supplies the root's layout params. A true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.billing_info_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoFormViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.billing_address_field;
      TextInputEditText billingAddressField = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressField == null) {
        break missingId;
      }

      id = R.id.billing_city_field;
      TextInputEditText billingCityField = ViewBindings.findChildViewById(rootView, id);
      if (billingCityField == null) {
        break missingId;
      }

      id = R.id.billing_country_field;
      TextInputEditText billingCountryField = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryField == null) {
        break missingId;
      }

      id = R.id.billing_state_field;
      TextInputEditText billingStateField = ViewBindings.findChildViewById(rootView, id);
      if (billingStateField == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BillingInfoFormViewBinding((LinearLayout) rootView, billingAddressField,
          billingCityField, billingCountryField, billingStateField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
