// Stand-in for the host platform's SRMServicesDomain; derived from this project's calls.
package com.mellano.services.cust;

import com.mellano.aif.consumer.OperationInputs;

public class SRMServicesDomain {
    public static class ValidateFnFL7GetUnifiedResourceDetailsListInputs extends OperationInputs {
        public ValidateFnFL7GetUnifiedResourceDetailsListInputs() {
        }

        private Object[] mInput;

        public Object[] getMInput() {
            return mInput;
        }

        public void setMInput(Object[] arg0) {
            mInput = arg0;
        }
    }

    public static class ValidateFnFL7GetUnifiedResourceDetailsListResults {
        private Object[] mOutput;

        public Object[] getMOutput() {
            return mOutput;
        }
    }
}
