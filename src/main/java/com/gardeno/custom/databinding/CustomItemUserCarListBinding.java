/*
 * Binds the user car list item, whose only child of interest is the text showing the plate number.
 * inflate builds the layout, and bind checks that this one child exists before wrapping it
 * together with the root.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

/**
 * 用户车辆信息条目
 */
public final class CustomItemUserCarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 车辆车牌号
  @NonNull
  public final TextView tvCarNumber;

  private CustomItemUserCarListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCarNumber) {
    this.rootView = rootView;
    this.tvCarNumber = tvCarNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemUserCarListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemUserCarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation so the returned view is the item root;
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_item_user_car_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemUserCarListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      return new CustomItemUserCarListBinding((ConstraintLayout) rootView, tvCarNumber);
    }
    // With a single lookup, id can only be tv_car_number when the block is left, so the exception
    // always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
