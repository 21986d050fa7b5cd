/*
 * Binds the ten child views of the payment information layout: the payment method text, two label
 * and item pairs, the second row's LinearLayout and four address texts. bind looks them up in a
 * fixed order, alphabetical by id, and throws on the first one that is absent, naming it, so no
 * holder is ever built from a partial set. inflate creates the layout and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of payment_information_view: the payment method, its two rows and the billing
 * address.
 */
public final class PaymentInformationViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, unlike the other nine, which are TextViews.
   */
  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvFirstRowItem;

  @NonNull
  public final TextView tvFirstRowLabel;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvSecondRowItem;

  @NonNull
  public final TextView tvSecondRowLabel;

  @NonNull
  public final TextView tvState;

  private PaymentInformationViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout secondRow, @NonNull TextView tvAddress, @NonNull TextView tvCity,
      @NonNull TextView tvCountry, @NonNull TextView tvFirstRowItem,
      @NonNull TextView tvFirstRowLabel, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvSecondRowItem, @NonNull TextView tvSecondRowLabel,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.secondRow = secondRow;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvCountry = tvCountry;
    this.tvFirstRowItem = tvFirstRowItem;
    this.tvFirstRowLabel = tvFirstRowLabel;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvSecondRowItem = tvSecondRowItem;
    this.tvSecondRowLabel = tvSecondRowLabel;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's root instead of the parent, which is what
    // bind needs; a given parent still supplies layout params. attachToParent true requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.payment_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInformationViewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: any break skips the return and reaches the throw, and id still holds the
    // lookup that failed.
    missingId: {
      // Lookups go in this order, so when several views are absent the error names the first of
      // them; with both second_row and tv_state missing, second_row is reported.
      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_first_row_item;
      TextView tvFirstRowItem = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRowItem == null) {
        break missingId;
      }

      id = R.id.tv_first_row_label;
      TextView tvFirstRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_second_row_item;
      TextView tvSecondRowItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRowItem == null) {
        break missingId;
      }

      id = R.id.tv_second_row_label;
      TextView tvSecondRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondRowLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a LinearLayout for the cast.
      return new PaymentInformationViewBinding((LinearLayout) rootView, secondRow, tvAddress,
          tvCity, tvCountry, tvFirstRowItem, tvFirstRowLabel, tvPaymentMethod, tvSecondRowItem,
          tvSecondRowLabel, tvState);
    }
    // id still holds the failing lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
