/*
 * Connects PdfPlayerActivity's pdfView and tvPage fields to views found under a root view, and
 * unbind nulls them again. The one-argument constructor uses the window's decor view as root. Both
 * lookups are required, so a missing id or wrong type fails binding.
 */
package com.pellavia.yinji.video.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.pellavia.yinji.R;

public class PdfPlayerActivity_ViewBinding implements Unbinder {
  private PdfPlayerActivity target;

  @UiThread
  public PdfPlayerActivity_ViewBinding(PdfPlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PdfPlayerActivity_ViewBinding(PdfPlayerActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfPlayerActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;
    target.tvPage = null;
  }
}
