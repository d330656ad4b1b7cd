/*
 * Wraps the root FrameLayout of the document-options dialog layout after checking that fourteen
 * required child views exist under it with the expected types. Both inflate overloads end in bind.
 * bind either returns a binding that holds only the root, or throws NullPointerException. The
 * children are checked but not kept as fields, so callers reach them through getRoot or rootView.
 */
package br.com.belsarel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.belsarel.R;

@SuppressWarnings({"rawtypes", "deprecation"})
public final class DialogDocumentSelectOptionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  // Stores the root as given without looking at its children; only bind validates the layout.
  public DialogDocumentSelectOptionsBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentSelectOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDocumentSelectOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_document_select_options, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentSelectOptionsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Each step stores its id before the lookup, so after a break the code below reports exactly
    // the absent view.
    missingId: {
      id = R.id.documentOptionsCameraDivider;
      // findChildViewById returns null when no view with this id is under rootView. A view of the
      // wrong type makes the typed assignment throw ClassCastException instead.
      View documentOptionsCameraDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsCameraDivider == null) {
        break missingId;
      }

      id = R.id.documentOptionsCameraImage;
      ImageView documentOptionsCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsCameraImage == null) {
        break missingId;
      }

      id = R.id.documentOptionsCameraTitle;
      TextView documentOptionsCameraTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsCameraTitle == null) {
        break missingId;
      }

      id = R.id.documentOptionsContainer;
      // Order matters only for which id is reported. If both the container and a later view are
      // missing, the container's id is the one named.
      ConstraintLayout documentOptionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.documentOptionsFileDivider;
      View documentOptionsFileDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsFileDivider == null) {
        break missingId;
      }

      id = R.id.documentOptionsFileGroup;
      Group documentOptionsFileGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsFileGroup == null) {
        break missingId;
      }

      id = R.id.documentOptionsFileImage;
      ImageView documentOptionsFileImage = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsFileImage == null) {
        break missingId;
      }

      id = R.id.documentOptionsFileTitle;
      TextView documentOptionsFileTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsFileTitle == null) {
        break missingId;
      }

      id = R.id.documentOptionsGalleryDivider;
      View documentOptionsGalleryDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsGalleryDivider == null) {
        break missingId;
      }

      id = R.id.documentOptionsGalleryGroup;
      Group documentOptionsGalleryGroup = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsGalleryGroup == null) {
        break missingId;
      }

      id = R.id.documentOptionsGalleryImage;
      ImageView documentOptionsGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsGalleryImage == null) {
        break missingId;
      }

      id = R.id.documentOptionsGalleryTitle;
      TextView documentOptionsGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsGalleryTitle == null) {
        break missingId;
      }

      id = R.id.documentOptionsTitle;
      TextView documentOptionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsTitle == null) {
        break missingId;
      }

      id = R.id.documentOptionsTitleDivider;
      View documentOptionsTitleDivider = ViewBindings.findChildViewById(rootView, id);
      if (documentOptionsTitleDivider == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogDocumentSelectOptionsBinding((FrameLayout) rootView);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
