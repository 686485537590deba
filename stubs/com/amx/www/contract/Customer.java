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
                }

                public static class HandleEvidentCheckWSInterfaceHandleEvidentCheckResults extends OperationResults {
                }
            }
        }

        public static class NotifyEvidentCheck {
            public static class V1_0 {
                public static class NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs extends OperationInputs {
                    public NotifyEvidentCheckWSInterfaceNotifyEvidentCheckInputs() {
                    }
                }

                public static class NotifyEvidentCheckWSInterfaceNotifyEvidentCheckResults extends OperationResults {
                }
            }
        }
    }
}
