package unnamed;

import java.util.EventListener;

/**
 * Callback run by ProxySettings after each save() call.
 */
public interface SettingsListener extends EventListener {
	public void settingsChanged();
}
