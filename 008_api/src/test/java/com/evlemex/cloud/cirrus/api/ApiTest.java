/*
 * Drives the whole API through MockMvc in a real Spring context. A static block writes a
 * three-tunnel config under a fresh temporary home and points user.home at it, and a mocked token
 * manager decides whether a session exists. Each request goes through withSecret, which adds the
 * secret the context was started with, and the tests check statuses and JSON bodies. All tests
 * share one context and one config file, so changes written to that file, such as a new port,
 * persist for the rest of the run.
 */
package com.evlemex.cloud.cirrus.api;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.mockito.Mockito.when;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.options;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;
import com.evlemex.cloud.cirrus.auth0.Auth0TokenManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Optional;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.bean.override.mockito.MockitoBean;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * The API in its Spring context, on a seeded tunnelConf.json, without a tunnel server. The token
 * store (OS keyring) is replaced by a mock that holds a valid or no session.
 */
@SpringBootTest(properties = "app.secret=test-secret")
@AutoConfigureMockMvc
class ApiTest {
    static final Path HOME;

    static {
        try {
            // Runs while the class loads, so the config already exists when the Spring context is
            // built for the first test.
            HOME = Files.createTempDirectory("api-home");
            Path folder = Files.createDirectories(HOME.resolve(".examplecorp/api"));
            // The search, filter, sort and port-clash cases below depend on these values: LOC1/web
            // has autoStart on, and the two LOC2 tunnels use the neighbouring ports 33334 and
            // 33335.
            Files.writeString(folder.resolve("tunnelConf.json"), """
                    {"tunnels":[
                     {"locationId":"LOC1","nid":"web","name":"web","locationName":"Office","localPort":33333,"autoStart":true},
                     {"locationId":"LOC2","nid":"db","name":"db","locationName":"Plant","localPort":33334,"autoStart":false},
                     {"locationId":"LOC2","nid":"ssh","name":"ssh","locationName":"Plant","localPort":33335,"autoStart":false}],
                     "properties":{}}""");
            // Set only after the file is written, so anything that reads user.home finds the
            // config in place.
            System.setProperty("user.home", HOME.toString());
        } catch (Exception e) {
            // A failure here makes the class unusable and shows up as an initializer error on
            // first use.
            throw new ExceptionInInitializerError(e);
        }
    }

    @Autowired
    MockMvc mvc;

    /**
     * The bean override resets the stubs after each test, and validSession then stubs both tokens
     * again.
     */
    @MockitoBean
    Auth0TokenManager tokens;

    @BeforeEach
    void validSession() {
        // JWT.decode only parses the token and does not check a signature, so an unsigned token
        // with an expiry an hour ahead can stand in for both the ID token and the access token.
        DecodedJWT valid = JWT.decode(JWT.create().withSubject("auth0|user").withExpiresAt(Instant.now().plusSeconds(3600)).sign(Algorithm.none()));
        when(tokens.getIdToken()).thenReturn(Optional.of(valid));
        when(tokens.getAccessToken()).thenReturn(Optional.of(valid));
    }

    static MockHttpServletRequestBuilder withSecret(MockHttpServletRequestBuilder request) {
        // Must equal the app.secret property given to @SpringBootTest.
        return request.header("App-Secret", "test-secret");
    }

    @Test
    void startServesDocsChecksTheAppSecretAndAnswersPreflight() throws Exception {
        // The docs path passes without the secret. /api/session is then refused without the secret
        // and with a wrong one, and succeeds with the right one, reporting the stubbed session as
        // EXTERNAL_USER.
        mvc.perform(get("/v3/api-docs")).andExpect(status().isOk()).andExpect(content().string(containsString("Cirrus Tunnel API")));
        mvc.perform(get("/api/session")).andExpect(status().isUnauthorized());
        mvc.perform(get("/api/session").header("App-Secret", "wrong")).andExpect(status().isUnauthorized());
        mvc.perform(withSecret(get("/api/session"))).andExpect(status().isOk()).andExpect(jsonPath("$.userType").value("EXTERNAL_USER"));
        // A preflight without the secret still gets 200 and echoes the origin, so the secret
        // filter lets OPTIONS through and CORS allows that origin.
        mvc.perform(options("/api/tunnels").header("Origin", "http://localhost:3000").header("Access-Control-Request-Method", "GET"))
                .andExpect(status().isOk()).andExpect(header().string("Access-Control-Allow-Origin", "http://localhost:3000"));
    }

    @Test
    void tunnelEndpointsNeedAValidSession() throws Exception {
        // Emptying only the ID token is enough to make /api/tunnels return 401. /api/session,
        // which the JWT filter leaves open, still answers and reports hasTokens false.
        when(tokens.getIdToken()).thenReturn(Optional.empty());
        mvc.perform(withSecret(get("/api/tunnels"))).andExpect(status().isUnauthorized());
        mvc.perform(withSecret(get("/api/session"))).andExpect(status().isOk()).andExpect(jsonPath("$.hasTokens").value(false));
    }

    @Test
    void settingsChangeAndResetAndRefuseBadValues() throws Exception {
        // Each setting is set to an accepted value, refused with 400 on a bad one, and then reset.
        // The bad value is 0 for the interval and a missing parameter for the threshold.
        mvc.perform(withSecret(post("/api/settings/min-time-interval").param("maxUpdateIntervalForRemove", "5"))).andExpect(status().isOk());
        mvc.perform(withSecret(post("/api/settings/min-time-interval").param("maxUpdateIntervalForRemove", "0"))).andExpect(status().isBadRequest());
        mvc.perform(withSecret(post("/api/settings/min-time-interval/reset"))).andExpect(status().isOk());
        mvc.perform(withSecret(post("/api/settings/no-refresh-threshold").param("newNoUpdateCountForRemove", "3"))).andExpect(status().isOk());
        mvc.perform(withSecret(post("/api/settings/no-refresh-threshold"))).andExpect(status().isBadRequest());
        mvc.perform(withSecret(post("/api/settings/no-refresh-threshold/reset"))).andExpect(status().isOk());
    }

