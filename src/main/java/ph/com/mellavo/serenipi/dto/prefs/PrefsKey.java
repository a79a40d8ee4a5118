/*
 * Enumerates the identifiers of stored preferences, from BIOLINK_SERVER through PATIENT.
 */
package ph.com.mellavo.serenipi.dto.prefs;

public enum PrefsKey {

    BIOLINK_SERVER,

    LAST_READING,

    LAST_DATE_UPDATED,

    IS_TERMS_ACCEPTED,

    IS_FIRST_USED,

    USER,

    SETTINGS,

    STATUS,

    IS_LINKED,

    RPI_NAME,

    PATIENT
}
