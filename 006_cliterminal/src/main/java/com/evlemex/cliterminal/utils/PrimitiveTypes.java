/*
 * Argument types that ParameterVerifier can check and convert.
 */
package com.evlemex.cliterminal.utils;

public enum PrimitiveTypes {
    DOUBLE, INT, STRING, BOOLEAN
}
