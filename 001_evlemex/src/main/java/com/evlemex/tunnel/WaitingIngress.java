/*
 * Listens on a local host and port for tunnel traffic, either UDP datagrams or TCP connections,
 * and turns each connection reported by the Netty wrapper into an active tunnel registered with
 * the channel manager. The constructors only store settings and create the listener thread. init
 * records the optional proxy page and CORS filter, starts the thread, then registers this ingress
 * with the manager under its ingress node id. run binds a Netty bootstrap and blocks until the
 * listening channel closes, then calls stop, which also shuts down any event loop groups this
 * object created itself. Cloud sync timing is tracked separately through processResponseFromCloud
 * and isCloudSyncNeeded.
 */
package com.evlemex.tunnel;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.RegisterTunnelEgressRequest;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.evlemex.tunnel.netty.NettyConnection;
import com.evlemex.tunnel.netty.NettyTcpChannelWrapper;
import com.evlemex.tunnel.netty.NettyUdpChannelWrapper;

import io.netty.bootstrap.Bootstrap;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.DatagramChannel;
import io.netty.channel.socket.DatagramPacket;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioDatagramChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.util.concurrent.EventExecutorGroup;

import java.net.InetSocketAddress;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WaitingIngress implements Runnable {

    private static final Logger logger = LoggerFactory.getLogger(WaitingIngress.class);
    /**
     * Four hours in milliseconds: 60*60*4*1000 = 14,400,000.
     */
    private static final long DEFAULT_CLOUD_UPDATE_PERIOD = 60*60*4*1000L;

    private final ChannelManagerInterface mgr;
    private final String streamingProtocol;
    private final TunnelType tunnelType;
    private final String subtype;
    private final EventExecutorGroup eventExecutorGroup;

    private final EventLoopGroup group;
    private final InetSocketAddress listenAddress;
    private final Thread thread;


    private final NodeIdentifier tunnelIngressId;
    private final String descriptiveName;
    private final String eui;

    private final WaitingEgress waitingEgress;
    private final NodeIdentifier tunnelEgressId;

    /**
     * True only when the constructor created the group itself, so stop never shuts down a group
     * supplied by the caller.
     */
    private boolean closeTheGroup = false;
    private SslContext sslContext;
    /**
     * Zero means no cloud response has been recorded yet, so isCloudSyncNeeded returns true until
     * processResponseFromCloud is first called.
     */
    private long timeRegisterTunnelIngressResponse = 0L;


    private ChannelFuture channelFuture;
    private NioEventLoopGroup parentGroup;
    private boolean closeTheParentGroup = false;
    /**
     * A preformatted HTTP response built by setProxyPagePage, or null when no page was given; it
     * is handed to every TCP ChannelSwitch.
     */
    private byte[] proxyHtmlPageResponse = null;
    private TunnelsCORSFilter corsFilter = null;

    /**
     * All public constructors delegate here. A null worker or parent group makes this object
     * create and own its own group. waitingEgress and eventExecutorGroup may be null.
     */
    private WaitingIngress( NodeIdentifier tunnelIngressId, ChannelManagerInterface mgr, String hostname, int port,
                           String descriptiveName, String eui, WaitingEgress waitingEgress,NodeIdentifier tunnelEgressId,
                           String streamingProtocol, TunnelType tunnelType, String subtype, NioEventLoopGroup nioEventLoopGroup,
                           NioEventLoopGroup parentGroupExternal, EventExecutorGroup eventExecutorGroup){
        this.mgr = mgr;
        this.streamingProtocol = streamingProtocol;
        this.tunnelType = tunnelType;
        this.subtype = subtype;

        this.eventExecutorGroup = eventExecutorGroup;
        if( null == nioEventLoopGroup ) {
            group = new NioEventLoopGroup();
            closeTheGroup = true;
        } else {
            group = nioEventLoopGroup;
        }
        if( null == parentGroupExternal ) {
            parentGroup = new NioEventLoopGroup();
            closeTheParentGroup = true;

        } else {
            parentGroup = parentGroupExternal;
        }
        // InetSocketAddress tries to resolve the hostname right away and throws
        // IllegalArgumentException for a port outside 0 to 65535.
        listenAddress = new InetSocketAddress(hostname, port);
        // The thread is only created here; start() runs it.
        thread = new Thread(this);

        this.tunnelIngressId = tunnelIngressId;
        this.descriptiveName = descriptiveName;
        this.eui = eui;

        this.waitingEgress = waitingEgress;
        this.tunnelEgressId = tunnelEgressId;

        logger.trace("Ingress created: Listening on {} {} connected to {}",
                hostname, port, descriptiveName);
    }

    public WaitingIngress( NodeIdentifier tunnelIngressId, ChannelManagerInterface mgr, String hostname, int port,
                           String descriptiveName, String eui, String streamingProtocol, TunnelType tunnelType,
                           String subtype, NioEventLoopGroup nioEventLoopGroup ){
        // No egress object, no external parent group and no executor group, so the parent group is
        // created and owned by this object.
        this(tunnelIngressId, mgr, hostname, port, descriptiveName, eui, null, null, streamingProtocol,
                tunnelType,subtype, nioEventLoopGroup, null, null);
    }

    public WaitingIngress( NodeIdentifier tunnelIngressId, ChannelManagerInterface mgr, String hostname, int port,
                           String descriptiveName, String eui, String streamingProtocol, TunnelType tunnelType,
                           String subtype, NioEventLoopGroup nioEventLoopGroup,
                           NioEventLoopGroup parentGroupExternal, EventExecutorGroup eventExecutorGroup){
        this(tunnelIngressId, mgr, hostname, port, descriptiveName, eui, null, null, streamingProtocol,
                tunnelType,subtype, nioEventLoopGroup, parentGroupExternal, eventExecutorGroup);
    }

    public WaitingIngress( NodeIdentifier tunnelIngressId, ChannelManagerInterface mgr, String hostname, int port,
                           String descriptiveName, String eui, String streamingProtocol, TunnelType tunnelType,
                           String subtype ){
        this(tunnelIngressId, mgr, hostname, port, descriptiveName, eui, streamingProtocol,
                tunnelType,subtype, null);
    }

    public WaitingIngress( NodeIdentifier tunnelIngressId, WaitingEgress waitingEgress, ChannelManagerInterface mgr,
                           String hostname, int port, String descriptiveName, String eui,
                           TunnelType tunnelType, String subtype, NioEventLoopGroup nioEventLoopGroup  ){
        // The egress id and streaming protocol are read from waitingEgress, so it must not be
        // null.
        this(tunnelIngressId, mgr, hostname, port, descriptiveName, eui, waitingEgress, waitingEgress.getTunnelEgressId(),
                waitingEgress.getStreamingProtocol(), tunnelType, subtype, nioEventLoopGroup, null, null);
    }

    public WaitingIngress(NodeIdentifier tunnelIngressId, WaitingEgress waitingEgress, ChannelManagerInterface mgr,
                           String hostname, int port, String descriptiveName, String eui,
                           TunnelType tunnelType, String subtype){
        this(tunnelIngressId, waitingEgress, mgr, hostname, port, descriptiveName, eui,
                tunnelType, subtype,null);
    }

    public WaitingIngress(String uuid, RegisterTunnelEgressRequest registerTunnelEgressRequest,
                          ChannelManagerInterface mgr,
                          String listenerHost, int listenerPort, TunnelType tunnelType, String subtype,
                          NioEventLoopGroup nioEventLoopGroup, NioEventLoopGroup parentGroup, EventExecutorGroup eventExecutorGroup){
        // The uuid becomes the ingress node id, and the name and eui come from the request. The
        // egress is referenced by the request's id only, so getWaitingEgress returns null for such
        // an ingress.
        this(
                NodeIdentifier.newBuilder().setNid(uuid).build(),
                mgr,
                listenerHost,
                listenerPort,
                registerTunnelEgressRequest.getName(),
                registerTunnelEgressRequest.getEui(),
                null,
                registerTunnelEgressRequest.getTunnelEgressId(),
                registerTunnelEgressRequest.getStreamingProtocol(),
                tunnelType,
                subtype, nioEventLoopGroup, parentGroup, eventExecutorGroup
        );
    }

    public WaitingIngress(String uuid, RegisterTunnelEgressRequest registerTunnelEgressRequest,
                          ChannelManagerInterface mgr,
                          String listenerHost, int listenerPort, TunnelType tunnelType, String subtype){
        this(uuid, registerTunnelEgressRequest, mgr,
                listenerHost, listenerPort, tunnelType,subtype, null, null, null);
    }

    public boolean isCloudSyncNeeded(){

        // Strict comparison: after a response at time T, this returns true once the clock passes T
        // + 14,400,000 ms.
        return (timeRegisterTunnelIngressResponse + DEFAULT_CLOUD_UPDATE_PERIOD) < System.currentTimeMillis();
    }

    public void processResponseFromCloud(){
        timeRegisterTunnelIngressResponse =  System.currentTimeMillis();
    }

    public String getUri(){
        // The host name and port come from the listen address, and the scheme is always tcp.
        return "tcp://" + listenAddress.getHostName() + ":" + listenAddress.getPort();
    }

    public void init() {
        init(null, null);

    }

    /**
     * The proxy page and CORS filter are stored before the thread starts, so handlers built for
     * incoming connections find them set. Registration happens after start, so the manager can see
     * this ingress before the bind has finished.
     */
    public void init(String proxyHtmlPage, TunnelsCORSFilter corsFilter) {
        setProxyPagePage(proxyHtmlPage);
        this.corsFilter = corsFilter;
        start();
        registerWaitingIngress();
    }

    public void registerWaitingIngress() {
        logger.trace("register WaitingEgress with manager {}", getKey());
        mgr.registerWaitingIngress(this);
    }

    public String getKey(){
        return tunnelIngressId.getNid();
    }

    /**
     * Thread.start throws IllegalThreadStateException on a second call, so init and start may run
     * only once per instance.
     */
    public void start(){
        thread.start();
    }

    /**
     * Closing the listening channel releases the closeFuture().sync() wait in run, whose finally
     * block then calls stop again. Only groups owned by this object are shut down, and each
     * shutdown is awaited.
     */
    public void stop(){
        try{
            // channelFuture stays null until a bind succeeds, for example when stop runs after a
            // failed bind.
            if (channelFuture != null && channelFuture.channel()!=null) {
                channelFuture.channel().close();
            }
            if( closeTheGroup ){
                group.shutdownGracefully().sync();
            }
            if (closeTheParentGroup) {
                parentGroup.shutdownGracefully().sync();
            }
        }catch(Exception e){
            // Only the exception message is logged, and any remaining shutdown steps in the try
            // block are skipped.
            logger.error("Failed to close {}",e.getMessage());
        }
    }

    /**
     * Read in initChannel for each new TCP child channel, so it only affects connections accepted
     * after it is set. The UDP path ignores it.
     */
    public void setSslContext( SslContext sslContext){
        this.sslContext = sslContext;
    }

    @Override
    public void run() {
        try{
            // Only the exact lowercase "udp" selects datagrams; any other value, including null,
            // uses the TCP server path.
            if ("udp".equals(streamingProtocol)) {
                Bootstrap boostrap = new Bootstrap();
                boostrap.group(group);
                boostrap.channel(NioDatagramChannel.class);


                // A UDP bootstrap has a single bound channel, so initChannel runs once and one
                // wrapper receives every datagram on the port.
                boostrap.localAddress(listenAddress);
                boostrap.handler(new ChannelInitializer<DatagramChannel>() {

                    @Override
                    protected void initChannel(DatagramChannel socketChannel) {
                        socketChannel.pipeline()
                                .addLast(createNewUdpIngress());
                    }

                });

                // sync() rethrows a bind failure, such as the port already being in use, which
                // lands in the catch below.
                channelFuture = boostrap.bind().sync();
                // Blocks this thread until the channel is closed, normally by stop.
                channelFuture.channel().closeFuture().sync();

            } else {

                ServerBootstrap serverBootstrap = new ServerBootstrap();
                // parentGroup accepts connections and group serves the accepted child channels.
                serverBootstrap.group(parentGroup, group);
                serverBootstrap.channel(NioServerSocketChannel.class);
                serverBootstrap.localAddress(listenAddress);
                serverBootstrap.childHandler(new ChannelInitializer<SocketChannel>() {

                    @Override
                    protected void initChannel(SocketChannel socketChannel) {

                        // The SSL handler goes before the tunnel handler so it sees inbound bytes
                        // first. When an executor group is supplied, Netty runs the tunnel
                        // handler's callbacks on that group instead of the channel's event loop.
                        if (sslContext != null) {
                            if (eventExecutorGroup == null) {
                                socketChannel.pipeline()
                                        .addLast(new OptionalSslHandlerImpl(sslContext))
                                        .addLast(createNewTcpIngress());
                            } else {
                                socketChannel.pipeline()
                                        .addLast(new OptionalSslHandlerImpl(sslContext))
                                        .addLast(eventExecutorGroup, createNewTcpIngress());
                            }
                        } else {
                            socketChannel.pipeline()
                                    .addLast(createNewTcpIngress());
                        }
                    }
                });

                // As in the UDP branch, a bind failure is thrown here, and the following wait
                // lasts until the server channel closes.
                channelFuture = serverBootstrap.bind().sync();

                channelFuture.channel().closeFuture().sync();
            }
        }catch(Exception e){
            // Every failure ends the thread; the finally block still releases the channel and any
            // owned groups.
            e.printStackTrace();
        } finally {
            stop();
        }
    }
     @NotNull
     private SimpleChannelInboundHandler<DatagramPacket> createNewUdpIngress() {
        return new NettyUdpChannelWrapper(this::newUdpConnection, true);
    }

     @NotNull
     private SimpleChannelInboundHandler<ByteBuf> createNewTcpIngress() {
        // Each accepted TCP channel gets its own wrapper, which calls newConnection for that
        // connection.
        return new NettyTcpChannelWrapper(this::newConnection);
    }
    /**
     * Each connection gets a fresh tunnel id from the manager and a service created for that id
     * and this ingress's subtype. The UDP switch is given no proxy page or CORS filter.
     */
    private void newUdpConnection( NettyConnection connection ){

        String tunnelId = getMgr().getNewTunnelId();
        LocalActiveIngressUdp localActiveIngress =
                new LocalActiveIngressUdp(connection,
                        getMgr().getServiceManager().createService(tunnelId, getSubtype()));
        ChannelSwitch newChannelSwitch = new ChannelSwitch(getMgr(), tunnelId, this,
                localActiveIngress, null);
        // The ingress is linked to its switch before registerActive, so the switch is wired in
        // both directions when the manager receives it.
        localActiveIngress.setChannelSwitch(newChannelSwitch);
        getMgr().registerActive(newChannelSwitch);
    }
    private void newConnection( NettyConnection connection ){

        String tunnelId = getMgr().getNewTunnelId();
        LocalActiveIngress localActiveIngress =
                new LocalActiveIngress(connection,
                        getMgr().getServiceManager().createService(tunnelId, getSubtype()));
        ChannelSwitch newChannelSwitch = new ChannelSwitch(getMgr(), tunnelId, this,
                localActiveIngress, null);

        // Both values may be null when init() was called without arguments.
        newChannelSwitch.setProxyHtmlPageResponse(proxyHtmlPageResponse);
        newChannelSwitch.setCorsFilter(corsFilter);
        localActiveIngress.setChannelSwitch(newChannelSwitch);
        getMgr().registerActive(newChannelSwitch);
    }

    public ChannelManagerInterface getMgr() {
        return mgr;
    }

    public WaitingEgress getWaitingEgress() {
        return waitingEgress;
    }

    public NodeIdentifier getTunnelEgressId() {
        return tunnelEgressId;
    }

    public TunnelType getTunnelType() {
        return tunnelType;
    }

    public String getSubtype(){
        return subtype;
    }

    public NodeIdentifier getTunnelIngressId() {
        return tunnelIngressId;
    }

    public String getDescriptiveName() {
        return descriptiveName;
    }

    public String getEui(){
        return eui;
    }
    public InetSocketAddress getListenAddress() {
        return listenAddress;
    }

    public String getStreamingProtocol(){
        return streamingProtocol;
    }

    private void setProxyPagePage(String proxyHtmlPage) {
        // A null page leaves proxyHtmlPageResponse unchanged.
        if (proxyHtmlPage == null) {
            return;
        }
        // Content-Length is the byte length in the platform default charset, not the character
        // count. For example, "<p>é</p>" has 8 characters but 9 bytes in UTF-8. The same charset
        // is used for the final bytes below, so the header matches the body.
        String pageResponse = "HTTP/1.1 200 OK\r\n" +
                "Content-Length: " + proxyHtmlPage.getBytes().length  + "\r\n" +
                "Content-Type: text/html\r\n" +
                "Connection: Close\r\n" +
                "\r\n" + proxyHtmlPage;
        proxyHtmlPageResponse = pageResponse.getBytes();
    }
}
