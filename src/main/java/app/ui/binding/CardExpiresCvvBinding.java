/*
 * Gives typed access to a CVV text field, its input layout and two expiry spinners, inflated
 * straight into a container the caller supplies. Unlike the other bindings, inflate takes no
 * attach flag. The views are added into parent, and bind then searches parent, so parent becomes
 * the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.yachts.international.R;

public final class CardExpiresCvvBinding implements ViewBinding {
  /**
   * This holds whichever view bind received, which after inflate is the caller's container, and it
   * is never cast to a specific layout type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputEditText cardCvvField;

  @NonNull
  public final TextInputLayout cardCvvTip;

  @NonNull
  public final AppCompatSpinner spinnerExpiresOnMonth;

  @NonNull
  public final AppCompatSpinner spinnerExpiresOnYear;

  private CardExpiresCvvBinding(@NonNull View rootView, @NonNull TextInputEditText cardCvvField,
      @NonNull TextInputLayout cardCvvTip, @NonNull AppCompatSpinner spinnerExpiresOnMonth,
      @NonNull AppCompatSpinner spinnerExpiresOnYear) {
    this.rootView = rootView;
    this.cardCvvField = cardCvvField;
    this.cardCvvTip = cardCvvTip;
    this.spinnerExpiresOnMonth = spinnerExpiresOnMonth;
    this.spinnerExpiresOnYear = spinnerExpiresOnYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardExpiresCvvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a plain message, because the views are both added to parent and looked up
    // there, so binding cannot proceed without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. Its return value is
    // therefore not kept, and the lookups run on parent instead.
    inflater.inflate(R.layout.card_form_view_expires_cvv, parent);
    // getRoot will return the caller's container, not a view created by this inflate.
    return bind(parent);
  }

  @NonNull
  public static CardExpiresCvvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_cvv_field;
      TextInputEditText cardCvvField = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvField == null) {
        break missingId;
      }

      id = R.id.card_cvv_tip;
      TextInputLayout cardCvvTip = ViewBindings.findChildViewById(rootView, id);
      if (cardCvvTip == null) {
        break missingId;
      }

      id = R.id.spinner_expires_on_month;
      AppCompatSpinner spinnerExpiresOnMonth = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpiresOnMonth == null) {
        break missingId;
      }

      id = R.id.spinner_expires_on_year;
      AppCompatSpinner spinnerExpiresOnYear = ViewBindings.findChildViewById(rootView, id);
      if (spinnerExpiresOnYear == null) {
        break missingId;
      }

      return new CardExpiresCvvBinding(rootView, cardCvvField, cardCvvTip, spinnerExpiresOnMonth,
          spinnerExpiresOnYear);
    }
    // Example: if the CVV field, its tip and the month spinner are found but the year spinner is
    // not, id still holds spinner_expires_on_year and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
