/*
 * Creates the Patient, User and Wifi repositories, all over the same DbHelper, so they share one
 * database.
 */
package ph.com.mellavo.serenipi.data.repository.members;

import ph.com.mellavo.serenipi.data.repository.modules.PatientRepository;
import ph.com.mellavo.serenipi.data.repository.modules.UserRepository;
import ph.com.mellavo.serenipi.data.repository.modules.WifiRepository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IPatientRepository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IUserRepository;
import ph.com.mellavo.serenipi.interfaces.repository.Modules.IWifiRepository;
import ph.com.mellavo.serenipi.interfaces.repository.members.IUnitOfWork;
import ph.com.mellavo.serenipi.models.Patient;
import ph.com.mellavo.serenipi.models.User;
import ph.com.mellavo.serenipi.models.Wifi;

/**
 * The three repositories over one database helper.
 */
public class UnitOfWork implements IUnitOfWork {

    private final DbHelper dbHelper;

    public UnitOfWork(DbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Each call creates a new repository and a new template model. Repositories keep no state
     * except these two, so a new one per call loses nothing.
     */
    @Override
    public IPatientRepository Patient() {
        return new PatientRepository(dbHelper, new Patient());
    }

    @Override
    public IUserRepository User() {
        return new UserRepository(dbHelper, new User());
    }

    @Override
    public IWifiRepository Wifi() {
        return new WifiRepository(dbHelper, new Wifi());
    }
}
