/*
 * Wraps the custom_item_order_empty layout, which exposes no child views, only its
 * ConstraintLayout root. bind has no ids to look up, so it checks the root for null and wraps it.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardeno.custom.R;

public final class CustomItemOrderEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CustomItemOrderEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomItemOrderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomItemOrderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is passed on unchanged; any parent only lends layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.custom_item_order_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomItemOrderEmptyBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path; a null root is the one input turned into
    // a NullPointerException, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type fails here with ClassCastException.
    return new CustomItemOrderEmptyBinding((ConstraintLayout) rootView);
  }
}
