// Stand-in for the host platform's CMServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationInputs;
import mellano.csm3g.datatypes.BillingArrangementHeader;
import mellano.csm3g.datatypes.BillingArrangementIdInfo;

public class CMServicesDomain {
    public static class CreditLimitServicesGetCreditLimitServicesStatusInputs extends OperationInputs {
        private Object request;

        public Object getRequest() {
            return request;
        }

        public void setRequest(Object arg0) {
            request = arg0;
        }
    }

    public static class CreditLimitServicesGetCreditLimitServicesStatusResults {
        private Object response;

        public Object getResponse() {
            return response;
        }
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

        private int subscriberID;

        public int getSubscriberID() {
            return subscriberID;
        }

        public void setSubscriberID(int arg0) {
            subscriberID = arg0;
        }

        private String parameterName;

        public String getParameterName() {
            return parameterName;
        }

        public void setParameterName(String arg0) {
            parameterName = arg0;
        }

        private String[] parameterValues;

        public String[] getParameterValues() {
            return parameterValues;
        }

        public void setParameterValues(String[] arg0) {
            parameterValues = arg0;
        }

        private byte WAIV_INDICATOR;

        public byte getWAIV_INDICATOR() {
            return WAIV_INDICATOR;
        }

        public void setWAIV_INDICATOR(byte arg0) {
            WAIV_INDICATOR = arg0;
        }
    }
}
