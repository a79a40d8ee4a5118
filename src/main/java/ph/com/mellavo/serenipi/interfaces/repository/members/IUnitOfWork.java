/*
 * Groups the patient, user and Wi-Fi repositories behind one object, with one accessor for each,
 * so callers reach all three through it.
 */
package ph.com.mellavo.serenipi.interfaces.repository.members;

import ph.com.mellavo.serenipi.interfaces.repository.Modules.IPatientRepository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IUserRepository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IWifiRepository;

public interface IUnitOfWork
{

    IPatientRepository Patient();
    IUserRepository User();
    IWifiRepository Wifi();
}
