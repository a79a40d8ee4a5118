// Stand-in for the sensor device (hardware), a plain stand-in: it serves the device's page, whose
// inline script holds `var BT_data = {battery, temperature, module_id, moisture}` (hex ADC
// strings), over HTTP on 127.0.0.1 port 80 (the app loads "http://" + address, no port), and
// announces each given device name as a _device-info._tcp service through one JmDNS bound to
// 127.0.0.1. Readings are set by the caller and may change while it runs.
// Examples: temperature "05 80" is 94 °F, "04 80" is 104 °F; moisture "0F FF" dry, "01 00" wet.
// Command line: SensorDevice [--temperature "05 80"] [--moisture "0F FF"] Device-1 Device-2 ...
// then lines like `04 80,01 00` on stdin change the reading; it runs until killed.
package ph.com.mellavo.serenipi.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class SensorDevice {
    public static final String SERVICE_TYPE = "_device-info._tcp.local.";
    public static final int PORT = 80;

    private final List<String> deviceNames;
    private volatile String temperatureHex = "05 80";
    private volatile String moistureHex = "0F FF";
    private final String batteryHex = "0F FF";
    private HttpServer server;
    private JmDNS jmdns;

    public SensorDevice(String... deviceNames) {
        if (deviceNames.length == 0) {
            throw new IllegalArgumentException("at least one device name is needed");
        }
        this.deviceNames = new ArrayList<>(Arrays.asList(deviceNames));
    }

    /** Sets the reading served from now on: hex ADC counts such as "05 80" and "0F FF". */
    public void setReading(String temperatureHex, String moistureHex) {
        this.temperatureHex = checkHex(temperatureHex);
        this.moistureHex = checkHex(moistureHex);
    }

    /** Starts the web server, then registers every device name (this takes a few seconds). */
    public synchronized void start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server = HttpServer.create(new InetSocketAddress(loopback, PORT), 0);
        server.createContext("/", exchange -> {
            byte[] body = page().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-store");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        jmdns = JmDNS.create(loopback);
        for (String name : deviceNames) {
            jmdns.registerService(ServiceInfo.create(SERVICE_TYPE, name, PORT, "device info"));
        }
    }

    /** Unregisters the services, closes JmDNS and stops the web server. */
    public synchronized void stop() {
        if (jmdns != null) {
            jmdns.unregisterAllServices();
            try {
                jmdns.close();
            } catch (IOException ignored) {
                // Closing anyway.
            }
            jmdns = null;
        }
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The page as served now. */
    public String page() {
        String data = "{\"battery\":\"" + batteryHex + "\",\"temperature\":\"" + temperatureHex
                + "\",\"module_id\":\"" + deviceNames.get(0) + "\",\"moisture\":\"" + moistureHex + "\"}";
        return "<!DOCTYPE html>\n<html><head><title>" + deviceNames.get(0) + "</title>\n"
                + "<script>var BT_data = " + data + ";</script>\n"
                + "</head><body>Temperature " + temperatureHex + ", moisture " + moistureHex
                + "</body></html>\n";
    }

    private static String checkHex(String hex) {
        if (hex == null || !hex.trim().matches("[0-9A-Fa-f]{1,8}( [0-9A-Fa-f]{1,8})*")) {
            throw new IllegalArgumentException("not a hex reading: " + hex);
        }
        return hex.trim();
    }

    public static void main(String[] args) throws Exception {
        List<String> names = new ArrayList<>();
        String temperature = "05 80";
        String moisture = "0F FF";
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--temperature") && i + 1 < args.length) {
                temperature = args[++i];
            } else if (args[i].equals("--moisture") && i + 1 < args.length) {
                moisture = args[++i];
            } else {
                names.add(args[i]);
            }
        }
        if (names.isEmpty()) {
            System.err.println("usage: SensorDevice [--temperature \"05 80\"] [--moisture \"0F FF\"] NAME...");
            System.exit(2);
        }
        final SensorDevice device = new SensorDevice(names.toArray(new String[0]));
        device.setReading(temperature, moisture);
        device.start();
        Runtime.getRuntime().addShutdownHook(new Thread(device::stop));
        System.out.println("Serving http://127.0.0.1:" + PORT + "/ as " + names
                + "; type `TEMPERATURE,MOISTURE` (e.g. `04 80,01 00`) to change the reading");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] parts = line.split(",");
            try {
                if (parts.length != 2) {
                    throw new IllegalArgumentException("expected TEMPERATURE,MOISTURE");
                }
                device.setReading(parts[0], parts[1]);
                System.out.println("Reading now temperature " + parts[0].trim() + ", moisture " + parts[1].trim());
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
        // No more input (e.g. stdin closed): keep serving until killed.
        Thread.currentThread().join();
    }
}
