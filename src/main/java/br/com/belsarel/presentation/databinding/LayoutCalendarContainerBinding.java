/*
 * Wraps the LinearLayout root of the calendar container layout after checking that it holds a
 * ViewPager with id vpCalendar. Inflation goes through bind, which throws NullPointerException
 * with the resource name if the pager is absent. The binding keeps only the root.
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
import androidx.viewpager.widget.ViewPager;

import br.com.belsarel.R;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutCalendarContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutCalendarContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. A true attachToParent then calls addView
    // and so needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarContainerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.vpCalendar;
      // The pager must be a ViewPager; a different view type with this id throws
      // ClassCastException on assignment.
      ViewPager vpCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vpCalendar == null) {
        break missingId;
      }

      // The pager is not stored; only the LinearLayout root is kept.
      return new LayoutCalendarContainerBinding((LinearLayout) rootView);
    }
    // id is always vpCalendar here, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
