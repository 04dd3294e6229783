/*
 * Binds the car-get fragment layout to typed fields for a location panel with its close image, map
 * and address label, plus a list and a swipe-to-refresh container. Callers inflate through either
 * overload or bind an existing view. bind checks six IDs in order and stops at the first one not
 * found with an exception naming it. Otherwise it casts the root to ConstraintLayout and builds
 * the instance.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.custom.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class CustomFragmentCarGetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container found by its own ID; the root ConstraintLayout is held separately in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ImageView ivLocationClose;

  @NonNull
  public final MapView mapLocation;

  @NonNull
  public final RecyclerView rcvCarGet;

  @NonNull
  public final SwipeRefreshLayout srlCarGet;

  @NonNull
  public final TextView tvLocationAddress;

  private CustomFragmentCarGetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLocation, @NonNull ImageView ivLocationClose,
      @NonNull MapView mapLocation, @NonNull RecyclerView rcvCarGet,
      @NonNull SwipeRefreshLayout srlCarGet, @NonNull TextView tvLocationAddress) {
    this.rootView = rootView;
    this.clLocation = clLocation;
    this.ivLocationClose = ivLocationClose;
    this.mapLocation = mapLocation;
    this.rcvCarGet = rcvCarGet;
    this.srlCarGet = srlCarGet;
    this.tvLocationAddress = tvLocationAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFragmentCarGetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFragmentCarGetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is explicit so the layout root, not the
    // parent, is bound.
    View root = inflater.inflate(R.layout.custom_fragment_car_get, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFragmentCarGetBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id left at that lookup, skipping construction.
    missingId: {
      id = R.id.cl_location;
      ConstraintLayout clLocation = ViewBindings.findChildViewById(rootView, id);
      if (clLocation == null) {
        break missingId;
      }

      id = R.id.iv_location_close;
      ImageView ivLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationClose == null) {
        break missingId;
      }

      id = R.id.map_location;
      MapView mapLocation = ViewBindings.findChildViewById(rootView, id);
      if (mapLocation == null) {
        break missingId;
      }

      id = R.id.rcv_car_get;
      RecyclerView rcvCarGet = ViewBindings.findChildViewById(rootView, id);
      if (rcvCarGet == null) {
        break missingId;
      }

      id = R.id.srl_car_get;
      // Found by ID anywhere under the root, independent of where it sits relative to rcvCarGet.
      SwipeRefreshLayout srlCarGet = ViewBindings.findChildViewById(rootView, id);
      if (srlCarGet == null) {
        break missingId;
      }

      id = R.id.tv_location_address;
      TextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new CustomFragmentCarGetBinding((ConstraintLayout) rootView, clLocation,
          ivLocationClose, mapLocation, rcvCarGet, srlCarGet, tvLocationAddress);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
