/*
 * Posts notifications on API 16 through 25 with no channel. Tapping one opens MonitorActivity.
 * With OreoAndAbove, exactly one of the two classes matches any level from 16 up.
 */
package ph.com.mellavo.serenipi.utilities.Notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.interfaces.Utilities.INotification;
import ph.com.mellavo.serenipi.screens.MonitorActivity;

public class OreoAndBelow extends BaseNotification implements INotification{

    //this is equivalent to version 16 and above, below Oreo
    public OreoAndBelow(Context context) {
        super(context);
    }

    public void notify(String message){
        Intent intent = new Intent(_context, MonitorActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse one PendingIntent and
        // refresh its intent.
        PendingIntent pIntent = PendingIntent.getActivity(_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(_context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pIntent)
                .setContentTitle("My notification")
                .setContentText(message);
        // Uses notification id 1, as OreoAndAbove does, so the newest message replaces the last
        // one.
        _mNotificationManager.notify(1, builder.build());
    }

    public void cancelNotification(){
        _mNotificationManager.cancelAll();
    }

    public boolean versionMatched(int versionNumber){
        // JELLY_BEAN is 16 and O is 26, so 16 through 25 match. Levels below 16 match neither
        // class.
        return versionNumber >= Build.VERSION_CODES.JELLY_BEAN && versionNumber < Build.VERSION_CODES.O;
    }
}
