/*
 * Exposes a Wi-Fi record through IOperationalModel as the Wifi table with columns WifiId and Name,
 * keyed by WifiId. getNewInstance gives a blank Wifi.
 */
package ph.com.mellavo.serenipi.models;

import ph.com.mellavo.serenipi.interfaces.IOperationalModel;

public class Wifi implements IOperationalModel {
    public Integer WifiId;
    public String Name;

    @Override
    public String[] getColumns() {
        return new String[]{
                "WifiId",
                "Name"};
    }

    @Override
    public String getTableName() {
        return "Wifi";
    }

    @Override
    public String getPrimaryId() {
        return "WifiId";
    }

    @Override
    public Wifi getNewInstance() {
        return new Wifi();
    }
}
