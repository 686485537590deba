// Stand-in for the host platform's EligibilityMapper; derived from this project's calls.
package mellano.oms.cih.mapping;

import com.mellano.cih.services.oms.rvt.domain.EligibilityValueRVT;
import com.mellano.cih.services.orderingactivities.lib.EligibilityResults;
import java.util.List;
import mellano.oms.api.services.EligibilityRuleServices;
import mellano.oms.infra.domains.DisplayOfferTP;

public class EligibilityMapper {
    public EligibilityMapper() {
    }

    /** The result of an eligibility rule: the value of its display offer, the rule's expression as its reason. */
    protected EligibilityResults createEligibilityResult(EligibilityRuleServices.EligibilityDetails arg0) {
        EligibilityResults result = new EligibilityResults();
        result.setEligibilityValue(createEligibilityValue(arg0.getDisplayOffer()));
        if (arg0.getExpression() != null)
            result.setEligibilityReason(new com.mellano.cih.services.oms.rvt.referencetable.EligibilityReasonRVT(null, String.valueOf(arg0.getExpression().getExpressionVal())));
        return result;
    }

    /** The display offer as an eligibility value: its code and its text. */
    public EligibilityValueRVT createEligibilityValue(DisplayOfferTP.DisplayOffer arg0) {
        return new EligibilityValueRVT(arg0.getCode(), mellano.epi.host.DomainValues.decodeOf(arg0));
    }

    public EligibilityMapper.CihEligibilityDetails getCihEligibilityValues(List arg0) {
        return null;
    }

    public static <T extends EligibilityMapper> T getInstance() {
        return mellano.epi.host.Instances.single(EligibilityMapper.class);
    }

    public boolean shouldStatusBeAddedToResponse(EligibilityValueRVT arg0, Object arg1) {
        return false;
    }

    public static class CihEligibilityDetails {
        private Object results;

        public Object getResults() {
            return results;
        }

        private EligibilityValueRVT severeEligibilityVV;

        public EligibilityValueRVT getSevereEligibilityVV() {
            return severeEligibilityVV;
        }
    }
}
