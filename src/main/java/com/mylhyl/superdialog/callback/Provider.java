package com.mylhyl.superdialog.callback;

/**
 * Base of the dialog parts' providers.
 */
public abstract class Provider {
}
