/*
 * Appends exception messages to Error.txt in the app's private files directory, and reads the
 * whole file back. Neither method throws; failures are only written to the Android log.
 */
package ph.com.mellavo.serenipi.utilities;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class Logger
{
    public static void Log(Context context, Exception exception)
    {
        try
        {
            String fileName = "Error.txt";
            File file = new File(context.getFilesDir(), fileName);
            if(!file.exists()) file.createNewFile();
            // A null message is written as "Error:null", and each entry ends with "\n\r".
            String log = "Error:" + exception.getMessage() + "\n\r";
            // MODE_APPEND keeps earlier entries, so the file grows with each call.
            FileOutputStream out = context.openFileOutput(fileName, Context.MODE_APPEND);
            out.write(log.getBytes());
            out.close();
        }
        catch (Exception ex)
        {
            Log.e("WriteFile", "Unable to write file");
        }
    }

    public static String Retrieve(Context context)
    {
        String ret = "";
        try
        {
            String fileName = "Error.txt";
            File file = new File(context.getFilesDir(), fileName);
            if(file.exists())
            {
                InputStream inputStream = context.openFileInput(fileName);
                // The buffer is sized by available() and filled by a single read.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                ret = new String(buffer);
                inputStream.close();
            }
            else
            {
                Log.e("File", "Not Exist");
            }
        }
        catch (Exception ex)
        {
            Log.e("ReadFile", ex.toString());
        }
        // Empty when the file is missing or reading fails.
        return ret;
    }
}
