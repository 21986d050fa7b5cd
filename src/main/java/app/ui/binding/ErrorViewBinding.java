/*
 * Binds the error layout's title, message, image and call-to-action button to typed fields.
 * inflate creates the layout and hands its root to bind. bind looks up the four children in order
 * and stops at the first one that is missing, throwing with that id's resource name; otherwise it
 * builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of error_view, the error and empty state shown in place of a screen's content.
 * errorView is the root view itself; an include may give it another id.
 */
public final class ErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button emptyStateViewCtaB;

  @NonNull
  public final ImageView emptyStateViewImageIv;

  @NonNull
  public final TextView emptyStateViewMessageTv;

  @NonNull
  public final TextView emptyStateViewTitleTv;

  /**
   * Refers to the same LinearLayout as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout errorView;

  private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button emptyStateViewCtaB,
      @NonNull ImageView emptyStateViewImageIv, @NonNull TextView emptyStateViewMessageTv,
      @NonNull TextView emptyStateViewTitleTv, @NonNull LinearLayout errorView) {
    this.rootView = rootView;
    this.emptyStateViewCtaB = emptyStateViewCtaB;
    this.emptyStateViewImageIv = emptyStateViewImageIv;
    this.emptyStateViewMessageTv = emptyStateViewMessageTv;
    this.emptyStateViewTitleTv = emptyStateViewTitleTv;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root rather than the parent, which bind
    // needs; the parent, if given, still supplies the root's layout params. A true attachToParent
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block: each break jumps past the return to the throw below, with id still set to
    // the view that failed.
    missingId: {
      id = R.id.empty_state_view_cta_b;
      Button emptyStateViewCtaB = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewCtaB == null) {
        break missingId;
      }

      id = R.id.empty_state_view_image_iv;
      ImageView emptyStateViewImageIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewImageIv == null) {
        break missingId;
      }

      id = R.id.empty_state_view_message_tv;
      TextView emptyStateViewMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewMessageTv == null) {
        break missingId;
      }

      id = R.id.empty_state_view_title_tv;
      TextView emptyStateViewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateViewTitleTv == null) {
        break missingId;
      }

      // The root is used as is, because findChildViewById searches only the root's descendants and
      // would not find the root's own id.
      LinearLayout errorView = (LinearLayout) rootView;

      return new ErrorViewBinding((LinearLayout) rootView, emptyStateViewCtaB,
          emptyStateViewImageIv, emptyStateViewMessageTv, emptyStateViewTitleTv, errorView);
    }
    // Turns the failed int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
