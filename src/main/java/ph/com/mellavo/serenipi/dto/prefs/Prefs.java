/*
 * Stores typed settings in SharedPreferences, keeping every value, whatever its type, as an
 * encrypted string under its key. Getters read with an empty default and return an empty string, 0
 * or false when nothing is stored; otherwise they decrypt and parse. Setters convert the value to
 * text, encrypt it and commit.
 */
package ph.com.mellavo.serenipi.dto.prefs;

import android.content.SharedPreferences;

import javax.inject.Inject;

import ph.com.mellavo.serenipi.utilities.EncryptionUtil;

public class Prefs {

    SharedPreferences sharedPreferences;

    @Inject
    public Prefs(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }


    public String getString(String key) {
        String val = sharedPreferences.getString(key, "");
        if (val.equals("")) return val;
        return EncryptionUtil.decrypt(val);
    }

    public int getInt(String key) {
        String val = sharedPreferences.getString(key, "");
        if (val.isEmpty()) return 0;
        // Throws NumberFormatException if the decrypted text is not an integer, for example a
        // value written with setFloat such as 1.5.
        return Integer.parseInt(EncryptionUtil.decrypt(val));
    }

    public float getFloat(String key) {
        String val = sharedPreferences.getString(key, "");
        if (val.isEmpty()) return 0;
        return Float.parseFloat(EncryptionUtil.decrypt(val));
    }

    public boolean getBoolean(String key) {
        String val = sharedPreferences.getString(key, "");
        if (val.isEmpty()) return false;
        // Gives true only when the decrypted text equals true, ignoring case; any other text gives
        // false.
        return Boolean.parseBoolean(EncryptionUtil.decrypt(val));
    }

    public void setBoolean(String key, boolean val) {
        // commit writes synchronously, so the value is persisted before the method returns.
        sharedPreferences.edit().putString(key, EncryptionUtil.encrypt(String.valueOf(val))).commit();
    }

    public void setString(String key, String val) {
        sharedPreferences.edit().putString(key, EncryptionUtil.encrypt(val)).commit();
    }

    public void setInt(String key, int val) {
        sharedPreferences.edit().putString(key, EncryptionUtil.encrypt(String.valueOf(val))).commit();
    }

    public void setFloat(String key, Float val) {
        sharedPreferences.edit().putString(key, EncryptionUtil.encrypt(String.valueOf(val))).commit();
    }

    public void removePref(String key) {
        sharedPreferences.edit().remove(key).commit();
    }
}
