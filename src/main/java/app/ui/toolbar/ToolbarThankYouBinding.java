/*
 * Wraps a toolbar_thank_you layout whose root is itself the toolbar, so the binding has no child
 * views to look up and getRoot returns the toolbar. inflate hands the inflated view to bind, which
 * only checks for null and casts.
 */
package app.ui.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calnovo.core.presentation.view.CalnovoToolbar;
import com.yachts.international.R;

/**
 * Holds the root of toolbar_thank_you, the toolbar of the bundle thank-you page.
 */
public final class ToolbarThankYouBinding implements ViewBinding {
  @NonNull
  private final CalnovoToolbar rootView;

  private ToolbarThankYouBinding(@NonNull CalnovoToolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CalnovoToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters only; attaching happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.toolbar_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarThankYouBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a CalnovoToolbar, or the cast throws ClassCastException.
    return new ToolbarThankYouBinding((CalnovoToolbar) rootView);
  }
}
