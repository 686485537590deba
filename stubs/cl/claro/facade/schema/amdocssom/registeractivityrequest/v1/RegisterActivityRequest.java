// Stand-in for the host platform's RegisterActivityRequest; derived from this project's calls.
package cl.claro.facade.schema.amdocssom.registeractivityrequest.v1;

public class RegisterActivityRequest {
    private String xaNode;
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

    /**
     * In this stub getXaNode is typed Object, although setXaNode and the field use String; callers
     * get an Object back where a schema bean's getter returns its property's type.
     */
    public Object getXaNode() {
        return xaNode;
    }

    private String activityReason;

    public void setActivityReason(String arg0) {
        activityReason = arg0;
    }

    public void setActivityType(String arg0) {
        activityType = arg0;
    }

    private String city;

    public void setCity(String arg0) {
        city = arg0;
    }

    private Object comentarios;

    public void setComentarios(Object arg0) {
        comentarios = arg0;
    }

    private Object contactoFono1;

    public void setContactoFono1(Object arg0) {
        contactoFono1 = arg0;
    }

    private Object contactoFono2;

    public void setContactoFono2(Object arg0) {
        contactoFono2 = arg0;
    }

    private Object contactoNombre1;

    public void setContactoNombre1(Object arg0) {
        contactoNombre1 = arg0;
    }

    private Object contactoNombre2;

    public void setContactoNombre2(Object arg0) {
        contactoNombre2 = arg0;
    }

    private String coordStatus;

    public void setCoordStatus(String arg0) {
        coordStatus = arg0;
    }

    private String countryCode;

    public void setCountryCode(String arg0) {
        countryCode = arg0;
    }

    private String crm;

    public void setCrm(String arg0) {
        crm = arg0;
    }

    private String customerCell;

    public void setCustomerCell(String arg0) {
        customerCell = arg0;
    }

    private String customerEmail;

    public void setCustomerEmail(String arg0) {
        customerEmail = arg0;
    }

    private Object customerName;

    public void setCustomerName(Object arg0) {
        customerName = arg0;
    }

    private String customerNumber;

    public void setCustomerNumber(String arg0) {
        customerNumber = arg0;
    }

    private String customerPhone;

    public void setCustomerPhone(String arg0) {
        customerPhone = arg0;
    }

    private String language;

    public void setLanguage(String arg0) {
        language = arg0;
    }

    private Object latitude;

    public void setLatitude(Object arg0) {
        latitude = arg0;
    }

    private RegisterActivityRequest.LinkedActivity linkedActivity;

    public void setLinkedActivity(RegisterActivityRequest.LinkedActivity arg0) {
        linkedActivity = arg0;
    }

    private Object longitude;

    public void setLongitude(Object arg0) {
        longitude = arg0;
    }

    public void setOrderId(String arg0) {
        orderId = arg0;
    }

    private String postalCode;

    public void setPostalCode(String arg0) {
        postalCode = arg0;
    }

    private String recordType;

    public void setRecordType(String arg0) {
        recordType = arg0;
    }

    private boolean scheduleWeb;

    public void setScheduleWeb(boolean arg0) {
        scheduleWeb = arg0;
    }

    private String status;

    public void setStatus(String arg0) {
        status = arg0;
    }

    private String streetAddress;

    public void setStreetAddress(String arg0) {
        streetAddress = arg0;
    }

    private RegisterActivityRequest.ValidatePortIn validatePortIn;

    public void setValidatePortIn(RegisterActivityRequest.ValidatePortIn arg0) {
        validatePortIn = arg0;
    }

    private int xaAmxUth;

    public void setXaAmxUth(int arg0) {
        xaAmxUth = arg0;
    }

    private String xaComuna;

    public void setXaComuna(String arg0) {
        xaComuna = arg0;
    }

    private String xaCustomerCategory;

    public void setXaCustomerCategory(String arg0) {
        xaCustomerCategory = arg0;
    }

    private int xaCustomerType;

    public void setXaCustomerType(int arg0) {
        xaCustomerType = arg0;
    }

    public void setXaInstallDetails(RegisterActivityRequest.XaInstallDetails arg0) {
        xaInstallDetails = arg0;
    }

    private int xaMove;

