/*
 * Bean Validation check for the ValidIp constraint that accepts null or blank input and otherwise
 * requires an IPv4 address.
 */
package com.evlemex.cloud.cirrus.api.validation.ip;

import jakarta.validation.ConstraintValidator;
import jakarta.validation.ConstraintValidatorContext;

import org.apache.hc.core5.net.InetAddressUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SuggestedIpValidator implements ConstraintValidator<ValidIp, String> {
    private static final Logger log = LoggerFactory.getLogger(SuggestedIpValidator.class);

    @Override
    public boolean isValid(String value, ConstraintValidatorContext context) {
        log.error("validating {}", value);
        if (value == null || value.isBlank()) return true; // null and blank values are allowed
        try {
            // IPv6 literals such as "::1" fail this check.
            return InetAddressUtils.isIPv4(value);
        } catch (RuntimeException e) {
            // Any runtime failure while checking counts as invalid instead of breaking validation.
            return false;
        }
    }
}
