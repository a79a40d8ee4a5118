/*
 * Stores and reads one boolean per key, each in its own private preferences file named after that
 * key.
 */
package ph.com.mellavo.serenipi.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefUtils
{
    public static boolean setPreference(Context context, String key, Boolean isActive)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, isActive);
        // commit() writes synchronously and returns whether it succeeded. A null isActive throws
        // when it is unboxed.
        return editor.commit();
    }

    public static Boolean getPreference(Context context, String key)
    {
        SharedPreferences sharedPreferences = context.getSharedPreferences(key, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(key, false);
    }
}
