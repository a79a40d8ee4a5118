/*
 * Exposes a patient record through IOperationalModel: the column names, table name and primary key
 * it reports match the public field names. getNewInstance supplies a blank object of the same
 * type.
 */
package ph.com.mellavo.serenipi.models;

import ph.com.mellavo.serenipi.interfaces.IOperationalModel;

public class Patient implements IOperationalModel {
    public Integer PatientId;
    public String Name;
    public Integer Temperature;
    public Integer Moisture;
    /**
     * Shares its name with the primary key column of the Wifi model.
     */
    public Integer WifiId;

    @Override
    public String[] getColumns() {
        return new String[]{
                "PatientId",
                "Name",
                "Temperature",
                "Moisture",
                "WifiId"
        };
    }

    @Override
    public String getTableName() {
        return "Patient";
    }

    @Override
    public String getPrimaryId() {
        return "PatientId";
    }

    @Override
    public Patient getNewInstance() {
        return new Patient();
    }
}
