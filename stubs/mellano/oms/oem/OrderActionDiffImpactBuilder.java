// Stand-in for the host platform's OrderActionDiffImpactBuilder; derived from this project's calls.
package mellano.oms.oem;

public class OrderActionDiffImpactBuilder {
    private OmOrderAction sourceOrderAction;

    public OmOrderAction getSourceOrderAction() {
        return sourceOrderAction;
    }

    private OmOrderAction targetOrderAction;

    public OmOrderAction getTargetOrderAction() {
        return targetOrderAction;
    }

    public void setSourceOrderAction(OmOrderAction arg0) {
        sourceOrderAction = arg0;
    }

    public void setTargetOrderAction(OmOrderAction arg0) {
        targetOrderAction = arg0;
    }
}
