/*
 * A view binding for the app_bar layout; its root must be an AppBarLayout, and that root is the
 * only view it exposes. Both inflate overloads end in bind, which casts the root.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.yachts.international.R;

/**
 * Holds the views of app_bar, the app bar that screens include with the id app_bar.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  private AppBarBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params, then adds the view
    // by hand. Passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Checked for Java callers that pass null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new AppBarBinding((AppBarLayout) rootView);
  }
}
