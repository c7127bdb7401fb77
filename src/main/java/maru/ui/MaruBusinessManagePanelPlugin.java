package maru.ui;

import com.fs.starfarer.api.campaign.CustomUIPanelPlugin;

/**
 * Panel plugin of the trade dialog. Each frame goes to the delegate, which runs the checked button's action.
 */
public class MaruBusinessManagePanelPlugin implements CustomUIPanelPlugin {
	protected final MaruBusinessManageDialogDelegate delegate;

	public MaruBusinessManagePanelPlugin(MaruBusinessManageDialogDelegate delegate) {
		this.delegate = delegate;
	}

	@Override
	public void advance(float amount) {
		delegate.advance(amount);
	}
}
