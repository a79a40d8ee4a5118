/*
 * Extends the generic Patient repository with lookups of a single patient by name or by rpiName.
 */
package ph.com.mellavo.serenipi.interfaces.repository.Modules;

import ph.com.mellavo.serenipi.interfaces.repository.members.IRepository;
import ph.com.mellavo.serenipi.models.Patient;

public interface IPatientRepository extends IRepository<ph.com.mellavo.serenipi.models.Patient>
{
    Patient getByName(String Name);
    Patient getByRpiName(String rpiName);
}
