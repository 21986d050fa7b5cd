/*
 * Gives typed, ready-found references to the views of the thank-you screen, so callers need no
 * repeated id lookups. Both inflate overloads end in bind. bind finds each required child by id in
 * a fixed order, wraps the toolbar subtree in its own binding, and builds the instance only once
 * everything is present. Every field is set once in the constructor and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.toolbar.ToolbarThankYouBinding;

import com.yachts.international.R;

public final class ActivityThankYouBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView. The layout's root is exposed under this name, so it is
   * taken by cast rather than looked up.
   */
  @NonNull
  public final RelativeLayout activityThankYou;

  /**
   * This is a nested binding, not a plain view; its own fields reach the toolbar's children.
   */
  @NonNull
  public final ToolbarThankYouBinding toolbarThankYou;

  @NonNull
  public final TextView tvReadyMessage;

  @NonNull
  public final TextView tvWelcomeMessage;

  @NonNull
  public final Button tyExploreButton;

  private ActivityThankYouBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityThankYou, @NonNull ToolbarThankYouBinding toolbarThankYou,
      @NonNull TextView tvReadyMessage, @NonNull TextView tvWelcomeMessage,
      @NonNull Button tyExploreButton) {
    this.rootView = rootView;
    this.activityThankYou = activityThankYou;
    this.toolbarThankYou = toolbarThankYou;
    this.tvReadyMessage = tvReadyMessage;
    this.tvWelcomeMessage = tvWelcomeMessage;
    this.tyExploreButton = tyExploreButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so the parent only supplies layout params. The attach
    // happens separately below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_bundle_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThankYouBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only below rootView, so the root comes from a
      // cast. The cast throws ClassCastException before any lookup if the root is not a
      // RelativeLayout.
      RelativeLayout activityThankYou = (RelativeLayout) rootView;

      id = R.id.toolbar_thank_you;
      View toolbarThankYou = ViewBindings.findChildViewById(rootView, id);
      if (toolbarThankYou == null) {
        break missingId;
      }
      // Any exception from ToolbarThankYouBinding.bind leaves this method before the two text
      // views and the button are checked.
      ToolbarThankYouBinding binding_toolbarThankYou = ToolbarThankYouBinding.bind(toolbarThankYou);

      id = R.id.tv_ready_message;
      TextView tvReadyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyMessage == null) {
        break missingId;
      }

      id = R.id.tv_welcome_message;
      TextView tvWelcomeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeMessage == null) {
        break missingId;
      }

      id = R.id.ty_explore_button;
      Button tyExploreButton = ViewBindings.findChildViewById(rootView, id);
      if (tyExploreButton == null) {
        break missingId;
      }

      return new ActivityThankYouBinding((RelativeLayout) rootView, activityThankYou,
          binding_toolbarThankYou, tvReadyMessage, tvWelcomeMessage, tyExploreButton);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_welcome_message is reported by that entry name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
