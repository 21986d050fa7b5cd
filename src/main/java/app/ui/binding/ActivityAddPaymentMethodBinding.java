/*
 * Binds the add-payment-method screen's layout to typed references. inflate builds the view tree
 * from the layout resource and hands it to bind. bind looks up each required child by id, wraps
 * the app bar, the billing form, the card form and the second payment form in their own binding
 * objects, and passes everything to the private constructor. The result holds every reference in
 * final fields, so callers reach views through it instead of repeating lookups. A required id that
 * is not found aborts binding with a NullPointerException that names the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;
import common.AppBarBinding;

/**
 * Every field is assigned once in the constructor and never reassigned. An instance exists only
 * after bind has found all of its views, so no field is ever null.
 */
public final class ActivityAddPaymentMethodBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * When the binding is built by bind, this is the same object as rootView, because bind casts the
   * root itself instead of searching for it.
   */
  @NonNull
  public final CoordinatorLayout activityPaymentInfoRoot;

  /**
   * This is a nested binding, not a view. The app bar's views are reached through its own fields.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout billingInfoFormContainer;

  /**
   * Like appBar and the other FormViewBinding fields, this holds a binding built from the view
   * found under its id, not the raw view.
   */
  @NonNull
  public final BillingInfoFormViewBinding billingInfoFormViewId;

  @NonNull
  public final RelativeLayout billingInfoRl;

  @NonNull
  public final LinearLayout cardFormContainer;

  @NonNull
  public final CardFormViewBinding cardFormViewId;

  @NonNull
  public final LinearLayout cardHeaderContainer;

  @NonNull
  public final RelativeLayout creditCardRl;

  @NonNull
  public final CardView mainContent;

  @NonNull
  public final LinearLayout paymentInfoFooter;

  @NonNull
  public final LinearLayout paypalFormContainer;

  @NonNull
  public final PaypalFormViewBinding paypalFormViewId;

  @NonNull
  public final RelativeLayout paypalHeaderContainer;

  @NonNull
  public final RelativeLayout paypalRl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioButton radioCards;

  @NonNull
  public final RadioButton radioPaypal;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBillingTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so inflate and bind are the only way to get an instance. Both
   * check that every argument was found, and the constructor only stores the references.
   */
  private ActivityAddPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityPaymentInfoRoot, @NonNull AppBarBinding appBar,
      @NonNull LinearLayout billingInfoFormContainer,
      @NonNull BillingInfoFormViewBinding billingInfoFormViewId,
      @NonNull RelativeLayout billingInfoRl, @NonNull LinearLayout cardFormContainer,
      @NonNull CardFormViewBinding cardFormViewId, @NonNull LinearLayout cardHeaderContainer,
      @NonNull RelativeLayout creditCardRl, @NonNull CardView mainContent,
      @NonNull LinearLayout paymentInfoFooter, @NonNull LinearLayout paypalFormContainer,
      @NonNull PaypalFormViewBinding paypalFormViewId,
      @NonNull RelativeLayout paypalHeaderContainer, @NonNull RelativeLayout paypalRl,
      @NonNull ProgressBar progressBar, @NonNull RadioButton radioCards,
      @NonNull RadioButton radioPaypal, @NonNull ScrollView scrollView,
      @NonNull TextView tvBillingTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityPaymentInfoRoot = activityPaymentInfoRoot;
    this.appBar = appBar;
    this.billingInfoFormContainer = billingInfoFormContainer;
    this.billingInfoFormViewId = billingInfoFormViewId;
    this.billingInfoRl = billingInfoRl;
    this.cardFormContainer = cardFormContainer;
    this.cardFormViewId = cardFormViewId;
    this.cardHeaderContainer = cardHeaderContainer;
    this.creditCardRl = creditCardRl;
    this.mainContent = mainContent;
    this.paymentInfoFooter = paymentInfoFooter;
    this.paypalFormContainer = paypalFormContainer;
    this.paypalFormViewId = paypalFormViewId;
    this.paypalHeaderContainer = paypalHeaderContainer;
    this.paypalRl = paypalRl;
    this.progressBar = progressBar;
    this.radioCards = radioCards;
    this.radioPaypal = radioPaypal;
    this.scrollView = scrollView;
    this.tvBillingTitle = tvBillingTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params while inflating, and attachToParent separately decides
   * whether the root is added to it. Passing true for attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityAddPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. With true, it would return parent instead
    // of the layout root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.activity_add_payment_method, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the same tree as attaching during it, but root still
      // refers to the layout root, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an already-inflated tree whose root is a CoordinatorLayout; otherwise the
   * casts throw ClassCastException.
   */
  @NonNull
  public static ActivityAddPaymentMethodBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and only a full run returns.
    // Lookups run in field order, so when several ids are absent, the first one in this order is
    // the one reported.
    missingId: {
      // The root is cast rather than looked up because ViewBindings.findChildViewById searches
      // only the root's descendants, never the root itself.
      CoordinatorLayout activityPaymentInfoRoot = (CoordinatorLayout) rootView;

      // This id comes from a different package's R class than most ids here, so the layout must
      // use that package's app_bar id for the lookup to succeed.
      id = com.calnovo.sdk.R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, so the stored field is that binding
      // and not the raw view.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.billing_info_form_container;
      LinearLayout billingInfoFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoFormContainer == null) {
        break missingId;
      }

      id = R.id.billing_info_form_view_id;
      View billingInfoFormViewId = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoFormViewId == null) {
        break missingId;
      }
      // Looked up as a plain View first so that it can be passed to the nested binding.
      BillingInfoFormViewBinding binding_billingInfoFormViewId = BillingInfoFormViewBinding.bind(billingInfoFormViewId);

      id = R.id.billing_info_rl;
      RelativeLayout billingInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (billingInfoRl == null) {
        break missingId;
      }

      id = R.id.card_form_container;
      LinearLayout cardFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardFormContainer == null) {
        break missingId;
      }

      id = R.id.card_form_view_id;
      View cardFormViewId = ViewBindings.findChildViewById(rootView, id);
      if (cardFormViewId == null) {
        break missingId;
      }
      CardFormViewBinding binding_cardFormViewId = CardFormViewBinding.bind(cardFormViewId);

      id = R.id.card_header_container;
      LinearLayout cardHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = R.id.credit_card_rl;
      RelativeLayout creditCardRl = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRl == null) {
        break missingId;
      }

      id = R.id.main_content;
      CardView mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.payment_info_footer;
      LinearLayout paymentInfoFooter = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfoFooter == null) {
        break missingId;
      }

      id = R.id.paypal_form_container;
      LinearLayout paypalFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalFormContainer == null) {
        break missingId;
      }

      id = R.id.paypal_form_view_id;
      View paypalFormViewId = ViewBindings.findChildViewById(rootView, id);
      if (paypalFormViewId == null) {
        break missingId;
      }
      PaypalFormViewBinding binding_paypalFormViewId = PaypalFormViewBinding.bind(paypalFormViewId);

      id = R.id.paypal_header_container;
      RelativeLayout paypalHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (paypalHeaderContainer == null) {
        break missingId;
      }

      id = R.id.paypal_rl;
      RelativeLayout paypalRl = ViewBindings.findChildViewById(rootView, id);
      if (paypalRl == null) {
        break missingId;
      }

      // As with the app bar, the progress bar id is taken from another package's R class, not from
      // this app's R.
      id = com.facebook.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_cards;
      RadioButton radioCards = ViewBindings.findChildViewById(rootView, id);
      if (radioCards == null) {
        break missingId;
      }

      id = R.id.radio_paypal;
      RadioButton radioPaypal = ViewBindings.findChildViewById(rootView, id);
      if (radioPaypal == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_billing_title;
      TextView tvBillingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBillingTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, so rootView and
      // activityPaymentInfoRoot end up as the same object.
      return new ActivityAddPaymentMethodBinding((CoordinatorLayout) rootView,
          activityPaymentInfoRoot, binding_appBar, billingInfoFormContainer,
          binding_billingInfoFormViewId, billingInfoRl, cardFormContainer, binding_cardFormViewId,
          cardHeaderContainer, creditCardRl, mainContent, paymentInfoFooter, paypalFormContainer,
          binding_paypalFormViewId, paypalHeaderContainer, paypalRl, progressBar, radioCards,
          radioPaypal, scrollView, tvBillingTitle, tvTitle);
    }
    // Reached only through a break, when id still holds the failed lookup. getResourceName turns
    // it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
