/*
 * Saves tunnel settings plus a flat string-to-string property map into one JSON file, and reads
 * them back. store builds an object whose "tunnels" array holds one JSON object per tunnel, adds a
 * "properties" object, and hands the text to writeStringToFile. readFromFile parses the file and
 * rebuilds TunnelInfo objects and the property map. It keeps both results in fields, which callers
 * then fetch through the two getLastRead methods. Fields that are absent are skipped when writing,
 * and the TunnelInfo defaults are kept for them when reading.
 */
package com.evlemex.cloud.cirrus.tunnel;

import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TunnelInfoSaver {

    private static final Logger logger = LoggerFactory.getLogger(TunnelInfoSaver.class);
    public static final String LOCATION_ID = "locationId";
    public static final String NID = "nid";
    public static final String CUSTOM_NAME = "customName";
    public static final String NAME = "name";
    public static final String LOCAL_PORT = "localPort";
    public static final String AUTO_START = "autoStart";
    public static final String LOCATION_NAME = "locationName";
    public static final String EGRESS_LOCAL_URI = "egressLocalUri";
    public static final String PUBLIC_KEY = "publicKey";
    public static final String PRIVATE_KEY = "privateKey";
    public static final String SUGGESTED_IP = "suggestedIp";
    private static final String STATIC_WIREGUARD = "staticWireguard";
    private static final String AVAILABLE_TIME_UPDATE = "availableTimeUpdate";
    private static final String NO_UPDATE_COUNTER = "noUpdateCounter";
    private static final String HAS_AVAILABILITY_FLAG = "hasAvailabilityFlag";
    private static final String INTERFACE_NAME = "interfaceName";
    private static final String SERVER_PUBLIC_KEY = "serverPublicKey";
    private static final String CLIENT_NETWORKS = "clientNetworks";

    /**
     * Target file for both reading and writing; it is package-visible and may be replaced between
     * calls.
     */
    Path path;
    /**
     * Null until readFromFile runs. After a failed parse it holds the tunnels that were parsed
     * before the exception.
     */
    private ArrayList<TunnelInfo> lastReadList;
    private Map<String, String> lastReadProperties;

    public TunnelInfoSaver(Path path) {
        this.path = path;
    }


    /**
     * Returns false without writing when the list is null. A null property map still writes an
     * empty "properties" object, so the file always has the object layout.
     */
    public boolean store(Collection<TunnelInfo> infoList, Map<String, String> properties) {
        if (infoList == null) {
            logger.error("Trying to save a null list");
            return false;
        }

        JsonObject object = new JsonObject();
        JsonArray array = new JsonArray();
        object.set("tunnels", array);
        writeTunnels(infoList, array);
        JsonObject prop = new JsonObject();
        object.set("properties", prop);
        if (properties != null) {

            properties.forEach(prop::set);
        }
        return writeStringToFile(object.toString());
    }


    /**
     * Each tunnel becomes one object in the array, in the collection's iteration order. locationId
     * and nid are always written, and the other keys only when they have a value.
     */
    private void writeTunnels(Collection<TunnelInfo> infoList, JsonArray array) {
        for (TunnelInfo tunnelInfo : infoList) {
            JsonObject confObj = new JsonObject();
            confObj.add(LOCATION_ID, tunnelInfo.getLocationId());
            confObj.add(NID, tunnelInfo.getNid());
            addTo(confObj, NAME, tunnelInfo::getName);
            addTo(confObj, CUSTOM_NAME, tunnelInfo::getCustomName);
            addToInt(confObj, LOCAL_PORT, tunnelInfo::getPort);
            addTo(confObj, LOCATION_NAME, tunnelInfo::getLocationName);
            addTo(confObj, EGRESS_LOCAL_URI, tunnelInfo::getEgressLocalUri);
            addTo(confObj, PUBLIC_KEY, tunnelInfo::getPublicKey);
            addTo(confObj, PRIVATE_KEY, tunnelInfo::getPrivateKey);
            addTo(confObj, SUGGESTED_IP, tunnelInfo::getSuggestedIp);
            addToBoolean(confObj, STATIC_WIREGUARD, tunnelInfo.isStaticWireguard());
            addToBoolean(confObj, AUTO_START, tunnelInfo.isAutoStart());
            addToLong(confObj, AVAILABLE_TIME_UPDATE, tunnelInfo::getAvailableTimeUpdate);
            addToLong(confObj, NO_UPDATE_COUNTER, tunnelInfo::getNoUpdateCounter);
            addToBoolean(confObj, HAS_AVAILABILITY_FLAG, tunnelInfo.hasAvailabilityFlag());
            addTo(confObj, INTERFACE_NAME, tunnelInfo::getInterfaceName);
            addTo(confObj, SERVER_PUBLIC_KEY, tunnelInfo::getServerPublicKey);
            addToListString(confObj, CLIENT_NETWORKS, tunnelInfo::getClientNetwork);
            array.add(confObj);
        }
    }

    /**
     * Null values are omitted rather than written as JSON null, so the reader's getString(key,
     * null) and presence checks treat them as absent.
     */
    public void addTo(JsonObject confObj, String key, Supplier<String> sup) {
        String value = sup.get();
        if (value != null) {
            confObj.add(key, value);
        }
    }

    /**
     * Both null and empty lists are omitted. A tunnel with no client networks therefore reads back
     * without setClientNetwork being called.
     */
    public void addToListString(JsonObject confObj, String key, Supplier<List<String>> sup) {
        List<String> value = sup.get();

        if (value != null && !value.isEmpty()) {
            JsonArray array = new JsonArray();
            value.forEach(array::add);
            confObj.add(key, array);
        }
    }

    public void addToInt(JsonObject confObj, String key, Supplier<Integer> sup) {
        Integer value = sup.get();
        if (value != null) {
            confObj.add(key, value);
        }
    }

    public void addToLong(JsonObject confObj, String key, Supplier<Long> sup) {
        Long value = sup.get();
        if (value != null) {
            confObj.add(key, value);
        }
    }

    /**
     * An empty Optional writes nothing, which lets the reader distinguish "unset" from false.
     */
    public void addToBoolean(JsonObject confObj, String key, Optional<Boolean> optional) {
        optional.ifPresent(v -> confObj.add(key, v));
    }


    /**
     * Returns true only when the file exists and parses. A missing file gives false with an empty
     * list and an empty map.
     */
    public boolean readFromFile() {
        // Both results are reset first, so stale data from an earlier read never survives a later
        // call.
        lastReadList = new ArrayList<>();
        lastReadProperties = Collections.emptyMap();
        if (isPathValid()) {
            try (FileReader reader = new FileReader(getSaveFile(), StandardCharsets.UTF_8)) {
                JsonValue jsonValue = Json.parse(reader);

                // The file holds either a bare tunnel array or an object with tunnels and properties
                if (jsonValue.isArray()) {
                    parseTheArray(lastReadList, jsonValue);
                } else if (jsonValue.isObject()) {
                    JsonObject object = jsonValue.asObject();
                    JsonValue tunnels = object.get("tunnels");
                    if (tunnels != null && tunnels.isArray()) {
                        parseTheArray(lastReadList, tunnels);
                    }
                    JsonValue properties = object.get("properties");
                    if (properties != null && properties.isObject()) {
                        lastReadProperties = parseProperties(properties);
                    }
                }
                // A JSON value that is neither an array nor an object still counts as a successful
                // read, with empty results.
                return true;
            } catch (Exception e) {
                logger.error("Failed to read file {} ", path, e);
                return false;
            }
        }
        return false;
    }


    public List<TunnelInfo> getLastReadList() {
        return lastReadList;
    }

    /**
     * Empty, not null, after any readFromFile call that did not find a properties object.
     */
    public Map<String, String> getLastReadProperties() {
        return lastReadProperties;
    }

    /**
     * Only string-valued members are kept. For example {"a":"x","b":1,"c":null} yields {a=x}.
     */
    private Map<String, String> parseProperties(JsonValue properties) {
        if (properties.isObject()) {
            JsonObject object = properties.asObject();
            Iterator<JsonObject.Member> iterator = object.iterator();
            HashMap<String, String> prop = new HashMap<>();
            while (iterator.hasNext()) {
                JsonObject.Member next = iterator.next();
                JsonValue value = next.getValue();
                if (value.isString()) {
                    prop.put(next.getName(), value.asString());
                }
            }
            return prop;
        }
        return Collections.emptyMap();
    }

    /**
     * Appends into the caller's list, so the tunnels parsed before an exception remain in
     * lastReadList.
     */
    private void parseTheArray(ArrayList<TunnelInfo> list, JsonValue jsonValue) {
        JsonArray jsonArray = jsonValue.asArray();

        jsonArray.forEach(obj -> {
            JsonObject jsonObject = obj.asObject();
            String locationId = jsonObject.getString(LOCATION_ID, null);
            String nid = jsonObject.getString(NID, null);
            // Entries lacking locationId or nid are dropped silently, because TunnelInfo cannot be
            // built without them.
            if (locationId != null && nid != null) {
                TunnelInfo tunnelInfo = new TunnelInfo(locationId, nid);
                strToTInfo(jsonObject, CUSTOM_NAME, tunnelInfo::setCustomName);
                strToTInfo(jsonObject, NAME, tunnelInfo::setName);

                // The -1 default marks an absent port. Zero or negative values are ignored too: a
                // stored 0 leaves the TunnelInfo default in place.
                int localPort = jsonObject.getInt(LOCAL_PORT, -1);
                if (localPort > 0) {
                    tunnelInfo.setPort(localPort);
                }
                strToTInfo(jsonObject, LOCATION_NAME, tunnelInfo::setLocationName);
                strToTInfo(jsonObject, EGRESS_LOCAL_URI, tunnelInfo::setEgressLocalUri);
                strToTInfo(jsonObject, PRIVATE_KEY, tunnelInfo::setPrivateKey);
                strToTInfo(jsonObject, PUBLIC_KEY, tunnelInfo::setPublicKey);
                strToTInfo(jsonObject, SUGGESTED_IP, tunnelInfo::setSuggestedIp);
                strToTInfo(jsonObject, INTERFACE_NAME, tunnelInfo::setInterfaceName);
                strToTInfo(jsonObject, SERVER_PUBLIC_KEY, tunnelInfo::setServerPublicKey);
                booleanToInfo(jsonObject, AUTO_START, tunnelInfo::setAutoStart);
                booleanToInfo(jsonObject, STATIC_WIREGUARD, tunnelInfo::setStaticWireguard);
                setLongIfExists(jsonObject, AVAILABLE_TIME_UPDATE, tunnelInfo::setAvailableTimeUpdate);
                // Unlike the other numeric fields, this counter is always set, becoming 0 when the
                // key is absent.
                tunnelInfo.setNoUpdateCounter(jsonObject.getLong(NO_UPDATE_COUNTER, 0));
                booleanToInfo(jsonObject, HAS_AVAILABILITY_FLAG, tunnelInfo::setHasAvailabilityFlag);
                // A non-array value is ignored, but a non-string element inside the array throws
                // and fails the whole read.
                setArrayIfExists(jsonObject, CLIENT_NETWORKS, tunnelInfo::setClientNetwork);
                list.add(tunnelInfo);
            }
        });
    }


    /**
     * Presence alone is checked. A present non-numeric value throws from asLong, which fails the
     * whole read.
     */
    private void setLongIfExists(JsonObject jsonObject, String key, Consumer<Long> consumer) {
        JsonValue v = jsonObject.get(key);
        if (v != null) {
            consumer.accept(v.asLong());
        }
    }
    private void setArrayIfExists(JsonObject jsonObject, String key, Consumer<List<String>> consumer) {
        JsonValue v = jsonObject.get(key);
        if (v != null && v.isArray()) {
            ArrayList<String> list = new ArrayList<>();
            v.asArray().forEach(obj -> list.add(obj.asString()));
            consumer.accept(list);
        }
    }

    private void strToTInfo(JsonObject jsonObject, String key, Consumer<String> consumer) {
        String value = jsonObject.getString(key, null);
        if (value != null) {
            consumer.accept(value);
        }
    }

    /**
     * Only JSON true/false literals reach the consumer. Null or other types leave the TunnelInfo
     * default untouched.
     */
    private void booleanToInfo(JsonObject jsonObject, String key, Consumer<Boolean> consumer) {
        JsonValue value = jsonObject.get(key);
        if (value != null && value.isBoolean() && !value.isNull()) {
            consumer.accept(value.asBoolean());
        }
    }

    @NotNull
    private File getSaveFile() {
        return path.toFile();
    }

    /**
     * Only existence is checked. An unreadable file or a directory is reported later through the
     * catch in readFromFile.
     */
    private boolean isPathValid() {
        return getSaveFile().exists();

    }

    /**
     * Files.write with no options creates the file or truncates an existing one, so each store
     * fully replaces the previous contents. The method is protected so subclasses can redirect the
     * output.
     */
    protected boolean writeStringToFile(String output) {
        try {
            Files.write(this.path, output.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            // The written data holds private keys, so it is not logged
            logger.error("IOException {}  - Unable to write string to file {}", e.getMessage(), this.path.toAbsolutePath());
            return false;
        }
    }


    public String getFileLocation() {
        return path.toString();
    }
}
