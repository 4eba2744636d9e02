/*
 * Reads and writes one configuration object of type T as JSON at a fixed file path, using a
 * Jackson ObjectMapper created per instance. Each write replaces the whole file, and each read
 * binds the file back into tClass.
 */
package com.evlemex.manager.conf;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JsonConfigHandler<T> {
  private static final Logger logger = LoggerFactory.getLogger(JsonConfigHandler.class);
  Path configPath;
  protected Class<T> tClass;
  protected ObjectMapper objectMapper;

  public JsonConfigHandler(Path configPath, Class<T> tClass) {
    this.configPath = configPath;
    this.tClass = tClass;
    objectMapper = new ObjectMapper();
  }

  /**
   * Returns false and logs instead of throwing when Jackson raises an IOException.
   */
  public boolean setSaveConfig(T config) {
    try {
      objectMapper.writeValue(configPath.toFile(), config);
      return true;
    } catch (IOException e) {
      logger.error("Failed to write config to path {}!", configPath, e);
      return false;
    }
  }

  /**
   * Returns null both when the file is absent and when reading or binding fails, so callers cannot
   * tell these cases apart.
   */
  public T readConfig() {
    T linkConf = null;
    try {
      if (!Files.exists(configPath)) {
        return null;
      }
      linkConf = objectMapper.readValue(configPath.toFile(), tClass);
    } catch (IOException e) {
      logger.error("Failed to read config file {}", configPath, e);
    }
    return linkConf;
  }
}
