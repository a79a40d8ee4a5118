/*
 * Opens MonitorActivity with an "alert" extra of 1 six seconds after the service is started. The
 * delay is posted on a Handler from onStart, and onHandleIntent does nothing.
 */
package ph.com.mellavo.serenipi.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.Nullable;

import ph.com.mellavo.serenipi.screens.MonitorActivity;

public class BackgroundListener extends IntentService {


    public BackgroundListener() {
        super("BackgroundListener");
    }

    @Override
    public void onStart(@Nullable Intent intent, int startId) {
        super.onStart(intent, startId);

        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {

                Intent alertIntent = new Intent(getBaseContext(), MonitorActivity.class);
                // A new-task flag is needed because the activity is started from the application
                // context rather than from an activity.
                alertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                alertIntent.putExtra("alert", 1);
                getApplication().startActivity(alertIntent);

            }
        };

        handler.postDelayed(runnable, 6000);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

    }
}
