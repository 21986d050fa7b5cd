/*
 * Binds the single cover ImageView of the issue cover layout. inflate creates the layout and
 * passes its root to bind, which finds the image by id and throws, naming that id, if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class IssueCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImageview;

  private IssueCoverLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView coverImageview) {
    this.rootView = rootView;
    this.coverImageview = coverImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the call returns the layout's root, not the parent; the parent,
    // when given, still sets the root's layout params, and attachToParent true needs it non-null.
    View root = inflater.inflate(R.layout.issue_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueCoverLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover_imageview;
      ImageView coverImageview = ViewBindings.findChildViewById(rootView, id);
      if (coverImageview == null) {
        break missingId;
      }

      // Casting requires the layout's root to be a LinearLayout.
      return new IssueCoverLayoutBinding((LinearLayout) rootView, coverImageview);
    }
    // With one lookup, id here is always cover_imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
