/*
 * Extends the generic User repository with a Boolean login check on a User and a lookup by
 * username.
 */
package ph.com.mellavo.serenipi.interfaces.repository.Modules;

import ph.com.mellavo.serenipi.interfaces.repository.members.IRepository;
import ph.com.mellavo.serenipi.models.User;

public interface IUserRepository extends IRepository<ph.com.mellavo.serenipi.models.User>
{
    Boolean Login(User user);
    User getUserByName(String username);
}
