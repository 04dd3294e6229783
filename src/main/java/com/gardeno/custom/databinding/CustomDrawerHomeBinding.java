/*
 * Binds the home drawer menu layout, with a ConstraintLayout root, to typed fields for an avatar,
 * an invite image, an action list and four text labels. It can be inflated standalone through the
 * inflate overloads, and CustomActivityHomeBinding also calls bind on the included menu container
 * to nest it. bind looks up the seven children in order and throws at the first one missing,
 * naming its resource.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;

public final class CustomDrawerHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHomeDrawerAvatar;

  @NonNull
  public final ImageView ivHomeInvite;

  @NonNull
  public final RecyclerView rcvHomeDrawerAction;

  @NonNull
  public final TextView tvHomeDrawerName;

  @NonNull
  public final TextView tvHomeDrawerPhone;

  @NonNull
  public final TextView tvHomeExit;

  @NonNull
  public final TextView tvToPrivacy;

  private CustomDrawerHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHomeDrawerAvatar, @NonNull ImageView ivHomeInvite,
      @NonNull RecyclerView rcvHomeDrawerAction, @NonNull TextView tvHomeDrawerName,
      @NonNull TextView tvHomeDrawerPhone, @NonNull TextView tvHomeExit,
      @NonNull TextView tvToPrivacy) {
    this.rootView = rootView;
    this.ivHomeDrawerAvatar = ivHomeDrawerAvatar;
    this.ivHomeInvite = ivHomeInvite;
    this.rcvHomeDrawerAction = rcvHomeDrawerAction;
    this.tvHomeDrawerName = tvHomeDrawerName;
    this.tvHomeDrawerPhone = tvHomeDrawerPhone;
    this.tvHomeExit = tvHomeExit;
    this.tvToPrivacy = tvToPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDrawerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDrawerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching happens below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.custom_drawer_home, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDrawerHomeBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can name it.
    int id;
    // Breaking out leaves id at the failed lookup. For example, if only tv_home_exit is absent,
    // the first five lookups succeed and the message names tv_home_exit.
    missingId: {
      id = R.id.iv_home_drawer_avatar;
      ImageView ivHomeDrawerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeDrawerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_invite;
      ImageView ivHomeInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeInvite == null) {
        break missingId;
      }

      id = R.id.rcv_home_drawer_action;
      RecyclerView rcvHomeDrawerAction = ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeDrawerAction == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_name;
      TextView tvHomeDrawerName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerName == null) {
        break missingId;
      }

      id = R.id.tv_home_drawer_phone;
      TextView tvHomeDrawerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerPhone == null) {
        break missingId;
      }

      id = R.id.tv_home_exit;
      TextView tvHomeExit = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeExit == null) {
        break missingId;
      }

      id = R.id.tv_to_privacy;
      TextView tvToPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvToPrivacy == null) {
        break missingId;
      }

      // The cast requires the view passed in to be the ConstraintLayout itself; when nested, that
      // is the view found under cl_home_menu.
      return new CustomDrawerHomeBinding((ConstraintLayout) rootView, ivHomeDrawerAvatar,
          ivHomeInvite, rcvHomeDrawerAction, tvHomeDrawerName, tvHomeDrawerPhone, tvHomeExit,
          tvToPrivacy);
    }
    // Reached only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
