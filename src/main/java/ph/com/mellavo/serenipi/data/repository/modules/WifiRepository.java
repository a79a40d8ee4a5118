/*
 * Computes the next Wifi identifier from the largest WifiId already stored.
 */
package ph.com.mellavo.serenipi.data.repository.modules;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.Repository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IWifiRepository;
import ph.com.mellavo.serenipi.models.Wifi;

public class WifiRepository extends Repository<Wifi> implements IWifiRepository {

    public WifiRepository(DbHelper dbhelper, Wifi model) {
        super(dbhelper, model);
    }

    @Override
    public Integer getNextId() {
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        int res = 0;

        // MAX always yields exactly one row, holding NULL when the table is empty, so the count
        // check passes even then.
        Cursor c = db.rawQuery("SELECT MAX(WifiId) `WifiId` FROM Wifi", null);
        if (c.getCount() > 0) {
            c.moveToFirst();
            res = c.getInt(c.getColumnIndex("WifiId"));
        }
        c.close();

        // Adds one to the current maximum, so a largest WifiId of 7 gives 8; query errors are not
        // caught and reach the caller.
        res = res + 1;
        return  res;
    }
}
