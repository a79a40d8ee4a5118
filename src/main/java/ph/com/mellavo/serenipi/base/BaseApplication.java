/*
 * Holds the application instance from onCreate so static code can reach the files directory.
 * getKeys creates the AES and HMAC keys on first use, writes them to a private file named "keys",
 * reads that file on later launches, and caches the result for the process.
 */
package ph.com.mellavo.serenipi.base;

import android.app.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.GeneralSecurityException;

import ph.com.mellavo.serenipi.utilities.AesCbcWithIntegrity;

/**
 * The application. It keeps the encryption keys that EncryptionUtil uses: made once and kept in
 * the app's private storage.
 */
public class BaseApplication extends Application {

    /**
     * Set only in onCreate; calling getKeys before the application is created would fail on a null
     * instance.
     */
    private static BaseApplication instance;
    private static AesCbcWithIntegrity.SecretKeys keys;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Synchronized so two threads cannot both find no keys and each create and write a different
     * pair.
     */
    public static synchronized AesCbcWithIntegrity.SecretKeys getKeys() throws GeneralSecurityException {
        if (keys == null) {
            File file = new File(instance.getFilesDir(), "keys");
            try {
                if (file.exists()) {
                    byte[] data = new byte[(int) file.length()];
                    try (FileInputStream in = new FileInputStream(file)) {
                        in.read(data);
                    }
                    // The file holds the colon-separated Base64 text that SecretKeys.toString
                    // produces, which keys() parses back.
                    keys = AesCbcWithIntegrity.keys(new String(data, "UTF-8"));
                } else {
                    keys = AesCbcWithIntegrity.generateKey();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(keys.toString().getBytes("UTF-8"));
                    }
                }
            } catch (java.io.IOException e) {
                // I/O failures are wrapped so callers handle a single checked exception type.
                throw new GeneralSecurityException(e);
            }
        }
        return keys;
    }
}
