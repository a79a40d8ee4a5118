/*
 * Posts notifications on API 26 and above. Each notify registers the channel "id_notif" at maximum
 * importance, with red lights, and then posts under that channel. versionMatched lets a caller
 * choose this class over OreoAndBelow.
 */
package ph.com.mellavo.serenipi.utilities.Notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import ph.com.mellavo.serenipi.R;
import ph.com.mellavo.serenipi.interfaces.Utilities.INotification;

public class OreoAndAbove extends BaseNotification implements INotification{

    //this is equivalent to version Oreo and above
    public OreoAndAbove(Context context) {
        super(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void notify(String message){
        String CHANNEL_ID = "id_notif";
        int importance = NotificationManager.IMPORTANCE_MAX;

        NotificationChannel mChannel = new NotificationChannel(
                CHANNEL_ID, "notification", importance);
        // Configure the notification channel.
        mChannel.setDescription(message);
        mChannel.enableLights(true);
        mChannel.setLightColor(Color.RED);
        // Registering a channel id that already exists does not change its importance; Android
        // updates only its name and description.
        _mNotificationManager.createNotificationChannel(mChannel);
        // Notification id 1 is reused, so each message replaces the one shown before.
        _mNotificationManager.notify(1, new NotificationCompat.Builder(_context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("My notification")
                .setContentText(message).build());
    }

    public void cancelNotification(){
        // Removes every notification the app has posted, not only id 1.
        _mNotificationManager.cancelAll();
    }

    public boolean versionMatched(int versionNumber){ return versionNumber >= Build.VERSION_CODES.O; }
}
