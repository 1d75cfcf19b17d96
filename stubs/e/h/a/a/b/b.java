package e.h.a.a.b;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

/** Stand-in for the multipicker library's ImagePickerCallback (shrunk name): a = images chosen, c = error. */
public interface b {
    void a(List<? extends ChosenImage> images);

    void c(String message);
}
