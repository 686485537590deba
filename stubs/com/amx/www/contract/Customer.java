// Stand-in for the host platform's Customer; derived from this project's calls.
package com.amx.www.contract;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public class Customer {
    public static class ES {
        public static class HandleEvidentCheckService {
            public static class V1_0 {
                public static class HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs extends OperationInputs {
                    public HandleEvidentCheckWSInterfaceHandleEvidentCheckInputs() {
                    }

                    private Object mInput;

                    public Object getMInput() {
                        return mInput;
                    }

                    public void setMInput(Object arg0) {
                        mInput = arg0;
                    }
                }

                public static class HandleEvidentCheckWSInterfaceHandleEvidentCheckResults extends OperationResults {
                    private Object mOutput;

                    public Object getMOutput() {
                        return mOutput;
                    }
                }
            }
        }

        public static class NotifyEvidentCheck {
            public static class V1_0 {
                public static class NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs extends OperationInputs {
                    public NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs() {
                    }

                    private Object mInput;

                    public Object getMInput() {
                        return mInput;
                    }

                    public void setMInput(Object arg0) {
                        mInput = arg0;
                    }
                }

                public static class NotifyEvidentCheckWSInterfaceNotifyEvidentCheckResults extends OperationResults {
                    private Object mOutput;

                    public Object getMOutput() {
                        return mOutput;
                    }
                }
            }
        }
    }
}
