/*
 * Binds the reservation-success dialog layout: a FrameLayout root holding an icon, success and
 * tips texts, two action texts, and horizontal and vertical divider views. Either inflate overload
 * creates the tree and hands its root to bind, which looks up all seven children in declaration
 * order and fills the private constructor. The holder is immutable and exists only once every
 * child was found; otherwise bind throws with the first missing id's resource name.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

/**
 * 车位预定成功的弹窗界面
 */
public final class CustormDialogReserveSuccessBinding implements ViewBinding {
  /**
   * Unlike the item bindings, the root here is a FrameLayout, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  // 车位预定成功的弹窗图标
  @NonNull
  public final ImageView ivDialogSuccess;

  // “知道了”按钮
  @NonNull
  public final TextView tvDialogKnow;

  // 查看预约单按钮
  @NonNull
  public final TextView tvDialogLook;

  // 预定成功的文字
  @NonNull
  public final TextView tvDialogSuccess;

  // 关于预约车位的提示
  @NonNull
  public final TextView tvDialogTips;

  // 水平分割线
  @NonNull
  public final View vDialogLineH;

  // 竖直分割线
  @NonNull
  public final View vDialogLineV;

  /**
   * Private: bind is the only caller and has already null-checked each view.
   */
  private CustormDialogReserveSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDialogSuccess, @NonNull TextView tvDialogKnow,
      @NonNull TextView tvDialogLook, @NonNull TextView tvDialogSuccess,
      @NonNull TextView tvDialogTips, @NonNull View vDialogLineH, @NonNull View vDialogLineV) {
    this.rootView = rootView;
    this.ivDialogSuccess = ivDialogSuccess;
    this.tvDialogKnow = tvDialogKnow;
    this.tvDialogLook = tvDialogLook;
    this.tvDialogSuccess = tvDialogSuccess;
    this.tvDialogTips = tvDialogTips;
    this.vDialogLineH = vDialogLineH;
    this.vDialogLineV = vDialogLineV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustormDialogReserveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustormDialogReserveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView instead of the inflater flag, so root is the dialog layout's
    // own root. Callers passing true must also pass a parent.
    View root = inflater.inflate(R.layout.custorm_dialog_reserve_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustormDialogReserveSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run icon, tv_dialog_know, tv_dialog_look, success text, tips, then the two lines. If
    // both tv_dialog_look and v_dialog_line_v are absent, only tv_dialog_look is reported, because
    // the block is left at the first null.
    missingId: {
      id = R.id.iv_dialog_success;
      ImageView ivDialogSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogSuccess == null) {
        break missingId;
      }

      id = R.id.tv_dialog_know;
      TextView tvDialogKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogKnow == null) {
        break missingId;
      }

      id = R.id.tv_dialog_look;
      TextView tvDialogLook = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogLook == null) {
        break missingId;
      }

      id = R.id.tv_dialog_success;
      TextView tvDialogSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSuccess == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tips;
      TextView tvDialogTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTips == null) {
        break missingId;
      }

      id = R.id.v_dialog_line_h;
      View vDialogLineH = ViewBindings.findChildViewById(rootView, id);
      if (vDialogLineH == null) {
        break missingId;
      }

      id = R.id.v_dialog_line_v;
      View vDialogLineV = ViewBindings.findChildViewById(rootView, id);
      if (vDialogLineV == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all seven children
      // were found.
      return new CustormDialogReserveSuccessBinding((FrameLayout) rootView, ivDialogSuccess,
          tvDialogKnow, tvDialogLook, tvDialogSuccess, tvDialogTips, vDialogLineH, vDialogLineV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