    public void setXaMove(int arg0) {
        xaMove = arg0;
    }

    public void setXaNode(String arg0) {
        xaNode = arg0;
    }

    private int xaNrPointInternet;

    public void setXaNrPointInternet(int arg0) {
        xaNrPointInternet = arg0;
    }

    private int xaNrPointPhone;

    public void setXaNrPointPhone(int arg0) {
        xaNrPointPhone = arg0;
    }

    private int xaNrPointsTv;

    public void setXaNrPointsTv(int arg0) {
        xaNrPointsTv = arg0;
    }

    private String xaOtherUninstall;

    public void setXaOtherUninstall(String arg0) {
        xaOtherUninstall = arg0;
    }

    private String xaProvince;

    public void setXaProvince(String arg0) {
        xaProvince = arg0;
    }

    private Object xaRefSec;

    public void setXaRefSec(Object arg0) {
        xaRefSec = arg0;
    }

    private String xaRegion;

    public void setXaRegion(String arg0) {
        xaRegion = arg0;
    }

    private int xaRetries;

    public void setXaRetries(int arg0) {
        xaRetries = arg0;
    }

    private String xaRut;

    public void setXaRut(String arg0) {
        xaRut = arg0;
    }

    private String xaSellType;

    public void setXaSellType(String arg0) {
        xaSellType = arg0;
    }

    private String xaSeller;

    public void setXaSeller(String arg0) {
        xaSeller = arg0;
    }

    private String xaSellerRut;

    public void setXaSellerRut(String arg0) {
        xaSellerRut = arg0;
    }

    private String xaStreetNr;

    public void setXaStreetNr(String arg0) {
        xaStreetNr = arg0;
    }

    private String xaStreetType;

    public void setXaStreetType(String arg0) {
        xaStreetType = arg0;
    }

    private int xaUrgent;

    public void setXaUrgent(int arg0) {
        xaUrgent = arg0;
    }

    public static class LinkedActivity {
        private Object apptNumber;

        public void setApptNumber(Object arg0) {
            apptNumber = arg0;
        }
    }

    public static class ValidatePortIn {
        private RegisterActivityRequest.ValidatePortIn.ValidatePortInItem[] validatePortInItem;

        public void setValidatePortInItem(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem[] arg0) {
            validatePortInItem = arg0;
        }

        public static class ValidatePortInItem {
            private RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.AffiliateInformation affiliateInformation;

            public void setAffiliateInformation(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.AffiliateInformation arg0) {
                affiliateInformation = arg0;
            }

            private RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo portInInfo;

            public void setPortInInfo(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo arg0) {
                portInInfo = arg0;
            }

            public static class AffiliateInformation {
                private String affiliate;

                public void setAffiliate(String arg0) {
                    affiliate = arg0;
                }

                private String market;

                public void setMarket(String arg0) {
                    market = arg0;
                }
            }

            public static class PortInInfo {
                private String externalProvider;

                public void setExternalProvider(String arg0) {
                    externalProvider = arg0;
                }

                private Integer externalProviderCategory;

                public void setExternalProviderCategory(Integer arg0) {
                    externalProviderCategory = arg0;
                }

                private String identificationNumber;

                public void setIdentificationNumber(String arg0) {
                    identificationNumber = arg0;
                }

                private String nip;

                public void setNip(String arg0) {
                    nip = arg0;
                }

                private String numberOriginalType;

                public void setNumberOriginalType(String arg0) {
                    numberOriginalType = arg0;
                }

                private RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.OnBehalfDetail onBehalfDetail;

                public void setOnBehalfDetail(RegisterActivityRequest.ValidatePortIn.ValidatePortInItem.PortInInfo.OnBehalfDetail arg0) {
                    onBehalfDetail = arg0;
                }

                private String subscriberId;

                public void setSubscriberId(String arg0) {
                    subscriberId = arg0;
                }

                private String traceabilityCode;

                public void setTraceabilityCode(String arg0) {
                    traceabilityCode = arg0;
                }

                private String typeOfId;

                public void setTypeOfId(String arg0) {
                    typeOfId = arg0;
                }

                private String validationType;

                public void setValidationType(String arg0) {
                    validationType = arg0;
                }

                public static class OnBehalfDetail {
                    private String type;

