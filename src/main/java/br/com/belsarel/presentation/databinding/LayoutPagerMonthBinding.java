/*
 * Wraps the LinearLayout root of one month page after checking that it contains a
 * DateRangeMonthView with id cvEventCalendarView. The inflate overloads delegate to bind, which
 * throws NullPointerException naming the view if it is absent. The month view itself is not kept
 * by the binding.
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
import br.com.belsarel.presentation.ui.calendardaterangepicker.customviews.DateRangeMonthView;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutPagerMonthBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutPagerMonthBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPagerMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPagerMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attaching is separate and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pager_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPagerMonthBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.cvEventCalendarView;
      // A view with this id that is not a DateRangeMonthView throws ClassCastException on
      // assignment.
      DateRangeMonthView cvEventCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (cvEventCalendarView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new LayoutPagerMonthBinding((LinearLayout) rootView);
    }
    // Only one lookup exists, so id here is always cvEventCalendarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
