/*
 * Binds the Facebook SDK's LoginButton and the app's own Button from the login layout. bind finds
 * the SDK button first, then the app button, and throws naming whichever id is missing first.
 * inflate only creates the layout and passes it on to bind.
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

import com.facebook.login.widget.LoginButton;
import com.yachts.international.R;

/**
 * Holds the views of facebook_login: the Facebook SDK's login button, kept out of sight, and the styled button
 * the user taps.
 */
public final class FacebookLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view with this id isn't a LoginButton, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final LoginButton fbLoginButtonFromFbFramework;

  @NonNull
  public final Button viewAuthButtonB;

  private FacebookLoginBinding(@NonNull LinearLayout rootView,
      @NonNull LoginButton fbLoginButtonFromFbFramework, @NonNull Button viewAuthButtonB) {
    this.rootView = rootView;
    this.fbLoginButtonFromFbFramework = fbLoginButtonFromFbFramework;
    this.viewAuthButtonB = viewAuthButtonB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the root rather than the parent, as bind needs; attachToParent true
    // then adds it and requires a non-null parent.
    View root = inflater.inflate(R.layout.facebook_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookLoginBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the throw below can name it.
    int id;
    missingId: {
      id = R.id.fb_login_button_from_fb_framework;
      LoginButton fbLoginButtonFromFbFramework = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginButtonFromFbFramework == null) {
        break missingId;
      }

      id = R.id.view_auth_button_b;
      Button viewAuthButtonB = ViewBindings.findChildViewById(rootView, id);
      if (viewAuthButtonB == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout.
      return new FacebookLoginBinding((LinearLayout) rootView, fbLoginButtonFromFbFramework,
          viewAuthButtonB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
