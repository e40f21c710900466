/*
 * Wraps the inflated create and edit layout and hands each of its twenty-five required children to
 * callers as a final field. inflate loads the layout and passes its root to bind. bind looks the
 * children up by id in a fixed order, then either builds the binding from all of them or throws,
 * naming the first one it could not find. getRoot supplies the ScrollView as the fragment's view.
 */
package com.welvetia.dayscounter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welvetia.dayscounter.R;

/**
 * Binds the create and edit form and its preview card. bind resolves every field once, and none
 * is null afterwards.
 */
public final class FragmentCreateUpdateBinding implements ViewBinding {
  /**
   * The root is kept apart from the public fields and reached only through getRoot; bind casts it
   * to ScrollView, so a layout with another root type fails there with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field below is taken from a required child of the root, so a layout that drops or renames
   * one of these ids fails at bind instead of leaving a null field.
   */
  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialButton colorButton;

  @NonNull
  public final TextView countDisplay;

  @NonNull
  public final ImageView countTypeIcon;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final TextInputEditText endDateEditText;

  @NonNull
  public final MaterialButton iconButton;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewReminderIcon;

  /**
   * findChildViewById's generic result is assigned without a check, so the view with this id must
   * be a MaterialCardView or a subclass; any other type throws ClassCastException at the
   * assignment in bind.
   */
  @NonNull
  public final MaterialCardView materialCardView;

  /**
   * The radio buttons and their groups are separate lookups, so every one of these ids must exist
   * in the layout even if callers use only the groups or only the buttons.
   */
  @NonNull
  public final RadioButton radioButtonCountElapse;

  @NonNull
  public final RadioButton radioButtonCountRemaining;

  @NonNull
  public final RadioButton radioButtonFormatDays;

  @NonNull
  public final RadioButton radioButtonFormatDaysMonthsYears;

  @NonNull
  public final RadioGroup radioGroupCountFormat;

  @NonNull
  public final RadioGroup radioGroupCountType;

  @NonNull
  public final TextInputEditText reminderDescriptionEditText;

  @NonNull
  public final TextInputEditText reminderEditText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputEditText startDateEditText;

  @NonNull
  public final TextInputLayout textInputLayoutEndDate;

  @NonNull
  public final TextInputLayout textInputLayoutReminder;

  @NonNull
  public final TextInputLayout textInputLayoutStartDate;

  @NonNull
  public final TextView titleDisplay;

  @NonNull
  public final TextInputEditText titleEditText;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * been checked for null.
   */
  private FragmentCreateUpdateBinding(@NonNull ScrollView rootView, @NonNull MaterialButton cancelButton, @NonNull MaterialButton colorButton, @NonNull TextView countDisplay, @NonNull ImageView countTypeIcon, @NonNull MaterialButton deleteButton, @NonNull TextInputEditText endDateEditText, @NonNull MaterialButton iconButton, @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewReminderIcon, @NonNull MaterialCardView materialCardView, @NonNull RadioButton radioButtonCountElapse, @NonNull RadioButton radioButtonCountRemaining, @NonNull RadioButton radioButtonFormatDays, @NonNull RadioButton radioButtonFormatDaysMonthsYears, @NonNull RadioGroup radioGroupCountFormat, @NonNull RadioGroup radioGroupCountType, @NonNull TextInputEditText reminderDescriptionEditText, @NonNull TextInputEditText reminderEditText, @NonNull MaterialButton saveButton, @NonNull TextInputEditText startDateEditText, @NonNull TextInputLayout textInputLayoutEndDate, @NonNull TextInputLayout textInputLayoutReminder, @NonNull TextInputLayout textInputLayoutStartDate, @NonNull TextView titleDisplay, @NonNull TextInputEditText titleEditText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.colorButton = colorButton;
    this.countDisplay = countDisplay;
    this.countTypeIcon = countTypeIcon;
    this.deleteButton = deleteButton;
    this.endDateEditText = endDateEditText;
    this.iconButton = iconButton;
    this.imageViewIcon = imageViewIcon;
    this.imageViewReminderIcon = imageViewReminderIcon;
    this.materialCardView = materialCardView;
    this.radioButtonCountElapse = radioButtonCountElapse;
    this.radioButtonCountRemaining = radioButtonCountRemaining;
    this.radioButtonFormatDays = radioButtonFormatDays;
    this.radioButtonFormatDaysMonthsYears = radioButtonFormatDaysMonthsYears;
    this.radioGroupCountFormat = radioGroupCountFormat;
    this.radioGroupCountType = radioGroupCountType;
    this.reminderDescriptionEditText = reminderDescriptionEditText;
    this.reminderEditText = reminderEditText;
    this.saveButton = saveButton;
    this.startDateEditText = startDateEditText;
    this.textInputLayoutEndDate = textInputLayoutEndDate;
    this.textInputLayoutReminder = textInputLayoutReminder;
    this.textInputLayoutStartDate = textInputLayoutStartDate;
    this.titleDisplay = titleDisplay;
    this.titleEditText = titleEditText;
  }

