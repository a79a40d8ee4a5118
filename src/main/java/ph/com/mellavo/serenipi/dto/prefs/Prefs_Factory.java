/*
 * Supplies Prefs for Dagger injection. Each call to get builds a new Prefs from the
 * SharedPreferences the provider yields at that moment, so no instance is shared between calls.
 */
package ph.com.mellavo.serenipi.dto.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Prefs_Factory implements Factory<Prefs> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public Prefs_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {  
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public Prefs get() {  
    return new Prefs(sharedPreferencesProvider.get());
  }

  public static Factory<Prefs> create(Provider<SharedPreferences> sharedPreferencesProvider) {  
    return new Prefs_Factory(sharedPreferencesProvider);
  }
}
