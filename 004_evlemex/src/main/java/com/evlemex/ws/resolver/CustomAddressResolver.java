/*
 * Resolves host names for Netty first through the JVM's InetAddress lookup and, only when that
 * throws UnknownHostException, through the fixed host table in DnsBackup. Addresses that are
 * already resolved never reach doResolve. Both single and all-address resolution keep the
 * requested port and complete the promise directly, so the lookup blocks the executor that calls
 * it. If the table has no entry either, the promise fails with the original lookup exception.
 */
package com.evlemex.ws.resolver;

import io.netty.resolver.AbstractAddressResolver;
import io.netty.util.concurrent.EventExecutor;
import io.netty.util.concurrent.Promise;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

class CustomAddressResolver extends AbstractAddressResolver<InetSocketAddress> {
    private final DnsBackup dnsBackup;

    public CustomAddressResolver(EventExecutor executor, DnsBackup dnsBackup) {
        super(executor);
        this.dnsBackup = dnsBackup;
    }

    @Override
    protected boolean doIsResolved(InetSocketAddress address) {
        return !address.isUnresolved();
    }

    @Override
    protected void doResolve(InetSocketAddress unresolvedAddress, Promise<InetSocketAddress> promise) {
        String hostname = unresolvedAddress.getHostString();
        int port = unresolvedAddress.getPort();
        try {
            InetAddress inetAddress = InetAddress.getByName(hostname);
            promise.setSuccess(new InetSocketAddress(inetAddress, port));
        } catch (UnknownHostException e) {
            InetAddress ipAddress = dnsBackup.getAddress(hostname);

            if (ipAddress != null) {
                promise.setSuccess(new InetSocketAddress(ipAddress, port));
            } else {
                promise.setFailure(e);
            }
        }
    }

    @Override
    protected void doResolveAll(InetSocketAddress unresolvedAddress, Promise<List<InetSocketAddress>> promise) {
        String hostname = unresolvedAddress.getHostString();
        int port = unresolvedAddress.getPort();
        try {
            InetAddress[] addresses = InetAddress.getAllByName(hostname);
            List<InetSocketAddress> socketAddresses = new ArrayList<>();
            for (InetAddress addr : addresses) {
                socketAddresses.add(new InetSocketAddress(addr, port));
            }
            promise.setSuccess(socketAddresses);
        } catch (UnknownHostException e) {
            InetAddress ipAddress = dnsBackup.getAddress(hostname);

            if (ipAddress != null) {
                // The fallback always yields a one-element list, because the table holds one
                // address per host.
                promise.setSuccess(List.of(new InetSocketAddress(ipAddress, port)));
            } else {
                promise.setFailure(e);
            }
        }
    }

}
