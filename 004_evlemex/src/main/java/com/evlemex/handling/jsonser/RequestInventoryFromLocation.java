package com.evlemex.handling.jsonser;

/**
 * The portal's request for a location's inventory; it carries no fields.
 */
public class RequestInventoryFromLocation extends Dto {
}
