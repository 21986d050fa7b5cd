/*
 * A view binding for the aycr_start_reading layout: a LinearLayout root holding a CalnovoToolbar,
 * a disclaimer text, a perks RecyclerView, a monthly price text and a subscribe button. Both
 * inflate overloads end in bind. bind looks up each view by id in turn and either builds the
 * binding with all five or throws, naming the first id it could not find. The fields are final, so
 * a binding reflects one inflated view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovo.core.presentation.view.CalnovoToolbar;
import com.yachts.international.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is filled once in the constructor; a binding can only be obtained through inflate or
 * bind.
 */
public final class AycrStartReadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CalnovoToolbar aycrToolbar;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final RecyclerView perksList;

  @NonNull
  public final TextView pricePerMonth;

  @NonNull
  public final Button subscribeButton;

  private AycrStartReadingBinding(@NonNull LinearLayout rootView,
      @NonNull CalnovoToolbar aycrToolbar, @NonNull TextView disclaimerText,
      @NonNull RecyclerView perksList, @NonNull TextView pricePerMonth,
      @NonNull Button subscribeButton) {
    this.rootView = rootView;
    this.aycrToolbar = aycrToolbar;
    this.disclaimerText = disclaimerText;
    this.perksList = perksList;
    this.pricePerMonth = pricePerMonth;
    this.subscribeButton = subscribeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AycrStartReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AycrStartReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params still apply; passing attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.aycr_start_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AycrStartReadingBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // Any break leaves the block and falls through to the throw; only the complete case returns.
    missingId: {
      id = R.id.aycr_toolbar;
      CalnovoToolbar aycrToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aycrToolbar == null) {
        break missingId;
      }

      id = R.id.disclaimer_text;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.perks_list;
      RecyclerView perksList = ViewBindings.findChildViewById(rootView, id);
      if (perksList == null) {
        break missingId;
      }

      id = R.id.price_per_month;
      TextView pricePerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pricePerMonth == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes the cast throw.
      return new AycrStartReadingBinding((LinearLayout) rootView, aycrToolbar, disclaimerText,
          perksList, pricePerMonth, subscribeButton);
    }
    // getResourceName gives the package:type/entry form. For example, a missing perks_list is
    // reported with its full name, ending in id/perks_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
