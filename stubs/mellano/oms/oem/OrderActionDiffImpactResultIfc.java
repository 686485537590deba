// Stand-in for the host platform's OrderActionDiffImpactResultIfc; derived from this project's calls.
package mellano.oms.oem;

public interface OrderActionDiffImpactResultIfc {
}
