/*
 * Wraps the LinearLayout root of the success screen layout after confirming its two TextViews and
 * its Button are present. The inflate overloads inflate the layout and hand the root to bind. bind
 * returns a binding holding only the root, or throws NullPointerException naming the first absent
 * child.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belsarel.R;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class FragSuccessBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  // Does no checks; use bind to validate a view tree.
  public FragSuccessBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // The lookups run in the order info text, confirm button, then title, so the first of these
    // that is missing is the one reported.
    missingId: {
      id = R.id.success_additional_info;
      TextView successAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (successAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.success_confirm;
      Button successConfirm = ViewBindings.findChildViewById(rootView, id);
      if (successConfirm == null) {
        break missingId;
      }

      id = R.id.success_title;
      TextView successTitle = ViewBindings.findChildViewById(rootView, id);
      if (successTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new FragSuccessBinding((LinearLayout) rootView);
    }
    // Converts the last id tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
