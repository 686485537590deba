// Stand-in for the host platform's ARServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;
import mellano.ar.datalayer.datatypes.AccountIdInfoDt;
import mellano.ar.datalayer.datatypes.BillingArrangementIdInfoDt;
import mellano.ar.datalayer.datatypes.CreditDetailsScreenDt;
import mellano.ar.datalayer.datatypes.LockInfoDt;
import mellano.ar.datalayer.datatypes.AR7CeaseOrderActionIdInputDt;
import mellano.ar.datalayer.datatypes.AR7CeaseOrderActionIdResponseDt;
import java.util.Set;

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

    public static class AccountServicesSearchByAccountIdsInputs extends OperationInputs {
        private Set mAccountIDs;

        public Set getMAccountIDs() {
            return mAccountIDs;
        }

        public void setMAccountIDs(Set arg0) {
            mAccountIDs = arg0;
        }
    }

    public static class AccountServicesSearchByAccountIdsResults {
        private Object[] accounts;

        public Object[] getAccounts() {
            return accounts;
        }
    }

    /** The immediate charges and payments of an order sent to billing (the consumer's own charge and payment types held as Object). */
    public static class ChargeServicesL7CreateImmediateChargePaymentInputs extends OperationInputs {
        public ChargeServicesL7CreateImmediateChargePaymentInputs() {
        }

        private String mOrderId;

        public String getMOrderId() {
            return mOrderId;
        }

        public void setMOrderId(String arg0) {
            mOrderId = arg0;
        }

        private String mDealerCode;

        public String getMDealerCode() {
            return mDealerCode;
        }

        public void setMDealerCode(String arg0) {
            mDealerCode = arg0;
        }

        private long mAsccountId;

        public long getMAsccountId() {
            return mAsccountId;
        }

        public void setMAsccountId(long arg0) {
            mAsccountId = arg0;
        }

        private long mBillingArrangementId;

        public long getMBillingArrangementId() {
            return mBillingArrangementId;
        }

        public void setMBillingArrangementId(long arg0) {
            mBillingArrangementId = arg0;
        }

        private byte isChargeMandatory;

        public byte getIsChargeMandatory() {
            return isChargeMandatory;
        }

        public void setIsChargeMandatory(byte arg0) {
            isChargeMandatory = arg0;
        }

        private Object[] mChargeInfoInput;

        public Object[] getMChargeInfoInput() {
            return mChargeInfoInput;
        }

        public void setMChargeInfoInput(Object[] arg0) {
            mChargeInfoInput = arg0;
        }

        private String mCustomerId;

        public String getMCustomerId() {
            return mCustomerId;
        }

        public void setMCustomerId(String arg0) {
            mCustomerId = arg0;
        }

        private String mStepInstanceId;

        public String getMStepInstanceId() {
            return mStepInstanceId;
        }

        public void setMStepInstanceId(String arg0) {
            mStepInstanceId = arg0;
        }

        private String mSaleChnlBehaviour;

        public String getMSaleChnlBehaviour() {
            return mSaleChnlBehaviour;
        }

        public void setMSaleChnlBehaviour(String arg0) {
            mSaleChnlBehaviour = arg0;
        }

        private String mUserId;

        public String getMUserId() {
            return mUserId;
        }

        public void setMUserId(String arg0) {
            mUserId = arg0;
        }

        private java.util.List<?> mPaymentInfo;

        public java.util.List<?> getMPaymentInfo() {
            return mPaymentInfo;
        }

        public void setMPaymentInfo(java.util.List<?> arg0) {
            mPaymentInfo = arg0;
        }
    }

    public static class ChargeServicesL7CreateImmediateChargePaymentResults {
        private long[] mInvoiceIds;

        public long[] getMInvoiceIds() {
            return mInvoiceIds;
        }

        private boolean mIsInvoiceCreated;

        public boolean getMIsInvoiceCreated() {
            return mIsInvoiceCreated;
        }

        private boolean mClosedInvoiceInd;

        public boolean getMClosedInvoiceInd() {
            return mClosedInvoiceInd;
        }
    }

    public static class CreditServicesL7CeaseOrderActionIdInputs extends OperationInputs {
        public CreditServicesL7CeaseOrderActionIdInputs() {
        }

        private AR7CeaseOrderActionIdInputDt[] ceaseOrderActionRequest;

        public AR7CeaseOrderActionIdInputDt[] getCeaseOrderActionRequest() {
            return ceaseOrderActionRequest;
        }

        public void setCeaseOrderActionRequest(AR7CeaseOrderActionIdInputDt[] arg0) {
            ceaseOrderActionRequest = arg0;
        }

        private String mOrderActionId;

        public String getMOrderActionId() {
            return mOrderActionId;
        }

        public void setMOrderActionId(String arg0) {
            mOrderActionId = arg0;
        }
    }

    public static class CreditServicesL7CeaseOrderActionIdResults extends OperationResults {
        private AR7CeaseOrderActionIdResponseDt[] ceaseOrderActionResponse;

        public AR7CeaseOrderActionIdResponseDt[] getCeaseOrderActionResponse() {
            return ceaseOrderActionResponse;
        }

        private Boolean mIsRefundSuccessful;

        public Boolean getMIsRefundSuccessful() {
            return mIsRefundSuccessful;
        }

        private String mErrorString;

        public String getMErrorString() {
            return mErrorString;
        }
    }

    public static class GetOpenBalanceL7GetFAOpenBalanceInputs extends OperationInputs {
        public GetOpenBalanceL7GetFAOpenBalanceInputs() {
        }

        private long mAccountId;

        public long getMAccountId() {
            return mAccountId;
        }

        public void setMAccountId(long arg0) {
            mAccountId = arg0;
        }

        private String mOrderId;

        public String getMOrderId() {
            return mOrderId;
        }

        public void setMOrderId(String arg0) {
            mOrderId = arg0;
        }
    }

    public static class GetOpenBalanceL7GetFAOpenBalanceResults {
        private boolean mIsBalanceClosed;

        public boolean getMIsBalanceClosed() {
            return mIsBalanceClosed;
        }
    }
}
