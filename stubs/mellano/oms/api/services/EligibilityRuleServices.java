// Stand-in for the host platform's EligibilityRuleServices; derived from this project's calls.
package mellano.oms.api.services;

import java.util.List;
import mellano.oms.infra.domains.DisplayOfferTP;
import mellano.oms.pc.ItemExpression;

public class EligibilityRuleServices {
    public EligibilityRuleServices() {
    }

    public List formCheckEligibilityData(String arg0, java.util.Map<String, java.util.Map> arg1, boolean arg2) {
        return null;
    }

    public int getEligibilityIntValue(DisplayOfferTP.DisplayOffer arg0) {
        return 0;
    }

    public static EligibilityRuleServices getInstance() {
        return mellano.epi.host.Instances.single(EligibilityRuleServices.class);
    }

    public List retireveOfferDefinitions(List arg0, Object arg1) {
        return null;
    }

    public static class EligibilityDetails {
        private DisplayOfferTP.DisplayOffer displayOffer;

        public DisplayOfferTP.DisplayOffer getDisplayOffer() {
            return displayOffer;
        }

        private ItemExpression expression;

        public ItemExpression getExpression() {
            return expression;
        }
    }
}
