package ph.com.mellavo.serenipi.interfaces;

/**
 * Receives the selected entry as the JSON text of an Item (its position and name).
 */
public interface WifiListItemListener {
    void onSelectWifiListItem(String itemJson);
}
