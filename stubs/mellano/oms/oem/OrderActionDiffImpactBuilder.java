// Stand-in for the host platform's OrderActionDiffImpactBuilder; derived from this project's calls.
package mellano.oms.oem;

public class OrderActionDiffImpactBuilder {
    public OmOrderAction getSourceOrderAction() {
        return null;
    }

    public OmOrderAction getTargetOrderAction() {
        return null;
    }
}
