/*
 * Wraps the fragment_signin layout, whose LinearLayout root contains a ScrollView, a RecyclerView
 * and two TextViews. The layout and three of the ids come from a fully qualified R class, while
 * the ScrollView id comes from the imported one. bind resolves all four ids in order and returns a
 * binding only when each one finds a view. Otherwise it throws a NullPointerException naming the
 * first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSigninBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById's generic result is cast at the assignment, so a view with this id of
   * another type fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final RecyclerView fragmentSigninAuthOptionsRv;

  @NonNull
  public final TextView signInSubtitle;

  @NonNull
  public final TextView signInTitle;

  /**
   * Private, so every binding comes through bind's checks.
   */
  private FragmentSigninBinding(@NonNull LinearLayout rootView, @NonNull ScrollView content,
      @NonNull RecyclerView fragmentSigninAuthOptionsRv, @NonNull TextView signInSubtitle,
      @NonNull TextView signInTitle) {
    this.rootView = rootView;
    this.content = content;
    this.fragmentSigninAuthOptionsRv = fragmentSigninAuthOptionsRv;
    this.signInSubtitle = signInSubtitle;
    this.signInTitle = signInTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the fragment is expected to return or attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through a fully qualified R class because the imported R is a different
    // one.
    View root = inflater.inflate(com.yachts.international.R.layout.fragment_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSigninBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Four lookups; if the title and subtitle were both missing, only sign_in_subtitle, checked
    // third, would be named.
    missingId: {
      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.fragment_signin_auth_options_rv;
      RecyclerView fragmentSigninAuthOptionsRv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSigninAuthOptionsRv == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.sign_in_subtitle;
      TextView signInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signInSubtitle == null) {
        break missingId;
      }

      id = com.yachts.international.R.id.sign_in_title;
      TextView signInTitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentSigninBinding((LinearLayout) rootView, content, fragmentSigninAuthOptionsRv,
          signInSubtitle, signInTitle);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
