/*
 * Returns the first notification in list order whose versionMatched accepts the given version, or
 * null when none does or the list is empty, so callers must check for null.
 */
package ph.com.mellavo.serenipi.utilities.Notification;

import java.util.List;

import ph.com.mellavo.serenipi.interfaces.Utilities.INotification;

public final class FindNotification {

    public static final INotification Find(int version, List<INotification> notifications){
        INotification result = null;
        int total = notifications.size();

        for(int x=0; x<total; x++){
            INotification notification = notifications.get(x);
            if (notification.versionMatched(version)) {
                result = notification;
                break;
            }
        }

        return result;
    }

}
