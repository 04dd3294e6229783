/*
 * Binds the custom_item_home_type layout, a ConstraintLayout root with one TextView and one plain
 * View, exposing them as final fields. inflate builds the tree and passes it to bind. bind checks
 * both ids in order and either returns a full binding or throws with the first id it could not
 * find.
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

public final class CustomItemHomeTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeItemType;

  @NonNull
  public final View vGradient;

  private CustomItemHomeTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomeItemType, @NonNull View vGradient) {
    this.rootView = rootView;
    this.tvHomeItemType = tvHomeItemType;
    this.vGradient = vGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemHomeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemHomeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so the return value stays
    // this layout's binding.
    View root = inflater.inflate(R.layout.custom_item_home_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemHomeTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tv_home_item_type;
      TextView tvHomeItemType = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeItemType == null) {
        break missingId;
      }

      // Only reached once tv_home_item_type is found, so if both views are absent the error names
      // tv_home_item_type, not v_gradient.
      id = R.id.v_gradient;
      // Typed as plain View, so any view class carrying this id is accepted; only its presence is
      // checked.
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new CustomItemHomeTypeBinding((ConstraintLayout) rootView, tvHomeItemType, vGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
