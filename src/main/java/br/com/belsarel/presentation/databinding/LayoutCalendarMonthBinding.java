/*
 * Wraps the LinearLayout root of a calendar month layout after checking a days container and six
 * week rows. Each week row is passed through LayoutCalendarWeekBinding.bind, which requires it to
 * be a LinearLayout. A missing view stops the checks with NullPointerException naming its id. Only
 * the root is kept by the binding.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belsarel.R;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutCalendarMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutCalendarMonthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarMonthBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.llDaysContainer;
      // The days container must be a LinearLayout, or the typed assignment throws
      // ClassCastException.
      LinearLayout llDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDaysContainer == null) {
        break missingId;
      }

      id = R.id.rlDayContainer1;
      // Week rows are fetched as plain View because their type is enforced by the week binding's
      // cast rather than here.
      View rlDayContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer1 == null) {
        break missingId;
      }
      // The returned binding is not kept. The call checks that this row is a LinearLayout and
      // throws ClassCastException if it is not.
      LayoutCalendarWeekBinding.bind(rlDayContainer1);

      id = R.id.rlDayContainer2;
      View rlDayContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer2 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding.bind(rlDayContainer2);

      id = R.id.rlDayContainer3;
      View rlDayContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer3 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding.bind(rlDayContainer3);

      id = R.id.rlDayContainer4;
      View rlDayContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer4 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding.bind(rlDayContainer4);

      id = R.id.rlDayContainer5;
      View rlDayContainer5 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer5 == null) {
        break missingId;
      }
      // Rows are checked one at a time in order 1 to 6. If row 5 is missing, rows 1 to 4 have
      // already passed the week-binding cast before the throw.
      LayoutCalendarWeekBinding.bind(rlDayContainer5);

      id = R.id.rlDayContainer6;
      View rlDayContainer6 = ViewBindings.findChildViewById(rootView, id);
      if (rlDayContainer6 == null) {
        break missingId;
      }
      LayoutCalendarWeekBinding.bind(rlDayContainer6);

      // Reached only after the container and all six rows pass. The root cast then requires a
      // LinearLayout.
      return new LayoutCalendarMonthBinding((LinearLayout) rootView);
    }
    // id holds the last id assigned, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
