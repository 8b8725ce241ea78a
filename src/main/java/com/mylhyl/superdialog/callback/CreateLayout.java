/*
 * Declares the steps that build a dialog's head, body and footer for single, multiple, progress
 * and input layouts, plus buildView for the whole view and finders for built bodies.
 */
package com.mylhyl.superdialog.callback;

import android.view.View;

public interface CreateLayout {
    /**
     * 构建 head view
     */
    void buildHead();
    void buildSingleBody();
    void buildSingleFooter();
    void buildMultipleBody();
    void buildMultipleFooter();
    void buildProgressBody();
    View buildInputBody();
    /**
     * Receives a body view, such as the one buildInputBody returns, when building the footer.
     */
    void buildInputFooter(View tempBody);

    View buildView();

    View findProgressBody();
    View findSingleBody();
    View findMultipleBody();

}
