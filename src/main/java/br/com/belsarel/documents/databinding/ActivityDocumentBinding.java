/*
 * Holds the root ConstraintLayout of the activity_document layout. inflate builds the view from
 * the layout resource, bind wraps an existing view, and getRoot returns that same root.
 */
package br.com.belsarel.documents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import br.com.belsarel.R;

public final class ActivityDocumentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ActivityDocumentBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static ActivityDocumentBinding bind(View rootView) {
        // A root that is not a ConstraintLayout fails the cast with ClassCastException.
        if (rootView != null) return new ActivityDocumentBinding((ConstraintLayout) rootView);
        else throw new NullPointerException("rootView");
    }

    public static ActivityDocumentBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root is returned unattached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityDocumentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated detached, with the parent used only for layout parameters. When
        // attachToParent is true, addView below needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.activity_document, viewGroup, false /* attach */);
        if (attachToParent) viewGroup.addView(view);
        return bind(view);
    }
}
