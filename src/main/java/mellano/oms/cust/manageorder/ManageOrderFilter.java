/*
 * Builds an order-orchestration ManageOrderRequest from a list of order actions that share one
 * parent order. mapOrderActionToManageOrderRequest fills the order header: key, action type,
 * customer and customer characteristics. It then turns each order action into an order item
 * through orderActionToOrderItemValue. Each item gets characteristics, a service date, an
 * installation address with optional feasibility attributes, and a root order line whose children
 * come recursively from the product component tree. Instance fields carry state between these
 * steps: isAttributesNeedToSend, allComponentsAreActive, the cached manageOrderVersion, and
 * reasonCodeVal with previousNetworkTechnology. addReasonCode sets the last two, and later steps
 * for the same order action read them.
 */
package mellano.oms.cust.manageorder;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.IntegerHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.infra.domains.AbsOtherProviderTP;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.aif.mapping.AifFulfillmentFilter;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.OmsDomain;
import mellano.oms.infra.domains.OrderActionParentRelationTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.oem.OmorderActionReason;
import mellano.oms.oshooks.AlHook;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.osproduct.ItemDiff;
import mellano.oms.osproduct.ProductDiff;
import mellano.oms.pc.DdsDynamicDomain;
import mellano.oms.pc.DdsValue;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.oem.OmOrderActionPHD;

import com.mellano.informationmodel.customerdomain.customerorder.CommandType;
import com.mellano.informationmodel.customerdomain.customerorder.ProductActionType;
import com.mellano.oss.xml.common.v1.ManagedEntityKey;
import com.mellano.oss.xml.common_cbecore.v1.ArrayOfCharacteristicValue;
import com.mellano.oss.xml.common_cbecore.v1.CharacteristicValue;
import com.mellano.oss.xml.common_cbecore.v1.EntitySpecificationKey;
import com.mellano.oss.xml.common_cbecustomer.v1.CustomerValue;
import com.mellano.oss.xml.common_cbelocation.v1.PropertyAddressValue;
import com.mellano.oss.xml.order.v1.ArrayOfOrderItemValue;
import com.mellano.oss.xml.order.v1.ArrayOfOrderLineValue;
import com.mellano.oss.xml.order.v1.OrderItemValue;
import com.mellano.oss.xml.order.v1.OrderLineEntityValue;
import com.mellano.oss.xml.order.v1.OrderLineValue;
import com.mellano.oss.xml.order.v1.OrderValue;
import com.mellano.oss.xml.orderorchestration.manageorder.msg.v1.ManageOrderRequest;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 *	Input OMS data (order actions) and use filter to prepare ATG.Orchestration ManageOrder request
 */
public class ManageOrderFilter {
                /**
                 * The strings below are written verbatim as characteristic names in the outgoing
                 * message or used as lookup keys, so changing a value changes the message or the
                 * lookup rather than just a label.
                 */
                private final String HUB = "Hub";
                private final String PlanType = "Plan Type";
                private final String CUSTOMER_FIRST_NAME = "Customer_First_Name";
                private final String CUSTOMER_LAST_NAME = "Customer_Last_Name";
                private final String PREVIOUS_CUSTOMER_ID = "Prev_Customer_ID";
                private final String RUT = "RUT";
                private final String CUSTOMER_SUB_TYPE = "Customer_Sub_Type";
                private final String PCC_BILLING_DAY = "Pcc_Billing_Day";
                private final String TECHNICIAN_REQUIRED = "Technician_Required";
                private final String SCHEDULING_REQUIRED = "Scheduling_Required";
                private final String APPLICATION_DN_OMS = "OMS";
                private final String SUPPORTED_EQUIPMENT_TYPES = "Supported_Equipment_Types";
                private final String IS_PORTIN = "Is_Portin";
                private final String TELEPHONY_PHONE_NUMBER = "Telephony_Phone_Number";
                /**
                 * Service type code compared case-insensitively with an item's service type code;
                 * a match triggers the telephony characteristics in getCharacteristicValues and
                 * the Home_Exchange_Id feasibility attribute.
                 */
                private final String FTEL = "TMTL";
                /**
                 * Name of an offer catalog dynamic bill property holding comma-separated domain
                 * names; getCharacteristicValues expands each domain into its valid value codes
                 * for Supported_Equipment_Types.
                 */
                private final String SUPPORTED_TYPES = "Supported Types";
                
                
                private final String SERVICE_TYPE="Service_Type";
                private final String ADDITIONAL_INDICATOR="Additional_Indicator";
                
                private final String NODE = "Node";
                /**
                 * BB and TV are service type codes that select whether the HUB or the DTV_HEADEND
                 * feasibility attribute is added to the installation address.
                 */
                private final String BB = "BABA";
                private final String TV = "TVM";
                private final String DTV_HEADEND = "Dtv_Headend";
                private final String HOME_EXCHANGE_ID = "Home_Exchange_Id";
                
                /**
                 * Recomputed for each order action just before its root order line is built;
                 * getSubActionTypeForSOM reads it for resume actions to choose between "RE" and
                 * "SU".
                 */
                private boolean allComponentsAreActive=false;
                /**
                 * Null until the first retrieveManageOrderVersion call on this instance; once set,
                 * every later call on the same instance returns this value without reading or
                 * writing the order again.
                 */
                private Integer manageOrderVersion =null;
    			private final String TOA_APPOINTMENT_NUMBER = "TOA_Appointment_Number";
    			
    			private final String prevProdID="Prev_Product_ID";
    			
    			private final String Provisioning_Parameters_Caption = "Provisioning_Parameters_WL";

    			private final String DTV_CHANNEL_MAP = "DTV_Channel_Map";
    			
    			private final String EXTERNAL_PROVIDER_DECODE_VALUE = "External_Provider_Decode_Value";
    			
    			private final String SERVICE_ID_WL = "Service_ID_WL";
   			
    			private final String SUSPENDED_ATTRIBUTE = "Suspended";
    			
    			private final String COLLECTED_ATTRIBUTE = "Collected";
    			
    			private final String REASON_CODE = "Reason_Code";
    			
    			private final String REASON_CODE_DESCRIPTION = "Reason_Code_Description";
    		
    			private final String EVENT_TYPE = "Event_Type";
    			
    		/**
    		 * Locale taken from the current session when the instance is created; used to decode
    		 * the external provider of port-in telephony items.
    		 */
    		protected Locale currentLocale = IlSession.getCurrentSession().getLocale();
    			
    			
    			/**
    			 * Characteristic name under which the previous network technology found by
    			 * addReasonCode is sent on main items.
    			 */
    			private String Previous_Technology_ATTRIBUTE = "Prev_Technology";
                /**
                 * Written by addReasonCode and read by addReasonDescription, so the description
                 * always follows the reason code of the order action processed most recently.
                 */
                private String reasonCodeVal = null;
                
                /**
                 * Reset to null at the start of each addReasonCode call and set only when the
                 * technology changed; getCharacteristicValues adds Prev_Technology for main items
                 * only while it is non-empty.
                 */
                private String previousNetworkTechnology = null;
                
                /**
                 * Set once per request from the whole order action list; gates the technician,
                 * scheduling and appointment characteristics and the Is_Portin characteristic.
                 */
                boolean isAttributesNeedToSend = true;
				/** Enum to define Flows eligible for setting Event Type **/
                public enum EligibleFlowsForEventType {

					/**
					 * Action type codes for which setEventType adds an Event_Type characteristic
					 * carrying the code itself.
					 */
					CW, ES, PV, CM, CR, SC, CL;
					
					/**
					 * Compares case-insensitively against each constant name, so "cw" and "CW"
					 * both return true and "XX" returns false; a null argument throws because
					 * equalsIgnoreCase is called on it.
					 */
					static boolean contains(String givenFlow) {
						for (EligibleFlowsForEventType eligibleFlow : EligibleFlowsForEventType.values()) {
							if (givenFlow.equalsIgnoreCase(eligibleFlow
									.toString())) {
								return true;
							}
						}
						return false;
					}
				}
    
    			
    			
