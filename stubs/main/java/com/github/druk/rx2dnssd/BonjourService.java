// Stand-in for the com.github.druk:rx2dnssd library (its service record), which no registry here
// serves: written from the app's callers only. An immutable record of one mDNS service as seen by
// Rx2DnssdBindable; withResolution() gives the resolved copy.
package com.github.druk.rx2dnssd;

import java.net.Inet4Address;

import javax.jmdns.JmDNS;

public class BonjourService {
    private final String serviceName;
    private final String regType;
    private final String domain;
    private final boolean lost;
    private final String hostname;
    private final int port;
    private final Inet4Address inet4Address;
    /** The JmDNS instance that saw this service; used to resolve it. */
    final JmDNS dns;

    BonjourService(JmDNS dns, String serviceName, String regType, String domain, boolean lost,
                   String hostname, int port, Inet4Address inet4Address) {
        this.dns = dns;
        this.serviceName = serviceName;
        this.regType = regType;
        this.domain = domain;
        this.lost = lost;
        this.hostname = hostname;
        this.port = port;
        this.inet4Address = inet4Address;
    }

    BonjourService withResolution(String hostname, int port, Inet4Address inet4Address) {
        return new BonjourService(dns, serviceName, regType, domain, lost, hostname, port, inet4Address);
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getRegType() {
        return regType;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isLost() {
        return lost;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    /** The service's IPv4 address, or null while unresolved. */
    public Inet4Address getInet4Address() {
        return inet4Address;
    }

    @Override
    public String toString() {
        return "BonjourService{serviceName='" + serviceName + "', regType='" + regType
                + "', domain='" + domain + "', lost=" + lost + ", hostname='" + hostname
                + "', port=" + port + ", inet4Address=" + inet4Address + "}";
    }
}
