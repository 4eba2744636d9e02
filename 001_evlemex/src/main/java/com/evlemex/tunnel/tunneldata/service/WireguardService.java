/*
 * Connects WireGuard peer setup to tunnels. Each tunnel id gets one WireguardServiceHandle, kept
 * in serviceHandles, and every payload a handle delivers comes back through
 * handleTunnelServiceData as a protobuf WireguardConfiguration. An incoming message first
 * completes any pending future that sendRequest registered under its message id. An
 * ADD_CLIENT_REQUEST is then validated, passed to the WireGuardManager and answered through the
 * same tunnel, and the client key is recorded on the handle. Every parsed message is then
 * published to observable listeners, while the manager's disconnect callback and checkService
 * close handles whose public key has no peer.
 */
package com.evlemex.tunnel.tunneldata.service;

import com.evlemex.cloud.services.v1.AddClientRequest;
import com.evlemex.cloud.services.v1.AddClientResponse;
import com.evlemex.cloud.services.v1.WireguardConfiguration;
import com.evlemex.tunnel.tunneldata.handle.ServiceHandleInterface;
import com.evlemex.tunnel.tunneldata.handle.WireguardServiceHandle;
import com.evlemex.tunnel.tunneldata.pdu.TunnelDataPDU;
import com.evlemex.utils.Observable;
import com.evlemex.utils.ObservableImp;
import com.evlemex.utils.wg.ClientConfig;
import com.evlemex.utils.wg.IpNumberWrapper;
import com.evlemex.utils.wg.PeerInfo;
import com.evlemex.utils.wg.WireGuardManager;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.rpc.Status;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WireguardService implements ServiceHandleFactory {

    private final static Logger logger = LoggerFactory.getLogger(WireguardService.class);
    /**
     * Stays null when built with the no-argument constructor; handleTheNewClient then ignores
     * add-client requests.
     */
    private WireGuardManager manager;
    private ObservableImp<WireguardConfiguration> observableImp = new ObservableImp<>();

    /**
     * Keyed by tunnel id; filled by createServiceHandle and emptied by remove, and read from the
     * manager callback and from future completions that can run on other threads.
     */
    private final Map<String, WireguardServiceHandle> serviceHandles = new ConcurrentHashMap<>();
    /**
     * Pending outgoing requests keyed by the UUID message id from sendRequest; each entry is
     * removed once its future completes or is cancelled.
     */
    private Map<String, CompletableFuture<WireguardConfiguration>> requestResponse = new ConcurrentHashMap<>();

    public WireguardService() {

    }

    public WireguardService(WireGuardManager manager) {
        this.manager = manager;

        // The constructor is the only place that links the manager's disconnect events to this
        // service.
        manager.setDisconnectCallback(this::publicKeyNeedToDisconnect);
    }


    /**
     * Matching handles are collected into a list before any is closed, so closing does not run
     * while the stream walks the live map values. A null key matches handles whose key is still
     * null.
     */
    private void publicKeyNeedToDisconnect(String publicKey) {

        List<WireguardServiceHandle> close = serviceHandles.values()
                .stream()
                .filter(handles -> Objects.equals(publicKey, handles.getPublicKey()))
                .collect(Collectors.toList());

        if (close.isEmpty()) {
            logger.error("Failed to close anything with public key {}", publicKey);
        } else {
            logger.trace("Cleaning {} service", close.size());
        }
        close.forEach(WireguardServiceHandle::closeTheTunnel);
    }


    @Override
    public String getKey() {
        return "wireguard";
    }

    @Override
    public ServiceHandleInterface createServiceHandle(String tunnelId) {
        // The callback is set before the handle is stored; a second call with the same tunnel id
        // replaces the earlier handle in the map without closing it.
        WireguardServiceHandle wireguardServiceHandle = new WireguardServiceHandle(tunnelId);

        wireguardServiceHandle.setTunnelServiceDataCallback(this::handleTunnelServiceData);
        serviceHandles.put(tunnelId, wireguardServiceHandle);

        return wireguardServiceHandle;
    }

    @Override
    public ServiceHandleInterface getServiceHandle(String tunnelId) {
        return serviceHandles.get(tunnelId);
    }

    @Override
    public void remove(String tunnelId) {
        // Only drops the map entry; the handle itself is not closed here.
        serviceHandles.remove(tunnelId);
    }

    public void handleTunnelServiceData(String tunnelId, TunnelDataPDU tunnelDataPDU) {
        try {
            // A parse failure is only printed, so a malformed payload neither completes a pending
            // request nor reaches listeners.
            WireguardConfiguration configuration = WireguardConfiguration.parseFrom(tunnelDataPDU.getContent());

            // A reply carries the id of the request it answers; a message with an empty or unknown
            // id still goes on to normal handling below.
            if (configuration.getMessageId() != null && !configuration.getMessageId().isEmpty()) {
                CompletableFuture<WireguardConfiguration> completableFuture = this.requestResponse.get(configuration.getMessageId());
                if (completableFuture != null) {
                    completableFuture.complete(configuration);
                }

            }

            // This runs for replies too, so a response that completed a pending future is also
            // published to listeners.
            handleTheWireGuardMessage(tunnelId, configuration);

        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public void handleTheWireGuardMessage(String tunnelId, WireguardConfiguration configuration) {
        // Only ADD_CLIENT_REQUEST triggers work; responses and other cases go straight to
        // publishing.
        switch (configuration.getConfigurationCase()) {
            case ADD_CLIENT_REQUEST:
                handleTheNewClient(configuration.getMessageId(), tunnelId, configuration.getAddClientRequest());
                break;
            default:
                break;
        }

        // Publishing happens once the add-client work has started, not after the manager's peer
        // future finishes.
        observableImp.setNewValue(configuration);
    }

    private void handleTheNewClient(String messageId, String tunnelId, AddClientRequest addClientRequest) {

        // Without a manager the request is dropped: no reply is sent and the tunnel stays open.
        if (this.manager != null) {


            // Null means the key passed; otherwise the text is sent back to the client.
            String error = validateRequest(addClientRequest);
            if (error == null) {
                String clientPublicKey = addClientRequest.getClientPublicKey();

                List<IpNumberWrapper> clientNetworks = extractClientNetworks(addClientRequest);

                // The suggested IP and networks are passed on as given; the manager's ClientConfig
                // supplies the final address and whether it is static.
                CompletableFuture<ClientConfig> future = manager.requestNewPeer(clientPublicKey, addClientRequest.getSuggestedClientIp(), clientNetworks);

                // On success the reply has status code 0, the assigned address, the server key,
                // the allowed IPs and the client networks, and it echoes the request's message id
                // so the other side's sendRequest can match it.
                future.thenAccept(clientConfig -> {

                    AddClientResponse.Builder response = AddClientResponse.newBuilder();

                    response.setStatus(Status.newBuilder().setCode(0));

                    response.setClientIp(clientConfig.getAddress()).setServerPublicKey(clientConfig.getServerPublicKey());
                    response.setStaticClientIp(clientConfig.isStatic());

                    clientConfig.getAllowedIps().forEach(s -> response.addAllowedIps(s.toString()));

                    clientConfig.getClientNetworks().forEach(ipNumberWrapper -> response.addClientNetworks(ipNumberWrapper.toString()));

                    WireguardConfiguration.Builder message = WireguardConfiguration.newBuilder().setMessageId(messageId)
                            .setAddClientResponse(response);

                    // The key is stored on the handle before the reply is sent, so
                    // publicKeyNeedToDisconnect and checkService can find this tunnel by key.
                    setPublicKeyOnService(tunnelId, clientPublicKey);

                    sendConfigMessageTroughTheTunnel(message.build(), tunnelId);
                }).whenComplete((unused, throwable) -> {

                    // A throwable is present if the manager's future failed or if the thenAccept
                    // body threw; either way the client gets code 10 with the throwable's message
                    // and the tunnel is closed.
                    if (throwable != null) {

                        logger.error("Error occurred ", throwable);

                        AddClientResponse.Builder response = AddClientResponse.newBuilder();

                        response.setStatus(Status.newBuilder().setCode(10).setMessage(throwable.getMessage()));

                        WireguardConfiguration.Builder message = WireguardConfiguration.newBuilder().setMessageId(messageId)
                                .setAddClientResponse(response);

                        // The error reply goes out before the close, while the handle can still
                        // carry it.
                        this.sendConfigMessageTroughTheTunnel(message.build(), tunnelId);

                        this.closeTheTunnel(tunnelId);
                    }
                });
            } else {

                // A rejected key gets the same error reply and close as the failure path, but
                // synchronously and without calling the manager.
                AddClientResponse.Builder response = AddClientResponse.newBuilder();

                response.setStatus(Status.newBuilder().setCode(10).setMessage(error));

                WireguardConfiguration.Builder message = WireguardConfiguration.newBuilder().setMessageId(messageId)
                        .setAddClientResponse(response);

                sendConfigMessageTroughTheTunnel(message.build(), tunnelId);
                closeTheTunnel(tunnelId);
            }


        }
    }

    /**
     * Wraps each string in request order; a request with no networks gives an empty list.
     */
    private List<IpNumberWrapper> extractClientNetworks(AddClientRequest addClientRequest) {

        ArrayList<IpNumberWrapper> clientNetworks = new ArrayList<>();

        for (int i = 0; i < addClientRequest.getClientNetworksCount(); i++) {
            clientNetworks.add(new IpNumberWrapper(addClientRequest.getClientNetworks(i)));
        }
        return clientNetworks;
    }

    private void closeTheTunnel(String tunnelId) {
        WireguardServiceHandle service = this.serviceHandles.get(tunnelId);
        if (service != null) {
            service.closeTheTunnel();
        }
    }

    private void setPublicKeyOnService(String tunnelId, String clientPublicKey) {
        WireguardServiceHandle service = this.serviceHandles.get(tunnelId);
        if (service != null) {
            service.addPublicKey(clientPublicKey);
        }
    }


    /**
     * Accepts a key only if standard Base64 decodes it to exactly 32 bytes. For example, 44
     * characters ending in one '=' decode to 44/4*3-1 = 32 bytes and pass. Text that is not Base64
     * makes the decoder throw, and that becomes an error string with the exception message
     * appended.
     */
    protected String validateRequest(AddClientRequest addClientRequest) {
        String clientPublicKey = addClientRequest.getClientPublicKey();
        try {
            byte[] decode = Base64.getDecoder().decode(clientPublicKey);
            if (decode.length != 32) return "Public key is invalid";

        } catch (Exception e) {
            return "public key not valid" + e.getMessage();
        }


        return null;
    }


    public boolean sendConfigMessageTroughTheTunnel(WireguardConfiguration configuration, String tunnelId) {
        ServiceHandleInterface service = this.serviceHandles.get(tunnelId);
        if (service != null) {
            // The whole message is serialised into an unpooled wrapped buffer for the handle; with
            // no handle for the id it logs and returns false.
            service.handleNewConfigurationToTunnel(Unpooled.wrappedBuffer(configuration.toByteArray()));
            return true;
        }
        logger.error("No tunnel found for id {} and message {}", tunnelId, configuration);
        return false;
    }

    /**
     * Sends one zero byte as tunnel data, not as a configuration message; the result only tells
     * whether a handle existed.
     */
    public boolean sendNullPacked(String tunnelId) {
        WireguardServiceHandle service = this.serviceHandles.get(tunnelId);
        if (service != null) {
            byte[] almostEmpty = new byte[1];
            service.sendDataIntoTunnel(Unpooled.wrappedBuffer(almostEmpty));
            return true;
        }
        logger.error("No tunnel found for id {} trying to send null message", tunnelId);

        return false;
    }

    /**
     * Request/response over the tunnel. A fresh UUID tags the message, and an inner future
     * registered under it is completed by handleTunnelServiceData when the reply arrives. The
     * returned future then gets the reply's AddClientResponse, or fails if the reply has none.
     */
    public CompletableFuture<AddClientResponse> sendRequest(AddClientRequest request, String tunnelId) {
        WireguardConfiguration.Builder configuration = WireguardConfiguration.newBuilder();

        String uuid = UUID.randomUUID().toString();
        configuration.setMessageId(uuid);
        configuration.setAddClientRequest(request);

        CompletableFuture<AddClientResponse> responseCompletableFuture = new CompletableFuture<>();

        CompletableFuture<WireguardConfiguration> completableFuture = new CompletableFuture<>();

        completableFuture
                .thenAccept(conf -> {
                    if (conf.hasAddClientResponse()) {
                        responseCompletableFuture.complete(conf.getAddClientResponse());
                    } else {
                        responseCompletableFuture.completeExceptionally(new RuntimeException("Miss formed response! " + conf.toString()));
                    }
                })
                .whenComplete((unused, throwable) -> {
                    if (throwable != null) {
                        responseCompletableFuture.completeExceptionally(throwable);
                    }
                    // Runs however the inner future ends, including cancellation, so the pending
                    // entry is always dropped.
                    requestResponse.remove(uuid);
                });

        // Registered before sending, so a reply that arrives right after the send can still find
        // its future.
        requestResponse.put(uuid, completableFuture);

        // Whenever the caller's future ends, for example by caller cancellation or a failed send,
        // the inner future is cancelled, and the chain above then removes the map entry; cancel
        // has no effect if a reply already completed it.
        responseCompletableFuture.whenComplete((response, t) -> completableFuture.cancel(false));

        boolean result = sendConfigMessageTroughTheTunnel(configuration.build(), tunnelId);

        // No timeout is set here; without a reply the returned future stays pending until the
        // caller completes or cancels it.
        if (!result) {
            responseCompletableFuture.completeExceptionally(new RuntimeException("Failed to send Request " + request.toString()));
        }
        return responseCompletableFuture;
    }

    /**
     * Listeners receive every parsed WireguardConfiguration, requests and replies alike.
     */
    public Observable<WireguardConfiguration> getWireGuardListenerHandler() {
        return observableImp;
    }

    /**
     * Reconciles handles with the manager's peer list. A handle whose recorded key has no peer is
     * closed, and handles with no key yet are left alone. Peers sharing a key collapse into the
     * last one put in the map.
     */
    public void checkService(){
        List<PeerInfo> peers = manager.getPeers();
        Map<String,PeerInfo> map  = new HashMap<>();
        peers.forEach(p -> map.put(p.getPublicKey(),p));
        Collection<WireguardServiceHandle> values = serviceHandles.values();
        for (WireguardServiceHandle serviceHandle : values) {
            String publicKey = serviceHandle.getPublicKey();
            if(publicKey != null){
                PeerInfo peerInfo = map.get(publicKey);
                if(peerInfo == null){
                    logger.error("We have a wireguard tunnel without peer tunnelId:{} pub {}",serviceHandle.getTunnelId(),serviceHandle.getPublicKey());
                    serviceHandle.closeTheTunnel();
                }
            }
        }
    }

}
