package ph.com.mellavo.serenipi.interfaces.Utilities;

/**
 * Implementations post a notification for an action string and can cancel it.
 */
public interface INotification {
    void notify(String action);

    boolean verisionMacthed(int version);

    void cancelNotification();
}
