package com.evlemex.cloud.linkserver.v1;

/**
 * <pre>
 * A general Linkserver service
 * </pre>
 */
public interface LinkserverService {

  /**
   * Returns one LinkserverInfo per call, unlike the gRPC method, which streams many.
   */
  LinkserverInfo handleListLinkservers(LinkserverServiceRequest request);
}
