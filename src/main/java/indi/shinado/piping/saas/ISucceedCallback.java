package indi.shinado.piping.saas;

/** Answer of a cloud save. */
public interface ISucceedCallback {
    void onSucceed(String result);

    void onFail(String result);
}
