/*
 * Gives Netty one CustomAddressResolver per event executor, each sharing the same DnsBackup, so
 * entries added at any time are seen by all of them.
 */
package com.evlemex.ws.resolver;

import io.netty.resolver.AddressResolver;
import io.netty.resolver.AddressResolverGroup;
import io.netty.util.concurrent.EventExecutor;

import java.net.InetSocketAddress;

public class CustomAddressResolverGroup extends AddressResolverGroup<InetSocketAddress> {

    DnsBackup dnsBackup;
    public CustomAddressResolverGroup(DnsBackup dnsBackup) {
        this.dnsBackup = dnsBackup;
    }

    @Override
    protected AddressResolver<InetSocketAddress> newResolver(EventExecutor executor) {
        return new CustomAddressResolver(executor, dnsBackup);
    }
}
