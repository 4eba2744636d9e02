/*
 * Declares two operations, each taking a Request and returning a Response.
 */
package com.evlemex.nrpc.v1;

public interface SubjectParamService {

  Response handleOneSubjectParam(Request request);

  Response handleMultipleSubjectParam(Request request);
}
