/*
 * An identity built from plain strings: a server type, a name and a "did" value, which is the only
 * additional attribute. The principal and toString both join the name and the type.
 */
package se.renvanix.noc.snitch.identity;

import java.util.Collections;
import java.util.Map;

public class TextIdentity implements SnitchIdentity {

    private final String serverType;
    private final String name;
    private final Map<String, String> attributeMap;


    public TextIdentity(String serverType, String did, String name) {
        this.serverType = serverType;
        this.name = name;
        attributeMap = Collections.singletonMap("did", did);
    }

    @Override
    public String toString() {
        return String.format("%s (%s)", this.getName(), this.serverType);
    }

    @Override
    public Map<String, String> getAdditionalAttributes() {
        // The singleton map already rejects changes; wrapping it again keeps callers read-only.
        return Collections.unmodifiableMap(attributeMap);
    }

    @Override
    public String getType() {
        return this.serverType;
    }

    @Override
    public String getPrincipal() {
        // For name "web01" and type "prod" this gives "web01-prod".
        return getName() + "-" + getType();
    }

    @Override
    public String getName() {
        return this.name;
    }
}
