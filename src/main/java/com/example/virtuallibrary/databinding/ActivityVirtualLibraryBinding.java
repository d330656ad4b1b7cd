/*
 * Wraps the inflated virtual library activity layout in a binding that exposes only its root view.
 * inflate builds the view tree and passes it to bind, which rejects a null root.
 */
package com.example.virtuallibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.belsarel.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityVirtualLibraryBinding implements ViewBinding {
  public final View rootView;

  public ActivityVirtualLibraryBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ActivityVirtualLibraryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVirtualLibraryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView then attaches it, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_virtual_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVirtualLibraryBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityVirtualLibraryBinding(rootView);
  }
}
