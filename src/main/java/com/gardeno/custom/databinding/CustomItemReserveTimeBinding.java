/*
 * Binds the reservation-time item layout, exposing two texts for the time and the weekday and a
 * plain view for the date. The inflate overloads create the layout and delegate to bind, which
 * finds the three children in order and either returns the holder or throws with the resource name
 * of the first missing id.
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
 * 预订时间条目
 */
public final class CustomItemReserveTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 预订时间
  @NonNull
  public final TextView tvReserveTimeTime;

  // 预订时间星期
  @NonNull
  public final TextView tvReserveTimeWeek;

  // 预订时间日期
  @NonNull
  public final View vReserveTimeDate;

  private CustomItemReserveTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReserveTimeTime, @NonNull TextView tvReserveTimeWeek,
      @NonNull View vReserveTimeDate) {
    this.rootView = rootView;
    this.tvReserveTimeTime = tvReserveTimeTime;
    this.tvReserveTimeWeek = tvReserveTimeWeek;
    this.vReserveTimeDate = vReserveTimeDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemReserveTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemReserveTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by addView so the result stays the layout's
    // own root, which bind then casts.
    View root = inflater.inflate(R.layout.custom_item_reserve_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemReserveTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in field order (time, week, then date) and stop at the first null. A layout
    // lacking only v_reserve_time_date fails after both texts were already found.
    missingId: {
      id = R.id.tv_reserve_time_time;
      TextView tvReserveTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTimeTime == null) {
        break missingId;
      }

      id = R.id.tv_reserve_time_week;
      TextView tvReserveTimeWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvReserveTimeWeek == null) {
        break missingId;
      }

      id = R.id.v_reserve_time_date;
      View vReserveTimeDate = ViewBindings.findChildViewById(rootView, id);
      if (vReserveTimeDate == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, so the layout must have a ConstraintLayout at its
      // top.
      return new CustomItemReserveTimeBinding((ConstraintLayout) rootView, tvReserveTimeTime,
          tvReserveTimeWeek, vReserveTimeDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
