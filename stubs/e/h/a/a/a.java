package e.h.a.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.Collections;

import e.h.a.a.b.b;

/**
 * Stand-in for the image picker of the multipicker library (com.kbeanie.multipicker ImagePicker,
 * under the shrunk name the app calls). j() is the pick intent (ACTION_GET_CONTENT image/*); t(Intent)
 * turns the picked result into a ChosenImage and hands it to the callback.
 */
public class a {
    private b callback;

    public a(Activity activity) {
    }

    /** Sets the callback (setImagePickerCallback). */
    public void q(b callback) {
        this.callback = callback;
    }

    /** shouldGenerateMetadata: this picker reads no metadata. */
    public void r(boolean generate) {
    }

    /** shouldGenerateThumbnails: this picker makes no thumbnails. */
    public void s(boolean generate) {
    }

    /** The intent that lets the user pick an image. */
    public Intent j() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    /** Takes the picker's result (submit). */
    public void t(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (callback == null) {
            return;
        }
        if (uri == null) {
            callback.c("No image picked");
            return;
        }
        String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        callback.a(Collections.singletonList(new ChosenImage(path)));
    }
}
