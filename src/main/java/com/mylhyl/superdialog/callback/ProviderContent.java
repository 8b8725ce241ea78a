package com.mylhyl.superdialog.callback;

/**
 * Provides a dialog's content; its mode says what kind of content.
 */
public abstract class ProviderContent extends Provider {

    public enum Mode {
        PROGRESSBAR
    }

    public abstract Mode getMode();

    public abstract Object getItems();
}
