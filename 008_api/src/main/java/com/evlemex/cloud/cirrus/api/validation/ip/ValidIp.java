/*
 * Bean Validation constraint for fields and parameters, checked by SuggestedIpValidator. message,
 * groups and payload are the three members the Bean Validation specification requires of every
 * constraint.
 */
package com.evlemex.cloud.cirrus.api.validation.ip;

import jakarta.validation.Constraint;
import jakarta.validation.Payload;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An IPv4 address, or nothing.
 */
@Constraint(validatedBy = SuggestedIpValidator.class)
@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidIp {
    String message() default "must be an IPv4 address";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};
}
