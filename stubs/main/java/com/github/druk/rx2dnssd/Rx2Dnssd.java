// Stand-in for the com.github.druk:rx2dnssd library, which no registry here serves: written from
// the app's callers only (browse -> resolve -> queryRecords as RxJava 2 Flowables).
// Rx2DnssdBindable does the work with JmDNS bound to the loopback address.
package com.github.druk.rx2dnssd;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

public interface Rx2Dnssd {

    /** Services of regType (e.g. "_device-info._tcp") in domain (e.g. "local."), found and lost. */
    Flowable<BonjourService> browse(String regType, String domain);

    /** Turns found services into resolved ones (with their address); lost ones pass. */
    FlowableTransformer<BonjourService, BonjourService> resolve();

    /** Makes sure resolved services carry their IPv4 address; lost ones pass. */
    FlowableTransformer<BonjourService, BonjourService> queryRecords();
}
