// Stand-in for the host platform's InvoicingServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationResults;

public class InvoicingServicesDomain {
    public static class BillingArrangementServicesGetBAInformationInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class BillingArrangementServicesGetBAInformationResults extends OperationResults {
        private Object baInfo;

        public Object getBaInfo() {
            return baInfo;
        }
    }

    public static class ChargeServicesL7ListAllRCOCChargesInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class ChargeServicesL7ListAllRCOCChargesResults extends OperationResults {
        private Object baDetailsInfo;

        public Object getBaDetailsInfo() {
            return baDetailsInfo;
        }
    }

    public static class DocumentServicesGetDocumentChargesInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class DocumentServicesGetDocumentChargesResults extends OperationResults {
        private Object chargeAllDetailsListInfo;

        public Object getChargeAllDetailsListInfo() {
            return chargeAllDetailsListInfo;
        }
    }
}
