/*
 * Builds a binding for the inflated topic home page layout, holding typed references to
 * twenty-four child views, among them an app bar, toolbar, tab indicator, paging view, loading
 * view and a number of text views and layouts, all under a FrameLayout root. Both inflate
 * overloads inflate the layout and hand it straight to bind, and bind can also be used on a view
 * inflated by other code. bind resolves every child by id in a fixed order and calls the private
 * constructor only when all twenty-four are found, so any instance that exists has no null field.
 * A missing child ends binding with an exception naming the first absent id.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView2;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;
import com.drabetro.client.view.title.TitleView;
import com.drabetro.client.view.viewpager.NoScrollSlideViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.william.widget.RoundImageView;

public final class OaTopicHomePageBinding implements ViewBinding {
  /**
   * The top view of the layout, handed out by getRoot; bind casts whatever view it is given to
   * FrameLayout, so the layout must keep a FrameLayout at its root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final CoordinatorLayout customPanel;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llJoins;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final TabMagicIndicator tabIndicator;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreateNum;

  @NonNull
  public final TextView tvJoins;

  @NonNull
  public final TextView tvJoinsNum;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvReadNum;

  @NonNull
  public final TextView tvRetract;

  @NonNull
  public final TextView tvTopicDesc;

  @NonNull
  public final RelativeLayout tvTopicDescBg;

  @NonNull
  public final TextView tvTopicName;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final NoScrollSlideViewPager viewPager;

  /**
   * Private, so instances come only from bind, whose lookups have already proved each argument
   * non-null; the constructor itself checks nothing.
   */
  private OaTopicHomePageBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull CoordinatorLayout customPanel,
      @NonNull RoundImageView ivAvatar, @NonNull ImageView ivBack, @NonNull LinearLayout llCreate,
      @NonNull LinearLayout llJoins, @NonNull LinearLayout llRead, @NonNull LoadingView2 loadingView,
      @NonNull RelativeLayout rlTitleLayout, @NonNull TabMagicIndicator tabIndicator,
      @NonNull TitleView titleView, @NonNull Toolbar toolbar, @NonNull TextView tvCreate,
      @NonNull TextView tvCreateNum, @NonNull TextView tvJoins, @NonNull TextView tvJoinsNum,
      @NonNull TextView tvRead, @NonNull TextView tvReadNum, @NonNull TextView tvRetract,
      @NonNull TextView tvTopicDesc, @NonNull RelativeLayout tvTopicDescBg,
      @NonNull TextView tvTopicName, @NonNull TextView tvTopicTitle,
      @NonNull NoScrollSlideViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.customPanel = customPanel;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.llCreate = llCreate;
    this.llJoins = llJoins;
    this.llRead = llRead;
    this.loadingView = loadingView;
    this.rlTitleLayout = rlTitleLayout;
    this.tabIndicator = tabIndicator;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.tvCreate = tvCreate;
    this.tvCreateNum = tvCreateNum;
    this.tvJoins = tvJoins;
    this.tvJoinsNum = tvJoinsNum;
    this.tvRead = tvRead;
    this.tvReadNum = tvReadNum;
    this.tvRetract = tvRetract;
    this.tvTopicDesc = tvTopicDesc;
    this.tvTopicDescBg = tvTopicDescBg;
    this.tvTopicName = tvTopicName;
    this.tvTopicTitle = tvTopicTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout rather than View, so callers can use it as that type without a cast.
    return rootView;
  }

  @NonNull
  public static OaTopicHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is left detached and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OaTopicHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it; false keeps the
    // inflater from attaching, leaving that to the flag below.
    View root = inflater.inflate(R.layout.oa_topic_home_page, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it;
      // the root goes in as the parent's last child.
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child is missing the root stays added to the parent
    // even though the exception escapes.
    return bind(root);
  }

  @NonNull
  public static OaTopicHomePageBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups fixes which id is reported: if toolbar and viewPager are both
      // absent, toolbar is checked first and is the one named in the exception.
      id = R.id.appbarLayout;
      // The generic lookup returns whatever type the caller asks for, so a view with this id but
      // of another type fails with ClassCastException on this assignment rather than taking the
      // missing-view path.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.customPanel;
      CoordinatorLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCreate;
      LinearLayout llCreate = ViewBindings.findChildViewById(rootView, id);
      if (llCreate == null) {
        break missingId;
      }

      id = R.id.llJoins;
      LinearLayout llJoins = ViewBindings.findChildViewById(rootView, id);
      if (llJoins == null) {
        break missingId;
      }

      id = R.id.llRead;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlTitleLayout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      TabMagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvCreateNum;
      TextView tvCreateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateNum == null) {
        break missingId;
      }

      id = R.id.tvJoins;
      TextView tvJoins = ViewBindings.findChildViewById(rootView, id);
      if (tvJoins == null) {
        break missingId;
      }

      id = R.id.tvJoinsNum;
      TextView tvJoinsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinsNum == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvReadNum;
      TextView tvReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReadNum == null) {
        break missingId;
      }

      id = R.id.tvRetract;
      TextView tvRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvRetract == null) {
        break missingId;
      }

      id = R.id.tvTopicDesc;
      TextView tvTopicDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDesc == null) {
        break missingId;
      }

      id = R.id.tvTopicDescBg;
      // A RelativeLayout, not a TextView, despite its name; changing this view's type in the
      // layout requires changing this local, the field and the constructor parameter together.
      RelativeLayout tvTopicDescBg = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDescBg == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor below means all twenty-four ids were found.
      id = R.id.viewPager;
      NoScrollSlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast is checked only here, after every lookup, so a wrongly typed root
      // surfaces as ClassCastException and only when no child is missing.
      return new OaTopicHomePageBinding((FrameLayout) rootView, appbarLayout, customPanel, ivAvatar,
          ivBack, llCreate, llJoins, llRead, loadingView, rlTitleLayout, tabIndicator, titleView,
          toolbar, tvCreate, tvCreateNum, tvJoins, tvJoinsNum, tvRead, tvReadNum, tvRetract,
          tvTopicDesc, tvTopicDescBg, tvTopicName, tvTopicTitle, viewPager);
    }
    // Resolves the id kept from the failed step into a readable name of the form package:id/name,
    // for example the toolbar id when that lookup was the one to fail.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, not returned as null, so both inflate overloads also throw
    // it to their callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