    @Test
    void tunnelsAreListedSearchedFilteredSortedAndEdited() throws Exception {
        // pageSize 2 limits the returned list, while totalTunnelsCount still counts all three
        // tunnels.
        mvc.perform(withSecret(get("/api/tunnels").param("pageSize", "2")))
                .andExpect(status().isOk()).andExpect(jsonPath("$.totalTunnelsCount").value(3)).andExpect(jsonPath("$.tunnelInfo", hasSize(2)));
        // Lowercase "plant" matches both tunnels whose location name is Plant, so this search
        // ignores case.
        mvc.perform(withSecret(get("/api/tunnels").param("fullTextSearch", "plant")))
                .andExpect(jsonPath("$.totalTunnelsCount").value(2));
        mvc.perform(withSecret(get("/api/tunnels").param("autoStart", "true")))
                .andExpect(jsonPath("$.tunnelInfo[0].nid").value("web")).andExpect(jsonPath("$.totalTunnelsCount").value(1));
        // ssh has the highest port, 33335, so a descending sort by port puts it first.
        mvc.perform(withSecret(get("/api/tunnels").param("sortBy", "port").param("desc", "true")))
                .andExpect(jsonPath("$.tunnelInfo[0].nid").value("ssh"));
        mvc.perform(withSecret(get("/api/tunnels/LOC2/db"))).andExpect(status().isOk()).andExpect(jsonPath("$.port").value(33334));
        mvc.perform(withSecret(get("/api/tunnels/LOC9/none"))).andExpect(status().isNotFound());

        // Each name and autostart change is checked by reading the tunnel back, then undone so db
        // returns to its seeded state.
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/custom-name").param("newName", "Database"))).andExpect(status().isOk());
        mvc.perform(withSecret(get("/api/tunnels/LOC2/db"))).andExpect(jsonPath("$.customName").value("Database"));
        mvc.perform(withSecret(delete("/api/tunnels/LOC2/db/custom-name"))).andExpect(status().isOk());
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/autostart/enable"))).andExpect(status().isOk());
        mvc.perform(withSecret(get("/api/tunnels/LOC2/db"))).andExpect(jsonPath("$.autoStart").value(true));
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/autostart/disable"))).andExpect(status().isOk());

        // 33334 is db's own current port and gives 409. 70000 is above the TCP limit of 65535 and
        // 33335 belongs to ssh, and both give 400. Only the free port 34444 is saved.
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/port").param("newPort", "33334"))).andExpect(status().isConflict());
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/port").param("newPort", "70000"))).andExpect(status().isBadRequest());
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/port").param("newPort", "33335"))).andExpect(status().isBadRequest());
        mvc.perform(withSecret(post("/api/tunnels/LOC2/db/port").param("newPort", "34444"))).andExpect(status().isOk());
        // The batch call reports each item on its own: ssh succeeds and the unknown LOC9 entry
        // fails, without failing the whole request.
        mvc.perform(withSecret(post("/api/tunnels/batch/autostart/enable").contentType(MediaType.APPLICATION_JSON)
                        .content("[{\"nid\":\"ssh\",\"locationId\":\"LOC2\"},{\"nid\":\"none\",\"locationId\":\"LOC9\"}]")))
                .andExpect(jsonPath("$.successfulTunnels", hasSize(1))).andExpect(jsonPath("$.failedTunnels", hasSize(1)));
        mvc.perform(withSecret(get("/api/config-path"))).andExpect(content().string(containsString("tunnelConf.json")));
        // Reads the file back from disk to show that the port change was written out, not only
        // held in memory.
        String saved = Files.readString(HOME.resolve(".examplecorp/api/tunnelConf.json"));
        org.junit.jupiter.api.Assertions.assertTrue(saved.contains("34444"), saved);
    }

    @Test
    void removableTunnelsAreShownWithoutKeys() throws Exception {
        // The removable-tunnel list must not contain any field named privateKey.
        mvc.perform(withSecret(get("/api/tunnels/not-locked")))
                .andExpect(status().isOk()).andExpect(content().string(not(containsString("privateKey"))));
    }

    @Test
    void wireGuardEndpointsAnswerAndRefuseWhatDoesNotFit() throws Exception {
        // Reading the WireGuard config of a seeded tunnel gives 400. A suggestedIp that is not an
        // IPv4 address is refused by validation.
        mvc.perform(withSecret(get("/api/tunnels/LOC1/web/wireguard-config"))).andExpect(status().isBadRequest());
        mvc.perform(withSecret(put("/api/tunnels/LOC1/web/wireguard-config").contentType(MediaType.APPLICATION_JSON)
                .content("{\"suggestedIp\":\"not-an-ip\"}"))).andExpect(status().isBadRequest());
        mvc.perform(withSecret(get("/api/wireguard/status"))).andExpect(status().isOk()).andExpect(jsonPath("$.tunnels").isArray());
        // Multi-client mode is reported as off, and an empty settings body is rejected.
        mvc.perform(withSecret(get("/api/wireguard/settings"))).andExpect(status().isOk()).andExpect(jsonPath("$.multiClientEnabled").value(false));
        mvc.perform(withSecret(put("/api/wireguard/settings").contentType(MediaType.APPLICATION_JSON).content("{}")))
                .andExpect(status().isBadRequest());
    }
}
