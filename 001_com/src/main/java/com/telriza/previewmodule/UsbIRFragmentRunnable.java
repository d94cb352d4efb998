package com.telriza.previewmodule;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.elbenex.album.internal.entity.SelectionSpec;

import java.io.Serializable;

/**
 * Runs one of two jobs, picked by classId; the other fields are cast to different types in
 * each branch.
 */
public final class UsbIRFragmentRunnable implements Runnable {
    public final int classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Serializable f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;

    public UsbIRFragmentRunnable(Object target, Serializable serializable, Object second, Object third, int classId) {
        this.classId = classId;
        this.f$0 = target;
        this.f$1 = serializable;
        this.f$2 = second;
        this.f$3 = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            // Here f$1, f$2 and f$3 must all be byte arrays, or the casts throw
            // ClassCastException.
            case 0:
                Object target = this.f$0;
                Serializable serializable = this.f$1;
                Object second = this.f$2;
                Object third = this.f$3;
                UsbIRFragment usbIRFragment = (UsbIRFragment) target;
                usbIRFragment.getCameraSurfaceView().setProcessData((byte[]) serializable, (byte[]) second, (byte[]) third);
                return;
            // Here f$0 must be the ImageView, f$1 a String tag, f$2 a Context and f$3 the Bitmap.
            default:
                ImageView imageView = (ImageView) this.f$0;
                String str = (String) this.f$1;
                Context context = (Context) this.f$2;
                Bitmap bitmap = (Bitmap) this.f$3;
                // Only load the thumbnail if the view has not been recycled for another item
                if (imageView.getTag().toString().equals(str)) {
                    SelectionSpec.InstanceHolder.INSTANCE.imageEngine.loadThumbnail(context, imageView, bitmap);
                    return;
                }
                return;
        }
    }
}
