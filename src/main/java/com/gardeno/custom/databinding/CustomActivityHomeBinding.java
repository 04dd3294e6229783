/*
 * Binds the home screen layout, whose root is a DrawerLayout, to typed fields for its content
 * area, map, content type list, pager, city label and two images, plus the drawer menu. The menu
 * is an included layout, so bind finds its container view and hands it to
 * CustomDrawerHomeBinding.bind, keeping the result as a nested binding field. Lookups run in field
 * order, and the first missing ID ends binding with an exception that names it. Both inflate
 * overloads also go through bind.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.gardeno.custom.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class CustomActivityHomeBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clHomeContent;

  /**
   * Holds the nested binding for the drawer menu rather than a view; its getRoot gives the menu's
   * container.
   */
  @NonNull
  public final CustomDrawerHomeBinding clHomeMenu;

  /**
   * The same object as the root: bind assigns it by casting the root, with no child lookup.
   */
  @NonNull
  public final DrawerLayout dlHome;

  @NonNull
  public final ImageView ivHomeAvatar;

  @NonNull
  public final ImageView ivHomeScan;

  @NonNull
  public final MapView map;

  @NonNull
  public final RecyclerView rcvHomeContentType;

  @NonNull
  public final TextView tvHomeCity;

  @NonNull
  public final ViewPager2 vpHomeContent;

  private CustomActivityHomeBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clHomeContent, @NonNull CustomDrawerHomeBinding clHomeMenu,
      @NonNull DrawerLayout dlHome, @NonNull ImageView ivHomeAvatar, @NonNull ImageView ivHomeScan,
      @NonNull MapView map, @NonNull RecyclerView rcvHomeContentType,
      @NonNull TextView tvHomeCity, @NonNull ViewPager2 vpHomeContent) {
    this.rootView = rootView;
    this.clHomeContent = clHomeContent;
    this.clHomeMenu = clHomeMenu;
    this.dlHome = dlHome;
    this.ivHomeAvatar = ivHomeAvatar;
    this.ivHomeScan = ivHomeScan;
    this.map = map;
    this.rcvHomeContentType = rcvHomeContentType;
    this.tvHomeCity = tvHomeCity;
    this.vpHomeContent = vpHomeContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attached separately after inflating, so the returned view is the layout root and not the
    // parent, while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.custom_activity_home, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_home_content;
      ConstraintLayout clHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (clHomeContent == null) {
        break missingId;
      }

      id = R.id.cl_home_menu;
      // Looked up as a plain View because it is only handed on to the nested binding.
      View clHomeMenu = ViewBindings.findChildViewById(rootView, id);
      if (clHomeMenu == null) {
        break missingId;
      }
      // Can throw on its own if the menu lacks one of its children; that message names the menu's
      // missing ID rather than one from this layout, and the lookups below are never reached.
      CustomDrawerHomeBinding binding_clHomeMenu = CustomDrawerHomeBinding.bind(clHomeMenu);

      // Cast before the remaining lookups, so a root that is not a DrawerLayout fails here with
      // ClassCastException even if later views are also missing.
      DrawerLayout dlHome = (DrawerLayout) rootView;

      id = R.id.iv_home_avatar;
      ImageView ivHomeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAvatar == null) {
        break missingId;
      }

      id = R.id.iv_home_scan;
      ImageView ivHomeScan = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeScan == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rcv_home_content_type;
      RecyclerView rcvHomeContentType = ViewBindings.findChildViewById(rootView, id);
      if (rcvHomeContentType == null) {
        break missingId;
      }

      id = R.id.tv_home_city;
      TextView tvHomeCity = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeCity == null) {
        break missingId;
      }

      id = R.id.vp_home_content;
      ViewPager2 vpHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (vpHomeContent == null) {
        break missingId;
      }

      return new CustomActivityHomeBinding((DrawerLayout) rootView, clHomeContent,
          binding_clHomeMenu, dlHome, ivHomeAvatar, ivHomeScan, map, rcvHomeContentType, tvHomeCity,
          vpHomeContent);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
