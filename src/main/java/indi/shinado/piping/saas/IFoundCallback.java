package indi.shinado.piping.saas;

import java.util.List;

/** Answer of a cloud query. */
public interface IFoundCallback {
    void found(List<? extends ISObject> list);

    void onFailed();
}
