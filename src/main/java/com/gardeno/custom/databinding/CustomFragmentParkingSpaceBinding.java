/*
 * Binds the views of the custom_fragment_parking_space layout to typed final fields, so callers
 * reach two RecyclerViews, seven TextViews and four plain Views without doing their own id
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind is the
 * single place that finds each child by id, checks that it exists and calls the private
 * constructor. Once built, the object only carries these references; it keeps no other state and
 * changes nothing in the views it holds.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

/**
 * Instances come only from bind, because the constructor is private; every public field is final
 * and set once, so a binding keeps pointing at the tree it was bound from.
 */
public final class CustomFragmentParkingSpaceBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as ConstraintLayout because bind casts it to that type; getRoot
   * hands back this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this class sets an adapter on either RecyclerView; it only finds them and stores
   * them.
   */
  @NonNull
  public final RecyclerView rvReserveDate;

  @NonNull
  public final RecyclerView rvReserveNumber;

  @NonNull
  public final TextView tvHomeConfirmOrder;

  @NonNull
  public final TextView tvReserveAddress;

  @NonNull
  public final TextView tvReserveCar;

  @NonNull
  public final TextView tvReserveCarNum;

  @NonNull
  public final TextView tvReserveChoiceTime;

  @NonNull
  public final TextView tvReservePlace;

  @NonNull
  public final TextView tvReserveTime;

  @NonNull
  public final View vReserveCar;

  @NonNull
  public final View vReservePlace;

  @NonNull
  public final View vReserveTime;

  @NonNull
  public final View vReserveTimeLine;

  /**
   * Only stores references that bind has already checked as non-null; it does no lookups or checks
   * of its own.
   */
  private CustomFragmentParkingSpaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvReserveDate, @NonNull RecyclerView rvReserveNumber,
      @NonNull TextView tvHomeConfirmOrder, @NonNull TextView tvReserveAddress,
      @NonNull TextView tvReserveCar, @NonNull TextView tvReserveCarNum,
      @NonNull TextView tvReserveChoiceTime, @NonNull TextView tvReservePlace,
      @NonNull TextView tvReserveTime, @NonNull View vReserveCar, @NonNull View vReservePlace,
      @NonNull View vReserveTime, @NonNull View vReserveTimeLine) {
    this.rootView = rootView;
    this.rvReserveDate = rvReserveDate;
    this.rvReserveNumber = rvReserveNumber;
    this.tvHomeConfirmOrder = tvHomeConfirmOrder;
    this.tvReserveAddress = tvReserveAddress;
    this.tvReserveCar = tvReserveCar;
    this.tvReserveCarNum = tvReserveCarNum;
    this.tvReserveChoiceTime = tvReserveChoiceTime;
    this.tvReservePlace = tvReservePlace;
    this.tvReserveTime = tvReserveTime;
    this.vReserveCar = vReserveCar;
    this.vReservePlace = vReservePlace;
    this.vReserveTime = vReserveTime;
    this.vReserveTimeLine = vReserveTimeLine;
  }

  /**
   * Returns the same root on every call; when inflate ran without attaching, this is the view the
   * caller must place in a parent itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching: the root comes back detached, with no layout params
   * taken from a parent, and the caller must add it somewhere.
   */
  @NonNull
  public static CustomFragmentParkingSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException after the inflation has already happened.
   */
  @NonNull
  public static CustomFragmentParkingSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach, so the root receives layout params
    // from the parent while the returned view stays the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.custom_fragment_parking_space, parent, false);
    // Attaching here, after inflation, lets the method still return this binding for the new root
    // when the root joins the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing child makes bind throw, so a layout that does not match fails at inflation
    // rather than on the first use of a field.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere; that root must be a ConstraintLayout holding all
   * thirteen ids below, or the cast or the missing-id throw ends the call.
   */
  @NonNull
  public static CustomFragmentParkingSpaceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each lookup sets id first, so at a break id names the view that failed. For example, if
      // tv_reserve_address is absent, its check breaks with id equal to R.id.tv_reserve_address
      // and the nine later ids are never looked up.
      id = R.id.rv_reserve_date;
      RecyclerView rvReserveDate = ViewBindings.findChildViewById(rootView, id);
      if (rvReserveDate == null) {
        break missingId;
      }

      id = R.id.rv_reserve_number;
      RecyclerView rvReserveNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvReserveNumber == null) {
        break missingId;
      }

      id = R.id.tv_home_confirm_order;
      TextView tvHomeConfirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeConfirmOrder == null) {
        break missingId;
      }

      id = R.id.tv_reserve_address;
      TextView tvReserveAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveAddress == null) {
        break missingId;
      }

      id = R.id.tv_reserve_car;
      TextView tvReserveCar = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCar == null) {
        break missingId;
      }

      id = R.id.tv_reserve_car_num;
      TextView tvReserveCarNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveCarNum == null) {
        break missingId;
      }

      id = R.id.tv_reserve_choice_time;
      TextView tvReserveChoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveChoiceTime == null) {
        break missingId;
      }

      id = R.id.tv_reserve_place;
      TextView tvReservePlace = ViewBindings.findChildViewById(rootView, id);
      if (tvReservePlace == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time;
      TextView tvReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTime == null) {
        break missingId;
      }

      id = R.id.v_reserve_car;
      View vReserveCar = ViewBindings.findChildViewById(rootView, id);
      if (vReserveCar == null) {
        break missingId;
      }

      id = R.id.v_reserve_place;
      View vReservePlace = ViewBindings.findChildViewById(rootView, id);
      if (vReservePlace == null) {
        break missingId;
      }

      id = R.id.v_reserve_time;
      View vReserveTime = ViewBindings.findChildViewById(rootView, id);
      if (vReserveTime == null) {
        break missingId;
      }

      id = R.id.v_reserve_time_line;
      View vReserveTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (vReserveTimeLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root is any other view type.
      return new CustomFragmentParkingSpaceBinding((ConstraintLayout) rootView, rvReserveDate,
          rvReserveNumber, tvHomeConfirmOrder, tvReserveAddress, tvReserveCar, tvReserveCarNum,
          tvReserveChoiceTime, tvReservePlace, tvReserveTime, vReserveCar, vReservePlace,
          vReserveTime, vReserveTimeLine);
    }
    // getResourceName turns the int id into its package:type/name form, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
