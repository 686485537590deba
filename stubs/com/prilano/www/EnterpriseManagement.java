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

            private Object input;

            public Object getInput() {
                return input;
            }

            public void setInput(Object arg0) {
                input = arg0;
            }
        }

        public static class CancelCourierOrderServiceInterfaceCancelOrderResults extends OperationResults {
            private Object output;

            public Object getOutput() {
                return output;
            }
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

            private Object request;

            public Object getRequest() {
                return request;
            }

            public void setRequest(Object arg0) {
                request = arg0;
            }
        }

        public static class GetCPEDetailsServiceInterfaceGetCPEDetailsResults extends OperationResults {
            private Object response;

            public Object getResponse() {
                return response;
            }
        }

        public static class GetCourierOrderServiceInterfaceGetOrderInputs extends OperationInputs {
            public GetCourierOrderServiceInterfaceGetOrderInputs() {
            }

            private Object input;

            public Object getInput() {
                return input;
            }

            public void setInput(Object arg0) {
                input = arg0;
            }
        }

        public static class GetCourierOrderServiceInterfaceGetOrderResults extends OperationResults {
            private Object output;

            public Object getOutput() {
                return output;
            }
        }
    }
}
