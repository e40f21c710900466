/*
 * Inflates the event item layout and binds its title, count, count-type text and three image views
 * to fields, with the card that is the layout root exposed both through getRoot and as
 * materialCardView. bind looks up each child by id in turn and throws NullPointerException naming
 * the first id it cannot find. The inflate overloads always inflate unattached, optionally add the
 * root to the parent, then call bind.
 */
package com.welvetia.dayscounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welvetia.dayscounter.R;

public final class ItemEventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final TextView countType;

  @NonNull
  public final ImageView countTypeIcon;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewReminderIcon;

  /**
   * Same object as rootView, since bind fills both from the one root cast, so changes made through
   * either reference affect the same card.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  @NonNull
  public final TextView title;

  private ItemEventBinding(@NonNull MaterialCardView rootView, @NonNull TextView count,
      @NonNull TextView countType, @NonNull ImageView countTypeIcon,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewReminderIcon,
      @NonNull MaterialCardView materialCardView, @NonNull TextView title) {
    this.rootView = rootView;
    this.count = count;
    this.countType = countType;
    this.countTypeIcon = countTypeIcon;
    this.imageViewIcon = imageViewIcon;
    this.imageViewReminderIcon = imageViewReminderIcon;
    this.materialCardView = materialCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was missing.
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.countType;
      TextView countType = ViewBindings.findChildViewById(rootView, id);
      if (countType == null) {
        break missingId;
      }

      id = R.id.countTypeIcon;
      ImageView countTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (countTypeIcon == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewReminderIcon;
      ImageView imageViewReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReminderIcon == null) {
        break missingId;
      }

      // No lookup is needed here because the card is the root itself; the cast throws
      // ClassCastException if the layout's root is not a MaterialCardView.
      MaterialCardView materialCardView = (MaterialCardView) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemEventBinding((MaterialCardView) rootView, count, countType, countTypeIcon,
          imageViewIcon, imageViewReminderIcon, materialCardView, title);
    }
    // Builds the error text from the resource name of the failing id, for example the name of
    // R.id.title when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
