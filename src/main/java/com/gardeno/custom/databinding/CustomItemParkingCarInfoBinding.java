/*
 * Holds references to the thirteen children of the custom_item_parking_car_info layout under a
 * ConstraintLayout root: one constraint Group, two ImageViews, eight TextViews and two plain
 * Views. inflate turns the layout into a tree and hands it to bind. bind looks up every id in a
 * fixed order and stops at the first absent one, throwing with its name. Otherwise it passes all
 * thirteen to the private constructor, after which the object only carries those references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

/**
 * Only bind can create instances, so every field is non-null once a binding exists.
 */
public final class CustomItemParkingCarInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, and those ids come from the layout, not from this class.
   */
  @NonNull
  public final Group groupReserveTime;

  @NonNull
  public final ImageView ivHomeTypeCar;

  @NonNull
  public final ImageView ivHomeTypeKey;

  @NonNull
  public final TextView tvHomeCarChoose;

  /**
   * tv_home_confirm_order is also looked up by the parking-space fragment binding; each binding
   * searches only under its own root, so the shared id name does not mix them.
   */
  @NonNull
  public final TextView tvHomeConfirmOrder;

  @NonNull
  public final TextView tvHomeHintCarChoose;

  @NonNull
  public final TextView tvHomeHintReserveTime;

  @NonNull
  public final TextView tvHomeOrderInfo;

  @NonNull
  public final TextView tvHomeReserveTime;

  @NonNull
  public final TextView tvHomeTypeCar;

  @NonNull
  public final TextView tvHomeTypeKey;

  @NonNull
  public final View vHomeLineBottom;

  @NonNull
  public final View vHomeLineTop;

  /**
   * Takes the views in the same order bind finds them; the order only matters for matching
   * arguments to fields, since every one is stored as given.
   */
  private CustomItemParkingCarInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupReserveTime, @NonNull ImageView ivHomeTypeCar,
      @NonNull ImageView ivHomeTypeKey, @NonNull TextView tvHomeCarChoose,
      @NonNull TextView tvHomeConfirmOrder, @NonNull TextView tvHomeHintCarChoose,
      @NonNull TextView tvHomeHintReserveTime, @NonNull TextView tvHomeOrderInfo,
      @NonNull TextView tvHomeReserveTime, @NonNull TextView tvHomeTypeCar,
      @NonNull TextView tvHomeTypeKey, @NonNull View vHomeLineBottom,
      @NonNull View vHomeLineTop) {
    this.rootView = rootView;
    this.groupReserveTime = groupReserveTime;
    this.ivHomeTypeCar = ivHomeTypeCar;
    this.ivHomeTypeKey = ivHomeTypeKey;
    this.tvHomeCarChoose = tvHomeCarChoose;
    this.tvHomeConfirmOrder = tvHomeConfirmOrder;
    this.tvHomeHintCarChoose = tvHomeHintCarChoose;
    this.tvHomeHintReserveTime = tvHomeHintReserveTime;
    this.tvHomeOrderInfo = tvHomeOrderInfo;
    this.tvHomeReserveTime = tvHomeReserveTime;
    this.tvHomeTypeCar = tvHomeTypeCar;
    this.tvHomeTypeKey = tvHomeTypeKey;
    this.vHomeLineBottom = vHomeLineBottom;
    this.vHomeLineTop = vHomeLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemParkingCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemParkingCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is handed to the inflater only for layout params; the root is not attached at this
    // step.
    View root = inflater.inflate(R.layout.custom_item_parking_car_info, parent, false);
    // Attaching separately lets this method return the binding for the new root; parent must then
    // be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every field is checked here, so once this returns no field needs a null check; in exchange,
   * any absent id stops the whole layout from being bound.
   */
  @NonNull
  public static CustomItemParkingCarInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The group is checked first, so a tree lacking both group_reserve_time and
      // tv_home_order_info throws naming group_reserve_time and never looks up the other twelve
      // ids.
      id = R.id.group_reserve_time;
      // Typed as Group, so a view with this id must be a Group or its use as one fails with
      // ClassCastException.
      Group groupReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (groupReserveTime == null) {
        break missingId;
      }

      id = R.id.iv_home_type_car;
      ImageView ivHomeTypeCar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTypeCar == null) {
        break missingId;
      }

      id = R.id.iv_home_type_key;
      ImageView ivHomeTypeKey = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTypeKey == null) {
        break missingId;
      }

      id = R.id.tv_home_car_choose;
      TextView tvHomeCarChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCarChoose == null) {
        break missingId;
      }

      id = R.id.tv_home_confirm_order;
      TextView tvHomeConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeConfirmOrder == null) {
        break missingId;
      }

      id = R.id.tv_home_hint_car_choose;
      TextView tvHomeHintCarChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHintCarChoose == null) {
        break missingId;
      }

      id = R.id.tv_home_hint_reserve_time;
      TextView tvHomeHintReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHintReserveTime == null) {
        break missingId;
      }

      id = R.id.tv_home_order_info;
      TextView tvHomeOrderInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeOrderInfo == null) {
        break missingId;
      }

      id = R.id.tv_home_reserve_time;
      TextView tvHomeReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeReserveTime == null) {
        break missingId;
      }

      id = R.id.tv_home_type_car;
      TextView tvHomeTypeCar = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTypeCar == null) {
        break missingId;
      }

      id = R.id.tv_home_type_key;
      TextView tvHomeTypeKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTypeKey == null) {
        break missingId;
      }

      id = R.id.v_home_line_bottom;
      View vHomeLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vHomeLineBottom == null) {
        break missingId;
      }

      id = R.id.v_home_line_top;
      View vHomeLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vHomeLineTop == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the cast requires the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new CustomItemParkingCarInfoBinding((ConstraintLayout) rootView, groupReserveTime,
          ivHomeTypeCar, ivHomeTypeKey, tvHomeCarChoose, tvHomeConfirmOrder, tvHomeHintCarChoose,
          tvHomeHintReserveTime, tvHomeOrderInfo, tvHomeReserveTime, tvHomeTypeCar, tvHomeTypeKey,
          vHomeLineBottom, vHomeLineTop);
    }
    // id still holds the value set before the failing lookup, and getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name, so a mismatch between layout
    // and binding shows up at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
