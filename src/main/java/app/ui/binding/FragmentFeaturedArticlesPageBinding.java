/*
 * Binds the featured-articles page layout to typed fields: a list, a pull-to-refresh container, a
 * stub for an empty state and an error view. bind finds each of them by id beneath the root. It
 * keeps the empty-state stub as a raw ViewStub, but wraps the view found under the error-view id
 * by passing it to ErrorViewBinding.bind. A missing id stops binding with a NullPointerException
 * that names it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

public final class FragmentFeaturedArticlesPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the stub itself. Once ViewStub.inflate runs, the stub is replaced in its parent, so this
   * field then refers to a view that is no longer in the tree.
   */
  @NonNull
  public final ViewStub viewstubEmptyView;

  /**
   * Although the name has a viewstub prefix, this field is a nested binding built from the view
   * found under that id, not a ViewStub.
   */
  @NonNull
  public final ErrorViewBinding viewstubErrorView;

  private FragmentFeaturedArticlesPageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ViewStub viewstubEmptyView, @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewstubEmptyView = viewstubEmptyView;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeaturedArticlesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params unless attachToParent is true, which needs parent to be
   * non-null.
   */
  @NonNull
  public static FragmentFeaturedArticlesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own RelativeLayout rather than parent, which the final cast
    // in bind depends on.
    View root = inflater.inflate(R.layout.fragment_featured_articles_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeaturedArticlesPageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // The four lookups run in field order, and the first absent id breaks out and is the one
    // reported.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.viewstub_empty_view;
      // The stub is found like any child view. This works only while it is still in the tree,
      // before it has been inflated.
      ViewStub viewstubEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubEmptyView == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view;
      // Fetched as a plain View so it can be given to ErrorViewBinding.bind below.
      View viewstubErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      // The root must be a RelativeLayout, or this cast throws ClassCastException even though all
      // four children were found.
      return new FragmentFeaturedArticlesPageBinding((RelativeLayout) rootView, recyclerView,
          swipeRefreshLayout, viewstubEmptyView, binding_viewstubErrorView);
    }
    // id still names the failed lookup here, and getResourceName converts it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
