/*
 * Updates a WifiDto: creating the receiver sets its pairing instruction text to "Scanning...", and
 * each received broadcast builds a local list of two connection names and asks the DTO's WiFi
 * operation to unregister the listener.
 */
package ph.com.mellavo.serenipi.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import ph.com.mellavo.serenipi.dto.WifiDto;

public class WifiScanReceiver extends BroadcastReceiver {

  WifiDto _wifiDto;

  public WifiScanReceiver(WifiDto wifiDto) {
    _wifiDto = wifiDto;

    _wifiDto.PairingInstruction.setText("Scanning...");
  }

  @Override
  public void onReceive(Context c, Intent intent) {

    List<String> availables = new ArrayList<String>();
    availables.add("BioLink Connection 1");
    availables.add("BioLink Connection 2");

    _wifiDto.WifiOperation.UnregisterListener();
  }
}
