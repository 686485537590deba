// Stand-in for the host platform's ARServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationResults;
import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.BillingArrangementIdInfoDt;
import mellano.ar.datalayer.datatypes.CreditDetailsScreenDt;
import mellano.ar.datalayer.datatypes.LockInfoDt;

public class ARServicesDomain {
    public static class ARBIRCreditServices1CreateCreditInputs {
        public ARBIRCreditServices1CreateCreditInputs() {
        }

        public void setArg0(AccountIdInfoDt arg0) {
        }

        public void setArg2(BillingArrangementIdInfoDt arg0) {
        }

        public void setArg3(CreditDetailsScreenDt arg0) {
        }

        public void setArg5(LockInfoDt arg0) {
        }
    }

    public static class ARBIRCreditServices1CreateCreditResults extends OperationResults {
    }

    public static class AccountServicesSearchByAccountIdsInputs {
    }

    public static class AccountServicesSearchByAccountIdsResults {
    }

    public static class ChargeServicesL7CreateImmediateChargePaymentInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
        public ChargeServicesL7CreateImmediateChargePaymentInputs() {
        }
    }

    public static class ChargeServicesL7CreateImmediateChargePaymentResults {
    }

    public static class CreditServicesL7CeaseOrderActionIdInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
        public CreditServicesL7CeaseOrderActionIdInputs() {
        }
    }

    public static class CreditServicesL7CeaseOrderActionIdResults extends OperationResults {
    }

    public static class GetOpenBalanceL7GetFAOpenBalanceInputs extends SRMServicesDomain.ValidateFnFL7GetUnifiedResourceDetailsListInputs {
        public GetOpenBalanceL7GetFAOpenBalanceInputs() {
        }
    }

    public static class GetOpenBalanceL7GetFAOpenBalanceResults {
    }
}
