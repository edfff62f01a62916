/*
 * Builds a binding for one inflated grid item layout, holding typed references to seven child
 * views under a LinearLayout root. Both inflate overloads inflate the layout and pass it to bind,
 * and bind can also be given a view inflated elsewhere. bind looks up every child by id and calls
 * the private constructor only if all are found, so no field of a built instance is null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.william.widget.RoundImageView;

public final class OaTopicGridItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's top view must
   * be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final LinearLayout llVideoTimeShadow;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final TextView tvCreateText;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View tvTitleLine;

  /**
   * Private, so bind is the only way in and every argument has already passed its null check
   * there.
   */
  private OaTopicGridItemBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivThumb,
      @NonNull LinearLayout llVideoTimeShadow, @NonNull LinearLayout llView,
      @NonNull TextView tvCreateText, @NonNull TextView tvReadCount, @NonNull TextView tvTitle,
      @NonNull View tvTitleLine) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.llVideoTimeShadow = llVideoTimeShadow;
    this.llView = llView;
    this.tvCreateText = tvCreateText;
    this.tvReadCount = tvReadCount;
    this.tvTitle = tvTitle;
    this.tvTitleLine = tvTitleLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OaTopicGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OaTopicGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params for the root, while false stops the inflater
    // from attaching it so that attaching stays under the flag below.
    View root = inflater.inflate(R.layout.oa_topic_grid_item, parent, false);
    if (attachToParent) {
      // A true flag requires a non-null parent; the root is added as its last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OaTopicGridItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivThumb;
      // Lookups run in a fixed order, so if both ivThumb and tvTitle are absent only ivThumb is
      // reported.
      RoundImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llVideoTimeShadow;
      LinearLayout llVideoTimeShadow = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeShadow == null) {
        break missingId;
      }

      id = R.id.llView;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.tvCreateText;
      TextView tvCreateText = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateText == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleLine;
      View tvTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLine == null) {
        break missingId;
      }

      // This cast runs only after all seven lookups succeed, so a root of another type throws
      // ClassCastException, not the missing-view error.
      return new OaTopicGridItemBinding((LinearLayout) rootView, ivThumb, llVideoTimeShadow, llView,
          tvCreateText, tvReadCount, tvTitle, tvTitleLine);
    }
    // getResourceName yields the id in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
