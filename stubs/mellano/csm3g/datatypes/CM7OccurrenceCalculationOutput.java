// Stand-in for the host platform's CM7OccurrenceCalculationOutput; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7OccurrenceCalculationOutput {

    private CM7CalculatedSubInfo[] calculatedSubInfo;
    public CM7OccurrenceCalculationOutput() {
    }

    public void setCalculatedSubInfo(CM7CalculatedSubInfo[] arg0) {
        this.calculatedSubInfo = arg0;
    }

    public void setCalculatedSubInfoUnAssigned() {
    }

    public void setSubWhoseParamImpactedDetailsUnAssigned() {
    }

    public void setUnAssignedAll() {
    }

    public CM7CalculatedSubInfo[] getCalculatedSubInfo() {
        return calculatedSubInfo;
    }

    private CM7SubscriberDetails[] subWhoseParamImpactedDetails;

    public CM7SubscriberDetails[] getSubWhoseParamImpactedDetails() {
        return subWhoseParamImpactedDetails;
    }
}
