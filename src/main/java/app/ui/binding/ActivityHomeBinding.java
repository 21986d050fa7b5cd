/*
 * Binds the activity_home layout: a CoordinatorLayout root with a bottom navigation bar, a
 * RelativeLayout named content, a second CoordinatorLayout found below the root, a FrameLayout
 * container and a HomeViewPager. Callers either inflate the layout or pass an existing root to
 * bind. bind checks five ids in order and either returns a binding with every field set or throws
 * a NullPointerException naming the first id that found nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.yachts.international.R;
import com.calnovo.baseapplication.base.presentation.custom.CalnovoBottomNavigationView;
import com.calnovo.baseapplication.home.presentation.view.activity.HomeViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CalnovoBottomNavigationView bottomBar;

  @NonNull
  public final RelativeLayout content;

  /**
   * Found by a lookup under the root, so this is a different view from rootView even though both
   * are CoordinatorLayouts.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final HomeViewPager viewpager;

  /**
   * Private, so each binding is built only from views that bind has checked.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CalnovoBottomNavigationView bottomBar, @NonNull RelativeLayout content,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout fragmentContainer,
      @NonNull HomeViewPager viewpager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.content = content;
    this.coordinatorLayout = coordinatorLayout;
    this.fragmentContainer = fragmentContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters; adding the view to it is left to the
    // attachToParent branch.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block whose exit by break leads to the throw. If bottom_bar and viewpager were both
    // absent, only bottom_bar, which is checked first, would appear in the exception.
    missingId: {
      id = R.id.bottom_bar;
      CalnovoBottomNavigationView bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = com.facebook.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = com.zendesk.sdk.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      HomeViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a CoordinatorLayout.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, bottomBar, content,
          coordinatorLayout, fragmentContainer, viewpager);
    }
    // Builds the message from the resource name of the id that failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
