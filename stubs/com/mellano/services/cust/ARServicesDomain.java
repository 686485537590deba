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

        private AccountIdInfoDt arg0;

        public void setArg0(AccountIdInfoDt arg0) {
            this.arg0 = arg0;
        }

        private BillingArrangementIdInfoDt arg2;

        public void setArg2(BillingArrangementIdInfoDt arg0) {
            arg2 = arg0;
        }

        private CreditDetailsScreenDt arg3;

        public void setArg3(CreditDetailsScreenDt arg0) {
            arg3 = arg0;
        }

        private LockInfoDt arg5;

        public void setArg5(LockInfoDt arg0) {
            arg5 = arg0;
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
