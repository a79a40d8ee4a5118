/*
 * Passes a WifiManager, an Intent, a pairing instruction TextView and an IWifiOperation around as
 * one mutable holder.
 */
package ph.com.mellavo.serenipi.dto;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import ph.com.mellavo.serenipi.interfaces.IWifiOperation;

public class WifiDto  {
    public WifiManager WifiManager;
    public Intent Intent;
    public TextView PairingInstruction;
    public IWifiOperation WifiOperation;
}
