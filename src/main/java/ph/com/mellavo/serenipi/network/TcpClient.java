/*
 * Streams sensor readings from a TCP server and reacts to each one on the UI thread.
 * doInBackground connects to the address and port from the TcpDto and reads the socket in chunks
 * of up to 32 bytes. Each chunk is stored in the response field and progress is published.
 * bindToView then parses that text, sets the moisture view and starts or stops the alarm against
 * the thresholds.
 */
package ph.com.mellavo.serenipi.network;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Vibrator;
import android.util.Log;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;

import ph.com.mellavo.serenipi.dto.TcpDto;

public class TcpClient  extends AsyncTask<Void, Void, Void> {

    String dstAddress;
    int dstPort;
    Boolean _stop = false;
    Socket socket = null;
    String response = "";
    TextView txtTemperature,txtMoisture;
    Vibrator vibrator;
    Context context;

    /**
     * Taken from the TcpDto; with both at zero, any non-negative reading sets off the alarm.
     */
    float treshholdTemp = 0;
    float treshholdMoist = 0;
    /**
     * The default alarm sound, looked up once in the constructor and reused by every bindToView
     * call.
     */
    Ringtone ringtone;
    Uri notification;
    public TcpClient(TcpDto tcpDto) {
        this.dstAddress = tcpDto.Address;
        this.dstPort = tcpDto.Port;
        this.txtTemperature  = tcpDto.txtTemperature;
        this.txtMoisture = tcpDto.txtMoisture;
        this.vibrator = tcpDto.Vibrator;
        this.context = tcpDto.AppContext;
        this.treshholdTemp = tcpDto.treshholdTemp;
        this.treshholdMoist = tcpDto.treshholdMoist;
        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        ringtone = RingtoneManager.getRingtone(context, notification);
    }

    @Override
    protected Void doInBackground(Void... params) {

        try {

            socket = new Socket(dstAddress, dstPort);
            if(!socket.isConnected())
            {
                Log.e("Status","Could not connect to "+dstAddress+":"+dstPort);
                return null;
            }
            byte[] buffer = new byte[32];
            int read;
            InputStream inputStream = socket.getInputStream();
            // Stops at end of stream or once _stop is set, but _stop is checked only after a read
            // returns, so a blocked read is not interrupted.
            while ((read = inputStream.read(buffer)) != -1 && !_stop) {
                ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream(32);
                byteOutStream.write(buffer, 0, read);
                // Each chunk replaces the previous one, so a reading split across two reads
                // arrives as two partial strings.
                response = byteOutStream.toString("UTF-8");
                publishProgress();
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The socket is null when connecting threw, so only an opened socket is closed.
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    private void bindToView()
    {
        // Response format: "temperature,moisture"
        String [] parts = response.split(",");
        if(parts.length>1)
        {
            // A malformed field, such as a chunk cut mid-number, is skipped and the views keep
            // their last values.
            float temperature, moisture;
            try {
                temperature = Float.valueOf(parts[0]);
                moisture = Float.valueOf(parts[1]);
            } catch (NumberFormatException e) {
                return;
            }

            // Either reading alone can trigger the alarm: with thresholds 37 and 80, the text
            // 38,50 starts it, while 36.5,72 stops it.
            if(temperature >= treshholdTemp || moisture >= treshholdMoist) {
                long[] pattern = {0, 500, 200, 300};
                // Below Lollipop nothing plays, yet the else branch still stops sound and
                // vibration once readings drop.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Repeats from index 3 of the pattern until cancel is called in the else
                    // branch.
                    vibrator.vibrate(pattern, 3);
                    ringtone.play();
                }
            } else {
                ringtone.stop();
                vibrator.cancel();
            }
            txtMoisture.setText(parts[1] + "%");
        }
        else
        {
            // Text with no comma, such as the empty response when nothing was received, shows 0%.
            txtMoisture.setText("0%");
        }
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        bindToView();
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void result) {
        // Runs once more after the stream ends, applying the last chunk read again.
        bindToView();
        super.onPostExecute(result);
    }
}
