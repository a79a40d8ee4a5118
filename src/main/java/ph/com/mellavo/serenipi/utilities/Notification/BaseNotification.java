/*
 * Holds the context and the system notification manager looked up from it once at construction,
 * for subclasses to use.
 */
package ph.com.mellavo.serenipi.utilities.Notification;

import android.app.NotificationManager;
import android.content.Context;

public abstract class BaseNotification {
    public Context _context;
    public NotificationManager _mNotificationManager;

    public BaseNotification(Context context){
        _context = context;
        _mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
