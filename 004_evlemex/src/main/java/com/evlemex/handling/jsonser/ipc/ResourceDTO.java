package com.evlemex.handling.jsonser.ipc;

/**
 * Base of the resources that IPC messages address.
 */
public class ResourceDTO {
}
