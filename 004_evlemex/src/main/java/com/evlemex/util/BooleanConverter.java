/*
 * Turns a success flag into "successfully" or "unsuccessfully".
 */
package com.evlemex.util;

public class BooleanConverter {
    private BooleanConverter(){

    }

    public static String booleanToSuccessfullyNess(boolean success){
        return success ?"successfully" : "unsuccessfully";
    }

}
