// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.oem.OmOrderAction._log; derived from this project's calls.
package mellano.oms.oem;

public class _log extends mellano.epi.log.Log {
    public _log() {
        super("OmOrderAction");
    }
}
