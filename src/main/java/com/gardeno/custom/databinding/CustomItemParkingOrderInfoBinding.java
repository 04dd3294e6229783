/*
 * Binds the views of the parking-order detail item layout to typed fields, so callers reach the
 * driver's avatar, rating, name and number, the order's address, plate, time and type, and the
 * close, cancel and contact controls without repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind, which resolves every child by id in a fixed order and passes
 * them to the private constructor. bind can also be called directly on a view inflated elsewhere.
 * Every field is set once, and an instance exists only when all thirteen child views were found.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

/**
 * 车位预约订单的详情条目
 */
public final class CustomItemParkingOrderInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; it is the same view bind was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // 司机头像
  @NonNull
  public final ImageView ivDriverAvatar;

  // 关闭订单浮窗
  @NonNull
  public final ImageView ivOrderClose;

  // 司机评价星级
  @NonNull
  public final RatingBar rbDriverStar;

  // 联系司机
  @NonNull
  public final TextView tvContactDriver;

  // 司机编号
  @NonNull
  public final TextView tvDriverId;

  // 司机名字
  @NonNull
  public final TextView tvDriverName;

  // 接单地址
  @NonNull
  public final TextView tvGetOrderAddress;

  // 取消订单
  @NonNull
  public final TextView tvOrderCancel;

  // 车牌号
  @NonNull
  public final TextView tvOrderCarNumber;

  // 下单时间
  @NonNull
  public final TextView tvOrderTime;

  // 订单类型
  @NonNull
  public final TextView tvOrderType;

  // 底部分隔线
  @NonNull
  public final View vLineBottom;

  // 顶部分隔线
  @NonNull
  public final View vLineTop;

  /**
   * Private so instances come only from bind, which has already checked each argument for null.
   */
  private CustomItemParkingOrderInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDriverAvatar, @NonNull ImageView ivOrderClose,
      @NonNull RatingBar rbDriverStar, @NonNull TextView tvContactDriver,
      @NonNull TextView tvDriverId, @NonNull TextView tvDriverName,
      @NonNull TextView tvGetOrderAddress, @NonNull TextView tvOrderCancel,
      @NonNull TextView tvOrderCarNumber, @NonNull TextView tvOrderTime,
      @NonNull TextView tvOrderType, @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.ivDriverAvatar = ivDriverAvatar;
    this.ivOrderClose = ivOrderClose;
    this.rbDriverStar = rbDriverStar;
    this.tvContactDriver = tvContactDriver;
    this.tvDriverId = tvDriverId;
    this.tvDriverName = tvDriverName;
    this.tvGetOrderAddress = tvGetOrderAddress;
    this.tvOrderCancel = tvOrderCancel;
    this.tvOrderCarNumber = tvOrderCarNumber;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static CustomItemParkingOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemParkingOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching: the parent still supplies layout params for the root, and
    // the inflater returns the layout's own root instead of the parent, which is the view bind
    // needs. A caller passing true must also pass a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.custom_item_parking_order_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemParkingOrderInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a break leaves the block, id still
    // holds the view that was not found. For example, if tv_driver_name and tv_order_time are both
    // absent, the lookups stop at tv_driver_name and only that name is reported.
    missingId: {
      id = R.id.iv_driver_avatar;
      ImageView ivDriverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDriverAvatar == null) {
        break missingId;
      }

      id = R.id.iv_order_close;
      ImageView ivOrderClose = ViewBindings.findChildViewById(rootView, id);
      if (ivOrderClose == null) {
        break missingId;
      }

      id = R.id.rb_driver_star;
      RatingBar rbDriverStar = ViewBindings.findChildViewById(rootView, id);
      if (rbDriverStar == null) {
        break missingId;
      }

      id = R.id.tv_contact_driver;
      TextView tvContactDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvContactDriver == null) {
        break missingId;
      }

      id = R.id.tv_driver_id;
      TextView tvDriverId = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverId == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_get_order_address;
      TextView tvGetOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGetOrderAddress == null) {
        break missingId;
      }

      id = R.id.tv_order_cancel;
      TextView tvOrderCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCancel == null) {
        break missingId;
      }

      id = R.id.tv_order_car_number;
      TextView tvOrderCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderCarNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the given
      // root is not a ConstraintLayout.
      return new CustomItemParkingOrderInfoBinding((ConstraintLayout) rootView, ivDriverAvatar,
          ivOrderClose, rbDriverStar, tvContactDriver, tvDriverId, tvDriverName, tvGetOrderAddress,
          tvOrderCancel, tvOrderCarNumber, tvOrderTime, tvOrderType, vLineBottom, vLineTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // which layout child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
