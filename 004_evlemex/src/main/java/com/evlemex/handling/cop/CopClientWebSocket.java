/*
 * Makes a one-shot server selection request over a websocket. sendServerSelection builds the
 * request from the certificate store's location info, writes it as JSON with Jackson, and starts a
 * new client. The WsRequest listener sends the JSON once the connection reports up. It completes
 * the returned future with the first text reply, or fails it if the connection drops first. Any
 * completion of the future stops the client, so each request uses its own connection.
 */
package com.evlemex.handling.cop;

import com.evlemex.handling.Sender;
import com.evlemex.location.LocationInfo;
import com.evlemex.util.CertificateStore;
import com.evlemex.ws.WsClient;
import com.evlemex.ws.WsSocketListener;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.netty.buffer.ByteBuf;

import java.util.concurrent.CompletableFuture;

public class CopClientWebSocket {

    String url;
    private CertificateStore certificateStore;

    public CopClientWebSocket(String url, CertificateStore certificateStore) {
        this.url = url;
        this.certificateStore = certificateStore;
    }


    /**
     * Being protected, it can be overridden to supply another client; each call builds a new one
     * set up with the store's SSL context and the URL.
     */
    protected WsClient createClient() {
        WsClient wsClient = new WsClient();
        wsClient.setSslContextFactory(certificateStore);
        wsClient.setUrl(url);
        return wsClient;
    }

    /**
     * A JSON serialisation failure comes back as an already failed future instead of being thrown;
     * otherwise the future completes with the raw reply text, since the request asks for String.
     */
    public CompletableFuture<String> sendServerSelection() {
        LocationInfo locationInfo = certificateStore.getLocationInfo();
        RequestServerSelection request = createServerSelection(locationInfo.getLocationId(), locationInfo.getDid());

        try {
            ObjectMapper mapper = new ObjectMapper();

            String requestJson = mapper.writeValueAsString(request);


            WsClient client = createClient();

            // Constructing the request registers the listener and the stop-on-complete hook, so
            // both are in place before sendRequest starts the client.
            WsRequest<String> resp = new WsRequest<>(requestJson, client, String.class);
            resp.sendRequest();
            return resp.getCompletableFuture();
        } catch (JsonProcessingException e) {
            return CompletableFuture.failedFuture(e);
        }
    }





    /**
     * Category level, category name and software revision are fixed values; only the location id
     * and did change from call to call.
     */
    private RequestServerSelection createServerSelection(String locationId, String did) {
        RequestServerSelection requestServerSelection = new RequestServerSelection();
        requestServerSelection.setDid(did);
        requestServerSelection.setLocationId(locationId);
        requestServerSelection.setSoftwareRevision("Fiona runknown");
        ServerCategory serverCategory = new ServerCategory();
        serverCategory.setLevel(1000);
        serverCategory.setName("none");
        requestServerSelection.setCategory(serverCategory);

        return requestServerSelection;
    }

    /**
     * Each instance serves one client and one request; binary data and the sender it is given are
     * ignored.
     */
    private static class WsRequest<T> implements WsSocketListener {
        String req;
        WsClient wsClient;
        Class<T> response;
        CompletableFuture<T> completableFuture;

        public WsRequest(String req, WsClient wsClient, Class<T> response) {
            this.req = req;
            this.wsClient = wsClient;
            this.response = response;
            completableFuture = new CompletableFuture<>();
            init();
        }

        public CompletableFuture<T> getCompletableFuture() {
            return completableFuture;
        }

        public void init() {
            // Stops the client when the future completes normally or exceptionally, including when
            // a caller cancels it.
            completableFuture.whenComplete((t, throwable) -> wsClient.stop());
            wsClient.setSocketListener(this);
        }

        @Override
        public void handleBin(ByteBuf binData) {

        }

        @Override
        public void setSender(Sender sender) {

        }

        @Override
        public void connected(boolean connected) {
            // The request goes out only once the connection is up. Losing the connection before a
            // reply fails the future.
            if (connected) {
                wsClient.sendText(req);
            } else {
                completableFuture.completeExceptionally(new IllegalStateException("Connection closed before a reply"));
            }
        }

        @Override
        public void handleText(String msg) {
            ObjectMapper mapper = new ObjectMapper();
            try {
                // A String target takes the text as it is; any other type is parsed from JSON, and
                // a parse failure fails the future.
                if(response.isAssignableFrom(String.class)) {
                    completableFuture.complete((T)msg);
                } else {
                    T value = mapper.readValue(msg, response);
                    completableFuture.complete(value);
                }
            } catch (JsonProcessingException e) {
                completableFuture.completeExceptionally(e);
            }
        }

        public void sendRequest() {
            wsClient.start();
        }
    }

}
