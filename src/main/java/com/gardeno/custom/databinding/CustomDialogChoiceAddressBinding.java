/*
 * Binds the address choice dialog layout, a LinearLayout root holding a height-capped list and a
 * cancel label, to typed fields. Both inflate overloads end in bind, which checks the list first
 * and then the label. bind throws with the resource name of the first ID it cannot find, and only
 * after both are found does it cast the root and build the instance.
 */
package com.gardeno.custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cl.core.widget.MaxHeightRecyclerView;
import com.gardeno.custom.R;

public final class CustomDialogChoiceAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvChoiceAddress;

  @NonNull
  public final TextView tvCancel;

  private CustomDialogChoiceAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView rvChoiceAddress, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.rvChoiceAddress = rvChoiceAddress;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogChoiceAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogChoiceAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but attaches manually, so the layout root, not
    // the parent, reaches bind.
    View root = inflater.inflate(R.layout.custom_dialog_choice_address, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogChoiceAddressBinding bind(@NonNull View rootView) {
    // Left at the last ID tried, so a missing cancel label is reported as tv_cancel only after the
    // list was found.
    int id;
    missingId: {
      id = R.id.rv_choice_address;
      MaxHeightRecyclerView rvChoiceAddress = ViewBindings.findChildViewById(rootView, id);
      if (rvChoiceAddress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new CustomDialogChoiceAddressBinding((LinearLayout) rootView, rvChoiceAddress,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
