/*
 * Holds an address and port, temperature and moisture thresholds, a Vibrator, two TextViews and an
 * application Context in one mutable object.
 */
package ph.com.mellavo.serenipi.dto;

import android.content.Context;
import android.os.Vibrator;
import android.widget.TextView;

public class TcpDto {
    public float treshholdTemp;
    public float treshholdMoist;

    public Vibrator Vibrator;

    public TextView txtTemperature;
    public TextView txtMoisture;

    public Context AppContext;

    public String Address;

    public int Port;
}
