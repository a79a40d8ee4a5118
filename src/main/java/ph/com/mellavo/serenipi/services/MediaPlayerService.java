/*
 * Loops the beep4 raw sound as a started service. The player is created and set to loop in
 * onCreate, started on each onStart, and stopped and released in onDestroy. Each of these steps
 * shows a toast and writes a log line, and onBind returns null.
 */
package ph.com.mellavo.serenipi.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import ph.com.mellavo.serenipi.R;

public class MediaPlayerService extends Service {

  private static final String TAG = "MediaPlayerService";
  MediaPlayer player;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }


  @Override
  public void onCreate() {
    Toast.makeText(this, "My Service Created", Toast.LENGTH_LONG).show();
    Log.d(TAG, "onCreate");

    player = MediaPlayer.create(this, R.raw.beep4);
    player.setLooping(true); // Set looping
  }

  @Override
  public void onDestroy() {
    Toast.makeText(this, "My Service Stopped", Toast.LENGTH_LONG).show();
    Log.d(TAG, "onDestroy");
    player.stop();
    player.release();
  }

  @Override
  public void onStart(Intent intent, int startid) {
    Toast.makeText(this, "My Service Started", Toast.LENGTH_LONG).show();
    Log.d(TAG, "onStart");

    player.start();
  }

  /**
   * Stops playback without releasing the player; only onDestroy releases it.
   */
  public void stopAlert(){
    player.stop();
  }
}
