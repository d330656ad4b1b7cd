/*
 * Wraps the RelativeLayout root of the calendar navigation bar after checking its left and right
 * arrow images and its year title. The root cast sits between lookups, so a wrong root type is
 * detected only after both arrows are found. Failures throw NullPointerException with the missing
 * view's resource name.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belsarel.R;
import br.com.belsarel.presentation.ui.calendardaterangepicker.customviews.CustomTextView;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutCalendarNavBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public LayoutCalendarNavBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_calendar_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarNavBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Both arrows must be AppCompatImageView; a plain view with this id throws
      // ClassCastException on assignment.
      id = R.id.imgVNavLeft;
      AppCompatImageView imgVNavLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgVNavLeft == null) {
        break missingId;
      }

      id = R.id.imgVNavRight;
      AppCompatImageView imgVNavRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVNavRight == null) {
        break missingId;
      }

      // Casting here means a non-RelativeLayout root throws ClassCastException after the two arrow
      // lookups, not at the start.
      RelativeLayout layout = (RelativeLayout) rootView;

      // If the title is missing, the cast above has already succeeded, and the missing view's name
      // is reported.
      id = R.id.tvYearTitle;
      CustomTextView tvYearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvYearTitle == null) {
        break missingId;
      }

      // The cast root from earlier is reused, so no second cast is needed.
      return new LayoutCalendarNavBinding(layout);
    }
    // id is one of the three lookup ids, whichever returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
