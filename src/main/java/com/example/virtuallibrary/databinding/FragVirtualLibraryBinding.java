/*
 * Binds the virtual library fragment layout and keeps references to its close button, Lottie
 * loading view and web view. inflate creates the view tree without attaching it, optionally adds
 * it to the parent, then calls bind. bind checks that each of five child ids exists, in a fixed
 * order, and stops at the first one that is missing, turning that id into its resource name for
 * the error.
 */
package com.example.virtuallibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.belsarel.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragVirtualLibraryBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView closeButton;

  public final com.airbnb.lottie.LottieAnimationView loadingView;

  public final WebView webView;

  public FragVirtualLibraryBinding(ConstraintLayout rootView,
      ImageView closeButton,
      com.airbnb.lottie.LottieAnimationView loadingView,
      WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragVirtualLibraryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragVirtualLibraryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_virtual_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVirtualLibraryBinding bind(View rootView) {
    // Every required child view is looked up; the first missing one is reported by its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.virtualLibraryClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.virtualLibraryLoading;
      com.airbnb.lottie.LottieAnimationView loadingView =
          ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The title and top layout must be present even though neither is stored in the binding.
      id = R.id.virtualLibraryMainTitle;
      TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.virtualLibraryTopLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.virtualLibraryWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragVirtualLibraryBinding(rootLayout, closeButton, loadingView, webView);
    }
    // id still holds the last id tried; for example, if the loading view is absent it is
    // virtualLibraryLoading, and getResourceName turns that into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
