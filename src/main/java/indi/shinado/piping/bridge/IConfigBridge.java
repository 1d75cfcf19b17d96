package indi.shinado.piping.bridge;

/** What a pipe may ask of the screen that hosts it, and the status of an apply flow. */
public interface IConfigBridge {

    void selectColorTemplate(String from);

    enum Status {
        NONE, APPLIED, AD_NOT_DISPLAYED, FAILED, CAMPAIGN_DISPLAYED, PURCHASED, LOADING, LOADED, WATCHED, REWARDED
    }
}
