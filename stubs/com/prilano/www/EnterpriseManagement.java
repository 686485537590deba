// Stand-in for the host platform's EnterpriseManagement; derived from this project's calls.
package com.prilano.www;

import com.mellano.aif.consumer.OperationInputs;
import com.mellano.aif.consumer.OperationResults;

public class EnterpriseManagement {
    public static class NRIS {
        public static class v1_0 {
            public static class DetailResponse {
                private String mACNumber;

                public String getMACNumber() {
                    return mACNumber;
                }

                private String mACType;

                public String getMACType() {
                    return mACType;
                }
            }

            public static class HeaderResponse {
                private String locatorID;

                public String getLocatorID() {
                    return locatorID;
                }

                private String manufacturer;

                public String getManufacturer() {
                    return manufacturer;
                }

                private String organization;

                public String getOrganization() {
                    return organization;
                }

                private String returnCode;

                public String getReturnCode() {
                    return returnCode;
                }

                private String sKU;

                public String getSKU() {
                    return sKU;
                }

                private String subinventory;

                public String getSubinventory() {
                    return subinventory;
                }
            }

            public static class Response {
                public EnterpriseManagement.NRIS.v1_0.DetailResponse getDetail(int arg0) {
                    return null;
                }

                private EnterpriseManagement.NRIS.v1_0.HeaderResponse header;

                public EnterpriseManagement.NRIS.v1_0.HeaderResponse getHeader() {
                    return header;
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
