/*
 * Binds a ConstraintLayout-rooted options layout: a button, two checkable option rows, an options
 * container, two radio buttons, a CustomRadioGroup and eight text views. inflate builds the tree
 * and calls bind, which resolves the fifteen children in a fixed order. The first ID not found
 * aborts with a NullPointerException naming it, and a child of the wrong type throws
 * ClassCastException. Once built, the references do not change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.cynetro.vseinstrumenti.ui.utils.CheckableConstraintLayout;
import ru.cynetro.vseinstrumenti.ui.utils.CustomRadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final Button button;

   /**
    * A CheckableConstraintLayout row. firstOption and secondOption are separate views from
    * firstRadio and secondRadio and are found by different IDs.
    */
   @NonNull
   public final CheckableConstraintLayout firstOption;

   @NonNull
   public final CheckableConstraintLayout secondOption;

   @NonNull
   public final ConstraintLayout optionsContainer;

   @NonNull
   public final AppCompatRadioButton firstRadio;

   @NonNull
   public final AppCompatRadioButton secondRadio;

   @NonNull
   public final CustomRadioGroup radioGroup;

   /**
    * The eight labels are plain TextViews. Each is looked up by its own ID in the order the fields
    * are declared.
    */
   @NonNull
   public final TextView firstLabel;

   @NonNull
   public final TextView secondLabel;

   @NonNull
   public final TextView thirdLabel;

   @NonNull
   public final TextView fourthLabel;

   @NonNull
   public final TextView fifthLabel;

   @NonNull
   public final TextView sixthLabel;

   @NonNull
   public final TextView seventhLabel;

   @NonNull
   public final TextView eighthLabel;

   private RadioOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
       @NonNull CheckableConstraintLayout firstOption,
       @NonNull CheckableConstraintLayout secondOption,
       @NonNull ConstraintLayout optionsContainer, @NonNull AppCompatRadioButton firstRadio,
       @NonNull AppCompatRadioButton secondRadio, @NonNull CustomRadioGroup radioGroup,
       @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
       @NonNull TextView fourthLabel, @NonNull TextView fifthLabel, @NonNull TextView sixthLabel,
       @NonNull TextView seventhLabel, @NonNull TextView eighthLabel) {
     this.rootView = rootView;
     this.button = button;
     this.firstOption = firstOption;
     this.secondOption = secondOption;
     this.optionsContainer = optionsContainer;
     this.firstRadio = firstRadio;
     this.secondRadio = secondRadio;
     this.radioGroup = radioGroup;
     this.firstLabel = firstLabel;
     this.secondLabel = secondLabel;
     this.thirdLabel = thirdLabel;
     this.fourthLabel = fourthLabel;
     this.fifthLabel = fifthLabel;
     this.sixthLabel = sixthLabel;
     this.seventhLabel = seventhLabel;
     this.eighthLabel = eighthLabel;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with the parent for layout params but without attaching. It adds the root to
     // parent only if attachToParent is true, which then needs a non-null parent.
     View root = inflater.inflate(2131558463, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return RadioOptionsBinding.bind(root);
   }

   @NonNull
   public static RadioOptionsBinding bind(@NonNull View rootView) {
     // id is overwritten before every lookup. After a break it still holds the ID that returned
     // null, so the message below names that exact view.
     int id;
     missingId: {
       id = 2131362142;
       Button button = (Button) ViewBindings.findChildViewById(rootView, id);
       if (button == null) {
         break missingId;
       }

       id = 2131362426;
       // The casts assume each view has the declared class. A view of another type throws
       // ClassCastException rather than reaching the missing-view path.
       CheckableConstraintLayout firstOption = (CheckableConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (firstOption == null) {
         break missingId;
       }

       id = 2131362431;
       CheckableConstraintLayout secondOption = (CheckableConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (secondOption == null) {
         break missingId;
       }

       id = 2131363412;
       ConstraintLayout optionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
       if (optionsContainer == null) {
         break missingId;
       }

       id = 2131363767;
       AppCompatRadioButton firstRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
       if (firstRadio == null) {
         break missingId;
       }

       id = 2131363769;
       AppCompatRadioButton secondRadio = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
       if (secondRadio == null) {
         break missingId;
       }

       id = 2131363770;
       // bind does not relate the group to the radios; each view is found independently from the
       // root.
       CustomRadioGroup radioGroup = (CustomRadioGroup) ViewBindings.findChildViewById(rootView, id);
       if (radioGroup == null) {
         break missingId;
       }

       id = 2131364532;
       // Once a lookup fails, the labels after it are never searched. Only the first absent view
       // is reported, even when several are absent.
       TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (firstLabel == null) {
         break missingId;
       }

       id = 2131364763;
       TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (secondLabel == null) {
         break missingId;
       }

       id = 2131364764;
       TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (thirdLabel == null) {
         break missingId;
       }

       id = 2131364765;
       TextView fourthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (fourthLabel == null) {
         break missingId;
       }

       id = 2131364766;
       TextView fifthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (fifthLabel == null) {
         break missingId;
       }

       id = 2131364767;
       TextView sixthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (sixthLabel == null) {
         break missingId;
       }

       id = 2131364948;
       TextView seventhLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (seventhLabel == null) {
         break missingId;
       }

       id = 2131364950;
       TextView eighthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
       if (eighthLabel == null) {
         break missingId;
       }

       // Reached only when all fifteen lookups succeed. The root itself must be a
       // ConstraintLayout.
       return new RadioOptionsBinding((ConstraintLayout) rootView, button, firstOption, secondOption,
           optionsContainer, firstRadio, secondRadio, radioGroup, firstLabel, secondLabel,
           thirdLabel, fourthLabel, fifthLabel, sixthLabel, seventhLabel, eighthLabel);
     }
     // getResourceName turns the failed ID into its resource name. An ID the resources do not know
     // would raise Resources.NotFoundException here instead.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
