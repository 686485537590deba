// Stand-in for the host platform's EnterpriseManagement; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public class EnterpriseManagement {
    public static class NRIS {
        public static class v1_0 {
            public static class DetailResponse {
                public String getMACNumber() {
                    return null;
                }

                public String getMACType() {
                    return null;
                }
            }

            public static class HeaderResponse {
                public String getLocatorID() {
                    return null;
                }

                public String getManufacturer() {
                    return null;
                }

                public String getOrganization() {
                    return null;
                }

                public String getReturnCode() {
                    return null;
                }

                public String getSKU() {
                    return null;
                }

                public String getSubinventory() {
                    return null;
                }
            }

            public static class Response {
                public EnterpriseManagement.NRIS.v1_0.DetailResponse getDetail(int arg0) {
                    return null;
                }

                public EnterpriseManagement.NRIS.v1_0.HeaderResponse getHeader() {
                    return null;
                }
            }
        }
    }

    public static class v1_0 {
        public static class CancelCourierOrderServiceInterfaceCancelOrderInputs extends OperationInputs {
            public CancelCourierOrderServiceInterfaceCancelOrderInputs() {
            }
        }

        public static class CancelCourierOrderServiceInterfaceCancelOrderResults extends OperationResults {
        }

        public static class CreateCourierOrderServiceInterfaceCreateOrderInputs extends OperationInputs {
            public CreateCourierOrderServiceInterfaceCreateOrderInputs() {
            }
        }

        public static class CreateCourierOrderServiceInterfaceCreateOrderResults extends OperationResults {
        }

        public static class GetCPEDetailsServiceInterfaceGetCPEDetailsInputs extends OperationInputs {
            public GetCPEDetailsServiceInterfaceGetCPEDetailsInputs() {
            }
        }

        public static class GetCPEDetailsServiceInterfaceGetCPEDetailsResults extends OperationResults {
        }

        public static class GetCourierOrderServiceInterfaceGetOrderInputs extends OperationInputs {
            public GetCourierOrderServiceInterfaceGetOrderInputs() {
            }
        }

        public static class GetCourierOrderServiceInterfaceGetOrderResults extends OperationResults {
        }
    }
}
