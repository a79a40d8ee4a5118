/*
 * Lists the hosts that answer on the local network. The constructor reads the Wi-Fi DHCP details
 * once. Scan then puts each value from 1 to 254 into the last byte of the first DNS server's
 * address and probes that address. Reachable hosts are gathered into a string that is printed, not
 * returned.
 */
package ph.com.mellavo.serenipi.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class IpScanner {
    DhcpInfo dhcpInfo;
    WifiManager wifiManager;
    public IpScanner(Context context)
    {
         wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);

        dhcpInfo = wifiManager.getDhcpInfo();
    }
    public String intToIp(int addr) {
        return  ((addr & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) + "." +
                ((addr >>>= 8) & 0xFF) );
    }

    public void Scan()
    {
        String scanResult = "";
        try {
            Log.e("1","Initializing");
            InetAddress mInetAddress = InetAddress.getByName(intToIp(dhcpInfo.dns1));


            byte[] ip = mInetAddress.getAddress();


            // Probe every host address in the DNS server's /24 subnet
            for (int i = 1; i <= 254; i++) {
                Log.e("Iterating",String.valueOf( i));
                // The same array is reused, so only the last byte changes between probes.
                ip[3] = (byte)i;
                InetAddress address = InetAddress.getByAddress(ip);
                try {
                    Process myProcess = Runtime.getRuntime().exec("/system/bin/ping -c 1 8.8.8.8");
                    myProcess.waitFor();

                    // Waits up to 1000 ms per host, so a full pass can take minutes; an
                    // unreachable address gets a reverse lookup, and a name that differs from the
                    // address is logged.
                    if(address.isReachable(1000)) {
                        System.out.println(address + " machine is turned on and can be pinged");
                        scanResult += address + "\n";
                    } else if(!address.getHostAddress().equals(address.getHostName())) {
                        System.out.println(address + " machine is known in a DNS lookup");
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
            }

        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }
        System.out.println(scanResult);
    }
}
