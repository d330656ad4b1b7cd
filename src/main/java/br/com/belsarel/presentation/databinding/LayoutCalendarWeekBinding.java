/*
 * Wraps the LinearLayout root of one calendar week row and requires no child views.
 * LayoutCalendarMonthBinding.bind calls bind on each of its six rows, so this cast is the type
 * check those rows go through.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import br.com.belsarel.R;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutCalendarWeekBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutCalendarWeekBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent needs it non-null for addView.
    View root = inflater.inflate(R.layout.layout_calendar_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarWeekBinding bind(@NonNull View rootView) {
    // Explicit null check gives a named NullPointerException instead of a failure later on use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a LinearLayout, which is what makes the month
    // binding's calls on its rows act as a type check.
    return new LayoutCalendarWeekBinding((LinearLayout) rootView);
  }
}
