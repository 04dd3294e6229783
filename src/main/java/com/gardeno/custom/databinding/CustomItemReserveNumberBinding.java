/*
 * Binds the reserve-number item layout: a horn icon, two texts for the space number and its time,
 * and the root itself exposed a second time as clReserveNumber. Inflation feeds bind, which checks
 * the three children by id and builds the immutable holder, or throws naming the first missing id.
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

/**
 * 预订车位编号
 */
public final class CustomItemReserveNumberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 车位编号布局
  @NonNull
  public final ConstraintLayout clReserveNumber;

  /**
   * Required: bind throws if the layout has no descendant with id iv_home_horn.
   */
  @NonNull
  public final ImageView ivHomeHorn;

  // 车位编号时间
  @NonNull
  public final TextView tvReserveNumberTime;

  // 车位编号
  @NonNull
  public final TextView tvReserveReserveNum;

  private CustomItemReserveNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReserveNumber, @NonNull ImageView ivHomeHorn,
      @NonNull TextView tvReserveNumberTime, @NonNull TextView tvReserveReserveNum) {
    this.rootView = rootView;
    this.clReserveNumber = clReserveNumber;
    this.ivHomeHorn = ivHomeHorn;
    this.tvReserveNumberTime = tvReserveNumberTime;
    this.tvReserveReserveNum = tvReserveReserveNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemReserveNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemReserveNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root, not the parent.
    // When attaching, the view is added afterwards, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.custom_item_reserve_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemReserveNumberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Not a lookup: the root view is cast and reused, so clReserveNumber and getRoot() return
      // the same object. A root that is not a ConstraintLayout throws ClassCastException before
      // any id is checked.
      ConstraintLayout clReserveNumber = (ConstraintLayout) rootView;

      id = R.id.iv_home_horn;
      ImageView ivHomeHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeHorn == null) {
        break missingId;
      }

      id = R.id.tv_reserve_number_time;
      TextView tvReserveNumberTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveNumberTime == null) {
        break missingId;
      }

      id = R.id.tv_reserve_reserve_num;
      TextView tvReserveReserveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveReserveNum == null) {
        break missingId;
      }

      return new CustomItemReserveNumberBinding((ConstraintLayout) rootView, clReserveNumber,
          ivHomeHorn, tvReserveNumberTime, tvReserveReserveNum);
    }
    // id holds the last value assigned before the break, which is the first of the three children
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
