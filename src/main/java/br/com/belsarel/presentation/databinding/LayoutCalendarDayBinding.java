/*
 * Binds a calendar day cell whose views are added straight into a caller-supplied parent rather
 * than having their own root. It requires a dayOfMonthText CustomTextView and a viewStrip view.
 * The parent itself becomes the binding's rootView.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belsarel.R;
import br.com.belsarel.presentation.ui.calendardaterangepicker.customviews.CustomTextView;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutCalendarDayBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LayoutCalendarDayBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with a clear message instead of inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, the inflater adds the inflated views to parent, so
    // bind must search parent.
    inflater.inflate(R.layout.layout_calendar_day, parent);
    // Binding parent means getRoot returns the caller's container, not a view created by this
    // class.
    return bind(parent);
  }

  @NonNull
  public static LayoutCalendarDayBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.dayOfMonthText;
      CustomTextView dayOfMonthText = ViewBindings.findChildViewById(rootView, id);
      if (dayOfMonthText == null) {
        break missingId;
      }

      id = R.id.viewStrip;
      View viewStrip = ViewBindings.findChildViewById(rootView, id);
      if (viewStrip == null) {
        break missingId;
      }

      // No cast is done here, so any View type is accepted as the root.
      return new LayoutCalendarDayBinding(rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
