/*
 * Binds the change-password screen: a LinearLayout root with a title container, three password
 * fields each paired with a TextInputLayout, and cancel and confirm TextViews. inflate creates the
 * layout from the app's resources, and bind resolves ten children by id, taking the root itself as
 * authenticationContainer. The ids come from three generated R classes: the imported R, the app's
 * R and an SDK R. Each lookup matches only if the inflated layout carries that class's id value.
 * The first missing child ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.R;
import com.google.android.material.textfield.TextInputLayout;
import com.calnovo.baseapplication.base.presentation.custom.PasswordTextInputEditText;

public final class ChangePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same LinearLayout as rootView, exposed under this name because the layout's root
   * is that container.
   */
  @NonNull
  public final LinearLayout authenticationContainer;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final TextView confirmButton;

  /**
   * The custom field type comes from the base application library; the lookup at its id returns it
   * typed without a runtime check.
   */
  @NonNull
  public final PasswordTextInputEditText confirmPasswordField;

  @NonNull
  public final TextInputLayout confirmPasswordTip;

  @NonNull
  public final PasswordTextInputEditText newPasswordField;

  @NonNull
  public final TextInputLayout newPasswordTip;

  @NonNull
  public final PasswordTextInputEditText oldPasswordField;

  @NonNull
  public final TextInputLayout oldPasswordTip;

  @NonNull
  public final RelativeLayout titleContainer;

  private ChangePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authenticationContainer, @NonNull TextView cancelButton,
      @NonNull TextView changePasswordTitle, @NonNull TextView confirmButton,
      @NonNull PasswordTextInputEditText confirmPasswordField,
      @NonNull TextInputLayout confirmPasswordTip,
      @NonNull PasswordTextInputEditText newPasswordField,
      @NonNull TextInputLayout newPasswordTip,
      @NonNull PasswordTextInputEditText oldPasswordField,
      @NonNull TextInputLayout oldPasswordTip, @NonNull RelativeLayout titleContainer) {
    this.rootView = rootView;
    this.authenticationContainer = authenticationContainer;
    this.cancelButton = cancelButton;
    this.changePasswordTitle = changePasswordTitle;
    this.confirmButton = confirmButton;
    this.confirmPasswordField = confirmPasswordField;
    this.confirmPasswordTip = confirmPasswordTip;
    this.newPasswordField = newPasswordField;
    this.newPasswordTip = newPasswordTip;
    this.oldPasswordField = oldPasswordField;
    this.oldPasswordTip = oldPasswordTip;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The app's R is written fully qualified because the short name R in this file refers to the
    // imported class, which is used only for cancel_button.
    View root = inflater.inflate(com.yachts.international.R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is taken by cast because findChildViewById only searches descendants. A root that is
      // not a LinearLayout throws ClassCastException before any lookup.
      LinearLayout authenticationContainer = (LinearLayout) rootView;

      // This id is read from the imported R class, not the app's, so the match depends on that
      // class's value being the id used in the inflated layout.
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      // This id is taken from the SDK's R class, the third id source in this method.
      id = com.calnovo.sdk.R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.confirm_password_field;
      // findChildViewById returns a generically typed result. A view of another class at this id
      // therefore fails with ClassCastException at this assignment, not with the missing-view
      // message.
      PasswordTextInputEditText confirmPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordField == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.confirm_password_tip;
      TextInputLayout confirmPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordTip == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.new_password_field;
      PasswordTextInputEditText newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.new_password_tip;
      TextInputLayout newPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordTip == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.old_password_field;
      PasswordTextInputEditText oldPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordField == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.old_password_tip;
      TextInputLayout oldPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (oldPasswordTip == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is cast again here, so the constructor receives the same object twice: as
      // rootView and as authenticationContainer.
      return new ChangePasswordBinding((LinearLayout) rootView, authenticationContainer,
          cancelButton, changePasswordTitle, confirmButton, confirmPasswordField,
          confirmPasswordTip, newPasswordField, newPasswordTip, oldPasswordField, oldPasswordTip,
          titleContainer);
    }
    // Example: if every view up to old_password_field exists but old_password_tip does not, id
    // still holds the old_password_tip id, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
