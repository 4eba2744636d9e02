/*
 * Declares the single handler contract that maps a Request to a Response.
 */
package com.evlemex.nrpc.v1;

public interface CustomSubjectService {

  Response handleCustomSubjectMethod(Request request);

}
