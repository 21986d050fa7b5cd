package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of activity_issue_list: the publication filter (hidden until a list enables it)
 * and the grid of issues. The toolbar is looked up by the activity itself.
 */
public final class ActivityIssueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner issueListFilter;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityIssueListBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner issueListFilter, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.issueListFilter = issueListFilter;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_issue_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.issue_list_filter;
      Spinner issueListFilter = ViewBindings.findChildViewById(rootView, id);
      if (issueListFilter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityIssueListBinding((LinearLayout) rootView, issueListFilter, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
