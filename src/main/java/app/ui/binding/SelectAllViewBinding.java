/*
 * Wraps the select_all_view layout: a ConstraintLayout root holding one CheckBox. bind needs only
 * the select_all lookup to succeed, because selectAllRoot is the root itself, so a binding exists
 * whenever the CheckBox is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.yachts.international.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectAllViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectAll;

  /**
   * Same object as rootView, exposed publicly under its own name while rootView stays private.
   */
  @NonNull
  public final ConstraintLayout selectAllRoot;

  private SelectAllViewBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox selectAll,
      @NonNull ConstraintLayout selectAllRoot) {
    this.rootView = rootView;
    this.selectAll = selectAll;
    this.selectAllRoot = selectAllRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectAllViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectAllViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout's own root even when a parent is given.
    View root = inflater.inflate(R.layout.select_all_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectAllViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Only one lookup can fail here, so the exception can name only select_all.
    missingId: {
      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      ConstraintLayout selectAllRoot = (ConstraintLayout) rootView;

      // Both constructor arguments for the root come from the same cast, which throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new SelectAllViewBinding((ConstraintLayout) rootView, selectAll, selectAllRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
