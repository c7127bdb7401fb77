// Stand-in for the game's InteractionDialogAPI: records what the dialog is given and keeps the pickers' listeners; not the game's code.
package com.fs.starfarer.api.campaign;

import com.fs.starfarer.api.fleet.FleetMemberAPI;
import com.fs.starfarer.api.ui.CustomPanelAPI;

import java.util.ArrayList;
import java.util.List;

public class InteractionDialogAPI {
    public final InteractionDialogPlugin plugin;
    private final SectorEntityToken target;
    private final TextPanelAPI textPanel = new TextPanelAPI();
    private final OptionPanelAPI optionPanel = new OptionPanelAPI();
    private final VisualPanelAPI visualPanel = new VisualPanelAPI();
    /** Triggers fired through FireAll. */
    public final List<String> fired = new ArrayList<>();
    public boolean visualShown, dismissed;
    public List<FleetMemberAPI> pickerMembers;
    public FleetMemberPickerListener memberListener;
    public CargoAPI pickerCargo;
    public CargoPickerListener cargoListener;
    public CustomDialogDelegate customDelegate;
    public CustomPanelAPI customPanel;

    public InteractionDialogAPI(InteractionDialogPlugin plugin, SectorEntityToken target) {
        this.plugin = plugin;
        this.target = target;
    }

    public SectorEntityToken getInteractionTarget() {
        return target;
    }

    public TextPanelAPI getTextPanel() {
        return textPanel;
    }

    public OptionPanelAPI getOptionPanel() {
        return optionPanel;
    }

    public VisualPanelAPI getVisualPanel() {
        return visualPanel;
    }

    public void showVisualPanel() {
        visualShown = true;
    }

    public void hideVisualPanel() {
        visualShown = false;
    }

    /**
     * Only records the pool and listener and shows nothing, unlike the game, which opens a picker
     * on screen. No choice is made until a test calls the listener itself.
     */
    public void showFleetMemberPickerDialog(String title, String okText, String cancelText, int rows, int cols, float iconWidth,
                                            boolean canPickNotReady, boolean canPickMultiple, List<FleetMemberAPI> pool, FleetMemberPickerListener listener) {
        pickerMembers = pool;
        memberListener = listener;
    }

    public void showCargoPickerDialog(String title, String okText, String cancelText, boolean small, float textPanelWidth,
                                      CargoAPI cargo, CargoPickerListener listener) {
        pickerCargo = cargo;
        cargoListener = listener;
    }

    public void showCustomDialog(float width, float height, CustomDialogDelegate delegate) {
        customDelegate = delegate;
        customPanel = new CustomPanelAPI(width, height);
        // The callback is null in this stub, whereas the game hands the delegate a working
        // callback.
        delegate.createCustomDialog(customPanel, null);
    }

    public void dismiss() {
        dismissed = true;
        customDelegate = null;
    }

    /** One frame: an open custom dialog's panel plugin advances, then the dialog's plugin. */
    public void advance(float amount) {
        if (customDelegate != null) customDelegate.getCustomPanelPlugin().advance(amount);
        if (plugin != null) plugin.advance(amount);
    }

    /** The confirm button of an open custom dialog. */
    public void confirmCustomDialog() {
        CustomDialogDelegate delegate = customDelegate;
        customDelegate = null;
        delegate.customDialogConfirm();
    }
}
