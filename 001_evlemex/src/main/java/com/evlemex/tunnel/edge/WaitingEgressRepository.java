/*
 * Keeps waiting egress definitions in a concurrent in-memory map keyed by nid, and stores each
 * saved one as a JSON file named <nid>.json in a repository directory. The directory must be set
 * before any read or write, either through a constructor, setPathFolder or setPathByBasePath. get,
 * getAll, save and delete reload every file from disk whenever the map is empty, then work on the
 * map. save and delete also write or remove the matching file.
 */
package com.evlemex.tunnel.edge;

import com.evlemex.cloud.datamodel.v1.NodeIdentifier;
import com.evlemex.cloud.tunnel.v1.TunnelType;
import com.eclipsesource.json.Json;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;

import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads and hold WaitingEgressDefinitions
 */
public class WaitingEgressRepository {
    private static final Logger logger = LoggerFactory.getLogger(WaitingEgressRepository.class);
    private static final String EGRESS_DIR_NAME = "tunnel/egresses";
    private final String locationId;
    /**
     * Keyed by the egress nid. loadAll fills it from disk, and save and delete change it; any
     * accessor that finds it empty triggers a reload.
     */
    protected ConcurrentHashMap<String, WaitingEgressDefinition> egressDefintions = new ConcurrentHashMap<>();
    private Path path;
    private static final String JSON_FILE_ENDING = ".json";

    /**
     * Provide the locationId; the path has to be set afterwards.
     *
     * @param locationId
     */
    public WaitingEgressRepository(String locationId) {
        this.locationId = locationId;
    }

    /**
     * Provide the locationId, and path.
     *
     * @param locationId
     * @param path
     */
    public WaitingEgressRepository(String locationId, Path path) {
        this.locationId = locationId;
        this.path = path;
    }

    public void setPathFolder(Path path) {
        this.path = path;
    }

    /**
     * Creates the directory, including its parents, if it is missing. A failure is only logged and
     * the same path is still returned, so later listings find no files and writes fail inside
     * writeStringToFilePath.
     */
    public Path getRepositoryPath() {
        if (!path.toFile().exists()) {
            try {
                Files.createDirectories(path);
            } catch (IOException e) {
                logger.error("Could not create Planning directory {}", path, e);
            }
        }
        return path;
    }

    /**
     * Set the Repository for Egresses be the provided basePath + "tunnel/egresses"
     * @param basePath
     */
    public void setPathByBasePath(String basePath) {
        // A null base path leaves the current path unchanged. Example: "/data" gives
        // /data/tunnel/egresses.
        if (basePath == null) {
            return;
        }
        path = Paths.get(basePath, EGRESS_DIR_NAME);
    }

