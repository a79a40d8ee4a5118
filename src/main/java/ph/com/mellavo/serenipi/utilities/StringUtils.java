package ph.com.mellavo.serenipi.utilities;

import android.util.Patterns;

public class StringUtils {

    /**
     * Trims the ends and folds each run of spaces inside into one.
     */
    public static String trimmedStringExtraSpace(String text) {
        return text.trim().replaceAll(" +", " ");
    }

    public static Boolean emailValidator(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isNotNullNotEmptyNotWhiteSpaceOnlyByJava(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
