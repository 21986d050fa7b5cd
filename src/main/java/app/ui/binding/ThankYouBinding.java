/*
 * Wraps an inflated activity_thank_you layout, giving typed access to its two buttons, the
 * publication cover and the four text views of the order summary. Both inflate overloads end in
 * bind, which looks each required id up in a fixed order and builds the binding only when all
 * seven are found. A missing view ends the lookup with a NullPointerException naming that id. So a
 * layout change that drops or renames any of these ids fails at inflation, not later when a field
 * is used.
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

public final class ThankYouBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView ivPublicationCover;

  @NonNull
  public final Button readButton;

  @NonNull
  public final TextView tvOrderContainsContent;

  @NonNull
  public final TextView tvOrderContainsTitle;

  @NonNull
  public final TextView tvPublicationName;

  @NonNull
  public final TextView tvTotalPrice;

  private ThankYouBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull ImageView ivPublicationCover, @NonNull Button readButton,
      @NonNull TextView tvOrderContainsContent, @NonNull TextView tvOrderContainsTitle,
      @NonNull TextView tvPublicationName, @NonNull TextView tvTotalPrice) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivPublicationCover = ivPublicationCover;
    this.readButton = readButton;
    this.tvOrderContainsContent = tvOrderContainsContent;
    this.tvOrderContainsTitle = tvOrderContainsTitle;
    this.tvPublicationName = tvPublicationName;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that a given parent only lends its layout parameters to the inflater. The
    // root is attached by hand below, only when asked, and attaching requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThankYouBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss, and id keeps that miss. If
    // read_button and tv_total_price were both absent, the message would name read_button.
    missingId: {
      id = R.id.back_button;
      Button backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_publication_cover;
      ImageView ivPublicationCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicationCover == null) {
        break missingId;
      }

      id = R.id.read_button;
      Button readButton = ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.tv_order_contains_content;
      TextView tvOrderContainsContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContainsContent == null) {
        break missingId;
      }

      id = R.id.tv_order_contains_title;
      TextView tvOrderContainsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContainsTitle == null) {
        break missingId;
      }

      id = R.id.tv_publication_name;
      TextView tvPublicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationName == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout's root to be
      // a LinearLayout.
      return new ThankYouBinding((LinearLayout) rootView, backButton, ivPublicationCover,
          readButton, tvOrderContainsContent, tvOrderContainsTitle, tvPublicationName,
          tvTotalPrice);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
