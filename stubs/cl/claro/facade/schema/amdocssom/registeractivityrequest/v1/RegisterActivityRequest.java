// Stand-in for the host platform's RegisterActivityRequest; derived from this project's calls.
package cl.claro.facade.schema.amdocssom.registeractivityrequest.v1;

public class RegisterActivityRequest {
    private String hostXaNode;
    private String activityType;
    private String orderId;
    private RegisterActivityRequest.XaInstallDetails xaInstallDetails;

    public String getActivityType() {
        return activityType;
    }

    public String getOrderId() {
        return orderId;
    }

    public RegisterActivityRequest.XaInstallDetails getXaInstallDetails() {
        return xaInstallDetails;
    }

    public Object getXaNode() {
        return (Object) (Object) hostXaNode;
    }

    public void setActivityReason(String arg0) {
    }

    public void setActivityType(String arg0) {
        activityType = arg0;
    }

    public void setCity(String arg0) {
    }

    public void setComentarios(Object arg0) {
    }

    public void setContactoFono1(Object arg0) {
    }

    public void setContactoFono2(Object arg0) {
    }

    public void setContactoNombre1(Object arg0) {
    }

    public void setContactoNombre2(Object arg0) {
    }

    public void setCoordStatus(String arg0) {
    }

    public void setCountryCode(String arg0) {
    }

    public void setCrm(String arg0) {
    }

    public void setCustomerCell(String arg0) {
    }

    public void setCustomerEmail(String arg0) {
    }

    public void setCustomerName(Object arg0) {
    }

    public void setCustomerNumber(String arg0) {
    }

    public void setCustomerPhone(String arg0) {
    }

    public void setLanguage(String arg0) {
    }

    public void setLatitude(Object arg0) {
    }

    public void setLinkedActivity(RegisterActivityRequest.LinkedActivity arg0) {
    }

    public void setLongitude(Object arg0) {
    }

    public void setOrderId(String arg0) {
        orderId = arg0;
    }

    public void setPostalCode(String arg0) {
    }

    public void setRecordType(String arg0) {
    }

    public void setScheduleWeb(boolean arg0) {
    }

    public void setStatus(String arg0) {
    }

    public void setStreetAddress(String arg0) {
    }

    public void setValidatePortIn(RegisterActivityRequest.ValidatePortIn arg0) {
    }

    public void setXaAmxUth(int arg0) {
    }

    public void setXaComuna(String arg0) {
    }

    public void setXaCustomerCategory(String arg0) {
    }

    public void setXaCustomerType(int arg0) {
    }

    public void setXaInstallDetails(RegisterActivityRequest.XaInstallDetails arg0) {
        xaInstallDetails = arg0;
    }

    public void setXaMove(int arg0) {
    }

    public void setXaNode(String arg0) {
        hostXaNode = arg0;
    }

    public void setXaNrPointInternet(int arg0) {
    }

    public void setXaNrPointPhone(int arg0) {
    }

    public void setXaNrPointsTv(int arg0) {
    }

    public void setXaOtherUninstall(String arg0) {
    }

    public void setXaProvince(String arg0) {
    }

    public void setXaRefSec(Object arg0) {
    }

    public void setXaRegion(String arg0) {
    }

    public void setXaRetries(int arg0) {
    }

    public void setXaRut(String arg0) {
    }

    public void setXaSellType(String arg0) {
    }

    public void setXaSeller(String arg0) {
    }

    public void setXaSellerRut(String arg0) {
    }

    public void setXaStreetNr(String arg0) {
    }

    public void setXaStreetType(String arg0) {
    }

    public void setXaUrgent(int arg0) {
    }

    public static class LinkedActivity {
        public void setApptNumber(Object arg0) {
        }
    }

    public static class ValidatePortIn {
        public void setValidatePortInItem(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem[] arg0) {
        }

        public static class ValidatePortInItem {
            public void setAffiliateInformation(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.AffiliateInformation arg0) {
            }

