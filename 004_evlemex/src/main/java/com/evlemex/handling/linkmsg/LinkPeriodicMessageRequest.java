/*
 * Periodic request with no payload beyond the inherited send time.
 */
package com.evlemex.handling.linkmsg;

public class LinkPeriodicMessageRequest extends LinkMessageMsg {



}
