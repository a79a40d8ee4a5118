// Stand-in for the com.github.druk:rx2dnssd library (Rx2DnssdBindable), which no registry here
// serves: written from the app's callers only. Does real mDNS through JmDNS bound to 127.0.0.1
// (never the outward network): browse() creates one JmDNS per subscription and closes it, on a
// background thread, when the subscription is disposed; resolve()/queryRecords() ask that JmDNS
// for the service's IPv4 address.
package com.github.druk.rx2dnssd;

import android.content.Context;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

public class Rx2DnssdBindable implements Rx2Dnssd {

    /** How long one resolution may wait for the service's answer. */
    private static final long RESOLVE_TIMEOUT_MS = 5000;

    /** The context is not needed: JmDNS runs in-process, there is no system service to bind. */
    public Rx2DnssdBindable(Context context) {
    }

    @Override
    public Flowable<BonjourService> browse(final String regType, final String domain) {
        final String type = jmdnsType(regType, domain);
        return Flowable.create(emitter -> {
            final FlowableEmitter<BonjourService> out = emitter.serialize();
            final JmDNS dns = JmDNS.create(InetAddress.getByName("127.0.0.1"));
            out.setCancellable(() -> closeInBackground(dns));
            dns.addServiceListener(type, new ServiceListener() {
                @Override
                public void serviceAdded(ServiceEvent event) {
                    out.onNext(new BonjourService(dns, event.getName(), regType, domain, false, null));
                }

                @Override
                public void serviceRemoved(ServiceEvent event) {
                    out.onNext(new BonjourService(dns, event.getName(), regType, domain, true, null));
                }

                @Override
                public void serviceResolved(ServiceEvent event) {
                    // resolve() asks for the info itself.
                }
            });
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public FlowableTransformer<BonjourService, BonjourService> resolve() {
        return upstream -> upstream.flatMapMaybe(service -> service.isLost()
                ? Maybe.just(service)
                : Maybe.fromCallable(() -> lookUp(service)).subscribeOn(Schedulers.io()));
    }

    @Override
    public FlowableTransformer<BonjourService, BonjourService> queryRecords() {
        return upstream -> upstream.flatMapMaybe(service -> service.isLost() || service.getInet4Address() != null
                ? Maybe.just(service)
                : Maybe.fromCallable(() -> {
                    BonjourService resolved = lookUp(service);
                    return resolved != null ? resolved : service;
                }).subscribeOn(Schedulers.io()));
    }

    /** The resolved copy of the service, or null (an empty Maybe) when it did not answer. */
    private static BonjourService lookUp(BonjourService service) {
        try {
            ServiceInfo info = service.dns.getServiceInfo(
                    jmdnsType(service.getRegType(), service.getDomain()), service.getServiceName(), RESOLVE_TIMEOUT_MS);
            if (info == null || !info.hasData()) {
                return null;
            }
            Inet4Address[] addresses = info.getInet4Addresses();
            return service.withResolution(addresses.length > 0 ? addresses[0] : null);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "_device-info._tcp" + "local." -> "_device-info._tcp.local.", the form JmDNS uses. */
    private static String jmdnsType(String regType, String domain) {
        String type = regType.endsWith(".") ? regType : regType + ".";
        String dom = domain.endsWith(".") ? domain : domain + ".";
        return type + dom;
    }

    private static void closeInBackground(final JmDNS dns) {
        Thread closer = new Thread(() -> {
            try {
                dns.close();
            } catch (IOException ignored) {
                // Nothing more to release.
            }
        }, "Rx2Dnssd-close");
        closer.setDaemon(true);
        closer.start();
    }
}
