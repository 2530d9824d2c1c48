/*
 * Sets and clears PhotoViewActivity's photoView field: a constructor looks up R.id.photoView under
 * a root view and stores the target, and unbind nulls both.
 */
package com.alronor.sanyawallet.ui.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alronor.sanyawallet.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewActivity_ViewBinding implements Unbinder {
    private PhotoViewActivity target;

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        // With no explicit root, the activity window's decor view is searched, so the layout must
        // already be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists under source or if it is not a PhotoView; the
        // quoted name appears in that error.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoViewActivity target = this.target;
        // A second unbind call fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
    }
}
