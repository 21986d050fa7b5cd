/*
 * Binds the fragment_search_result layout, a RelativeLayout root with a RecyclerView, a ViewStub
 * and a view wrapped as ErrorViewSearchResultBinding. bind looks up the RecyclerView, takes the
 * root itself as searchContainer, then looks up the ViewStub and the error view and wraps the
 * error view in its own binding. Any missing child ends bind with a NullPointerException naming
 * its id; otherwise all five fields are filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.yachts.international.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Holds the stub object found at bind time. A ViewStub replaces itself in the hierarchy when
   * inflated, and this field keeps pointing at the stub.
   */
  @NonNull
  public final ViewStub viewstubEmtpySearchSearchResult;

  /**
   * Stores a nested binding built from the view under viewstub_error_view_search_result, not the
   * raw view.
   */
  @NonNull
  public final ErrorViewSearchResultBinding viewstubErrorViewSearchResult;

  /**
   * Private; bind is the only caller, after its null checks.
   */
  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout searchContainer,
      @NonNull ViewStub viewstubEmtpySearchSearchResult,
      @NonNull ErrorViewSearchResultBinding viewstubErrorViewSearchResult) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.viewstubEmtpySearchSearchResult = viewstubEmtpySearchSearchResult;
    this.viewstubErrorViewSearchResult = viewstubErrorViewSearchResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only, so the returned view is the fragment's own
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and a break on any of them skips straight to the throw after
    // this block.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so this field is the same object as rootView and
      // needs no null check.
      RelativeLayout searchContainer = (RelativeLayout) rootView;

      id = R.id.viewstub_emtpy_search_search_result;
      ViewStub viewstubEmtpySearchSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmtpySearchSearchResult == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view_search_result;
      View viewstubErrorViewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (viewstubErrorViewSearchResult == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind never receives null from here.
      ErrorViewSearchResultBinding viewstubErrorViewSearchResult__ = ErrorViewSearchResultBinding.bind(viewstubErrorViewSearchResult);

      // Throws ClassCastException if the root given to bind is not a RelativeLayout.
      return new FragmentSearchResultBinding((RelativeLayout) rootView, recyclerView, searchContainer,
          viewstubEmtpySearchSearchResult, viewstubErrorViewSearchResult__);
    }
    // Reports the resource name of the id whose lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
