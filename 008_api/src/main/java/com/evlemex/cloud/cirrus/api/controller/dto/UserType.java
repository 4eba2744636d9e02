package com.evlemex.cloud.cirrus.api.controller.dto;

/**
 * Who signed in: a user of the company's own identity provider, or anyone else.
 */
public enum UserType {
    /**
     * The constant names are the JSON values; the API test expects userType EXTERNAL_USER.
     */
    NORDOMATIC_USER,
    EXTERNAL_USER
}
