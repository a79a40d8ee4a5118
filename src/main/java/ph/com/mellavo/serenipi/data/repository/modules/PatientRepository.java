/*
 * Looks up Patient rows through the shared DbHelper and turns a matching cursor row into a Patient
 * with the inherited toModel. One lookup matches the patient's own name. The other joins Wifi on
 * WifiId and matches the Wifi row's Name, so it finds the patient linked to a given network entry.
 * Both return null when nothing matches or when the query throws, after printing the stack trace.
 */
package ph.com.mellavo.serenipi.data.repository.modules;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.Repository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IPatientRepository;
import ph.com.mellavo.serenipi.models.Patient;

public class PatientRepository extends Repository<Patient>implements IPatientRepository {

    /**
     * Keeps the model passed to the constructor, which is also handed to the base class.
     */
    Patient instance;
    public PatientRepository(DbHelper dbhelper, Patient model) {
        super(dbhelper, model);
        this.instance = model;
    }

    @Override
    public Patient getByName(String name) {
        Patient res = null;
        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            // String.valueOf turns a null name into the text "null", so a null argument searches
            // for that literal instead of failing.
            Cursor c = db.rawQuery("SELECT * FROM Patient WHERE name = ? Limit 1",
                    new String[]{String.valueOf(name)});

            if (c.getCount() > 0){
                res = this.toModel(c);
            }
            c.close();
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return  res;
    }

    @Override
    public Patient getByRpiName(String rpiName) {
        Patient res = null;
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        // Selecting only Patient columns keeps the Wifi table's Name and WifiId out of the result,
        // so each column name appears once for toModel.
        String queryString = "SELECT Patient.PatientId , Patient.Name , Patient.Temperature" +
                " , Patient.Moisture , Patient.WifiId " +
                " FROM Patient" +
                " JOIN Wifi " +
                " ON Patient.WifiId = Wifi.WifiId" +
                " WHERE Wifi.Name = ?" +
                " Limit 1";

        try {
            Cursor c = db.rawQuery(queryString, new String[]{String.valueOf(rpiName)});

            if (c.getCount() > 0){
                c.moveToFirst();
                res = this.toModel(c);
            }
            else{
                System.out.println("No patient: " + queryString);
            }
            c.close();
        }catch (Exception ex){
            System.out.println("Error:" + ex.getMessage());
            ex.printStackTrace();
        }
        finally {
            // Runs on success, no match and error alike, closing the database obtained at the top
            // of the method.
            db.close();
        }
        return res;
    }
}
