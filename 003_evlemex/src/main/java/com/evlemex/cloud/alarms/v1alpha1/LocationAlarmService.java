package com.evlemex.cloud.alarms.v1alpha1;

import com.google.protobuf.Empty;

/**
 * <pre>
 * Allow sending commands.
 * </pre>
 */
public interface LocationAlarmService {

  /**
   * Plain Java form of the command call; it returns protobuf Empty, so the only outcome a caller
   * sees is success or an exception.
   */
  Empty handleSendAlarmCommand(LocationAlarmCommand request);
}
