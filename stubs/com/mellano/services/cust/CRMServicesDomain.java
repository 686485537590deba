// Stand-in for the host platform's CRMServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.crmimpl.aif.ws.customer.lib.CreateCustomerBillingProfileRequest;
import com.crmimpl.crm.api.crmoms.contact.lib.SearchContactResponse;
import com.crmimpl.crm.api.ejb.kcase.lib.XCreateCaseRequest;
import com.mellano.aif.consumer.OperationResults;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OperationException;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBRequest;
import mellano.oms.oem.OmOrder;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;
import com.crmimpl.aif.ws.kcase.lib.CaseDetailsRequest;
import com.crmimpl.aif.ws.kcase.lib.CaseDetailsResponse;
import com.crmimpl.crm.api.crmoms.demographicinfo.lib.DemographicInfoResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XFeasibilityCheckEJBResponse;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPERequest;
import com.crmimpl.crm.api.ejb.equipmentdetails.lib.NotifyCPEResponse;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;
import com.mellano.aif.consumer.OperationInputs;
import com.mellano.cih.services.oms.lib.AddCreditEvaluationCRMRequest;

public class CRMServicesDomain {
    public static class AllowanceServiceGetAllowanceListInputs extends OperationInputs {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object arg0) {
            request = arg0;
        }
    }

    public static class AllowanceServiceGetAllowanceListResults extends OperationResults {
        private Object response;

        public Object getResponse() {
            return response;
        }
    }

    public static class AllowanceServiceNotifyAllowancePurchasedInputs extends OperationInputs {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object arg0) {
            request = arg0;
        }
    }

    public static class AllowanceServiceNotifyAllowancePurchasedResults {
    }

    public static class FullCreditEvaluationServiceAddCreditEvaluationInputs extends OperationInputs {
        private AddCreditEvaluationCRMRequest request;

        public AddCreditEvaluationCRMRequest getRequest() {
            return request;
        }

        public void setRequest(AddCreditEvaluationCRMRequest arg0) {
            request = arg0;
        }
    }

    public static class FullCreditEvaluationServiceAddCreditEvaluationResults {
        private String response;

        public String getResponse() {
            return response;
        }
    }

    public static class FullCreditEvaluationServiceRetrieveCreditEvaluationInputs extends OperationInputs {
        private String request;

        public String getRequest() {
            return request;
        }

        public void setRequest(String arg0) {
            request = arg0;
        }
    }

    public static class FullCreditEvaluationServiceRetrieveCreditEvaluationResults {
        private Object response;

        public Object getResponse() {
            return response;
        }
    }

    public static class GetOpenCasesListServiceGetOpenCasesListInputs extends OperationInputs {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object arg0) {
            request = arg0;
        }
    }

    public static class GetOpenCasesListServiceGetOpenCasesListResults {
        private Object[] response;

        public Object[] getResponse() {
            return response;
        }
    }

    public static class IEquipmentServicesNotifyCPEInputs extends OperationInputs {
        private NotifyCPERequest request;

        public NotifyCPERequest getRequest() {
            return request;
        }

        public void setRequest(NotifyCPERequest arg0) {
            request = arg0;
        }
    }

    public static class IEquipmentServicesNotifyCPEResults {
        private NotifyCPEResponse response;

        public NotifyCPEResponse getResponse() {
            return response;
        }
    }

    public static class MoveAddressMoveAddressInputs extends OperationInputs {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object arg0) {
            request = arg0;
        }
    }

    public static class MoveAddressMoveAddressResults {
        private Object response;

        public Object getResponse() {
            return response;
        }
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

        private Object crmCase;

        public Object getCrmCase() {
            return crmCase;
        }

        public void setCrmCase(Object arg0) {
            crmCase = arg0;
        }
    }

    public static class XCloseCaseAPI1CloseCaseResults {
        private String output;

        public String getOutput() {
            return output;
        }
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

        private OmOrder order;

        public OmOrder getOrder() {
            return order;
        }

        public void setOrder(OmOrder arg0) {
            order = arg0;
        }

        private Object crmCase;

        public Object getCrmCase() {
            return crmCase;
        }

        public void setCrmCase(Object arg0) {
            crmCase = arg0;
        }
    }

    public static class XCreateCaseAPI1CreateCaseResults {
        private String caseID;

        /** The id CRM gave the case it created. */
        public String getCaseID() {
            return caseID;
        }
    }

    public static class XFeasibilityCheckAddFeasibilityCheckInputs extends OperationInputs {
        private XFeasibilityCheckEJBRequest request;

        public XFeasibilityCheckEJBRequest getRequest() {
            return request;
        }

        public void setRequest(XFeasibilityCheckEJBRequest arg0) {
            request = arg0;
        }
    }

    public static class XFeasibilityCheckAddFeasibilityCheckResults {
        private XFeasibilityCheckEJBResponse response;

        public XFeasibilityCheckEJBResponse getResponse() {
            return response;
        }
    }

    public static class XFeasibilityCheckRetrieveFeasibilityCheckInputs extends OperationInputs {
        private XRetrieveFeasibilityCheckEJBRequest request;

        public XRetrieveFeasibilityCheckEJBRequest getRequest() {
            return request;
        }

        public void setRequest(XRetrieveFeasibilityCheckEJBRequest arg0) {
            request = arg0;
        }
    }

    public static class XFeasibilityCheckRetrieveFeasibilityCheckResults {
        private XRetrieveFeasibilityCheckEJBResponse response;

        public XRetrieveFeasibilityCheckEJBResponse getResponse() {
            return response;
        }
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

        private String[] mRequest;

        public String[] getMRequest() {
            return mRequest;
        }

        public void setMRequest(String[] arg0) {
            mRequest = arg0;
        }
    }

    public static class XICrmOmsApiExtPortOutCheckResults {
        private PortOutCheckOutput[] mResponse;

        public PortOutCheckOutput[] getMResponse() {
            return mResponse;
        }
    }

    public static class XICrmOmsApiExtSearchContactsInputs extends OperationInputs {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object arg0) {
            request = arg0;
        }
    }

    public static class XICrmOmsApiExtSearchContactsResults {
        private SearchContactResponse searchContactResponseReturn;

        public SearchContactResponse getSearchContactResponseReturn() {
            return searchContactResponseReturn;
        }
    }

    public static class XICrmOmsApiExtValidateCustomerDetailsInputs extends OperationInputs {
        public XICrmOmsApiExtValidateCustomerDetailsInputs() {
        }

        private String mCustomerId;

        public String getMCustomerId() {
            return mCustomerId;
        }

        public void setMCustomerId(String arg0) {
            mCustomerId = arg0;
        }
    }

    public static class XICrmOmsApiExtValidateCustomerDetailsResults {
        private DemographicInfoResponse mDemographicInfo;

        public DemographicInfoResponse getMDemographicInfo() {
            return mDemographicInfo;
        }
    }

    public static class XRetrieveCaseDetailsRetrieveCaseDetailsInputs {
        public XRetrieveCaseDetailsRetrieveCaseDetailsInputs() {
        }

        private CaseDetailsRequest mInput;

        public CaseDetailsRequest getMInput() {
            return mInput;
        }

        public void setMInput(CaseDetailsRequest arg0) {
            mInput = arg0;
        }
    }

    public static class XRetrieveCaseDetailsRetrieveCaseDetailsResults extends OperationResults {
        private CaseDetailsResponse mOutput;

        public CaseDetailsResponse getMOutput() {
            return mOutput;
        }
    }
}