    /**
     * Load all json files into EgressDefintions. Will overwrite current values.
     * Stops at the first invalid file.
     */
    protected void loadAll() {
        // Every regular file is parsed, whatever its extension. A file that is not valid JSON
        // throws, the catch below logs it, and the loop continues.
        List<Path> list = listFilesOnly(getRepositoryPath());
        for (Path p : list) {
            try (FileReader fileReader = new FileReader(p.toFile())) {
                JsonValue jsonValue = Json.parse(fileReader);
                // Valid JSON that is not an object, such as an array, is skipped without logging.
                if (!jsonValue.isObject()) {
                    continue;
                }
                JsonObject jsonObject = jsonValue.asObject();
                String nid = jsonObject.getString("nid", null);
                String locationId = jsonObject.getString("locationId", null);
                // Missing optional fields get defaults here. streamingProtocol falls back to tcp,
                // which covers files written by flush when it left the field out.
                String streamingProtocol = jsonObject.getString("streamingProtocol", "tcp"); // default TCP
                String type = jsonObject.getString("type", "");  // probably HTTP or RAW
                String subtype = jsonObject.getString("subtype", "");
                String host = jsonObject.getString("host", null);
                int port = jsonObject.getInt("port", -1);
                String description = jsonObject.getString("name", "");
                String eui = jsonObject.getString("eui", "");
                String fingerprint = jsonObject.getString("certificateSha256Fingerprint", null);
                String uriPath = jsonObject.getString("uriPath", null);
                // A file without timeCreated gets the load time, so its value changes on each
                // reload until the definition is saved again.
                long timeCreated = jsonObject.getLong("timeCreated", System.currentTimeMillis());

                // nid, locationId, host and port are required, and port -1 marks a missing port. A
                // file lacking any of them ends the whole load through return, so files later in
                // directory order are not read in this pass, while entries already put remain.
                if (nid == null || locationId == null || host == null || port == -1) {
                    logger.error("Invalid file {}",p);
                    return;
                } else {
                    // Short type names are mapped case-insensitively: "http" becomes
                    // TUNNEL_TYPE_HTTP and "tcp" becomes TUNNEL_TYPE_RAW. Any other value is kept
                    // as it is, including an enum name already written by flush.
                    if (type.equalsIgnoreCase("http")) {
                        type = TunnelType.TUNNEL_TYPE_HTTP.name();
                    } else if (type.equalsIgnoreCase("tcp")) {
                        type = TunnelType.TUNNEL_TYPE_RAW.name();
                    }
                    // The locationId from the file, not the repository's own field, goes into the
                    // identifier. If two files share a nid, the one read last stays in the map.
                    NodeIdentifier egressId = NodeIdentifier.newBuilder().setNid(nid).setLocationId(locationId).build();
                    egressDefintions.put(nid, new WaitingEgressDefinition(egressId, streamingProtocol, type, subtype, description, host, port, eui, fingerprint, uriPath, timeCreated));
                }
            } catch (Exception e) {
                logger.error("Failed to read file {} ", p, e);
            }

        }
    }

    /**
     * Json format
     * {
     * "nid":"xyz",
     * "locationId":"abc",
     * "type":"http",
     * "subtype":"WebServer",
     * "host":"127.0.0.1",
     * "port":5555,
     * "name":"just test",
     * "eui":"xyz",
     * "streamingProtocol" : "tcp",
     * "certificateSha256Fingerprint":"ddd",
     * "uriPath" : "test",
     * "timeCreated": 3938383838
     * }
     * @param waitingEgressDefinition
     */
    protected void flush(WaitingEgressDefinition waitingEgressDefinition) {
        // Optional values are written only when set, so loadAll applies its defaults; uriPath is
        // also left out when it is empty. The file name comes from the nid, so saving again
        // overwrites the same file.
        JsonObject confObj = new JsonObject();
        confObj.add("nid", waitingEgressDefinition.getEgressId().getNid());
        confObj.add("locationId", waitingEgressDefinition.getEgressId().getLocationId());
        confObj.add("type", waitingEgressDefinition.getType());
        confObj.add("subtype", waitingEgressDefinition.getSubtype());
        confObj.add("host", waitingEgressDefinition.getHost());
        confObj.add("port", waitingEgressDefinition.getPort());
        confObj.add("name", waitingEgressDefinition.getName());
        confObj.add("eui", waitingEgressDefinition.getEui());
        if (waitingEgressDefinition.getStreamingProtocol() != null) {
            confObj.add("streamingProtocol", waitingEgressDefinition.getStreamingProtocol());
        }
        if (waitingEgressDefinition.getFingerprint() != null) {
            confObj.add("certificateSha256Fingerprint", waitingEgressDefinition.getFingerprint());
        }
        if (waitingEgressDefinition.getUriPath() != null && !"".equals(waitingEgressDefinition.getUriPath())) {
            confObj.add("uriPath", waitingEgressDefinition.getUriPath());
        }
        confObj.add("timeCreated", waitingEgressDefinition.getTimeCreated());
        writeStringToFilePath(getPath(waitingEgressDefinition), confObj.toString());
    }

    private Path buildPath(String id) {
        // Example: id "abc" gives <repository>/abc.json. Calling getRepositoryPath also creates
        // the directory if it is missing.
        return Paths.get(getRepositoryPath().toString(), id + JSON_FILE_ENDING);
    }

