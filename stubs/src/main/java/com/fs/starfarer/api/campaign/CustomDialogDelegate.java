// Stand-in for the game's CustomDialogDelegate; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.ui.CustomPanelAPI;

public interface CustomDialogDelegate {
    /**
     * Empty in this stub, unlike the game's callback, which can dismiss the dialog.
     */
    interface CustomDialogCallback {
    }

    void createCustomDialog(CustomPanelAPI panel, CustomDialogCallback callback);

    boolean hasCancelButton();

    String getConfirmText();

    String getCancelText();

    void customDialogConfirm();

    void customDialogCancel();

    CustomUIPanelPlugin getCustomPanelPlugin();

    void advance(float amount);
}
