package ph.com.mellavo.serenipi.interfaces.Utilities;

/**
 * Implementations post a notification for a message and can cancel it.
 */
public interface INotification {
    void notify(String message);

    boolean versionMatched(int version);

    void cancelNotification();
}
