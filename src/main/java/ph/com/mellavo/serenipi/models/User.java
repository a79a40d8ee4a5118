/*
 * Exposes a user record through IOperationalModel as the User table keyed by UserId. Only UserId,
 * Name and Password are reported as columns, so username, password and IsNew are left out of that
 * list. Lombok adds accessors and a six-argument constructor that takes the fields in declaration
 * order.
 */
package ph.com.mellavo.serenipi.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import ph.com.mellavo.serenipi.interfaces.IOperationalModel;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class User implements IOperationalModel {

    public Integer UserId;
    public String Name;
    public String Password;
    String username;
    String password;
    public Boolean IsNew;
    @Override
    public String[] getColumns() {
        return new String[]{
                "UserId",
                "Name",
                "Password"
        };
    }

    @Override
    public String getTableName() {
        return "User";
    }

    @Override
    public String getPrimaryId() {
        return "UserId";
    }

    @Override
    public User getNewInstance() {
        return new User();
    }
}
