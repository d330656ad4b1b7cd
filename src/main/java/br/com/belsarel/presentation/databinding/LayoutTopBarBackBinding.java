/*
 * Wraps the AppBarLayout root of a top bar with a back icon, after checking for a back icon, an
 * inner ConstraintLayout, a title TextView and a guideline. The inflate overloads inflate the
 * layout and delegate to bind. bind casts the root midway through the lookups and throws
 * NullPointerException naming the first child it cannot find. Only the root is stored.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belsarel.R;

import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class LayoutTopBarBackBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  public LayoutTopBarBackBinding(@NonNull AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopBarBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopBarBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; the attach step below needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_top_bar_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopBarBackBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // The back icon must be an ImageView, or the typed assignment throws ClassCastException.
      id = R.id.top_bar_back_icon;
      ImageView topBarBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackIcon == null) {
        break missingId;
      }

      id = R.id.top_bar_back_layout;
      // The inner layout is checked like the other children but not exposed; callers reach it
      // through the root.
      ConstraintLayout topBarBackLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackLayout == null) {
        break missingId;
      }

      id = R.id.top_bar_back_main_title;
      TextView topBarBackMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (topBarBackMainTitle == null) {
        break missingId;
      }

      // The cast runs after three lookups, so a root that is not an AppBarLayout throws
      // ClassCastException only once the icon, layout and title are found.
      AppBarLayout topAppBar = (AppBarLayout) rootView;

      id = R.id.top_bar_close_guideline;
      // The guideline is checked last, so if it alone is missing the root cast has already passed.
      Guideline topBarCloseGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topBarCloseGuideline == null) {
        break missingId;
      }

      // Uses the root cast above; all four children have been found by this point.
      return new LayoutTopBarBackBinding(topAppBar);
    }
    // id holds whichever of the four lookup ids failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