                /**
                 * One logger shared by all instances of this class.
                 */
                protected static Log _log = LogManagerFactory.get().find(ManageOrderFilter.class);
                /*
                 * get the list of order actions (with the same parent order) and convert to
                 * ATG.Orchestration ManageOrder request
                 */
                public ManageOrderRequest mapOrderActionToManageOrderRequest (List<OmOrderActionImpl> orderActionList) throws Exception {
                                ManageOrderRequest manageOrderRequest = new ManageOrderRequest();
                                OrderValue manageOrder = new OrderValue();
                                
                                // An empty list gives a request with no order set on it, and none
                                // of the lookups below run.
                                if (orderActionList.isEmpty())
                                                return manageOrderRequest;
                                
                                // Only the first order action supplies the head order, the
                                // customer and the change-ownership check, so every action in the
                                // list is expected to belong to the same order.
                                OmOrderActionImpl firstOrderAction = orderActionList.get(0); // for getting the customer & root product
                                
                                // Computed over the whole list, so it applies to every order item
                                // built below.
                                isAttributesNeedToSend = ActivityServicesImpl.isSOMAttributeRequireToSend(orderActionList);
                                OmOrderImpl headOrder = (OmOrderImpl)firstOrderAction.getorder();
                                // The order unit id serves as both the order id and the primary
                                // key of the order's managed entity key.
                                String externalOrderId = headOrder.getOrderUnitIdVal();
                                // key
                                manageOrder.setId(externalOrderId);
                                manageOrder.setKey(new ManagedEntityKey());
                                manageOrder.getKey().setPrimaryKey(externalOrderId);
                                manageOrder.getKey().setApplicationDN(APPLICATION_DN_OMS);
                                
                                // ActionType + Attributes
                                manageOrder.setActionType(getActionTypeForOrder(orderActionList));
                                
                                //Customer
                                MlCustomerPHDImpl omsCustomer = (MlCustomerPHDImpl)MlCustomer.GetCustomer( ((OmOrderImpl)firstOrderAction.getorder()).getCustomerIdVal(), ((OmOrderImpl)firstOrderAction.getorder()).getCustomerIdVal());
                                // A null customer lookup leaves the request without a customer and
                                // skips the name, sub type, RUT and billing day characteristics
                                // below.
                                CustomerValue customer = (null != omsCustomer) ? MlCustomerToCustomerValue(omsCustomer) : null;
                                
                                manageOrder.setCustomer(customer);
                                
                                //###########################First Name - Last Name - Billing Subtype - RUT - billing day ###################
                                ArrayOfCharacteristicValue characteristicValues = new ArrayOfCharacteristicValue();
                                String contactId = "";
                                if(null != omsCustomer){
                                                // contactId is later passed to every order item and
                                                // used for the feasibility lookup of its
                                                // installation address.
                                                contactId = omsCustomer.getcontact().getcontactId();
                                                // The names are trimmed, so the contact must have
                                                // non-null first and last names here.
                                                addNewCharacteristicKeyValue(CUSTOMER_FIRST_NAME, omsCustomer.getcontact().getFirstNameVal().trim(), characteristicValues);
                                                addNewCharacteristicKeyValue(CUSTOMER_LAST_NAME, omsCustomer.getcontact().getLastNameVal().trim(), characteristicValues);
                                                addNewCharacteristicKeyValue(CUSTOMER_SUB_TYPE, omsCustomer.getCustomerBillingSubTypeVal(), characteristicValues);
                                                addNewCharacteristicKeyValue(RUT, omsCustomer.getMIdentificationNumber(), characteristicValues);
                                                addNewCharacteristicKeyValue(PCC_BILLING_DAY, omsCustomer.getBillFrequency(), characteristicValues);
                                }
                                //#######Customer Pair##########
                                if (OaNameGroup.getInstance().isChangeOwnershipOA(firstOrderAction.getOrderTypeNameVal())){   //Change Ownership
                                	// The previous customer id comes from the previous version of
                                	// the main item; when there is none, the characteristic is
                                	// still added with a null value.
                                	String previousCustomerId = getPreviousCustomerID(firstOrderAction);
                                    addNewCharacteristicKeyValue(PREVIOUS_CUSTOMER_ID, previousCustomerId, characteristicValues);
                                }
                                
                                //####################### Booked In BSS ################################
                                if(isAttributesNeedToSend){
                                // Technician_Required is the order's dynamic attribute, except
                                // that it is forced to "false" when only non-provisioned equipment
                                // changes.
                                addNewCharacteristicKeyValue(TECHNICIAN_REQUIRED, getTechnicianRequiredValue(headOrder), characteristicValues);
                                // Scheduling_Required is derived from the booked-in-BSS flag,
                                // mostly inverted; see getBookedInBSSValue.
                                addNewCharacteristicKeyValue(SCHEDULING_REQUIRED, getBookedInBSSValue(headOrder), characteristicValues);
                                
                                //#######################Addition - TOA#################################
                               headOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.INITIATOR_SYSTEM_ID)  ;
                                // The appointment number characteristic is added only when the
                                // order carries that dynamic attribute.
                                DynOrderingAtr dynAtrVal = headOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.APPOINTMENT_NUMBER); 
                                if(null!=dynAtrVal){
                                    addNewCharacteristicKeyValue(TOA_APPOINTMENT_NUMBER, dynAtrVal.getDynAtrValAsString(), characteristicValues);
                                
                                }
                                }
                                //#####################################################################
                                
                                
                                manageOrder.setDescribedBy(characteristicValues);
                                
                                //Order Items
                                ArrayOfOrderItemValue arrayOfOrderItemValue = new ArrayOfOrderItemValue();
                                ArrayList<OrderItemValue> orderItemList = new ArrayList<OrderItemValue>();

                                // The catch rethrows the same exception, so a failure on any one
                                // order action aborts the whole request;
                                // orderActionToOrderItemValue has already pushed a session message
                                // for it.
                                try
                                {
                                	
                                	// Order items keep the order of the input list, one item per
                                	// order action.
                                	for (int i=0; i<orderActionList.size(); ++i){
                                        OmOrderActionImpl orderAction = orderActionList.get(i);
                                        OrderItemValue orderItem = orderActionToOrderItemValue(orderAction, contactId);
                                        orderItemList.add(orderItem);
                                                   }
                                }
                                catch (Exception e) {
                                	
                                	throw e;

                                }
                                
                                if (!orderItemList.isEmpty())
                                arrayOfOrderItemValue.getItem().addAll(orderItemList);
                                
                                manageOrder.setOrderItem(arrayOfOrderItemValue);
                                // Each order item already triggered retrieveManageOrderVersion, so
                                // this returns the cached value. For example, a stored version "4"
                                // gives 5 on every item and on the order.
                                manageOrder.setVersion(retrieveManageOrderVersion(headOrder));
                                manageOrderRequest.setManageOrder(manageOrder);
                                return manageOrderRequest;
                }
                
                /**
                 * Returns the raw dynamic attribute string unchanged unless it equals "true" in
                 * any case and ONLY_NON_PROV_EQP_CHANGE exists and is true; only then is "false"
                 * returned. For example, "TRUE" with that flag true gives "false", and "TRUE"
                 * without the flag stays "TRUE".
                 */
                private String getTechnicianRequiredValue(OmOrderImpl headOrder) {
                	String technicianRequired = headOrder.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED);
                	if ("true".equalsIgnoreCase(technicianRequired)) {
                		DynOrderingAtr isOnlyAdditionalEqpChange = headOrder.getDynAtrByName(OmDYNAtrNameAffiliateTP.ONLY_NON_PROV_EQP_CHANGE);
                		if ( (null != isOnlyAdditionalEqpChange) && (isOnlyAdditionalEqpChange.getDynAtrValAsBoolean()) )
                		{							                 
                			return "false"; 
                		}
                	}
					return technicianRequired;
				}
                
                /**
                 * Returns "false" when the booked value is "NR" or the technician-required
                 * attribute equals "false" exactly (case-sensitive). Otherwise it returns the
                 * negation of the yes/no conversion of the booked value, with false as that
                 * conversion's default.
                 */
                private String getBookedInBSSValue(OmOrderImpl headOrder) {
                	String bookedinBSS = headOrder.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.IS_BOOKED_IN_BSS);
					if("NR".equals(bookedinBSS) 
							|| "false"
							.equals(headOrder.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.IS_TECHNICIAN_REQUIRED))){
    					return "false";
        			}
    				return String.valueOf(!UtilsImpl.getInstance().convertStringYesNo2Boolean(bookedinBSS, false));
				}
                /*
                 * filter out ceased and non provisioned components
                 * */
                protected ArrayList<OrderLineValue> subComponentsToOrderLineListRec (ApItem apItem) throws Exception  {
                                ArrayList<OrderLineValue> orderLineChildrensList = new ArrayList<OrderLineValue>();
                                
                                // The components of the item returned for a null filter argument;
                                // each one is examined below.
                                ListSet allComponents = apItem.getComponents(null); 

                                Iterator<ApItem> iter = allComponents.iterator();
                                
                                while (iter.hasNext()){
                                                ApItem item = iter.next();
                                                
                                                // A component that isAlreadyCeased is dropped
                                                // together with its whole subtree, because the
                                                // recursion below never runs for it.
                                                if (!isAlreadyCeased(item)) { 
                                                                
                                                                // A provisionable component becomes its own order
                                                                // line with its characteristics, specification key,
                                                                // sub-action type and recursively built child lines.
                                                                if (isSuitableForProvisioning(item)) {
                                                                                OrderLineValue subOrderLine = new OrderLineValue();
                                                                                OrderLineEntityValue entry = new OrderLineEntityValue();
                                                                                entry.setId(item.getAPId());
                                                                                entry.setDescribedBy(getCharacteristicValues(item));
                                                                                
                                                                                
                                                                                entry.setDescribingSpecificationKey(new EntitySpecificationKey() );
                                                                                // The specification key uses the catalog property
                                                                                // OSS_MOR_DescribingSpecificationKey when it is set,
                                                                                // else the catalog item caption; primary key and
                                                                                // type always get the same string.
                                                                                String ossMorDescribingSpecificationKey = item.getCATALOG_ITEM().getDynBillPropValueByName("OSS_MOR_DescribingSpecificationKey");
                                                                                if(ossMorDescribingSpecificationKey != null)
                                                                                {
                                                                                	entry.getDescribingSpecificationKey().setPrimaryKey(ossMorDescribingSpecificationKey);
                                                                                    entry.getDescribingSpecificationKey().setType(ossMorDescribingSpecificationKey);
                                                                                }
                                                                                else 
                                                                                {
                                                                                	entry.getDescribingSpecificationKey().setPrimaryKey(item.getCatalogItem().getcaption());
                                                                                    entry.getDescribingSpecificationKey().setType(item.getCatalogItem().getcaption());
                                                                                  
                                                                                }  
                                                                                subOrderLine.setEntity(entry);
                                                                                                                                                                                                                                
                                                                                subOrderLine.setSubActionType(getSubActionTypeForSOM(item));
                                                                                
                                                                                ArrayOfOrderLineValue tempOrderLineChildrensList = new ArrayOfOrderLineValue();
                                                                                // A null result means no child lines; an empty child
                                                                                // array is still set, so every emitted line carries
                                                                                // an order line container.
                                                                                ArrayList<OrderLineValue> tempOrderLineChildrensArray = subComponentsToOrderLineListRec(item);
                                                                                if (tempOrderLineChildrensArray != null)
                                                                                                tempOrderLineChildrensList.getItem().addAll(tempOrderLineChildrensArray); 
                                                                                subOrderLine.setOrderLine(tempOrderLineChildrensList);
                                                                                orderLineChildrensList.add(subOrderLine);
                                                                } else {
                                                                                // if component doesn't need to be provisioned then skip it and move to its sub components in recursion
                                                                                ArrayList<OrderLineValue> tempOrderLineChildrensList = subComponentsToOrderLineListRec(item);
                                                                                if (tempOrderLineChildrensList != null)
                                                                                                orderLineChildrensList.addAll(tempOrderLineChildrensList);
                                                                }
                                                }
                                }
                                // Returns null instead of an empty list, which is why every caller
                                // checks for null before adding the result.
                                return orderLineChildrensList.isEmpty() ? null : orderLineChildrensList;
                }
                
                /**
                 * Builds the characteristic list for one item: its filtered attributes, then extra
                 * characteristics for main items or the suspended and collected flags for other
                 * items. Entries added directly to characteristicValues come before the attribute
                 * list, which is appended only at the end.
                 */
                protected ArrayOfCharacteristicValue  getCharacteristicValues(ApItem apItem) throws Exception
                {
                	// The order action may be null; the telephony branch below checks for this
                	// before using it.
                	OmOrderActionImpl orderAction = (OmOrderActionImpl) apItem.getOrderAction();
                                List<Apattribute> attributes = apItem.getItemAttributeList();
                                ArrayOfCharacteristicValue characteristicValues =new ArrayOfCharacteristicValue();
                                ArrayList<CharacteristicValue> characteristicValuesList = new ArrayList<>();
                                // Pattern applied to date attributes; if the session returns no
                                // format, date attributes fall through to the branches below.
                                SimpleDateFormat defBillingParamDateFormat = IlSession.getSession().getSimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy");
                                
                                for (Apattribute apAttr : attributes){
                                	// An attribute is sent when it has a non-null, non-empty
                                	// value; or when the item's catalog caption is
                                	// Provisioning_Parameters_WL, which sends every attribute even
                                	// if empty; or when it is Package_ID on an item of service
                                	// type TVPLN.
                                	if ((apAttr.getAtrVal() != null && !apAttr.getValueAsString().isEmpty()) || apItem.getCATALOG_ITEM().getcaption().equals(Provisioning_Parameters_Caption) || ("TVPLN".equals(apItem.getserviceType().getCode()) && "Package_ID".equals(apAttr.getName()) )){
                                		CharacteristicValue productCharacteristicValue = new CharacteristicValue();
                                		
                                		productCharacteristicValue.setName(apAttr.getName());
                                                                                
                                		if(apAttr.isDateAtr() && (apAttr.getAtrVal() != null) && (defBillingParamDateFormat != null)) 
                                		{
                                    		productCharacteristicValue.setValue(defBillingParamDateFormat.format((Date)apAttr.getAtrVal()));
                                		}else if("Package_ID".equals(apAttr.getName())){
                                			
                                			if (!StringUtil.isEmptyOrNull(apAttr.getValueAsString())){

                                				// For an HFC main item only the part before the
                                				// first colon is sent: "P1:M2" gives "P1", and "P1"
                                				// with no colon stays "P1".
                                				if(checkIfHFCproductExist(apItem.getMainItem())){
                                			productCharacteristicValue.setValue(apAttr.getValueAsString().split(":")[0]);
                                				}
                                				else{
                                					productCharacteristicValue.setValue(apAttr.getValueAsString());
                                				}
                                			}else{
                                				// An empty Package_ID is sent as an empty string;
                                				// the TVPLN rule above is what lets it through the
                                				// filter.
                                				productCharacteristicValue.setValue("");
                                			}
                                		}
                                		/** IN_ABONO, IN_PREFILPAGO VAS attributes are sent as null for the action types configured in SET_NULL_FOR_IN_ABONO_AND_IN_PREFILPAGO **/
                                		else if("IN_ABONO".equals(apAttr.getName()) ||  "IN_PREFILPAGO".equals(apAttr.getName()))
                                		{
                                			String actionType = apItem.getMainItem().getOrderActionType().getCode();
                                			
                                			// When the main item's action type code is listed in
                                			// the configuration, the literal string "null" is sent
                                			// instead of the attribute value.
                                			if(validationForPrefilpagoAndAbonoBasedOnActionType(actionType) )
                                			{
                                				productCharacteristicValue.setValue("null");
                                			}
                                			else
                                			{
                                				productCharacteristicValue.setValue(apAttr.getValueAsString());
                                			}
                                		}
                                		else 
                                		{
                                			productCharacteristicValue.setValue(apAttr.getValueAsString());
                                		}
                                		characteristicValuesList.add(productCharacteristicValue);
                                                                }
                                                }
                                //add the product level Supported_Equipment_Types
               					if (apItem.isMain())
					{
            			CharacteristicValue supportedEquipmentType = new CharacteristicValue();
                        			// Each domain's valid value codes are appended with a trailing
                        			// ";" except "Please Select" in any case. For example, domain
                        			// values A, Please Select and B give "A;B;".
                        			String domainName = getDynBillPropFromApitemOffer(apItem,SUPPORTED_TYPES);
                        						List<String> suportedEquipmentTypeDomainList = UtilsImpl.getInstance().splitByComma(domainName);
                        						StringBuilder valueStr = new StringBuilder();
                        						for(String suportedEquipmentTypeDomain : suportedEquipmentTypeDomainList)
                        						{
                        							 ListSetHolder getmValueFromDomainH = new ListSetHolder(); 
                        							 IntegerHolder defaultValH = new IntegerHolder(5);
                        						    DdsDynamicDomain.getValidValuesByDomain(suportedEquipmentTypeDomain,getmValueFromDomainH,defaultValH );
                        						    	for(Iterator iteratorA = getmValueFromDomainH.value.iterator(); iteratorA.hasNext();)
                        						    	{
                        						    	 DdsValue vv = (DdsValue)iteratorA.next();
                        						    	 if(!vv.getcode().equalsIgnoreCase("Please Select"))
                        						    	 {
                        						    	 	   valueStr.append(vv.getcode()+";");
                        						    	 }
                        						    	}
                        						}
            			supportedEquipmentType.setName(SUPPORTED_EQUIPMENT_TYPES);
            			supportedEquipmentType.setValue(valueStr.toString());
            			characteristicValuesList.add(supportedEquipmentType);
		
            	// Prev_Technology is present only when addReasonCode, called earlier for this
            	// order action, found a technology change.
            	if(!StringUtil.isEmptyOrNull(previousNetworkTechnology)){
            		characteristicValuesList.add(setPreviousTechnology());
            }
            			// The DTV channel map is added only for HFC products and only when an
            			// active TVPLN component exists; otherwise
            			// getDtvChannelMapValueFromPackageID returns null.
            			if(checkIfHFCproductExist(apItem)){
                			String dtvChannelMap = getDtvChannelMapValueFromPackageID(apItem);
                			if(dtvChannelMap != null){
                				CharacteristicValue dtvChannelMapChar = new CharacteristicValue();
                				dtvChannelMapChar.setName(DTV_CHANNEL_MAP);
                				dtvChannelMapChar.setValue(dtvChannelMap);
                				characteristicValuesList.add(dtvChannelMapChar);
                			}
                		}   
            	//####################TEL Attrs############################
                        			if (FTEL.equalsIgnoreCase(orderActionToServiceType(apItem))){
                			addNewCharacteristicKeyValue(TELEPHONY_PHONE_NUMBER, apItem.getMainItem().getServiceIdVal(), characteristicValues);
                			addNewCharacteristicKeyValue(SERVICE_ID_WL, apItem.getMainItem().getServiceIdVal(), characteristicValues);
                			// Without an order action, Is_Portin is always "false".
                			if (orderAction == null) {
                				if(isAttributesNeedToSend){
                				addNewCharacteristicKeyValue(IS_PORTIN, "false" , characteristicValues);
                				}
                			} else {
                				// Port-in is detected by comparing the order type domain object to
                				// PI by identity, not by code.
                				Boolean isPortin = (orderAction.getorderTypeName() == ActionTypeTPImpl.PI);
                				Boolean isMass = orderAction.getsalesChannel().equals(SalesChannelImplTP.MS.getCode());
                				// Port-in orders of the Mass sales channel are sent as non-portin orders.
                				if (isMass && isPortin) {
                					isPortin = false;
                				}
                				if(isAttributesNeedToSend){
                				addNewCharacteristicKeyValue(IS_PORTIN, isPortin.toString() , characteristicValues);
                				}
                				// For port-in, the PIN_PROVIDER attribute of the Port_In_F_TEL
                				// component is decoded in the session locale and sent as
                				// External_Provider_Decode_Value; that component must exist.
                				if (isPortin) {
                					ApTechImpl portinComponent = (ApTechImpl)apItem.getMainItem();
                					String externalProvider = portinComponent.getComponentByCaption("Port_In_F_TEL").getAttribute("PIN_PROVIDER");
                					 String decodedExtProvider = ((AbsOtherProviderTP.AbsOtherProvider) OmsDomain.findByCode(AbsOtherProviderTP.AbsOtherProvider.class,
                							 							externalProvider)).getDecode(currentLocale);
                					addNewCharacteristicKeyValue(EXTERNAL_PROVIDER_DECODE_VALUE,decodedExtProvider,characteristicValues);
                				}
                			}
                		}
                        // Main items take their suspended and collected flags from the order
                        // action and the item itself, then get Event_Type when the action type is
                        // eligible.
                        setCollectedAndSuspendedAttributesForMainComponents(characteristicValues,apItem);
              			setEventType(characteristicValues, apItem);
					}else{
						// Non-main items take their flags from the item, or from its previous
						// version when the item is ceased.
						setCollectedAndSuspendedAttributesForNonMainComponents(characteristicValues,apItem);
					}
                // The collected list is appended last, so a main telephony item ends up as
                // Telephony_Phone_Number, Service_ID_WL, Is_Portin, Suspended, Collected,
                // Event_Type, then attributes, Supported_Equipment_Types, Prev_Technology and
                // DTV_Channel_Map.
                characteristicValues.getItem().addAll(characteristicValuesList);
                return characteristicValues;
                }
    
                /***
				 * To get any dyn bill property from offer 
				 */
				private String getDynBillPropFromApitemOffer(ApItem mainItem, String billPropName) {
					String value = null;
					try {
						if ((null != mainItem) && (null != mainItem.getOffer())
								&& (null != mainItem.getOffer().getCATALOG_ITEM())) {
							value = mainItem.getOffer().getCATALOG_ITEM()
									.getDynBillPropValueByName(billPropName);
						}

					}

					catch (Exception e) {
						IlMessage msg = new IlMessage(3009, e, true);
						IlSession.getSession().getMessageStack().push(msg);

					}
					return value;
				}
                /**
                 * THis function will return boolean whether to send VAS attrributes or null based on action type.
                 */
                public boolean validationForPrefilpagoAndAbonoBasedOnActionType(String actionType)
                {
                	boolean orderActionFlag = false;
                	String orderActionType = ConfigItemServicesAffiliate.getConfigValueByName("SET_NULL_FOR_IN_ABONO_AND_IN_PREFILPAGO");
                	if(!StringUtil.isEmptyOrNull(orderActionType) && !StringUtil.isEmptyOrNull(actionType)){
                		String[] str = orderActionType.split(";");
                		for (int i =0; i< str.length;i++){
                			if (actionType.equals(str[i]))
                			{
                				return true;
                			}
                		}
                	}
                	return orderActionFlag;
                	
                }
                
				/**
				 * Uses the item's own action type code, both for the eligibility test and as the
				 * characteristic value.
				 */
				protected void setEventType(ArrayOfCharacteristicValue characteristicValues, ApItem mainItem) {
					
				String actionType = mainItem.getActionTypeVal().getCode();
					
					if (EligibleFlowsForEventType.contains(actionType)) {
						addNewCharacteristicKeyValue(EVENT_TYPE, actionType, characteristicValues);
						}
				}
				
				/**
				 * @param mainItem -  mainItem of order action
				 * Check the current status of main component for suspension
				 * values of active products in the account.
				 */
				protected void setCollectedAndSuspendedAttributesForMainComponents
				(ArrayOfCharacteristicValue characteristicValues, ApItem mainItem) {
					boolean suspendedAttrValue = getSuspendedAttrValueForMainComponent(mainItem);
					boolean collectedAttrValue = getCollectedAttrValueForMainComponent(mainItem);
						addNewCharacteristicKeyValue(SUSPENDED_ATTRIBUTE,
								String.valueOf(suspendedAttrValue),
								characteristicValues);
						addNewCharacteristicKeyValue(COLLECTED_ATTRIBUTE,
								String.valueOf(collectedAttrValue),
								characteristicValues);
				}
				
				/**
				 * @param mainItem - mainItem of order action
				 * Check the current status of active components with itemStatus as 
				 * Suspend(SU), Collected(OC) or fraud(FRA) for Suspension.
				 * values of active products in the account and their parents.
				 */
				protected void setCollectedAndSuspendedAttributesForNonMainComponents
				(ArrayOfCharacteristicValue characteristicValues, ApItem mainItem) {
					boolean suspendedAttrValue = getSuspendedAttrValueForNonMainComponent(mainItem);
					boolean collectedAttrValue = getCollectedAttrValueForNonMainComponent(mainItem);
						addNewCharacteristicKeyValue(SUSPENDED_ATTRIBUTE,
								String.valueOf(suspendedAttrValue),
								characteristicValues);
						addNewCharacteristicKeyValue(COLLECTED_ATTRIBUTE,
								String.valueOf(collectedAttrValue),
								characteristicValues);
				}
				
				/***
				 * @param Main Component apItem
				 * Check the current status of main compoenent for suspension for non- collected.
				 */
				protected boolean getSuspendedAttrValueForMainComponent(ApItem mainItem) {
						boolean suspendedAttrValue = false ;
						OmOrderActionImpl orderAction= 
								(OmOrderActionImpl) mainItem.getOrderActionVal();
				if(UtilsImpl.getInstance().isSuspendedVoluntarily(mainItem)
				|| UtilsImpl.getInstance().isSuspendFraud(orderAction) 
				|| UtilsImpl.getInstance().isSuspendLostStolen(orderAction) 
				|| UtilsImpl.getInstance().isVoluntarySuspend(orderAction) ) {
							suspendedAttrValue = true;
						}
						return suspendedAttrValue;
				}
				
				/***
				 * @param non-Main Component apItem
				 * Check the current status of active components with itemStatus as 
				 * Suspend(SU) for Suspension for non-collected products.
				 */
				protected boolean getSuspendedAttrValueForNonMainComponent(ApItem mainItem) {
						boolean suspendedAttrValue = false ;
						ApItem itemInMethodContext = mainItem;
						if (mainItem.getItemStatusVal() == APStatusTP.CE){
							itemInMethodContext = mainItem.getPreviousItem();
						}
						if(itemInMethodContext != null && 
								UtilsImpl.getInstance().isSuspendedVoluntarily(itemInMethodContext)) {
							suspendedAttrValue = true;
						}
						return suspendedAttrValue;
				}
				
				/***
				 * @param Main Component apItem
				 * Check the current status of main component for Collection.
				 */
				protected boolean getCollectedAttrValueForMainComponent(ApItem mainItem) {
						boolean collectedAttrValue = false;
						OmOrderActionImpl orderAction = (OmOrderActionImpl) mainItem.getOrderActionVal();
						String orderActionType = orderAction.getorderTypeName().getCode();
						
				if(UtilsImpl.getInstance().isSuspendedByCollection(mainItem) || ActionTypePHDTP.SC.getCode().equals(orderActionType)) {
						collectedAttrValue = true;
						}
					return collectedAttrValue;
				}
				
				/***
				 * Check the current status of active components with itemStatus as 
				 * OC(Collected) for Collection.
				 * @param Non-Main Component apItem
				 */
				protected boolean getCollectedAttrValueForNonMainComponent(ApItem mainItem) {
						boolean collectedAttrValue = false;
						ApItem itemInMethodContext = mainItem;
						if (mainItem.getItemStatusVal() == APStatusTP.CE){
							itemInMethodContext = mainItem.getPreviousItem();
						}
						if(itemInMethodContext != null 
								&& UtilsImpl.getInstance().isSuspendedByCollection(itemInMethodContext)) {
							collectedAttrValue = true;
						}
					return collectedAttrValue;
				}
				
				/* fetch to check the HFC TV product attribute */
				private boolean checkIfHFCproductExist(ApItem mainItem) {
					
					if(("TV HFC").equals(mainItem.getAtrValue("Plan_Technology"))){
						return true;
					}
					return false;
				}

             	/* functions for Dtv channel map value. if TV HFC product included in Input*/
			  private String getDtvChannelMapValueFromPackageID(ApItem mainItem)
              {
              	String value = null;
              	
              	List<ApItem> activeComponents = mainItem.getComponents(APStatusTP.AC);
              	for(ApItem component: activeComponents){
              		if("TVPLN".equals(component.getserviceType().getCode())){
              			List<Apattribute> attList = component.getItemAttributeList();
              			value = fetchDtvChannelMapValue(attList);
              		}
              	}
              	return value;
              }
             
              /**
               * Only the first Package_ID attribute decides the result. Everything after the first
               * colon is kept, so "A:B:C" gives "B:C".
               */
              private String fetchDtvChannelMapValue(List<Apattribute> attList){
            	  
            	  Iterator<Apattribute> itrApAttr = attList.iterator();
            	  while(itrApAttr.hasNext()){
            		  Apattribute apAttribute = itrApAttr.next();
            		  if("Package_ID".equals(apAttribute.getName())){
            			// An empty Package_ID gives an empty string; "P1:M2" gives "M2".
            			String packageIDValue = (apAttribute.getAtrVal() != null) ? apAttribute.getAtrVal().toString() : null;
            			if(!StringUtil.isEmptyOrNull(packageIDValue) && packageIDValue.indexOf(":") != -1){
            					 return packageIDValue.substring(packageIDValue.indexOf(':') + 1);
            				}else{
            					return "";
            				}   
            			}
            	  }
      			// A list without Package_ID yields an empty string, which getCharacteristicValues
      			// still adds because it only checks for null.
      			return "";
              }
				/**
                 * Wraps the creation of OrderItemValue in an overrideable method.
                 */
                protected OrderItemValue getOrderItemValue() {
                    return new OrderItemValue();
                }
                
                /**
                 * Reads MANAGE_ORDER_VERSION inside its own transaction, adds one, writes it back,
                 * then commits. For example, a stored "3" becomes 4, and a missing or empty
                 * attribute gives 1.
                 */
                private Integer retrieveManageOrderVersion(OmOrder order) {
                    Integer version = manageOrderVersion;
                    if (null == version) {
                        if (_log.canLogDebug()) {
                            _log.debug("===> Enter method ManageOrderFilter.retrieveManageOrderVersion(OmOrder)");
                        }
                        boolean commit = true;
                        ErrorCode status = IlSession.startTransaction();
                        // When the transaction cannot start, 1 is returned without caching it, so
                        // the next call tries again.
                        if (status != ErrorCode.successCN) {
                            commit = false;
                            _log.error("Can not start transaction. Class " + this.getClass()
                                    .getName() + " For Order: " + order.getOrderUnitIdVal());
                            return 1;
                        }
                        try {
                            OmOrderImpl orderImpl = (OmOrderImpl)order;
                            
                            DynOrderingAtr moVersionDynAtr = orderImpl
                            		.getDynAtrByName(OmDYNAtrNameAffiliateTP.MANAGE_ORDER_VERSION);
                            if(null == moVersionDynAtr 
                            		|| StringUtil.isEmptyOrNull(moVersionDynAtr.getDynAtrValAsString())) {
                                // Assigning the field here is what makes later calls on this
                                // instance return the cached value.
                                manageOrderVersion = 1;
                            } else {
                                manageOrderVersion = 
                                    Integer.parseInt(moVersionDynAtr.getDynAtrValAsString()) + 1;
                            }
                            orderImpl.addDynAtrToContainer(
                                    OmDYNAtrNameAffiliateTP.MANAGE_ORDER_VERSION, manageOrderVersion.toString());

                            
                        } catch (Exception e) {
                            IlMessage msg = new IlMessage(3009, e, true);
                            IlSession.getSession().getMessageStack().push(msg);
                            status = ErrorCode.errorCN;
                            commit = false;
                        } finally {
                            // The transaction always ends here, committing only if nothing failed;
                            // a failure to end it is logged but does not change the returned
                            // value.
                            status = IlSession.endTransaction(commit);
                            if (!status.equals(ErrorCode.successCN)){
                                _log.error("Can not stop transaction. Class " + this.getClass()
                                        .getName() + " For Order: " + order.getOrderUnitIdVal());
                            }
                        }
                    }
                    return manageOrderVersion;
                }
                
                /**
                 * Goes through the order only when no version is cached yet; after that it returns
                 * the cached value directly.
                 */
                private Integer retrieveManageOrderVersion(OmOrderActionImpl orderAction) {
                    Integer version = manageOrderVersion;
                    if (null == version) {
                        return retrieveManageOrderVersion(orderAction.getorder());
                    }
                    return manageOrderVersion;
                }
                
                /**
                 * Builds one order item. It adds item characteristics first, because addReasonCode
                 * sets state read later in getCharacteristicValues. It then adds the service date
                 * and the installation address, and builds the root order line with its recursive
                 * children last.
                 */
                protected OrderItemValue orderActionToOrderItemValue (OmOrderActionImpl orderAction, String contactId) throws Exception  {
                                try {
                                    PropertyAddressValue  fulfillmentAddress=null;
                                    
                                    OrderItemValue orderItem = new OrderItemValue();
                                    orderItem.setId(orderAction.getReferenceNumberVal());
                                    orderItem.setActionType(UtilsImpl.getInstance().getActionType(orderAction));
                                    // The first order action of a request triggers the version
                                    // increment; later actions reuse the cached number.
                                    orderItem.setVersion(retrieveManageOrderVersion(orderAction));
                                    
                                    ArrayOfCharacteristicValue orderItemCharacteristics = new ArrayOfCharacteristicValue();
                                    addNewCharacteristicKeyValue(PlanType, orderActionToPlanType(orderAction), orderItemCharacteristics);
                                    
                                   // For parent relation CA, the parent order action's reference
                                   // number is sent as Prev_Product_ID.
                                   if(orderAction.getParentRelationVal().equals(OrderActionParentRelationTP.CA))
                                	    {
                                	   OmOrderActionHolder parentOAHolder=new OmOrderActionHolder();
                                	   orderAction.getParentOrderAction(parentOAHolder);
                                	      OmOrderActionImpl parentOA=(OmOrderActionImpl)parentOAHolder.value;
                                	      addNewCharacteristicKeyValue(prevProdID,parentOA.getReferenceNumberVal(), orderItemCharacteristics);
                                	    } 
                                   CharacteristicValue serviceType = new CharacteristicValue();
                                   serviceType.setName(SERVICE_TYPE);
                                   // Service_Type and Additional_Indicator are always added, with
                                   // a null value when the main item or its offer is missing.
                                   serviceType.setValue(orderActionToServiceType(orderAction));
                                   orderItemCharacteristics.getItem().add(serviceType);
                                  
                                   CharacteristicValue additionalInd = new CharacteristicValue();
                                   additionalInd.setName(ADDITIONAL_INDICATOR);
                                   additionalInd.setValue(fetchValueFromDYnProp(orderAction));
                                   orderItemCharacteristics.getItem().add(additionalInd);
                                   
                                    // addReasonCode must run before addReasonDescription, which
                                    // reads reasonCodeVal, and before getCharacteristicValues,
                                    // which reads previousNetworkTechnology.
                                    orderItemCharacteristics.getItem().add(addReasonCode(orderAction));
                                    orderItemCharacteristics.getItem().add(addReasonDescription());
                                    
                                	orderItem.setDescribedBy(orderItemCharacteristics);
                                    Date serviceRequiredDate = orderAction.getserviceRequiredDate();
                
                                  GregorianCalendar gregorianCalendar = new GregorianCalendar();
                                  // The service required date must be non-null, since the calendar
                                  // reads its time here.
                                  gregorianCalendar.setTime(serviceRequiredDate);
                                  XMLGregorianCalendar xmlGregorianCalendar=null;
                                    xmlGregorianCalendar = DatatypeFactory.newInstance().newXMLGregorianCalendar(gregorianCalendar);
                                                
                                  orderItem.setServiceRequestedDate(xmlGregorianCalendar);
                    

                                    
                                   
                                    
                                    //Fulfillment Address for each ap item
                                    ApItem apItem = orderAction.getAPITEM_RELVal();
                                  	
                                    String installationAddressId = apItem.getinstallationAddressId();
                                        ArrayOfCharacteristicValue addrCharacteristicValue=new ArrayOfCharacteristicValue();
                                        // An order action whose item has no installation address
                                        // id aborts with an exception.
                                        if (Utils.isNullOrEmpty(installationAddressId))
                                                  throw new Exception(
							"ManageOrderFilter.orderActionToOrderItemValue:installationAddressId is NULL");
    
						fulfillmentAddress = getPropertyAddressByAddressId(installationAddressId);
						
						// Feasibility attributes are fetched from CRM for every order type except
						// CM.
						if(isFeasibilityAttributesRequired(orderAction)){
							populateDescribedByTagWithFeasibilityAttributes(orderAction,contactId,
									installationAddressId,addrCharacteristicValue);
						}
						// The address always gets a characteristic array, which stays empty when
						// the feasibility attributes are skipped.
						fulfillmentAddress.setDescribedBy(addrCharacteristicValue);
						orderItem.setInstallationAddress(fulfillmentAddress);
						                                    
                                    // OrderItemEntity
                                    OrderLineEntityValue entity = new OrderLineEntityValue();
                                    entity.setId(apItem.getAPId());
                                    entity.setDescribingSpecificationKey(new EntitySpecificationKey() );
                                    // Same specification key rule as for sub-components: the
                                    // catalog property if set, else the catalog caption.
                                    String ossMorDescribingSpecificationKey = apItem.getCATALOG_ITEM().getDynBillPropValueByName("OSS_MOR_DescribingSpecificationKey");
                                    if(ossMorDescribingSpecificationKey != null)
                                    {
                                  	  entity.getDescribingSpecificationKey().setPrimaryKey(ossMorDescribingSpecificationKey);
                                  	  entity.getDescribingSpecificationKey().setType(ossMorDescribingSpecificationKey);
                                    }
                                    else 
                                    {
                                  	  entity.getDescribingSpecificationKey().setPrimaryKey(apItem.getCatalogItem().getcaption());
                                        entity.getDescribingSpecificationKey().setType(apItem.getCatalogItem().getcaption());
                                    }  
                                    entity.setDescribedBy(getCharacteristicValues(apItem));
                                    
                                    // Computed from the main item before the root line is built,
                                    // so getSubActionTypeForSOM sees this order action's value for
                                    // the root and all its sub-lines.
                                    allComponentsAreActive=allComponentsAreActive(apItem.getMainItem());
                                    OrderLineValue rootOrderLine = populateRootOrderLine(apItem,entity);
                                    orderItem.setRootOrderLine(rootOrderLine);
                                    return orderItem;
                                }catch (Exception e) {
                                    // The error is recorded on the session message stack and then
                                    // rethrown to the caller.
                                    IlMessage msg = new IlMessage(3009, e, true);
                                    IlSession.getSession().getMessageStack().push(msg);
                                    throw e;
                                }
                }
                private void populateDescribedByTagWithFeasibilityAttributes(OmOrderActionImpl orderAction, String contactId,
					String installationAddressId, ArrayOfCharacteristicValue addrCharacteristicValue) throws Exception {
                                {
                                                // NODE is always added; a key missing from the map
                                                // gives a characteristic with a null value.
                                                Map<String, String> feasibiltyAttributesMap = getFeasibilityAttributesMap(contactId, installationAddressId);
                                                addNewCharacteristicKeyValue(NODE,feasibiltyAttributesMap.get("NODE"),addrCharacteristicValue);
    
	                                                
	                                                // The service type must be non-null here. BB adds
	                                                // HUB, TV adds DTV_HEADEND, and FTEL adds
	                                                // HOME_EXCHANGE_ID, each compared
	                                                // case-insensitively.
	                                                String oaServiceType = orderActionToServiceType(orderAction);
	                                                if(oaServiceType.equalsIgnoreCase(BB)){
	                                                                addNewCharacteristicKeyValue(HUB,feasibiltyAttributesMap.get("HUB"),addrCharacteristicValue);
	                                                }
	                                                                                                                
	                                                if(oaServiceType.equalsIgnoreCase(TV)){
	                                                                addNewCharacteristicKeyValue(DTV_HEADEND,feasibiltyAttributesMap.get("DTV_HEADEND"),addrCharacteristicValue);
	                                                }
	                                                
	                                                if(oaServiceType.equalsIgnoreCase(FTEL)){
	                                                                addNewCharacteristicKeyValue(HOME_EXCHANGE_ID,feasibiltyAttributesMap.get("HOME_EXCHANGE_ID"),addrCharacteristicValue);
	                                                }
                                }
				
			}
		/**Check for Mass Sales Channel for Collection flows.
	           * @param Main Component for the order
	           * @return boolean
	           **/
	          private boolean checkMassDetailsForCollectionFlows(ApItem apItem)
				{
					// Returns true for the IVR sales channel, and for the MS channel when the
					// action type is not a collection flow; every other case returns false.
					String OAType = apItem.getOrderActionType().getCode();
					OmOrderActionImpl om =(OmOrderActionImpl) apItem.getOrderAction();
					if (SalesChannelImplTP.IVR.getCode().equalsIgnoreCase(om.getsalesChannel()))
					{
						 return true;						
					}
					else{
	                	 if(SalesChannelImplTP.MS.getCode().equalsIgnoreCase(om.getsalesChannel()) && !UtilsImpl.getInstance().isCollectionFlow(OAType)){
	                		 return true;
	                	 }else{
	                		 return false;
	                	 }
					}
				}
				
				/**
				 * True for every order type except CM.
				 */
				private boolean isFeasibilityAttributesRequired(OmOrderActionImpl orderAction){
					return!(ActionTypeTPImpl.CM.equals(orderAction.getOrderTypeNameVal()));
				}
				
                /**
                 * Returns false at the first provisionable, non-ceased descendant with status SU,
                 * a version state other than CA, and an end date after the current date. Any other
                 * case returns true, including a component with no descendants.
                 */
                public boolean allComponentsAreActive(ApItem component)
                {
                              
                	// The current date comes from DateTime through a holder, not from the system
                	// clock directly.
                	Date currentDate=null;
                            DateHolder currentDateH=new DateHolder(currentDate);
                            DateTime.getCurrentDate(currentDateH );
                            currentDate = currentDateH.value;
                                
                                List<ApItem> children = component.getAllComponents(null);

                                boolean allComponentsAreActive=true;
                                
                                for(ApItem child : children)
                                {
                                                if(isSuitableForProvisioning(child) && !isAlreadyCeased(child))
                                                {
                                                                if(child.getItemStatusVal() == APStatusTP.SU && child.getVersionStateVal() != APStateTP.CA
                                                                                                && child.getEndDateVal().after(currentDate))
                                                                {
                                                                                allComponentsAreActive=false;
                                                                                break;
                                                                }
                                                }
                                }
                                
                                return allComponentsAreActive;
                }
                
                
            	/**
            	 * True only when the item's status is CE and its item diff in the configuration
            	 * map for its context order action has diff action 0. A missing map, product diff
            	 * or item diff gives false.
            	 */
            	protected boolean isAlreadyCeased(ApItem item) {
            				
            			Map<OmOrderActionPHD, ProductDiff> productsConfigDiff = 
            				(Map<OmOrderActionPHD, ProductDiff>) DataMapper.getMapContext("configurationMap");
            					 if (productsConfigDiff != null) {
            					 ProductDiff productDiff = productsConfigDiff.get(item.getContextOrderAction());
            					 if (productDiff != null) {
            					ItemDiff itemDiff = productDiff.getCorrespondingItemDiff(item);
            					 if (itemDiff != null){
            						return (item.getStatus().equals(APStatusTP.CE.getCode()) && 
            																															 itemDiff.getDiffActionVal() == 0);
            														}
            											 }
            								}
            						return false;
            			}
            	
            	/**
            	 * Asks the hook whether the item's catalog item needs provisioning for "SOM";
            	 * components that do not are skipped in the order line tree, but their children
            	 * are kept.
            	 */
            	protected boolean isSuitableForProvisioning(ApItem apItem)
            	{
            					if(!AlHook.isProvisioningRequired(apItem.getCatalogItem(), "SOM")){
            						return false;
            						}
            						return true;
            	}
                
                /*
                 * query and create address depended object
                 */
                protected PropertyAddressValue getPropertyAddressByAddressId(String addressId)  throws Exception {
                                PropertyAddressValue fulfillmentAddress = new PropertyAddressValue();
                                Address address = null;
                                
                                try {
                                                address = Address.getAddressById(addressId);
                                } catch (Exception e) {
                                                address = null;
                                                throw new Exception("ManageOrderFilter::getPropertyAddressByAddressId --> address Object from CRM is NULL for addressId: "+addressId);
                                }
                                
                                
                                ManagedEntityKey key = new ManagedEntityKey();
                                key.setPrimaryKey(address.getAddressIdVal());
                                fulfillmentAddress.setKey(key);
                                
                                fulfillmentAddress.setCity(address.getMunicipalityVal());
                                fulfillmentAddress.setCountry(address.getCountryVal());
                                fulfillmentAddress.setPostCode(address.getPostCodeVal());
                                fulfillmentAddress.setStateOrProvince(address.getAddressState());
                                fulfillmentAddress.setCounty(address.getDistrictVal());
                                fulfillmentAddress.setStreetName(address.getStreetVal());
                                fulfillmentAddress.setStreetNumber(address.getStreetNumberVal());
                                fulfillmentAddress.setLatitude(address.getLatitudeVal());
                                fulfillmentAddress.setLongitude(address.getLongitudeVal());
                                
                                return fulfillmentAddress;
                }
                
                /*
                 * convert omSystem Customer to ATG CustomerValue
                 */
                protected CustomerValue MlCustomerToCustomerValue(MlCustomerPHDImpl omsCustomer) {

                                CustomerValue customer = new CustomerValue();

                                customer.setCustomerType(omsCustomer.getCustomerAccountTypeVal());
                                customer.setId(omsCustomer.getCustomerIdVal());
                                String contactFullName = omsCustomer.getcontact().getFirstNameVal().trim() + " " + omsCustomer.getcontact().getLastNameVal().trim();
                                if (!Utils.isNullOrEmpty(contactFullName))
                                                customer.setCustomerName(contactFullName);
                                else
                                                customer.setCustomerName(omsCustomer.getFirstNameVal().trim() + " " + omsCustomer.getLastNameVal().trim());
                                return customer;
                }
                
                /*
                 * calculate actionType for the order: AMEND if any OA in the list is amended or cancelled, else CREATE
                 */
                protected String getActionTypeForOrder (List<OmOrderActionImpl> orderActionList) {
                                String actionType="";

                                for (OmOrderActionImpl orderAction : orderActionList) {
                                                if (orderAction.isAmend() == BooleanValTP._1 || orderAction.isCancel() == BooleanValTP._1)
                                                {
                                                                actionType = CommandType.AMEND.getValue();
                                                                break;
                                                }
                                                else
                                                {
                                                                actionType = CommandType.CREATE.getValue();
                                                }
                                }
                                
                                return actionType;
                }
                
                /*
                 * calculate subactionType for the input apItem
                 */
                private String getSubActionTypeForSOM(ApItem apItem) {
                                ActionTypeTP.ActionType actionType = apItem.getMainItem().getOrderActionType();

                                // For change and change-ownership actions the main item is always
                                // "CH". A sub-component is "CH" when any order action of the order
                                // is cancelled; otherwise it gets its product action type code, or
                                // the action type code when that is null.
                                if(OaNameGroup.getInstance().isChangeOA(actionType) || OaNameGroup.getInstance().isChangeOwnershipOA(actionType)) {
                    	if(apItem.isMain()){
                        	return "CH";
                        }else{
                        
                    		if(isCancelChangeFlow(apItem)){
                    			return "CH";
                    		} else {
                    			
                        		ProductActionType productActionType = AifFulfillmentFilter.getProductActionType(apItem);
                        		return (null != productActionType) ? productActionType.getCode(): actionType.getCode() ;
                        			}
                        	}

                                } else if(OaNameGroup.getInstance().isProvideOA(actionType) || OaNameGroup.getInstance().isReestablishOA(actionType)){
                                                return "PR";
                                }
                                else if(OaNameGroup.getInstance().isSuspendOA(actionType)){
                                	return "SU";
                                }
                                
                                else if(OaNameGroup.getInstance().isResumeOA(actionType)){
                                	// For resume actions, "RE" is sent only when
                                	// allComponentsAreActive was set true for this order action;
                                	// otherwise the component stays "SU".
                                	if(allComponentsAreActive){
                                		return "RE";
                                	}else{
                                		return "SU";
                                	}
                                }
                                else if(OaNameGroup.getInstance().isCeaseOA(actionType)){
                                	return "CE";
                                }
                                else{
                                return actionType.getCode();
                                }
                
                }
                /** Checks whether any order action of the order is cancelled **/
                private boolean isCancelChangeFlow(ApItem apItem) {
					ListSetHolder orderActionsHolder = new ListSetHolder();
					apItem.getMainItem().getOrderAction().getorder().getAllChildren(orderActionsHolder,true);
				    List<OmOrderAction> activeOrderActionsList = orderActionsHolder.value;
				
				        for (OmOrderAction activeOA : activeOrderActionsList) {
				
				            if (activeOA.isCancel() == BooleanValTP.TRUE) {
				
				                return true;}}
				
				                return false;
				
				 }
				
                /**
                 * Builds the top order line for the order action's item: its sub-action type and
                 * entity, with child lines from the recursive component walk and an empty
                 * container when there are none.
                 */
                protected OrderLineValue populateRootOrderLine(ApItem apItem, OrderLineEntityValue entity) throws Exception {
                                OrderLineValue rootOrderLine = new OrderLineValue();
                                String subActionType = getSubActionTypeForSOM(apItem);
                                rootOrderLine.setSubActionType(subActionType);
                                rootOrderLine.setEntity(entity);
                                ArrayOfOrderLineValue tempOrderLineChildrensList = new ArrayOfOrderLineValue();
                                ArrayList<OrderLineValue> tempOrderLineChildrensArray  = subComponentsToOrderLineListRec(apItem);
                                if (tempOrderLineChildrensArray != null)
                                                tempOrderLineChildrensList.getItem().addAll(tempOrderLineChildrensArray); 
                                rootOrderLine.setOrderLine(tempOrderLineChildrensList);
                                return rootOrderLine;
                }
                
                /**
                 * Returns null when the item or its offer is missing. Exceptions are pushed onto
                 * the session message stack and rethrown.
                 */
                protected String orderActionToServiceType (OmOrderActionImpl orderAction) throws Exception {
                                String serviceType=null;
                                try {
                                                
                                                ApItem mainItem = orderAction.getAPITEM_RELVal();
                                                
                                                if (mainItem != null && mainItem.getOffer() != null) {
                                                                serviceType = mainItem.getServiceTypeVal().getCode();
                                                }
                                                
                                                return serviceType;
                                } catch (Exception e) {
                                                IlMessage msg = new IlMessage(3009, e, true);
                                                IlSession.getSession().getMessageStack().push(msg);
                                                throw e;
                                }
                }

                /**
                 * Unlike the order action overload, this one needs no offer, and it swallows
                 * exceptions after pushing a message, returning null.
                 */
                private String orderActionToServiceType(ApItem mainItem){
                    String serviceType=null;
                    try {
                          if(mainItem != null &&  mainItem.getServiceTypeVal() != null){
                                        serviceType = mainItem.getServiceTypeVal().getCode();
                                
                            }
                    } catch (Exception e) {
                          IlMessage msg = new IlMessage(3009, e, true);
                          IlSession.getSession().getMessageStack().push(msg);
                    }
                    return serviceType;
                }
                
                /**
                 * Reads the offer catalog property "Additional Indicator"; null when the item or
                 * offer is missing, and exceptions are pushed then rethrown.
                 */
                protected String fetchValueFromDYnProp (OmOrderActionImpl orderAction) throws Exception {
                	String additionalIndValue =null;
                    try {
    	                 	ApItem mainItem = orderAction.getAPITEM_RELVal();

    	                 	if (mainItem != null && mainItem.getOffer() != null) {
    	                 		additionalIndValue = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Additional Indicator");
    	                 	}
                    
                        return additionalIndValue;
                    } catch (Exception e) {
    	                    IlMessage msg = new IlMessage(3009, e, true);
    	                    IlSession.getSession().getMessageStack().push(msg);
    	                    throw e;
                    }
                }
                
                protected String orderActionToPlanType (OmOrderActionImpl orderAction) throws Exception {
                                String planType=null;
                                try {
                                                ApItem mainItem = orderAction.getAPITEM_RELVal();

                                                if (mainItem != null && mainItem.getOffer() != null) {
                                                                planType = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Plan Type");
                                                }
                                                return planType;
                                } catch (Exception e) {
                                                IlMessage msg = new IlMessage(3009, e, true);
                                                IlSession.getSession().getMessageStack().push(msg);
                                                throw e;
                                }
                }
                
                /**
                 * Performs the same "Additional Indicator" lookup as fetchValueFromDYnProp.
                 */
                protected String orderActionToAdditionalIndicator (OmOrderActionImpl orderAction) throws Exception {
                	try {
                		String additionalInd=null;
                		ApItem mainItem = orderAction.getAPITEM_RELVal();

                		if (mainItem != null && mainItem.getOffer() != null) {
                			additionalInd = mainItem.getOffer().getCATALOG_ITEM().getDynBillPropValueByName("Additional Indicator");
                		}
                		return additionalInd;
                	} catch (Exception e) {
                		IlMessage msg = new IlMessage(3009, e, true);
                		IlSession.getSession().getMessageStack().push(msg);
                		throw e;
                	}
                }
                
                
            /**
             * The order action must have a main item; null is returned when that item has no
             * previous version.
             */
            private String getPreviousCustomerID(OmOrderAction orderAction){
                ApTech previousMainItem=(ApTech) orderAction.getAPITEM_RELVal().getPreviousVersion();
                if (previousMainItem != null)
                    return previousMainItem.getCustomerIdVal();
				else
                    return null;
            }
            
            
            /**
             * Appends a new entry even if the name is already present, keeps null values, and
             * returns the same array.
             */
            protected ArrayOfCharacteristicValue addNewCharacteristicKeyValue(String name, String value, ArrayOfCharacteristicValue arrayCV){
                CharacteristicValue charValuePlaceHolder = new CharacteristicValue();
                charValuePlaceHolder.setName(name);
                charValuePlaceHolder.setValue(value);
                arrayCV.getItem().add(charValuePlaceHolder);
                return arrayCV;
                
            }
            
            /**
             * Builds the Reason_Code characteristic and stores its value in reasonCodeVal; for
             * replace-offer actions whose technology changed, it also records the previous
             * technology.
             */
            protected CharacteristicValue addReasonCode(OmOrderActionImpl orderAction){
                // Resetting here keeps a technology change found for one order action from
                // reaching the next one.
                previousNetworkTechnology = null;
            	CharacteristicValue reasonCode = new CharacteristicValue();
                reasonCode.setName(REASON_CODE);
                if((orderAction.isPartOfReplaceOffer())){
	                ApTechImpl currItem = null;
	                ApTechImpl prevItem = null;
	                String currTech = null;
                	String prevTech = null;
                	
                	List<OmOrderAction> refOAs;
                	// For PV actions the previous item is the item of the first counterpart move
                	// order action, so at least one counterpart must be found.
                	if(orderAction.getOrderTypeNameVal()==ActionTypeTPImpl.PV)
                	{
                	refOAs = new ArrayList<OmOrderAction>();
                	orderAction.getAPITEM_REL().getService_Move().getCounterpartMoveOARecursively(orderAction, refOAs);
                	prevItem =  (ApTechImpl)refOAs.get(0).getAPITEM_REL();
                	currItem =  (ApTechImpl)orderAction.getAPITEM_RELVal();
                }
                else
                {
                	currItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
                	prevItem = (ApTechImpl) orderAction.getAPITEM_RELVal().getPreviousItem();
                } 
                if (null != currItem && null != prevItem) {
                	currTech = currItem.getTechnology();
                	prevTech = prevItem.getTechnology();
                }
                // The previous technology is recorded only when both items and both technologies
                // exist and the two technologies differ.
                if ((null != currItem) && (null != prevItem) && (null != currTech) && (null != prevTech)
                		&& (!(currTech.equals(prevTech)))) {
                previousNetworkTechnology = prevTech;
                	// For telephony, HFC to DTH and DTH to HFC read the reason code from
                	// configuration. DTH to HFC also sends Prev_Technology as "TFI". Any other
                	// pair leaves the value and reasonCodeVal null, and returns without using the
                	// order action's reason id.
                	if(orderAction.isFTEL()){
                		reasonCodeVal = null;
                		if("HFC".equalsIgnoreCase(previousNetworkTechnology) && "DTH".equalsIgnoreCase(currTech)){ // Phone HFC to TFI (One way)
                			reasonCodeVal = ConfigItemServices.getConfigValueByName("Reason_Code_Phone_HFC_To_TFI");
		            		reasonCode.setValue(reasonCodeVal);
		            	}
                		else if("DTH".equalsIgnoreCase(previousNetworkTechnology) && "HFC".equalsIgnoreCase(currTech)){ // Phone TFI to HFC (One way)
		            		reasonCodeVal =  ConfigItemServices.getConfigValueByName("Reason_Code_Phone_TFI_To_HFC");
		            		reasonCode.setValue(reasonCodeVal);
		            		previousNetworkTechnology = "TFI";
		            	}
		            	return reasonCode;	
		            }
	            }
            }
            // Every other case, including a technology change on a non-telephony action, sends the
            // order action's reason id.
            reasonCodeVal = orderAction.getReasonIdVal();
            reasonCode.setValue(reasonCodeVal);
            return reasonCode;
	            
            }
            
            /**
             * The description is looked up from reasonCodeVal, so addReasonCode must have run for
             * the same order action first.
             */
            protected CharacteristicValue addReasonDescription(){
            	CharacteristicValue reasonDesc = new CharacteristicValue();
            	reasonDesc.setName(REASON_CODE_DESCRIPTION);
            	reasonDesc.setValue(getOAReasonDecodeByReasonCode(reasonCodeVal));
            	return reasonDesc;
            }
            
            /**
             * Scans every order action reason in turn and returns the first one whose id matches.
             * A null code never matches, so it yields null, as does an unknown code.
             */
            public String getOAReasonDecodeByReasonCode(String iReasonCode) {
        		List reasonList = OmorderActionReason.getReasons(null);
        		Iterator iter = reasonList.iterator();
        		while (iter.hasNext()) {
        			OmorderActionReason currReason = (OmorderActionReason) iter.next();
        			if (currReason.getOrderActionReasonId().equals(iReasonCode)) {
        				return currReason.getOrderActionReason();
        			}
        		}
        		return null;
        	}
        	
        	/**
        	 * Fetches the feasibility check response from CRM for the contact and address,
        	 * converts it to a name-to-value map, and logs whether the map is empty.
        	 */
        	private Map<String,String> getFeasibilityAttributesMap(String contactId,String installationAddressId) {
        			
        		XRetrieveFeasibilityCheckEJBResponse xRetrieveFeasibilityCheckEJBResponse = FeasibilityCheckUtils.getInstance().retrieveFeasibilityCheckResponseFromCRM(contactId, installationAddressId);
        		Map<String,String> feasibiltyAttributesMap= UtilsImpl.getInstance().getFeasibiltyAttributesFromCRMAsHashMap(xRetrieveFeasibilityCheckEJBResponse);
        	 	_log.info("ManageOrderFilter.populateFeasibilityAttributesMap() :: Is Feasibility Response Response Empty From CRM: "+feasibiltyAttributesMap.isEmpty()
        				+" For contactID: "+contactId
        				+" and Installation Address: "+ installationAddressId);
        		return feasibiltyAttributesMap;
        	}
        	
        	/**
        	 * Builds the Prev_Technology characteristic from the value addReasonCode stored for
        	 * the current order action.
        	 */
        	private CharacteristicValue setPreviousTechnology() {
        		CharacteristicValue planTechnologyType = new CharacteristicValue();
    			planTechnologyType.setName(Previous_Technology_ATTRIBUTE);
    			planTechnologyType.setValue(previousNetworkTechnology);
    			
        	return planTechnologyType;
        	}
                
}
