package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of fragment_categories: the list of categories and its error view as a nested binding.
 */
public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ErrorViewBinding viewstubErrorView;

  private FragmentCategoriesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ErrorViewBinding viewstubErrorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewstubErrorView = viewstubErrorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewstub_error_view;
      View viewstubErrorView = ViewBindings.findChildViewById(rootView, id);
      if (viewstubErrorView == null) {
        break missingId;
      }
      ErrorViewBinding binding_viewstubErrorView = ErrorViewBinding.bind(viewstubErrorView);

      return new FragmentCategoriesBinding((FrameLayout) rootView, recyclerView,
          binding_viewstubErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
