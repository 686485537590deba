// Stand-in for the host platform's InvoicingServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationResults;

public class InvoicingServicesDomain {
    public static class BillingArrangementServicesGetBAInformationInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class BillingArrangementServicesGetBAInformationResults extends OperationResults {
        public Object getBaInfo() {
            return null;
        }
    }

    public static class ChargeServicesL7ListAllRCOCChargesInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class ChargeServicesL7ListAllRCOCChargesResults extends OperationResults {
        public Object getBaDetailsInfo() {
            return null;
        }
    }

    public static class DocumentServicesGetDocumentChargesInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class DocumentServicesGetDocumentChargesResults extends OperationResults {
        public Object getChargeAllDetailsListInfo() {
            return null;
        }
    }
}
