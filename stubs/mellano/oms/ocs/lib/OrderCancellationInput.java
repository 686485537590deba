// Stand-in for the host platform's OrderCancellationInput; derived from this project's calls.
package mellano.oms.ocs.lib;

import java.util.List;

public class OrderCancellationInput {
    private Object cancelOrderInfos;
    private List cancelOAInfos;

    public OrderCancellationInput() {
    }

    public List getCancelOAInfos() {
        return cancelOAInfos;
    }

    public List getCancelOrderInfos() {
        return (List) cancelOrderInfos;
    }

    private boolean autocancelDependents;

    public void setAutocancelDependents(boolean arg0) {
        autocancelDependents = arg0;
    }

    private Object cancelOAGroupInfos;

    public void setCancelOAGroupInfos(Object arg0) {
        cancelOAGroupInfos = arg0;
    }

    public void setCancelOAInfos(List arg0) {
        cancelOAInfos = arg0;
    }

    private Object cancelOfferInfos;

    public void setCancelOfferInfos(Object arg0) {
        cancelOfferInfos = arg0;
    }

    public void setCancelOrderInfos(Object arg0) {
        cancelOrderInfos = arg0;
    }

    private boolean discontinue;

    public void setDiscontinue(boolean arg0) {
        discontinue = arg0;
    }
}
