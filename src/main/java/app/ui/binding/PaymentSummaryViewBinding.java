/*
 * Binds the payment summary card: its delete and update buttons and the nested payment information
 * layout, whose binding is built from the included view. bind checks the two buttons first, then
 * finds the include and lets PaymentInformationViewBinding.bind check that layout's ten views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of payment_summary_view. paymentSummaryRoot is the root view itself; the include
 * in activity_payment_summary gives it the id payment_summary_view_id.
 */
public final class PaymentSummaryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnUpdate;

  /**
   * A binding, not a view; its getRoot gives the included layout's root.
   */
  @NonNull
  public final PaymentInformationViewBinding paymentInformationViewId;

  @NonNull
  public final LinearLayout paymentSummaryRoot;

  private PaymentSummaryViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnUpdate, @NonNull PaymentInformationViewBinding paymentInformationViewId,
      @NonNull LinearLayout paymentSummaryRoot) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUpdate = btnUpdate;
    this.paymentInformationViewId = paymentInformationViewId;
    this.paymentSummaryRoot = paymentSummaryRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout's root rather than the parent, which bind needs;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_summary_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSummaryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both buttons are checked before the include, so a missing button is reported even when the
      // nested layout is also incomplete.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.payment_information_view_id;
      View paymentInformationViewId = ViewBindings.findChildViewById(rootView, id);
      if (paymentInformationViewId == null) {
        break missingId;
      }
      // Throws from inside the nested bind if any of its views is missing, naming that inner id
      // rather than one from this method.
      PaymentInformationViewBinding binding_paymentInformationViewId = PaymentInformationViewBinding.bind(paymentInformationViewId);

      // The root itself is the card; it is cast, not searched for, since findChildViewById looks
      // only below the root.
      LinearLayout paymentSummaryRoot = (LinearLayout) rootView;

      return new PaymentSummaryViewBinding((LinearLayout) rootView, btnDelete, btnUpdate,
          binding_paymentInformationViewId, paymentSummaryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
