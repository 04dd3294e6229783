/*
 * Binds the custom_item_parking_car_empty layout, whose ConstraintLayout root holds two TextViews,
 * to final fields. The inflate overloads lead to bind, which looks up tv_car_empty_hint and then
 * tv_home_add_car. It builds the binding only when both exist and otherwise throws, naming the
 * first missing id.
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

public final class CustomItemParkingCarEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCarEmptyHint;

  @NonNull
  public final TextView tvHomeAddCar;

  private CustomItemParkingCarEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCarEmptyHint, @NonNull TextView tvHomeAddCar) {
    this.rootView = rootView;
    this.tvCarEmptyHint = tvCarEmptyHint;
    this.tvHomeAddCar = tvHomeAddCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemParkingCarEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false leaves the root detached and without parent-derived layout params;
    // the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemParkingCarEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_item_parking_car_empty, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemParkingCarEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_car_empty_hint;
      TextView tvCarEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCarEmptyHint == null) {
        break missingId;
      }

      // When tv_car_empty_hint is absent this line is never reached, so the thrown message names
      // that id even if this one is missing too.
      id = R.id.tv_home_add_car;
      TextView tvHomeAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAddCar == null) {
        break missingId;
      }

      // Both children were found; the root cast still requires a ConstraintLayout.
      return new CustomItemParkingCarEmptyBinding((ConstraintLayout) rootView, tvCarEmptyHint,
          tvHomeAddCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
