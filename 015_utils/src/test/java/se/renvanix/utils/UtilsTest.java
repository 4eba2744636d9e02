/*
 * Checks one small behaviour per test: argument parsing, throttling, burst filtering,
 * longitude-based zones and the text round trip of access tokens.
 */
package se.renvanix.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import se.renvanix.utils.arg.SimpleArgParser;
import se.renvanix.utils.estimate.LeakyBucketFilter;
import se.renvanix.utils.limiter.RateLimiter;
import se.renvanix.utils.time.ApproxTimeZoneCalc;
import se.renvanix.utils.tokens.UserAccessToken;

class UtilsTest {

    @Test
    void argParserReadsFlagsAndKeyValuesAsTheClientPassesThem() {
        SimpleArgParser parser = new SimpleArgParser("=");
        List<String> seen = new ArrayList<>();
        parser.add("headless", s -> seen.add("flag:" + s));
        parser.add("host", (k, v) -> seen.add(k + "->" + v));
        parser.add("cliPort", (k, v) -> seen.add(k + "->" + v));
        // The unknown key is skipped without error, and the handlers fire once each, in argument
        // order.
        parser.handleArgument(new String[]{"headless", "host=127.0.0.1:8443", "unknown=1", "cliPort=27280"});
        assertEquals(List.of("flag:headless", "host->127.0.0.1:8443", "cliPort->27280"), seen);
    }

    @Test
    void rateLimiterPassesOncePerPeriod() throws Exception {
        // With a 200 ms period, the second immediate call is dropped. After a 250 ms sleep, which
        // is past the period, the next call runs again.
        RateLimiter limiter = new RateLimiter(200);
        AtomicInteger runs = new AtomicInteger();
        limiter.limit(runs::incrementAndGet);
        limiter.limit(runs::incrementAndGet);
        assertEquals(1, runs.get());
        Thread.sleep(250);
        limiter.limit(runs::incrementAndGet);
        assertEquals(2, runs.get());
    }

    @Test
    void leakyBucketAllowsABurstThenRefuses() {
        // Built with 3 as its first argument, the filter accepts three calls in a row and refuses
        // the fourth within this test.
        LeakyBucketFilter filter = new LeakyBucketFilter(3, 60000);
        assertTrue(filter.incrementAndCheck());
        assertTrue(filter.incrementAndCheck());
        assertTrue(filter.incrementAndCheck());
        assertFalse(filter.incrementAndCheck());
    }

    @Test
    void timeZoneFollowsLongitude() {
        // The expected offsets match rounding longitude divided by 15 degrees to the nearest hour:
        // 18/15 = 1.2 gives +1, and -100/15 ≈ -6.67 gives -7.
        assertEquals(ZoneId.of("UTC+01:00"), ApproxTimeZoneCalc.getZoneIdFromLongitudeInDeg(18.0));
        assertEquals(ZoneId.of("UTC-07:00"), ApproxTimeZoneCalc.getZoneIdFromLongitudeInDeg(-100.0));
    }

    @Test
    void accessTokenRoundTripsThroughItsText() {
        UserAccessToken token = UserAccessToken.createRandom("user1", "LOC1");
        UserAccessToken back = UserAccessToken.fromString(token.toString());
        assertEquals(token, back);
        assertEquals("LOC1", back.getLocationIdLimitation());
        // Text that does not parse as a token gives null rather than throwing.
        assertNull(UserAccessToken.fromString("bm63NDCkaZ0fFC1="));
    }
}
