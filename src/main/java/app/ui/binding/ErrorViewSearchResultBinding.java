/*
 * Binds the search-result error layout's title, message, image and call-to-action button to typed
 * fields. inflate builds the layout and passes its root to bind. bind checks the four children one
 * after another; the first one that is absent ends the lookup with a NullPointerException naming
 * its id, and only a complete set produces a holder.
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
 * Holds the views of error_view_search_result, the error shown in place of search results.
 * errorViewSearchResult is the root view itself.
 */
public final class ErrorViewSearchResultBinding implements ViewBinding {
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
   * Same view as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final LinearLayout errorViewSearchResult;

  private ErrorViewSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull Button emptyStateViewCtaB, @NonNull ImageView emptyStateViewImageIv,
      @NonNull TextView emptyStateViewMessageTv, @NonNull TextView emptyStateViewTitleTv,
      @NonNull LinearLayout errorViewSearchResult) {
    this.rootView = rootView;
    this.emptyStateViewCtaB = emptyStateViewCtaB;
    this.emptyStateViewImageIv = emptyStateViewImageIv;
    this.emptyStateViewMessageTv = emptyStateViewMessageTv;
    this.emptyStateViewTitleTv = emptyStateViewTitleTv;
    this.errorViewSearchResult = errorViewSearchResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorViewSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorViewSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's root, not the parent, which is
    // what bind must receive; the parent, when given, still sets the root's layout params.
    // attachToParent true needs a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.error_view_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorViewSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this labelled block and falls through to the throw, with id still holding
    // the lookup that failed.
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

      // Taken from the root directly, since findChildViewById looks only below the root and cannot
      // match the root's own id.
      LinearLayout errorViewSearchResult = (LinearLayout) rootView;

      return new ErrorViewSearchResultBinding((LinearLayout) rootView, emptyStateViewCtaB,
          emptyStateViewImageIv, emptyStateViewMessageTv, emptyStateViewTitleTv,
          errorViewSearchResult);
    }
    // id is the last one tried; getResourceName gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