  /**
   * Returns the ScrollView typed as such, narrower than the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching is done next
    // by hand. With attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_create_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCreateUpdateBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; the return is reached
    // only when all twenty-five lookups succeed.
    missingId: {
      // Lookups follow this fixed order and stop at the first miss, so only that view is reported:
      // if both colorButton and titleEditText were absent, the message would name colorButton.
      id = R.id.cancelButton;
      // findChildViewById searches the views inside the root and their descendants but never
      // matches the root itself, so none of these ids can resolve to the ScrollView.
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.colorButton;
      MaterialButton colorButton = ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      id = R.id.countDisplay;
      TextView countDisplay = ViewBindings.findChildViewById(rootView, id);
      if (countDisplay == null) {
        break missingId;
      }

      id = R.id.countTypeIcon;
      ImageView countTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (countTypeIcon == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.endDateEditText;
      TextInputEditText endDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (endDateEditText == null) {
        break missingId;
      }

      id = R.id.iconButton;
      MaterialButton iconButton = ViewBindings.findChildViewById(rootView, id);
      if (iconButton == null) {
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

      id = R.id.materialCardView;
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.radioButtonCountElapse;
      RadioButton radioButtonCountElapse = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountElapse == null) {
        break missingId;
      }

      id = R.id.radioButtonCountRemaining;
      RadioButton radioButtonCountRemaining = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonCountRemaining == null) {
        break missingId;
      }

      id = R.id.radioButtonFormatDays;
      RadioButton radioButtonFormatDays = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFormatDays == null) {
        break missingId;
      }

      id = R.id.radioButtonFormatDaysMonthsYears;
      RadioButton radioButtonFormatDaysMonthsYears = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFormatDaysMonthsYears == null) {
        break missingId;
      }

      id = R.id.radioGroupCountFormat;
      RadioGroup radioGroupCountFormat = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCountFormat == null) {
        break missingId;
      }

      id = R.id.radioGroupCountType;
      RadioGroup radioGroupCountType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCountType == null) {
        break missingId;
      }

      id = R.id.reminderDescriptionEditText;
      TextInputEditText reminderDescriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (reminderDescriptionEditText == null) {
        break missingId;
      }

      id = R.id.reminderEditText;
      TextInputEditText reminderEditText = ViewBindings.findChildViewById(rootView, id);
      if (reminderEditText == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.startDateEditText;
      TextInputEditText startDateEditText = ViewBindings.findChildViewById(rootView, id);
      if (startDateEditText == null) {
        break missingId;
      }

      id = R.id.textInputLayoutEndDate;
      TextInputLayout textInputLayoutEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEndDate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutReminder;
      TextInputLayout textInputLayoutReminder = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutReminder == null) {
        break missingId;
      }

      id = R.id.textInputLayoutStartDate;
      TextInputLayout textInputLayoutStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutStartDate == null) {
        break missingId;
      }

      id = R.id.titleDisplay;
      TextView titleDisplay = ViewBindings.findChildViewById(rootView, id);
      if (titleDisplay == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      TextInputEditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups, so a wrong root type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentCreateUpdateBinding((ScrollView) rootView, cancelButton, colorButton, countDisplay, countTypeIcon, deleteButton, endDateEditText, iconButton, imageViewIcon, imageViewReminderIcon, materialCardView, radioButtonCountElapse, radioButtonCountRemaining, radioButtonFormatDays, radioButtonFormatDaysMonthsYears, radioGroupCountFormat, radioGroupCountType, reminderDescriptionEditText, reminderEditText, saveButton, startDateEditText, textInputLayoutEndDate, textInputLayoutReminder, textInputLayoutStartDate, titleDisplay, titleEditText);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message;
    // an id unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
