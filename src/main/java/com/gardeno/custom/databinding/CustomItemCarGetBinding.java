/*
 * Holds typed references to the six child views of the custom_item_car_get layout, one ImageView
 * and five TextViews, under a ConstraintLayout root. Inflating goes through the three-argument
 * inflate, which hands the new root to bind. bind looks up each id in a fixed order and builds the
 * binding only if every one is found; otherwise it throws, naming the first missing id.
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

import com.gardeno.custom.R;

public final class CustomItemCarGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHolderCarImage;

  @NonNull
  public final TextView tvHolderCarLicense;

  @NonNull
  public final TextView tvHolderCarPosition;

  @NonNull
  public final TextView tvHolderContact;

  @NonNull
  public final TextView tvHolderOperation;

  @NonNull
  public final TextView tvOrderStatus;

  private CustomItemCarGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHolderCarImage, @NonNull TextView tvHolderCarLicense,
      @NonNull TextView tvHolderCarPosition, @NonNull TextView tvHolderContact,
      @NonNull TextView tvHolderOperation, @NonNull TextView tvOrderStatus) {
    this.rootView = rootView;
    this.ivHolderCarImage = ivHolderCarImage;
    this.tvHolderCarLicense = tvHolderCarLicense;
    this.tvHolderCarPosition = tvHolderCarPosition;
    this.tvHolderContact = tvHolderContact;
    this.tvHolderOperation = tvHolderOperation;
    this.tvOrderStatus = tvOrderStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemCarGetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemCarGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params, and attaching is left to the check below;
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.custom_item_car_get, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: an absent id raises NullPointerException instead of leaving a null field, so every
   * field can be used without checks.
   */
  @NonNull
  public static CustomItemCarGetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent: with both
      // tv_holder_contact and tv_order_status missing, the message names tv_holder_contact because
      // its check comes first.
      id = R.id.iv_holder_car_image;
      ImageView ivHolderCarImage = ViewBindings.findChildViewById(rootView, id);
      if (ivHolderCarImage == null) {
        break missingId;
      }

      id = R.id.tv_holder_car_license;
      TextView tvHolderCarLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderCarLicense == null) {
        break missingId;
      }

      id = R.id.tv_holder_car_position;
      TextView tvHolderCarPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderCarPosition == null) {
        break missingId;
      }

      id = R.id.tv_holder_contact;
      TextView tvHolderContact = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderContact == null) {
        break missingId;
      }

      id = R.id.tv_holder_operation;
      TextView tvHolderOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvHolderOperation == null) {
        break missingId;
      }

      id = R.id.tv_order_status;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      // All six children were found; the root must still be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new CustomItemCarGetBinding((ConstraintLayout) rootView, ivHolderCarImage,
          tvHolderCarLicense, tvHolderCarPosition, tvHolderContact, tvHolderOperation,
          tvOrderStatus);
    }
    // id holds the value set just before the failed lookup, and its resource name becomes part of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
