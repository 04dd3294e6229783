/*
 * Gives typed access to the single TextView in the custom_item_home_drawer layout, whose root is a
 * ConstraintLayout. Creating one goes from inflate to bind to the private constructor. bind throws
 * instead of returning when tv_home_drawer_action is absent.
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

public final class CustomItemHomeDrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvHomeDrawerAction;

  private CustomItemHomeDrawerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvHomeDrawerAction) {
    this.rootView = rootView;
    this.tvHomeDrawerAction = tvHomeDrawerAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemHomeDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemHomeDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies only layout params at this step; the root is not yet
    // attached.
    View root = inflater.inflate(R.layout.custom_item_home_drawer, parent, false);
    // Adding after inflation, not through the inflater, keeps the inflated layout as the returned
    // root; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemHomeDrawerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // This one lookup decides the whole outcome: found gives a binding, absent gives an
      // exception naming this id.
      id = R.id.tv_home_drawer_action;
      TextView tvHomeDrawerAction = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDrawerAction == null) {
        break missingId;
      }

      // Reaching here means the one child was found; the root cast still requires a
      // ConstraintLayout.
      return new CustomItemHomeDrawerBinding((ConstraintLayout) rootView, tvHomeDrawerAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
