/*
 * Wraps the inflated cancellation screen layout in an object holding typed references to its nine
 * named child views and the root ConstraintLayout. Callers either inflate the layout through one
 * of the two inflate overloads, which both end in bind, or pass an already inflated view straight
 * to bind. bind looks up each child by resource ID in a fixed order and stops at the first one it
 * cannot find, throwing with that ID's resource name. Only when every lookup succeeds does it
 * build the instance through the private constructor, so each public field is set once and is
 * never null afterwards.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cl.titlelayout.widget.TitleLayout;
import com.gardeno.custom.R;

public final class CustomActivityCancellationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it by casting the view it was given, so that view
   * must itself be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCusCancellation;

  @NonNull
  public final TitleLayout tlTitle;

  @NonNull
  public final TextView tvCancellation;

  @NonNull
  public final TextView tvCancellationTip1;

  @NonNull
  public final TextView tvCancellationTip2;

  @NonNull
  public final TextView tvCancellationTip3;

  @NonNull
  public final TextView tvCusCancellationText;

  @NonNull
  public final TextView tvCusCancellationTitle;

  /**
   * Held as a plain View, so the lookup for v_cus_cancellation_line accepts a view of any class
   * with that ID.
   */
  @NonNull
  public final View vCusCancellationLine;

  private CustomActivityCancellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCusCancellation, @NonNull TitleLayout tlTitle,
      @NonNull TextView tvCancellation, @NonNull TextView tvCancellationTip1,
      @NonNull TextView tvCancellationTip2, @NonNull TextView tvCancellationTip3,
      @NonNull TextView tvCusCancellationText, @NonNull TextView tvCusCancellationTitle,
      @NonNull View vCusCancellationLine) {
    this.rootView = rootView;
    this.ivCusCancellation = ivCusCancellation;
    this.tlTitle = tlTitle;
    this.tvCancellation = tvCancellation;
    this.tvCancellationTip1 = tvCancellationTip1;
    this.tvCancellationTip2 = tvCancellationTip2;
    this.tvCancellationTip3 = tvCancellationTip3;
    this.tvCusCancellationText = tvCusCancellationText;
    this.tvCusCancellationTitle = tvCusCancellationTitle;
    this.vCusCancellationLine = vCusCancellationLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActivityCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActivityCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params resolve against it; attaching is done separately
    // because inflating with attach set to true would return the parent instead of the layout
    // root, and bind needs the root.
    View root = inflater.inflate(R.layout.custom_activity_cancellation, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActivityCancellationBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping construction and falling
    // through to the error path. For example, if tv_cancellation_tip2 is absent, the first four
    // lookups succeed, id stays at tv_cancellation_tip2, and the exception names that resource.
    missingId: {
      id = R.id.iv_cus_cancellation;
      // findChildViewById searches the root's children, not the root itself.
      ImageView ivCusCancellation = ViewBindings.findChildViewById(rootView, id);
      if (ivCusCancellation == null) {
        break missingId;
      }

      id = R.id.tl_title;
      TitleLayout tlTitle = ViewBindings.findChildViewById(rootView, id);
      if (tlTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancellation;
      TextView tvCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellation == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_tip1;
      TextView tvCancellationTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationTip1 == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_tip2;
      TextView tvCancellationTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationTip2 == null) {
        break missingId;
      }

      id = R.id.tv_cancellation_tip3;
      TextView tvCancellationTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancellationTip3 == null) {
        break missingId;
      }

      id = R.id.tv_cus_cancellation_text;
      TextView tvCusCancellationText = ViewBindings.findChildViewById(rootView, id);
      if (tvCusCancellationText == null) {
        break missingId;
      }

      id = R.id.tv_cus_cancellation_title;
      TextView tvCusCancellationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCusCancellationTitle == null) {
        break missingId;
      }

      id = R.id.v_cus_cancellation_line;
      View vCusCancellationLine = ViewBindings.findChildViewById(rootView, id);
      if (vCusCancellationLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      return new CustomActivityCancellationBinding((ConstraintLayout) rootView, ivCusCancellation,
          tlTitle, tvCancellation, tvCancellationTip1, tvCancellationTip2, tvCancellationTip3,
          tvCusCancellationText, tvCusCancellationTitle, vCusCancellationLine);
    }
    // Reached only through a break; turns the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
