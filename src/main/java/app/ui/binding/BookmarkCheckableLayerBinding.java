/*
 * Binds a small layer layout to typed fields: an image used as a bookmark checkbox and a vertical
 * guideline inside a ConstraintLayout. inflate turns the layout resource into views, and bind
 * collects the two required children before building the binding. Binding throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class BookmarkCheckableLayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookmarkCheckbox;

  @NonNull
  public final ConstraintLayout checkableLayer;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Called only from bind, after both child lookups have succeeded.
   */
  private BookmarkCheckableLayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bookmarkCheckbox, @NonNull ConstraintLayout checkableLayer,
      @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.bookmarkCheckbox = bookmarkCheckbox;
    this.checkableLayer = checkableLayer;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkCheckableLayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout params unless attachToParent is true, in which case parent must
   * be non-null.
   */
  @NonNull
  public static BookmarkCheckableLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root, not parent, which the cast in bind relies
    // on.
    View root = inflater.inflate(R.layout.bookmark_checkable_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkCheckableLayerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The checkbox is checked before the guideline, so if both are absent, the checkbox id is the
    // one reported.
    missingId: {
      id = R.id.bookmark_checkbox;
      ImageView bookmarkCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkCheckbox == null) {
        break missingId;
      }

      // The root itself is the checkable layer. It is cast rather than searched for because
      // findChildViewById skips the root, so checkableLayer and getRoot() return the same object.
      ConstraintLayout checkableLayer = (ConstraintLayout) rootView;

      // A Guideline is an actual child view of the ConstraintLayout, so it is required like any
      // other child.
      id = R.id.vertical_guideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      return new BookmarkCheckableLayerBinding((ConstraintLayout) rootView, bookmarkCheckbox,
          checkableLayer, verticalGuideline);
    }
    // id still holds whichever lookup failed, and getResourceName makes it readable for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
