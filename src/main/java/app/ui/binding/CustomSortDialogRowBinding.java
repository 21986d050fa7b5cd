/*
 * Wraps one row of the custom sort dialog layout: a ConstraintLayout holding a RadioButton, a
 * title TextView and a vertical Guideline. inflate passes the new root to bind. bind checks the
 * three ids in that order and throws on the first one that finds nothing, naming it by its
 * resource name. Otherwise the private constructor stores all of them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.yachts.international.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomSortDialogRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton sortRadiobutton;

  @NonNull
  public final TextView sortTitle;

  /**
   * A Guideline is a real View in the hierarchy, so it is looked up and null-checked like the
   * visible views, and a layout without it fails bind.
   */
  @NonNull
  public final Guideline verticalGuideline;

  private CustomSortDialogRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton sortRadiobutton, @NonNull TextView sortTitle,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.sortRadiobutton = sortRadiobutton;
    this.sortTitle = sortTitle;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomSortDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the row's own ConstraintLayout, which
    // bind casts.
    View root = inflater.inflate(R.layout.custom_sort_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomSortDialogRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // On a failed lookup the break skips the return, so the throw after the block runs only when a
    // view is missing.
    missingId: {
      id = R.id.sort_radiobutton;
      RadioButton sortRadiobutton = ViewBindings.findChildViewById(rootView, id);
      if (sortRadiobutton == null) {
        break missingId;
      }

      id = R.id.sort_title;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CustomSortDialogRowBinding((ConstraintLayout) rootView, sortRadiobutton, sortTitle,
          verticalGuideline);
    }
    // id holds the value from the lookup that broke out, so that id's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
