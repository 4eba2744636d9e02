/*
 * Runtime-retained method annotation that records the full method name, the request and response
 * classes and the call type, so reflection can read them.
 */
package com.evlemex.rpc.stub.annotations;

import com.evlemex.rpc.MethodDescriptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the generated getter of a method descriptor.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RpcMethod {

    String fullMethodName();

    Class<?> requestType();

    Class<?> responseType();

    MethodDescriptor.MethodType methodType();
}
