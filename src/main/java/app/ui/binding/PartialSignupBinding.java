/*
 * Binds the partial sign-up fragment: a ConstraintLayout root holding a button, two EditTexts, two
 * ImageViews, six TextViews and a RecyclerView. inflate creates the root and bind looks up twelve
 * children by id in a fixed order, taking the root itself as fragmentPartialSignupTitle partway
 * through. The fields are final and set once, so a binding stays tied to the view tree it was
 * built from, and a fresh inflate yields a new binding. A missing child raises a
 * NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class PartialSignupBinding implements ViewBinding {
  /**
   * This is the ConstraintLayout returned by getRoot. It is the same object as
   * fragmentPartialSignupTitle.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is looked up first, so when several ids are missing and btn_partial_next is one of them,
   * the error names it.
   */
  @NonNull
  public final Button btnPartialNext;

  @NonNull
  public final EditText etPartialAccountId;

  @NonNull
  public final EditText etPartialEmail;

  @NonNull
  public final ImageView fragmentPartialSignupAccountidOptionIndicator;

  @NonNull
  public final TextView fragmentPartialSignupAccountidOptionSubtitle;

  @NonNull
  public final ImageView fragmentPartialSignupEmailOptionIndicator;

  @NonNull
  public final TextView fragmentPartialSignupEmailOptionSubtitle;

  @NonNull
  public final TextView fragmentPartialSignupEmailOptionTitle;

  /**
   * Only the view reference is held here; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView fragmentPartialSignupExtraOptions;

  @NonNull
  public final TextView fragmentPartialSignupOptionAccounidTitle;

  @NonNull
  public final TextView fragmentPartialSignupSubtitle;

  /**
   * This is the root ConstraintLayout itself, taken by cast, not a separately found child.
   */
  @NonNull
  public final ConstraintLayout fragmentPartialSignupTitle;

  @NonNull
  public final TextView textView2;

  private PartialSignupBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPartialNext,
      @NonNull EditText etPartialAccountId, @NonNull EditText etPartialEmail,
      @NonNull ImageView fragmentPartialSignupAccountidOptionIndicator,
      @NonNull TextView fragmentPartialSignupAccountidOptionSubtitle,
      @NonNull ImageView fragmentPartialSignupEmailOptionIndicator,
      @NonNull TextView fragmentPartialSignupEmailOptionSubtitle,
      @NonNull TextView fragmentPartialSignupEmailOptionTitle,
      @NonNull RecyclerView fragmentPartialSignupExtraOptions,
      @NonNull TextView fragmentPartialSignupOptionAccounidTitle,
      @NonNull TextView fragmentPartialSignupSubtitle,
      @NonNull ConstraintLayout fragmentPartialSignupTitle, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.btnPartialNext = btnPartialNext;
    this.etPartialAccountId = etPartialAccountId;
    this.etPartialEmail = etPartialEmail;
    this.fragmentPartialSignupAccountidOptionIndicator = fragmentPartialSignupAccountidOptionIndicator;
    this.fragmentPartialSignupAccountidOptionSubtitle = fragmentPartialSignupAccountidOptionSubtitle;
    this.fragmentPartialSignupEmailOptionIndicator = fragmentPartialSignupEmailOptionIndicator;
    this.fragmentPartialSignupEmailOptionSubtitle = fragmentPartialSignupEmailOptionSubtitle;
    this.fragmentPartialSignupEmailOptionTitle = fragmentPartialSignupEmailOptionTitle;
    this.fragmentPartialSignupExtraOptions = fragmentPartialSignupExtraOptions;
    this.fragmentPartialSignupOptionAccounidTitle = fragmentPartialSignupOptionAccounidTitle;
    this.fragmentPartialSignupSubtitle = fragmentPartialSignupSubtitle;
    this.fragmentPartialSignupTitle = fragmentPartialSignupTitle;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartialSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartialSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the parent only lends layout params. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_partial_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartialSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_partial_next;
      Button btnPartialNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPartialNext == null) {
        break missingId;
      }

      id = R.id.et_partial_account_id;
      EditText etPartialAccountId = ViewBindings.findChildViewById(rootView, id);
      if (etPartialAccountId == null) {
        break missingId;
      }

      id = R.id.et_partial_email;
      EditText etPartialEmail = ViewBindings.findChildViewById(rootView, id);
      if (etPartialEmail == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_accountid_option_indicator;
      // This assignment relies on the generic return of findChildViewById. A view of another type
      // at this id throws ClassCastException instead of the missing-view error.
      ImageView fragmentPartialSignupAccountidOptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupAccountidOptionIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_accountid_option_subtitle;
      TextView fragmentPartialSignupAccountidOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupAccountidOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_email_option_indicator;
      ImageView fragmentPartialSignupEmailOptionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupEmailOptionIndicator == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_email_option_subtitle;
      TextView fragmentPartialSignupEmailOptionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupEmailOptionSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_email_option_title;
      TextView fragmentPartialSignupEmailOptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupEmailOptionTitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_extra_options;
      RecyclerView fragmentPartialSignupExtraOptions = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupExtraOptions == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_option_accounid_title;
      TextView fragmentPartialSignupOptionAccounidTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupOptionAccounidTitle == null) {
        break missingId;
      }

      id = R.id.fragment_partial_signup_subtitle;
      TextView fragmentPartialSignupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPartialSignupSubtitle == null) {
        break missingId;
      }

      // This step has no lookup and no id change because the root is used directly. A root that is
      // not a ConstraintLayout throws ClassCastException here, after eleven successful lookups.
      ConstraintLayout fragmentPartialSignupTitle = (ConstraintLayout) rootView;

      // If only textView2 is missing, id still holds its value, because the cast above leaves id
      // untouched, and the error names textView2.
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // rootView is cast again for the root parameter, so the constructor receives the same object
      // twice: as rootView and as fragmentPartialSignupTitle.
      return new PartialSignupBinding((ConstraintLayout) rootView, btnPartialNext,
          etPartialAccountId, etPartialEmail, fragmentPartialSignupAccountidOptionIndicator,
          fragmentPartialSignupAccountidOptionSubtitle, fragmentPartialSignupEmailOptionIndicator,
          fragmentPartialSignupEmailOptionSubtitle, fragmentPartialSignupEmailOptionTitle,
          fragmentPartialSignupExtraOptions, fragmentPartialSignupOptionAccounidTitle,
          fragmentPartialSignupSubtitle, fragmentPartialSignupTitle, textView2);
    }
    // getResourceName resolves the id last tried into its resource name. For example, a missing
    // et_partial_email is reported by that name after the button and account field were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
