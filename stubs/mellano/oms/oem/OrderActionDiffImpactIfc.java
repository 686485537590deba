// Stand-in for the host platform's OrderActionDiffImpactIfc; derived from this project's calls.
package mellano.oms.oem;

public interface OrderActionDiffImpactIfc {
    OrderActionDiffImpactResultIfc checkImpact(OrderActionDiffImpactBuilder arg0);
}
