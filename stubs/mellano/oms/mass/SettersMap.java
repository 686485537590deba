// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.mass.MassDetailsDefaultHook.settersMap; derived from this project's calls.
package mellano.oms.mass;

public class SettersMap {
    public void clear() {
    }
}
