/*
 * Extends the generic Wifi repository with getNextId, which returns an Integer id.
 */
package ph.com.mellavo.serenipi.interfaces.repository.Modules;

import ph.com.mellavo.serenipi.interfaces.repository.members.IRepository;
import ph.com.mellavo.serenipi.models.Wifi;

public interface IWifiRepository extends IRepository<ph.com.mellavo.serenipi.models.Wifi>
{
    Integer getNextId();
}
