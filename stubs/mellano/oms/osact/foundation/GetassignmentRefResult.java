// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.OrderSummaryActivity.getassignmentRef(...); derived from this project's calls.
package mellano.oms.osact.foundation;

public class GetassignmentRefResult {
    private mellano.oms.infra.domains.dynamic.DescTextTP.DescText actDescription;

    public mellano.oms.infra.domains.dynamic.DescTextTP.DescText getactDescription() {
        return actDescription;
    }
}
