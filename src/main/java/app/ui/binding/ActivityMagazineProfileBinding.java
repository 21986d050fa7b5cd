package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.yachts.international.R;

/**
 * Holds the views of activity_magazine_profile. The "In this issue" and recommendations sections are shown only
 * once they have content; their rows are added to the two containers.
 */
public final class ActivityMagazineProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivIssueCover;

  @NonNull
  public final TextView tvIssueName;

  @NonNull
  public final TextView tvPublicationName;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final Button btnCancelDownload;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button btnBuyIssue;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout inThisIssue;

  @NonNull
  public final LinearLayout tocContainer;

  @NonNull
  public final Button btnTocViewAll;

  @NonNull
  public final LinearLayout recommendationsSection;

  @NonNull
  public final LinearLayout recommendationsContainer;

  @NonNull
  public final Button btnRecommendationsViewAll;

  @NonNull
  public final Button btnBackIssues;

  @NonNull
  public final Button btnSpecialIssues;

  private ActivityMagazineProfileBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivIssueCover,
      @NonNull TextView tvIssueName,
      @NonNull TextView tvPublicationName,
      @NonNull Button btnRead,
      @NonNull Button btnCancelDownload,
      @NonNull Button btnShare,
      @NonNull Button btnBuyIssue,
      @NonNull Button btnSubscribe,
      @NonNull LinearLayout inThisIssue,
      @NonNull LinearLayout tocContainer,
      @NonNull Button btnTocViewAll,
      @NonNull LinearLayout recommendationsSection,
      @NonNull LinearLayout recommendationsContainer,
      @NonNull Button btnRecommendationsViewAll,
      @NonNull Button btnBackIssues,
      @NonNull Button btnSpecialIssues) {
    this.rootView = rootView;
    this.ivIssueCover = ivIssueCover;
    this.tvIssueName = tvIssueName;
    this.tvPublicationName = tvPublicationName;
    this.btnRead = btnRead;
    this.btnCancelDownload = btnCancelDownload;
    this.btnShare = btnShare;
    this.btnBuyIssue = btnBuyIssue;
    this.btnSubscribe = btnSubscribe;
    this.inThisIssue = inThisIssue;
    this.tocContainer = tocContainer;
    this.btnTocViewAll = btnTocViewAll;
    this.recommendationsSection = recommendationsSection;
    this.recommendationsContainer = recommendationsContainer;
    this.btnRecommendationsViewAll = btnRecommendationsViewAll;
    this.btnBackIssues = btnBackIssues;
    this.btnSpecialIssues = btnSpecialIssues;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMagazineProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagazineProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_magazine_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMagazineProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_issue_cover;
      ImageView ivIssueCover = ViewBindings.findChildViewById(rootView, id);
      if (ivIssueCover == null) {
        break missingId;
      }

      id = R.id.tv_issue_name;
      TextView tvIssueName = ViewBindings.findChildViewById(rootView, id);
      if (tvIssueName == null) {
        break missingId;
      }

      id = R.id.tv_publication_name;
      TextView tvPublicationName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicationName == null) {
        break missingId;
      }

      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_cancel_download;
      Button btnCancelDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelDownload == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_buy_issue;
      Button btnBuyIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyIssue == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.in_this_issue;
      LinearLayout inThisIssue = ViewBindings.findChildViewById(rootView, id);
      if (inThisIssue == null) {
        break missingId;
      }

      id = R.id.toc_container;
      LinearLayout tocContainer = ViewBindings.findChildViewById(rootView, id);
      if (tocContainer == null) {
        break missingId;
      }

      id = R.id.btn_toc_view_all;
      Button btnTocViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnTocViewAll == null) {
        break missingId;
      }

      id = R.id.recommendations_section;
      LinearLayout recommendationsSection = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsSection == null) {
        break missingId;
      }

      id = R.id.recommendations_container;
      LinearLayout recommendationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsContainer == null) {
        break missingId;
      }

      id = R.id.btn_recommendations_view_all;
      Button btnRecommendationsViewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnRecommendationsViewAll == null) {
        break missingId;
      }

      id = R.id.btn_back_issues;
      Button btnBackIssues = ViewBindings.findChildViewById(rootView, id);
      if (btnBackIssues == null) {
        break missingId;
      }

      id = R.id.btn_special_issues;
      Button btnSpecialIssues = ViewBindings.findChildViewById(rootView, id);
      if (btnSpecialIssues == null) {
        break missingId;
      }

      return new ActivityMagazineProfileBinding((ScrollView) rootView, ivIssueCover, tvIssueName, tvPublicationName, btnRead, btnCancelDownload, btnShare, btnBuyIssue, btnSubscribe, inThisIssue, tocContainer, btnTocViewAll, recommendationsSection, recommendationsContainer, btnRecommendationsViewAll, btnBackIssues, btnSpecialIssues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
