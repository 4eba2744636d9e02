/*
 * A Dto subtype with no fields; only its type is carried.
 */
package com.evlemex.handling.jsonser;

public class VerifyRequest extends Dto {

}
