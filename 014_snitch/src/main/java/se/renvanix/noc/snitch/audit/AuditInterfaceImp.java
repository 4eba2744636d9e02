/*
 * Adapts a Snitch to AuditInterface by forwarding each audit event to it; setNewSnitch swaps the
 * target, so later events go to the new Snitch.
 */
package se.renvanix.noc.snitch.audit;

import com.evlemex.monitoring.audit.AuditEvent;
import com.evlemex.monitoring.audit.AuditException;
import com.evlemex.monitoring.audit.AuditInterface;

import se.renvanix.noc.snitch.Snitch;

public class AuditInterfaceImp implements AuditInterface {

  private Snitch snitch;

  public AuditInterfaceImp(Snitch snitch) {
    this.snitch = snitch;
  }

  public void setNewSnitch(Snitch snitch) {
    this.snitch = snitch;
  }

  @Override
  public void audit(AuditEvent event) throws AuditException {
    snitch.audit(event);
  }
}
