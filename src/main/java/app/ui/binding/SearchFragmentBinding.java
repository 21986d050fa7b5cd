/*
 * Wraps an inflated search_fragment layout so callers reach its views as typed fields instead of
 * by id. inflate creates the view tree and hands it to bind, which finds the container and the
 * empty view, wraps the empty view in an ErrorViewBinding and builds the binding only when both
 * exist. If either is missing, bind throws. getRoot returns the FrameLayout at the top of the
 * layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of search_fragment: the container of the search tab's child fragments and, above it, the
 * empty view as a nested binding.
 */
public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout searchFragmentContainer;

  @NonNull
  public final ErrorViewBinding viewstubEmptyView;

  private SearchFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout searchFragmentContainer, @NonNull ErrorViewBinding viewstubEmptyView) {
    this.rootView = rootView;
    this.searchFragmentContainer = searchFragmentContainer;
    this.viewstubEmptyView = viewstubEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so a given parent only supplies
    // layout parameters and the view is added below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so a break leaves it on the missing view. With the
    // container absent, the message names search_fragment_container and the empty view is never
    // looked up.
    missingId: {
      id = R.id.search_fragment_container;
      FrameLayout searchFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchFragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_view;
      View viewstubEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyView == null) {
        break missingId;
      }
      ErrorViewBinding binding_viewstubEmptyView = ErrorViewBinding.bind(viewstubEmptyView);

      // The cast needs the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new SearchFragmentBinding((FrameLayout) rootView, searchFragmentContainer,
          binding_viewstubEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
