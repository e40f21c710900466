/*
 * Inflates the sort bottom-sheet layout and keeps typed references to its eight required child
 * views, so callers read fields instead of looking views up each time. Both inflate overloads end
 * in bind, which searches the root for each child by id in a fixed order. If any child is absent,
 * bind throws NullPointerException naming the missing id, so a returned binding always has every
 * field set. The two-argument-free inflate simply passes a null parent and no attach.
 */
package com.welvetia.dayscounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.welvetia.dayscounter.R;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.LabelToggle;

public final class FragmentSortBottomBinding implements ViewBinding {
  /**
   * The layout's own root view, returned by getRoot; bind casts the inflated root to LinearLayout
   * to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelToggle labeltoggleSortEndDate;

  @NonNull
  public final LabelToggle labeltoggleSortTitle;

  @NonNull
  public final MaterialButton materialbuttonSortProceed;

  @NonNull
  public final MaterialCheckBox materialcheckboxSortSavesortorder;

  @NonNull
  public final MaterialRadioButton materialradiobuttonSortAscending;

  @NonNull
  public final MaterialRadioButton materialradiobuttonSortDescending;

  @NonNull
  public final RadioGroup radiogroupSortGroup;

  @NonNull
  public final SingleSelectToggleGroup singleselecttogglegroupSortGroup;

  private FragmentSortBottomBinding(@NonNull LinearLayout rootView,
      @NonNull LabelToggle labeltoggleSortEndDate, @NonNull LabelToggle labeltoggleSortTitle,
      @NonNull MaterialButton materialbuttonSortProceed,
      @NonNull MaterialCheckBox materialcheckboxSortSavesortorder,
      @NonNull MaterialRadioButton materialradiobuttonSortAscending,
      @NonNull MaterialRadioButton materialradiobuttonSortDescending,
      @NonNull RadioGroup radiogroupSortGroup,
      @NonNull SingleSelectToggleGroup singleselecttogglegroupSortGroup) {
    this.rootView = rootView;
    this.labeltoggleSortEndDate = labeltoggleSortEndDate;
    this.labeltoggleSortTitle = labeltoggleSortTitle;
    this.materialbuttonSortProceed = materialbuttonSortProceed;
    this.materialcheckboxSortSavesortorder = materialcheckboxSortSavesortorder;
    this.materialradiobuttonSortAscending = materialradiobuttonSortAscending;
    this.materialradiobuttonSortDescending = materialradiobuttonSortDescending;
    this.radiogroupSortGroup = radiogroupSortGroup;
    this.singleselecttogglegroupSortGroup = singleselecttogglegroupSortGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater cannot build layout params for the root, so the root's
    // layout_ attributes are not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root itself rather
    // than the parent, which bind needs. Attaching is then done by hand with addView when
    // requested.
    View root = inflater.inflate(R.layout.fragment_sort_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortBottomBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that was not
    // found. Only the return inside the block is the success path.
    missingId: {
      id = R.id.labeltoggle_sort_endDate;
      LabelToggle labeltoggleSortEndDate = ViewBindings.findChildViewById(rootView, id);
      if (labeltoggleSortEndDate == null) {
        break missingId;
      }

      id = R.id.labeltoggle_sort_title;
      LabelToggle labeltoggleSortTitle = ViewBindings.findChildViewById(rootView, id);
      if (labeltoggleSortTitle == null) {
        break missingId;
      }

      id = R.id.materialbutton_sort_proceed;
      MaterialButton materialbuttonSortProceed = ViewBindings.findChildViewById(rootView, id);
      if (materialbuttonSortProceed == null) {
        break missingId;
      }

      id = R.id.materialcheckbox_sort_savesortorder;
      MaterialCheckBox materialcheckboxSortSavesortorder = ViewBindings.findChildViewById(rootView, id);
      if (materialcheckboxSortSavesortorder == null) {
        break missingId;
      }

      id = R.id.materialradiobutton_sort_ascending;
      MaterialRadioButton materialradiobuttonSortAscending = ViewBindings.findChildViewById(rootView, id);
      if (materialradiobuttonSortAscending == null) {
        break missingId;
      }

      id = R.id.materialradiobutton_sort_descending;
      MaterialRadioButton materialradiobuttonSortDescending = ViewBindings.findChildViewById(rootView, id);
      if (materialradiobuttonSortDescending == null) {
        break missingId;
      }

      id = R.id.radiogroup_sort_group;
      RadioGroup radiogroupSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (radiogroupSortGroup == null) {
        break missingId;
      }

      id = R.id.singleselecttogglegroup_sort_group;
      SingleSelectToggleGroup singleselecttogglegroupSortGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleselecttogglegroupSortGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentSortBottomBinding((LinearLayout) rootView, labeltoggleSortEndDate,
          labeltoggleSortTitle, materialbuttonSortProceed, materialcheckboxSortSavesortorder,
          materialradiobuttonSortAscending, materialradiobuttonSortDescending, radiogroupSortGroup,
          singleselecttogglegroupSortGroup);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like "Missing required view with ID: <package>:id/radiogroup_sort_group" instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
