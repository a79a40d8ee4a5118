/*
 * Vibrates the device in a repeating pattern and shows a confirmation dialog through the
 * IDialogWindow given at construction. stop() cancels only the vibration. Set dialogWindowDto
 * before alert(), which passes it to showConfirm as is.
 */
package ph.com.mellavo.serenipi.utilities;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import ph.com.mellavo.serenipi.dto.DialogWindowDto;
import ph.com.mellavo.serenipi.interfaces.api.IDialogWindow;

public class Alert
{
    Vibrator vibrator;
    Ringtone ringtone;
    MediaPlayer mPlayer;
    boolean isPlaying;

    Intent intent;
    Uri notification;
    public DialogWindowDto dialogWindowDto;
    IDialogWindow dialogWindow;
    public Alert(Context context, IDialogWindow dialogWindowParent)
    {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        dialogWindow = dialogWindowParent;
    }

    public void stop()
    {
        vibrator.cancel();
    }

    public void alert()
    {
        // Durations in milliseconds: no delay, buzz 400, pause 200, buzz 400. Repeat index 0 loops
        // the pattern until stop().
        long[] vibratePattern = new long[] { 0, 400, 200, 400 };

        // Below Lollipop, neither the vibration nor the dialog happens.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            vibrator.vibrate(vibratePattern, 0);
            dialogWindow.showConfirm(dialogWindowDto);
        }
    }
}
