/*
 * Inflates the icon picker layout, a ScrollView containing a FlexboxLayout. It binds that flexbox
 * to a field so callers can fill it with icon views. bind finds the flexbox by id under the root
 * and throws NullPointerException with the id's resource name if it is missing. The inflate
 * overloads inflate unattached, optionally add the root to the given parent, and then call bind.
 */
package com.welvetia.dayscounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.welvetia.dayscounter.R;

public final class LayoutIconpickerBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Child container found by R.id.flexBoxLayout inside the scroll view; it is the target for added
   * content, while the scroll view is only its root.
   */
  @NonNull
  public final FlexboxLayout flexBoxLayout;

  private LayoutIconpickerBinding(@NonNull ScrollView rootView,
      @NonNull FlexboxLayout flexBoxLayout) {
    this.rootView = rootView;
    this.flexBoxLayout = flexBoxLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIconpickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIconpickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_iconpicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIconpickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required lookup; a null result breaks to the throw below with id set to this
      // value.
      id = R.id.flexBoxLayout;
      FlexboxLayout flexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxLayout == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ScrollView; any other type throws
      // ClassCastException.
      return new LayoutIconpickerBinding((ScrollView) rootView, flexBoxLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