                    public void setType(String arg0) {
                        type = arg0;
                    }

                    private String value;

                    public void setValue(String arg0) {
                        value = arg0;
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

            private String codigo;

            public void setCodigo(String arg0) {
                codigo = arg0;
            }

            private String descripcion;

            public void setDescripcion(String arg0) {
                descripcion = arg0;
            }

            public void setInventories(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories arg0) {
                inventories = arg0;
            }

            private String producto;

            public void setProducto(String arg0) {
                producto = arg0;
            }

            private String subscriberId;

            public void setSubscriberId(String arg0) {
                subscriberId = arg0;
            }

            private RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices valueAddedServices;

            public void setValueAddedServices(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices arg0) {
                valueAddedServices = arg0;
            }

            private String xaTechnology;

            public void setXaTechnology(String arg0) {
                xaTechnology = arg0;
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

                    /**
                     * setAction below writes hostAction, not this field, so in this stub getAction
                     * stays null after any setAction call; a bean's getter returns the value its
                     * setter stored.
                     */
                    public Object getAction() {
                        return action;
                    }

                    public String getOrderActionId() {
                        return orderActionId;
                    }

                    private Object provisionableInd;

                    /**
                     * setProvisionableInd writes hostProvisionableInd, so in this stub
                     * getProvisionableInd stays null; a bean's getter would return the value set.
                     */
                    public Object getProvisionableInd() {
                        return provisionableInd;
                    }

                    private String hostAction;

                    public void setAction(String arg0) {
                        hostAction = arg0;
                    }

                    private String apid;

                    public void setApid(String arg0) {
                        apid = arg0;
                    }

                    private String inventoryCode;

                    public void setInventoryCode(String arg0) {
                        inventoryCode = arg0;
                    }

                    private String inventoryModel;

                    public void setInventoryModel(String arg0) {
                        inventoryModel = arg0;
                    }

                    private String inventoryType;

                    public void setInventoryType(String arg0) {
                        inventoryType = arg0;
                    }

                    public void setOrderActionId(String arg0) {
                        orderActionId = arg0;
                    }

                    private String hostProvisionableInd;

                    public void setProvisionableInd(String arg0) {
                        hostProvisionableInd = arg0;
                    }

                    private String quantity;

                    public void setQuantity(String arg0) {
                        quantity = arg0;
                    }

                    private String serialNumber;

                    public void setSerialNumber(String arg0) {
                        serialNumber = arg0;
                    }

                    private RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.SupportedInventoryTypes supportedInventoryTypes;

                    public void setSupportedInventoryTypes(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.Inventories.Inventory.SupportedInventoryTypes arg0) {
                        supportedInventoryTypes = arg0;
                    }

                    private String transactionType;

                    public void setTransactionType(String arg0) {
                        transactionType = arg0;
                    }

                    private String unitType;

                    public void setUnitType(String arg0) {
                        unitType = arg0;
                    }

                    public static class SupportedInventoryTypes {
                        private String[] supportedType;

                        public void setSupportedType(String[] arg0) {
                            supportedType = arg0;
                        }
                    }
                }
            }

            public static class ValueAddedServices {
                private Object[] valueAddedService;

                /**
                 * setValueAddedService writes hostValueAddedService, so in this stub
                 * getValueAddedService stays null; a bean's getter would return the array set.
                 */
                public Object[] getValueAddedService() {
                    return valueAddedService;
                }

                private RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService[] hostValueAddedService;

                public void setValueAddedService(RegisterActivityRequest.XaInstallDetails.XaInstallDetail.ValueAddedServices.ValueAddedService[] arg0) {
                    hostValueAddedService = arg0;
                }

                public static class ValueAddedService {
                    private String action;

                    public void setAction(String arg0) {
                        action = arg0;
                    }

                    private String apid;

                    public void setApid(String arg0) {
                        apid = arg0;
                    }

                    private String componentDescription;

                    public void setComponentDescription(String arg0) {
                        componentDescription = arg0;
                    }

                    private String componentName;

                    public void setComponentName(String arg0) {
                        componentName = arg0;
                    }

                    private String orderActionId;

                    public void setOrderActionId(String arg0) {
                        orderActionId = arg0;
                    }
                }
            }
        }
    }
}
