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
    private final Inet4Address inet4Address;
    /** The JmDNS instance that saw this service; used to resolve it. */
    final JmDNS dns;

    BonjourService(JmDNS dns, String serviceName, String regType, String domain, boolean lost,
                   Inet4Address inet4Address) {
        this.dns = dns;
        this.serviceName = serviceName;
        this.regType = regType;
        this.domain = domain;
        this.lost = lost;
        this.inet4Address = inet4Address;
    }

    BonjourService withResolution(Inet4Address inet4Address) {
        return new BonjourService(dns, serviceName, regType, domain, lost, inet4Address);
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

    /** The service's IPv4 address, or null while unresolved. */
    public Inet4Address getInet4Address() {
        return inet4Address;
    }

    @Override
    public String toString() {
        return "BonjourService{serviceName='" + serviceName + "', regType='" + regType
                + "', domain='" + domain + "', lost=" + lost + ", inet4Address=" + inet4Address + "}";
    }
}
