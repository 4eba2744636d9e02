/*
 * The values the logging encoder writes as custom identity fields on every JSON record.
 */
package se.renvanix.noc.snitch.identity;

import java.util.Map;

public interface SnitchIdentity {
    String getType();
    String getPrincipal();
    String getName();
    Map<String, String> getAdditionalAttributes();
}
