/*
 * Binds the parking fragment layout to typed fields, three of which are nested bindings for
 * included layouts: order info, an empty-car state and car info. bind finds each included
 * container by ID and immediately binds it with its own binding class, so a missing child inside
 * an include fails within that nested bind. The other fields are the ConstraintLayout helpers
 * Barrier and Group, two images and a login label. Any missing ID ends binding with an exception
 * naming it, and both inflate overloads go through bind.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

public final class CustomFragmentParkingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A layout helper, yet bind still requires it to be present by ID like any visible view.
   */
  @NonNull
  public final Barrier barrierInfo;

  /**
   * Nested binding, not a view; its getRoot gives the included container.
   */
  @NonNull
  public final CustomItemParkingOrderInfoBinding clDriverMatchInfo;

  @NonNull
  public final CustomItemParkingCarEmptyBinding clHomeCarEmpty;

  @NonNull
  public final CustomItemParkingCarInfoBinding clHomeCarInfo;

  /**
   * Also required by ID; a layout without group_hint fails binding.
   */
  @NonNull
  public final Group groupHint;

  @NonNull
  public final ImageView ivHomeHintDriver;

  @NonNull
  public final ImageView ivMyLocation;

  @NonNull
  public final TextView tvLogin;

  private CustomFragmentParkingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierInfo, @NonNull CustomItemParkingOrderInfoBinding clDriverMatchInfo,
      @NonNull CustomItemParkingCarEmptyBinding clHomeCarEmpty,
      @NonNull CustomItemParkingCarInfoBinding clHomeCarInfo, @NonNull Group groupHint,
      @NonNull ImageView ivHomeHintDriver, @NonNull ImageView ivMyLocation,
      @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.barrierInfo = barrierInfo;
    this.clDriverMatchInfo = clDriverMatchInfo;
    this.clHomeCarEmpty = clHomeCarEmpty;
    this.clHomeCarInfo = clHomeCarInfo;
    this.groupHint = groupHint;
    this.ivHomeHintDriver = ivHomeHintDriver;
    this.ivMyLocation = ivMyLocation;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFragmentParkingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFragmentParkingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attachment is separate so the layout root reaches
    // bind.
    View root = inflater.inflate(R.layout.custom_fragment_parking, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFragmentParkingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier_info;
      Barrier barrierInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierInfo == null) {
        break missingId;
      }

      id = R.id.cl_driver_match_info;
      // Plain View lookup; its type is checked only by the cast inside the nested bind.
      View clDriverMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (clDriverMatchInfo == null) {
        break missingId;
      }
      // Binding the include right after finding it means a failure inside it surfaces before
      // cl_home_car_empty is looked up.
      CustomItemParkingOrderInfoBinding binding_clDriverMatchInfo = CustomItemParkingOrderInfoBinding.bind(clDriverMatchInfo);

      id = R.id.cl_home_car_empty;
      View clHomeCarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clHomeCarEmpty == null) {
        break missingId;
      }
      // Same pattern: find the include container, then bind it; the nested bind may throw with an
      // ID from the included layout.
      CustomItemParkingCarEmptyBinding binding_clHomeCarEmpty = CustomItemParkingCarEmptyBinding.bind(clHomeCarEmpty);

      id = R.id.cl_home_car_info;
      View clHomeCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (clHomeCarInfo == null) {
        break missingId;
      }
      CustomItemParkingCarInfoBinding binding_clHomeCarInfo = CustomItemParkingCarInfoBinding.bind(clHomeCarInfo);

      id = R.id.group_hint;
      Group groupHint = ViewBindings.findChildViewById(rootView, id);
      if (groupHint == null) {
        break missingId;
      }

      id = R.id.iv_home_hint_driver;
      ImageView ivHomeHintDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeHintDriver == null) {
        break missingId;
      }

      id = R.id.iv_my_location;
      ImageView ivMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMyLocation == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The three include fields are passed as bindings, not views; use their getRoot to reach the
      // container views.
      return new CustomFragmentParkingBinding((ConstraintLayout) rootView, barrierInfo,
          binding_clDriverMatchInfo, binding_clHomeCarEmpty, binding_clHomeCarInfo, groupHint,
          ivHomeHintDriver, ivMyLocation, tvLogin);
    }
    // Reached only through a break, naming the first ID of this layout that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
