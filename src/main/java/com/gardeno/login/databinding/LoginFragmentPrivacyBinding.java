/*
 * View binding for the privacy layout. The inflate overloads inflate the layout and pass its root
 * to bind, which looks up each required child by id and builds the binding. A missing child ends
 * the lookup at once and throws a NullPointerException naming the resource that was not found.
 * Nothing is cached: each call inflates or searches again.
 */
package com.gardeno.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeno.login.R;

/**
 * Binds login_fragment_privacy: the agreement text and its accept and cancel buttons.
 */
public final class LoginFragmentPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrivacyAccept;

  @NonNull
  public final TextView tvPrivacyCancel;

  @NonNull
  public final TextView tvPrivacyContent;

  private LoginFragmentPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrivacyAccept, @NonNull TextView tvPrivacyCancel,
      @NonNull TextView tvPrivacyContent) {
    this.rootView = rootView;
    this.tvPrivacyAccept = tvPrivacyAccept;
    this.tvPrivacyCancel = tvPrivacyCancel;
    this.tvPrivacyContent = tvPrivacyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.login_fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // break missingId skips the return while id still holds the id that failed, so the message
    // names it; for example, it names tv_privacy_cancel when only that view is absent.
    missingId: {
      id = R.id.tv_privacy_accept;
      TextView tvPrivacyAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAccept == null) {
        break missingId;
      }

      id = R.id.tv_privacy_cancel;
      TextView tvPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyCancel == null) {
        break missingId;
      }

      // Nested in a ScrollView; findChildViewById searches the whole tree below the root.
      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoginFragmentPrivacyBinding((ConstraintLayout) rootView, tvPrivacyAccept,
          tvPrivacyCancel, tvPrivacyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
