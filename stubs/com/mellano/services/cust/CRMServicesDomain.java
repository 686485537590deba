// Stand-in for the host platform's CRMServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.crmimpl.aif.ws.customer.lib.CreateCustomerBillingProfileRequest;
import com.crmimpl.crm.api.ejb.kcase.lib.XCreateCaseRequest;
import com.mellano.aif.consumer.OperationResults;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;

public class CRMServicesDomain {
    public static class AllowanceServiceGetAllowanceListInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class AllowanceServiceGetAllowanceListResults extends OperationResults {
        private Object response;

        public Object getResponse() {
            return response;
        }
    }

    public static class AllowanceServiceNotifyAllowancePurchasedInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class AllowanceServiceNotifyAllowancePurchasedResults {
    }

    public static class FullCreditEvaluationServiceAddCreditEvaluationInputs extends ARServicesDomain.AccountServicesSearchByAccountIdsInputs {
    }

    public static class FullCreditEvaluationServiceAddCreditEvaluationResults {
    }

    public static class FullCreditEvaluationServiceRetrieveCreditEvaluationInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class FullCreditEvaluationServiceRetrieveCreditEvaluationResults {
    }

    public static class GetOpenCasesListServiceGetOpenCasesListInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class GetOpenCasesListServiceGetOpenCasesListResults {
    }

    public static class IEquipmentServicesNotifyCPEInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class IEquipmentServicesNotifyCPEResults {
    }

    public static class MoveAddressMoveAddressInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class MoveAddressMoveAddressResults {
    }

    public static class NotifyCaseClosureServiceInput implements java.io.Serializable {
        private String caseIdX9;

        public String getCaseIdX9() {
            return caseIdX9;
        }
    }

    public static class NotifyCaseClosureServiceOutput {
        public NotifyCaseClosureServiceOutput() {
        }

        private String statusX9;

        public void setStatusX9(String arg0) {
            statusX9 = arg0;
        }
    }

    public static class XCloseCaseAPI1CloseCaseInputs {
        public XCloseCaseAPI1CloseCaseInputs() {
        }
    }

    public static class XCloseCaseAPI1CloseCaseResults {
    }

    public static class XCreateCaseAPI1CreateCaseInputs {
        public XCreateCaseAPI1CreateCaseInputs() {
        }

        private XCreateCaseRequest arg0;

        public XCreateCaseRequest getArg0() {
            return arg0;
        }

        public void setArg0(XCreateCaseRequest arg0) {
            this.arg0 = arg0;
        }
    }

    public static class XCreateCaseAPI1CreateCaseResults {
        private String caseID;

        /** The id CRM gave the case it created. */
        public String getCaseID() {
            return caseID;
        }
    }

    public static class XFeasibilityCheckAddFeasibilityCheckInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class XFeasibilityCheckAddFeasibilityCheckResults {
    }

    public static class XFeasibilityCheckRetrieveFeasibilityCheckInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class XFeasibilityCheckRetrieveFeasibilityCheckResults {
    }

    public static class XICrmOmsApiExtCreateCustomerBillingProfileInputs {
        public XICrmOmsApiExtCreateCustomerBillingProfileInputs() {
        }

        private CreateCustomerBillingProfileRequest createCustomerBillingProfileInput;

        public void setCreateCustomerBillingProfileInput(CreateCustomerBillingProfileRequest arg0) {
            createCustomerBillingProfileInput = arg0;
        }
    }

    public static class XICrmOmsApiExtCreateCustomerBillingProfileResults extends OperationResults {
        private CreateCustomerBillingProfileOutput createCustomerBillingProfileOutput;

        public CreateCustomerBillingProfileOutput getCreateCustomerBillingProfileOutput() throws ApplicationSecurityException, ExternalSystemUnAvailableException, OperationException {
            return createCustomerBillingProfileOutput;
        }
    }

    public static class XICrmOmsApiExtPortOutCheckInputs {
        public XICrmOmsApiExtPortOutCheckInputs() {
        }
    }

    public static class XICrmOmsApiExtPortOutCheckResults {
    }

    public static class XICrmOmsApiExtSearchContactsInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
    }

    public static class XICrmOmsApiExtSearchContactsResults {
    }

    public static class XICrmOmsApiExtValidateCustomerDetailsInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
        public XICrmOmsApiExtValidateCustomerDetailsInputs() {
        }
    }

    public static class XICrmOmsApiExtValidateCustomerDetailsResults {
    }

    public static class XRetrieveCaseDetailsRetrieveCaseDetailsInputs {
        public XRetrieveCaseDetailsRetrieveCaseDetailsInputs() {
        }
    }

    public static class XRetrieveCaseDetailsRetrieveCaseDetailsResults extends OperationResults {
    }
}
