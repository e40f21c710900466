/*
 * Wraps the completed list layout, whose root view is the list itself, so bind needs no child
 * lookup and only checks and casts the root it is given.
 */
package com.welvetia.dayscounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetia.dayscounter.R;

/**
 * The completed layout is the RecyclerView alone, so the root is also the recyclerView field.
 */
public final class FragmentCompleteBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentCompleteBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand after inflating; true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteBinding bind(@NonNull View rootView) {
    // The explicit check throws with the message rootView when a null slips past the NonNull
    // annotation; a root that is not a RecyclerView fails the next cast with ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is passed twice, so getRoot() and recyclerView return the same object.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentCompleteBinding((RecyclerView) rootView, recyclerView);
  }
}
