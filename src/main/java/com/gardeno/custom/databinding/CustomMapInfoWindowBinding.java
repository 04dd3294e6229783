/*
 * Binds the map info window layout, a single text inside a ConstraintLayout root. inflate builds
 * the view tree, and bind resolves the text by id, throwing when it is absent.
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
 * 地图信息窗口布局
 */
public final class CustomMapInfoWindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // 地图的信息窗口
  @NonNull
  public final TextView tvMapInfoWindow;

  private CustomMapInfoWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMapInfoWindow) {
    this.rootView = rootView;
    this.tvMapInfoWindow = tvMapInfoWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated without a container's layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomMapInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below, so
    // root is the layout root that bind expects.
    View root = inflater.inflate(R.layout.custom_map_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomMapInfoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_map_info_window;
      TextView tvMapInfoWindow = ViewBindings.findChildViewById(rootView, id);
      if (tvMapInfoWindow == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a layout whose top view is not a
      // ConstraintLayout throws ClassCastException here.
      return new CustomMapInfoWindowBinding((ConstraintLayout) rootView, tvMapInfoWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
