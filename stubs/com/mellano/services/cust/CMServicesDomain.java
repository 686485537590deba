// Stand-in for the host platform's CMServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import mellano.csm3g.datatypes.BillingArrangementHeader;
import mellano.csm3g.datatypes.BillingArrangementIdInfo;

public class CMServicesDomain {
    public static class CreditLimitServicesGetCreditLimitServicesStatusInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class CreditLimitServicesGetCreditLimitServicesStatusResults {
    }

    public static class ICMServicesGetBillingArrangementHeaderInputs {
        public ICMServicesGetBillingArrangementHeaderInputs() {
        }

        private BillingArrangementIdInfo input;

        public void setInput(BillingArrangementIdInfo arg0) {
            input = arg0;
        }
    }

    public static class ICMServicesGetBillingArrangementHeaderResults {
        private BillingArrangementHeader output;

        public BillingArrangementHeader getOutput() {
            return output;
        }
    }

    public static class SubscriberServicesUpdateParameterInputs {
        public SubscriberServicesUpdateParameterInputs() {
        }
    }
}