    public List<WaitingEgressDefinition> getAll() {
        // The returned list is a copy that cannot be modified, so later map changes do not show in
        // it.
        if (egressDefintions.isEmpty()) {
            loadAll();
        }

        ArrayList<WaitingEgressDefinition> list = new ArrayList<>(egressDefintions.values());
        return Collections.unmodifiableList(list);
    }

    /**
     * Get
     * @param egressId
     * @return the definition, or null if none is known
     */
    public WaitingEgressDefinition get(String egressId) {
        if (egressDefintions.isEmpty()) {
            loadAll();
        }
        return egressDefintions.get(egressId);
    }

    /**
     * Saves. Overwrites.
     * @param waitingEgressDefinition
     * @return eg old entry
     */
    public WaitingEgressDefinition save(WaitingEgressDefinition waitingEgressDefinition) {
        // Null input, or a definition without an egressId, returns null and writes nothing.
        if (waitingEgressDefinition == null || waitingEgressDefinition.getEgressId() == null) {
            return null;
        }
        if (egressDefintions.isEmpty()) {
            loadAll();
        }
        // The map is updated before the file is written. The return value is the earlier entry
        // with the same nid, or null.
        WaitingEgressDefinition previous = egressDefintions.put(waitingEgressDefinition.getEgressId().getNid(), waitingEgressDefinition);
        flush(waitingEgressDefinition);
        return previous;
    }

    /**
     * Delete.
     * @param egressId
     * @return the removed definition, or null if none was known
     */
    public WaitingEgressDefinition delete(String egressId) {
        if (egressDefintions.isEmpty()) {
            loadAll();
        }

        // The map entry is removed first, then its file. If the file deletion fails it is only
        // logged; the file stays on disk and is loaded again on a later reload.
        WaitingEgressDefinition d = egressDefintions.remove(egressId);
        if (d != null) {
            delete(d);
            return d;
        }
        return null;
    }

    /**
     * Delete the stored file of the EgressDefinition
     * @param waitingEgressDefinition
     */
    private void delete(WaitingEgressDefinition waitingEgressDefinition) {
        try {
            Files.delete(getPath(waitingEgressDefinition));
        } catch (IOException e) {
            logger.error("Failed to delete {}", getPath(waitingEgressDefinition));
        }
    }

    @NotNull
    private Path getPath(WaitingEgressDefinition waitingEgressDefinition) {
        return buildPath(waitingEgressDefinition.getEgressId().getNid());
    }

    /**
     * List regular Files in a directory
     * @param dir
     * @return the regular files, empty if dir is no directory or cannot be read
     */
    protected List<Path> listFilesOnly(Path dir) {
        ArrayList<Path> all = new ArrayList<>();
        // A missing path, or a path to a plain file, yields an empty list instead of an exception.
        if (!Files.isDirectory(dir)) {
            return all;
        }
        try {
            // Only regular files are kept, so subdirectories are skipped. An IOException while
            // listing is swallowed, and the files collected so far are returned.
            DirectoryStream<Path> stream = Files.newDirectoryStream(dir);
            for (Path path : stream) {
                if (!Files.isRegularFile(path)) {
                    continue;
                }
                all.add(path);
            }
            stream.close();
        } catch (IOException e) {
            // ignore
        }
        return all;
    }

    /**
     * Writes data to the provided path. Replaces any existing content of the file
     * @param path
     * @param data
     * @return true if successful. False otherwise.
     */
    protected boolean writeStringToFilePath(Path path, String data) {
        if (path == null || data == null) {
            return false;
        }
        boolean success = false;
        try {
            // Files.write with no options creates the file, or truncates an existing one, so the
            // new data fully replaces the old content.
            Files.write(path, data.getBytes(StandardCharsets.UTF_8));
            success = true;
        } catch (IOException e) {
            logger.error("IOException {}  - Unable to write string to file {} data: {}", e.getMessage(), path.toAbsolutePath(), data);
        }
        return success;
    }


}
