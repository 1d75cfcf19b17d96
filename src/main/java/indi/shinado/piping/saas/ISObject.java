package indi.shinado.piping.saas;

/** A row of a cloud table. */
public interface ISObject {
    String getObjectId();

    String getString(String key);

    int getInt(String key);

    boolean getBoolean(String key);

    void put(String key, Object value);

    void save(ISucceedCallback callback);
}
