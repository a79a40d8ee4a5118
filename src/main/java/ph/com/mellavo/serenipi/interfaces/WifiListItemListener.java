package ph.com.mellavo.serenipi.interfaces;

/**
 * Receives the selected wifi entry as its name string, not as an object.
 */
public interface WifiListItemListener {
    void onSelectWifiListItem(String name);
}