            public void setPortInInfo(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo arg0) {
            }

            public static class AffiliateInformation {
                public void setAffiliate(String arg0) {
                }

                public void setMarket(String arg0) {
                }
            }

            public static class PortInInfo {
                public void setExternalProvider(String arg0) {
                }

                public void setExternalProviderCategory(Integer arg0) {
                }

                public void setIdentificationNumber(String arg0) {
                }

                public void setNip(String arg0) {
                }

                public void setNumberOriginalType(String arg0) {
                }

                public void setOnBehalfDetail(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.OnBehalfDetail arg0) {
                }

                public void setSubscriberId(String arg0) {
                }

                public void setTraceabilityCode(String arg0) {
                }

                public void setTypeOfId(String arg0) {
                }

                public void setValidationType(String arg0) {
                }

                public static class OnBehalfDetail {
                    public void setType(String arg0) {
                    }

                    public void setValue(String arg0) {
                    }
                }
            }
        }
    }

    public static class XaInstallDetails {
        private RegisterActivityRequest.XaInstallDetails.XaInstallDetail[] xaInstallDetail;

        public RegisterActivityRequest.XaInstallDetails.XaInstallDetail[] getXaInstallDetail() {
            return xaInstallDetail;
        }

        public void setXaInstallDetail(RegisterActivityRequest.XaInstallDetails.XaInstallDetail[] arg0) {
            this.xaInstallDetail = arg0;
        }

        public static class XaInstallDetail {
            private RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories inventories;

            public RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories getInventories() {
                return inventories;
            }

            public void setCodigo(String arg0) {
            }

            public void setDescripcion(String arg0) {
            }

            public void setInventories(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories arg0) {
                inventories = arg0;
            }

            public void setProducto(String arg0) {
            }

            public void setSubscriberId(String arg0) {
            }

            public void setValueAddedServices(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices arg0) {
            }

            public void setXaTechnology(String arg0) {
            }

            public static class Inventories {
                private RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory[] inventory;

                public RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory[] getInventory() {
                    return inventory;
                }

                public void setInventory(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory[] arg0) {
                    this.inventory = arg0;
                }

                public static class Inventory {
                    private String orderActionId;

                    private Object action;

                    public Object getAction() {
                        return action;
                    }

                    public String getOrderActionId() {
                        return orderActionId;
                    }

                    private Object provisionableInd;

                    public Object getProvisionableInd() {
                        return provisionableInd;
                    }

                    public void setAction(String arg0) {
                    }

                    public void setApid(String arg0) {
                    }

                    public void setInventoryCode(String arg0) {
                    }

                    public void setInventoryModel(String arg0) {
                    }

                    public void setInventoryType(String arg0) {
                    }

                    public void setOrderActionId(String arg0) {
                        orderActionId = arg0;
                    }

                    public void setProvisionableInd(String arg0) {
                    }

                    public void setQuantity(String arg0) {
                    }

                    public void setSerialNumber(String arg0) {
                    }

                    public void setSupportedInventoryTypes(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.SupportedInventoryTypes arg0) {
                    }

                    public void setTransactionType(String arg0) {
                    }

                    public void setUnitType(String arg0) {
                    }

                    public static class SupportedInventoryTypes {
                        public void setSupportedType(String[] arg0) {
                        }
                    }
                }
            }

            public static class ValueAddedServices {
                private Object[] valueAddedService;

                public Object[] getValueAddedService() {
                    return valueAddedService;
                }

                public void setValueAddedService(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService[] arg0) {
                }

                public static class ValueAddedService {
                    public void setAction(String arg0) {
                    }

                    public void setApid(String arg0) {
                    }

                    public void setComponentDescription(String arg0) {
                    }

                    public void setComponentName(String arg0) {
                    }

                    public void setOrderActionId(String arg0) {
                    }
                }
            }
        }
    }
}
