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
import com.google.android.material.textfield.TextInputLayout;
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
  public final TextInputLayout billingAddressTip;

  @NonNull
  public final TextInputEditText billingCityField;

  @NonNull
  public final TextInputLayout billingCityTip;

  @NonNull
  public final TextInputEditText billingCountryField;

  @NonNull
  public final TextInputLayout billingCountryTip;

  @NonNull
  public final TextInputEditText billingStateField;

  private BillingInfoFormViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText billingAddressField, @NonNull TextInputLayout billingAddressTip,
      @NonNull TextInputEditText billingCityField, @NonNull TextInputLayout billingCityTip,
      @NonNull TextInputEditText billingCountryField, @NonNull TextInputLayout billingCountryTip,
      @NonNull TextInputEditText billingStateField) {
    this.rootView = rootView;
    this.billingAddressField = billingAddressField;
    this.billingAddressTip = billingAddressTip;
    this.billingCityField = billingCityField;
    this.billingCityTip = billingCityTip;
    this.billingCountryField = billingCountryField;
    this.billingCountryTip = billingCountryTip;
    this.billingStateField = billingStateField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingInfoFormViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingInfoFormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.billing_info_form_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingInfoFormViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.billing_address_field;
      TextInputEditText billingAddressField = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressField == null) {
        break missingId;
      }

      id = R.id.billing_address_tip;
      TextInputLayout billingAddressTip = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressTip == null) {
        break missingId;
      }

      id = R.id.billing_city_field;
      TextInputEditText billingCityField = ViewBindings.findChildViewById(rootView, id);
      if (billingCityField == null) {
        break missingId;
      }

      id = R.id.billing_city_tip;
      TextInputLayout billingCityTip = ViewBindings.findChildViewById(rootView, id);
      if (billingCityTip == null) {
        break missingId;
      }

      id = R.id.billing_country_field;
      TextInputEditText billingCountryField = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryField == null) {
        break missingId;
      }

      id = R.id.billing_country_tip;
      TextInputLayout billingCountryTip = ViewBindings.findChildViewById(rootView, id);
      if (billingCountryTip == null) {
        break missingId;
      }

      id = R.id.billing_state_field;
      TextInputEditText billingStateField = ViewBindings.findChildViewById(rootView, id);
      if (billingStateField == null) {
        break missingId;
      }

      return new BillingInfoFormViewBinding((LinearLayout) rootView, billingAddressField,
          billingAddressTip, billingCityField, billingCityTip, billingCountryField,
          billingCountryTip, billingStateField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
