/*
 * Checks credentials and loads users from the User table through the base repository's DbHelper
 * and toModel. Login only tests whether a row with a matching Name and Password exists, while
 * getUserByName returns the first row for a name as a User. Errors are printed and turned into
 * false or null.
 */
package ph.com.mellavo.serenipi.data.repository.modules;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ph.com.mellavo.serenipi.data.repository.members.DbHelper;
import ph.com.mellavo.serenipi.data.repository.members.Repository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IUserRepository;
import ph.com.mellavo.serenipi.models.User;

public class UserRepository extends Repository<User>implements IUserRepository {

    public UserRepository(DbHelper dbhelper, User model) {
        super(dbhelper, model);
    }

    @Override
    public Boolean Login(User user) {

        Boolean res = false;
        try {

            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            String query = "SELECT 1 FROM User WHERE Name = ? AND Password= ? LIMIT 5";
            System.out.println("Query : " + query);

            Cursor c = db.rawQuery(query,
                    new String[]{String.valueOf(user.getUsername()), String.valueOf(user.getPassword())});
            // True when any row matches; an exception before this line leaves the result false, so
            // a database error reads as a failed login.
            res = c.getCount() > 0;
            c.close();

        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return res;
    }

    @Override
    public User getUserByName(String name) {
        User user = null;
        try {

            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            String query = "SELECT * FROM User WHERE Name = ? Limit 1";
            Cursor c = db.rawQuery(query, new String[]{String.valueOf(name)});
            // Positions on the first row before the count check; with no rows the move fails
            // quietly and the method returns null.
            c.moveToFirst();

            if (c.getCount() > 0) {
                user = this.toModel(c);
            }
            c.close();
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

        return user;
    }
}
