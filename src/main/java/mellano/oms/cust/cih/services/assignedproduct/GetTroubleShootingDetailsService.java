/*
 * Builds the troubleshooting view for one customer at one service address. inputMapping checks and
 * copies the customer and address IDs, executeImpl walks the products at that address and their
 * active components, and outputMapping wraps the result. Each component's catalog dynamic billing
 * properties decide whether it is reported: a mapped action property whose value is "True", or a
 * listed troubleshooting option other than the not-applicable one, qualifies it. Each reported
 * component is filled with equipment attributes, IDs, status and a pending-order flag, and
 * collection stops at a configured limit. The instance fields carry state between the three steps,
 * so they must run in that order.
 */
package mellano.oms.cust.cih.services.assignedproduct;

import mellano.epi.util.TypedList;
import mellano.epi.util.UniqueList;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ProvisioningStatusImplTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.infra.domains.TroubleShootingOptionsTP;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.ProvisioningStatusTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.pc.Relation;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.GetTroubleShootingDetailsInput;
import com.mellano.cih.services.assignedproduct.lib.GetTroubleShootingDetailsOutput;
import com.mellano.cih.services.assignedproduct.lib.TroubleShootingDetails;
import com.mellano.cih.services.assignedproduct.lib.TroubleShootingOptions;
import com.mellano.cih.services.oms.rvt.domain.AssignedProductStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.oms.rvt.domain.ProvisioningStatusRVT;
import com.mellano.cih.services.oms.rvt.domain.TroubleShootingOptionsRVT;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GetTroubleShootingDetailsService extends CihStatelessServiceBase {
	/**
	 * Maximum number of entries returned; it is read again from the initializer at the start of
	 * each executeImpl call.
	 */
	protected int limitation;
	/**
	 * Association-type filter used when looking up the sub-items of a Phone_Line component.
	 */
	protected static final List associationTypeCN = Collections.singletonList(AssociationTypeTP.CN);
	/**
	 * Value that a mapped action property must hold, compared ignoring case, for its action to be
	 * offered.
	 */
	protected final static String trueCN = "True";
	protected GetTroubleShootingDetailsInput serviceInput;
	protected GetTroubleShootingDetailsOutput serviceOutput;
	/**
	 * Result array built by executeImpl and read by outputMapping; it stays null until executeImpl
	 * completes.
	 */
	protected TroubleShootingDetails [] tempServiceOutput;
	protected String customerID;
	protected String serviceAddressID;
	/**
	 * Maps dynamic property names to order action types; it is filled once in the static block and
	 * shared by every instance. For the suspend/resume name only key membership matters, because
	 * executeImpl picks that action from the item status instead of reading this map.
	 */
	protected static Map<String, ActionTypeTP.ActionType> actionsAndCode = new HashMap<String, ActionTypeTP.ActionType>();
	/**
	 * Maps trimmed troubleshooting option names to option types; the not-applicable entry is
	 * present but is filtered out when options are read.
	 */
	protected static Map<String, TroubleShootingOptionsTP.AbsTSOptions> options = new HashMap<String, TroubleShootingOptionsTP.AbsTSOptions>();

	static{
		actionsAndCode.put(ApConstants.atrFixMACAddress, ActionTypeTPImpl.FM);
		actionsAndCode.put(ApConstants.atrSwapEquipment, ActionTypeTPImpl.SE);
		actionsAndCode.put(ApConstants.atrPortSwap, ActionTypeTPImpl.PW);
		actionsAndCode.put(ApConstants.atrPICCodeChange, ActionTypeTPImpl.CP);
		actionsAndCode.put(ApConstants.atrChangeRegistrationKey, ActionTypeTPImpl.CK);
		actionsAndCode.put(ApConstants.atrSuspendResumeFromSuspension, ActionTypeTPImpl.SI);
		actionsAndCode.put(ApConstants.atrSwitchPPVorVOD, ActionTypeTPImpl.TI);

		options.put(ApConstants.atrViewOnly, TroubleShootingOptionsTP.ViewOnly);
		options.put(ApConstants.atrHardZap, TroubleShootingOptionsTP.HardZap);
		options.put(ApConstants.atrSoftZap, TroubleShootingOptionsTP.SoftZap);
		options.put(ApConstants.atrReprovision, TroubleShootingOptionsTP.ReProvision);
		options.put(ApConstants.atrResetPIN, TroubleShootingOptionsTP.ResetPIN);
		options.put(ApConstants.atrCollectPurchase, TroubleShootingOptionsTP.CollectPurchase);
		options.put(ApConstants.atrNotApplicable, TroubleShootingOptionsTP.NotApplicable);
	}

	public GetTroubleShootingDetailsService() {
	}

	public GetTroubleShootingDetailsInput getGetTroubleShootingDetailsInput() {
		return this.serviceInput;
	}

	public void setGetTroubleShootingDetailsInput(GetTroubleShootingDetailsInput input) {
		this.serviceInput = input;
	}

	public GetTroubleShootingDetailsOutput getGetTroubleShootingDetailsOutput() {
		return this.serviceOutput;
	}

	public void setGetTroubleShootingDetailsOutput(GetTroubleShootingDetailsOutput output) {
		this.serviceOutput = output;
	}

	/**
	 * Validation runs first, so the fields are only set from non-empty IDs.
	 */
	protected void inputMapping() throws CihBaseException {
		validateInput();
		this.customerID = this.serviceInput.getCustomerIdX9();
		this.serviceAddressID = this.serviceInput.getServiceAddressIdX9();
	}

	/**
	 * Both IDs must be non-null and non-empty, and each failure raises the same invalid-usage
	 * message.
	 */
	protected void validateInput() throws CihBaseException {
		String customerID = this.serviceInput.getCustomerIdX9();
		if (customerID == null || customerID.length() == 0) {
			IlMessage msg = new IlMessage(1000158);
			throw new InvalidUsageException(msg.getMsgText());
		}
		String serviceAddressID = this.serviceInput.getServiceAddressIdX9();
		if (serviceAddressID == null || serviceAddressID.length() == 0) {
			IlMessage msg = new IlMessage(1000158);
			throw new InvalidUsageException(msg.getMsgText());
		}
	}

	/**
	 * Split a String by ',' separator
	 *
	 * @param aString
	 *            String to split
	 * @return array, or null if the String is null or empty
	 */
	private String[] commaSeparatedStringToStringArray(String aString) {
		String[] splittArray = null;

		// Null or empty input yields null rather than an empty array, so callers must check for
		// null. split drops trailing empty strings, so "A,B," gives two elements while "A,,B"
		// keeps an empty middle element.
		if (aString != null && !aString.equalsIgnoreCase("")) {
			splittArray = aString.split(",");
		}

		return splittArray;
	}

	protected ErrorCode executeImpl() throws CihBaseException {
		//List components that are fit to be troubleshooted
		limitation = RogersInitializer.getInstance().getTroubleshootingMaximumLimit();

		// Products and their active components at the address; each product comes just before its
		// own components.
		List<ApItem> myComponentsList =  getCustomerComponentsList(customerID,serviceAddressID);
		List<TroubleShootingDetails> tsDetails = new ArrayList<TroubleShootingDetails>();

		//For each component, get the associated dynamic attributes and, based on these attributes, populate
		//the valid actions list and the troubleshooting options list
		for (ApItem myApItem : myComponentsList) {
			TroubleShootingDetails tempServiceOutputItem = new TroubleShootingDetails();

			List<PcDynBillProp> myDynAttrList  = prepareDynamicAttributes(myApItem);

			List<OrderActionTypeRVT> myValidActionList = new ArrayList<OrderActionTypeRVT>();
			List<TroubleShootingOptions> myTSOptionsList = new ArrayList<TroubleShootingOptions>();
			boolean isTroubleshootingComp = false;
			for(PcDynBillProp myAttr : myDynAttrList){
				//If dynamic attribute name is one of the "temporary" actions (ie. fix MAC Address, Port Swap,
				//Change PIC Code, etc.) and their values is true
				if(actionsAndCode.keySet().contains(myAttr.getpropertyName()) && trueCN.equalsIgnoreCase(myAttr.getValueVal())){
					// Reached only when the name is a mapped action key and its value matches
					// "True" ignoring case, so "TRUE" also counts.
					String propertyName = myAttr.getpropertyName();

					ActionTypeTP.ActionType action = null;
					// suspend/resume depends on the current item status
					if(ApConstants.atrSuspendResumeFromSuspension.equals(propertyName)) {
						// A suspended item is offered the resume action RI; any other status gets
						// SI.
						if ( myApItem.getItemStatusVal() == APStatusTP.SU) action = ActionTypeTPImpl.RI;
						else action = ActionTypeTPImpl.SI;
					} else {
						action = actionsAndCode.get(propertyName);
					}

					if (action != null) {
						isTroubleshootingComp = true;
						// Adds the action code and its text in the session locale, one entry per
						// matching property, in property order.
						myValidActionList.add(new OrderActionTypeRVT(action.getCode(), action.getDecode(IlSession.getSession().getLocale())));
					}
				}

				//If dynamic attribute name is "Troubleshooting options"
				//then each option listed in its dynamic attribute value should  be added to troubleshooting options list
				if(ApConstants.atrTroubleshootingOptions.equals(myAttr.getpropertyName())){
					// Each comma-separated entry is trimmed before lookup, so spaces around commas
					// are tolerated; names not in the map are skipped silently.
					String[] splitArray = commaSeparatedStringToStringArray(myAttr.getValueVal());
					// A null or empty option value contributes nothing, and continue moves on to
					// the next property.
					if (splitArray == null) continue;
					for(String myOption : splitArray){
						TroubleShootingOptionsTP.AbsTSOptions option = options.get(myOption.trim());
						// The map lookup is case-sensitive, while the not-applicable check ignores
						// case.
						if (option != null && !ApConstants.atrNotApplicable.equalsIgnoreCase(myOption.trim())){
							isTroubleshootingComp = true;
							TroubleShootingOptions myTSOption = new TroubleShootingOptions();
							myTSOption.setTroubleShootingOptionX9(new TroubleShootingOptionsRVT(option.getCode(),
									option.getDecode(IlSession.getSession().getLocale())));
							// The trimmed raw option name is kept next to the coded option.
							myTSOption.setEPCActivityX9(myOption.trim());


							myTSOptionsList.add(myTSOption);
						}
					}
				}
			}

			// Components with no valid action and no usable option are dropped here, before any
			// attribute lookups.
			if(!isTroubleshootingComp) continue;

			// Either array may be empty, because one non-empty list is enough to keep the
			// component.
			OrderActionTypeRVT[]  validActionsArray   = myValidActionList.toArray(new OrderActionTypeRVT[0]);
			tempServiceOutputItem.setValidActionsListX9(validActionsArray);

			TroubleShootingOptions[] optionsArray = myTSOptionsList.toArray(new TroubleShootingOptions[0]);
			tempServiceOutputItem.setTroubleShootingOptionsX9(optionsArray);

			// set Products - main component of this service
			tempServiceOutputItem.setProductX9(CihOmsIntermediateFilter.mapApItem2OrderingCatalogName(myApItem.getMainItem()));
			tempServiceOutputItem.setComponentX9(CihOmsIntermediateFilter.mapApItem2OrderingCatalogName(myApItem));
			// set Subscription
			if("".equalsIgnoreCase(myApItem.getServiceIdVal())){
				tempServiceOutputItem.setSubscriptionX9(myApItem.getMainItem().getServiceIdVal());
			}else{
				tempServiceOutputItem.setSubscriptionX9( myApItem.getServiceIdVal() );
			}

			// set Status
			AssignedProductStatusRVT apStatus = new AssignedProductStatusRVT(myApItem.getItemStatusVal().getCode(),
					myApItem.getItemStatusVal().getDecode(IlSession.getSession().getLocale()));

			tempServiceOutputItem.setStatusX9(apStatus);

			// set Related_Product for eMTA
			if ("Phone_Line".equals(myApItem.getCatalogItem().getCaptionVal())) {
				// Only CN-type associations with the component's own status are scanned. The first
				// sub-item whose catalog relation child caption is eMTA supplies the related
				// product serial number, and the loop stops there.
				UniqueList subAssociations = new UniqueList(myApItem.getAssociations(true, associationTypeCN,
						new TypedList(RoleTP.Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class),
						Boolean.TRUE, myApItem.getItemStatusVal()));
				for (Iterator itr = subAssociations.iterator(); itr.hasNext();) {
					ApItem subItem = (ApItem) itr.next();
					Relation rel = Relation.getRelationByRidAndVid(subItem.getRelationIdVal(), subItem
							.getPcRelationVerVal());
					if(rel.getCHILDVal().getCaptionVal() != null && rel.getCHILDVal().getCaptionVal().equals("eMTA")) {
						tempServiceOutputItem.setRelatedProductX9(subItem.getAttribute("Serial_Number"));
						break;
					}
				}
			}

			// set Serial Number
			tempServiceOutputItem.setSerialNumberX9( myApItem.getAttribute("Serial_Number") );

			// set MAC Address
			tempServiceOutputItem.setMACAddressX9( myApItem.getAttribute("Data_MAC_Address") );

			// set DPS MAC Address
			String strServiceType = myApItem.getServiceTypeVal().getCode();
			// The service type code picks which MAC attribute becomes the DPS MAC; for any other
			// code the field is left unset.
			if( "TV".equals(strServiceType) ) tempServiceOutputItem.setDPSMACAddressX9( myApItem.getAttribute("Cable_MAC_Address") );
			if( "INMD".equals(strServiceType) ) tempServiceOutputItem.setDPSMACAddressX9( myApItem.getAttribute("Data_MAC_Address") );
			if( "PHMD".equals(strServiceType) || "PHON".equals(strServiceType) ) tempServiceOutputItem.setDPSMACAddressX9( myApItem.getAttribute("Voice_MAC_Address") );
			if( "EMTA".equals(strServiceType) ) tempServiceOutputItem.setDPSMACAddressX9( myApItem.getAttribute("Voice_MAC_Address") );

			// set Make
			tempServiceOutputItem.setMakeX9( myApItem.getAttribute("Equipment_Manufacturer") );

			// set Model
			tempServiceOutputItem.setModelX9( myApItem.getAttribute("Model") );

			// set Owned
			tempServiceOutputItem.setOwnedX9( AcquisitionTypeTP.RE.getCode().equals(myApItem.getAttribute("Acquisition_Type")) );

			// set Email address
			tempServiceOutputItem.setEmailAddressX9( myApItem.getAttribute(ApConstants.atrEmailAddress) );

			// set Port Number
			tempServiceOutputItem.setPortNumberX9( myApItem.getAttribute(ApConstants.atrPortNumber) );

			// set Current LD Provider
			tempServiceOutputItem.setCurrentLDProviderX9( myApItem.getAttribute(ApConstants.atrCurrentLDProvider) );

			// set Hunting Indicator
			tempServiceOutputItem.setHuntingIndicatorX9( myApItem.getAttribute(ApConstants.atrHuntingIndicator) );

			// set Real_Time Pending Orders flag
			List pendingOrderActions = ApManager.getPendingOAs(myApItem.getAPId());
			// Any pending order action on this item sets the flag; the list is fetched separately
			// for each component.
			if(pendingOrderActions.size() > 0){
				tempServiceOutputItem.setPendingOrdersX9(true);
			}else{
				tempServiceOutputItem.setPendingOrdersX9(false);
			}

			// set Provisioning status
			String provisioningStatusCode = myApItem.getAttribute(ApConstants.atrProvisioningStatus);
			// The status is mapped only when the attribute is present, and its text comes from
			// looking up the code in the provisioning status domain.
			if(provisioningStatusCode != null){
				ProvisioningStatusRVT myProvisioningStatusRVT = new ProvisioningStatusRVT(provisioningStatusCode, ProvisioningStatusImplTP.findByCode(ProvisioningStatusTP.ProvisioningStatus.class, provisioningStatusCode).getDecode(IlSession.getSession().getLocale()));
				tempServiceOutputItem.setProvisionStatusX9(myProvisioningStatusRVT);
			}
			// set product and component ids
			AssignedProductID productApId = new AssignedProductID();
			// The product ID is the main item's AP ID, and the component ID is the item's own.
			EntityIDBaseAssist.setOMSMasterId(productApId, myApItem.getMainItem().getAPIdVal());
			tempServiceOutputItem.setProductIDX9( productApId );
			AssignedProductID componentApId = new AssignedProductID();
			EntityIDBaseAssist.setOMSMasterId(componentApId, myApItem.getAPIdVal());
			tempServiceOutputItem.setComponentIDX9( componentApId );


			tempServiceOutputItem.setLOBX9( myApItem.getMainItem().getAttribute(ApConstants.atrLOB) );

			// set Component Type
			if( "TV".equals(myApItem.getMainItem().getServiceTypeVal().getCode())) {
				// STB is set only for equipment-role components under a TV main item.
				if( RoleImplTP.EQ == myApItem.getRole() ) {
					tempServiceOutputItem.setComponentTypeX9( "STB" );
				}
			}
			// HSI is set only for the main item of an HS product; other components leave the type
			// unset.
			if( "HS".equals(myApItem.getMainItem().getServiceTypeVal().getCode()) &&
					myApItem.isMain() ) {
				tempServiceOutputItem.setComponentTypeX9( "HSI" );
			}

			// As with the subscription, the phone number and the mailbox number fall back to the
			// main item only when the component's value is exactly empty.
			if ("".equalsIgnoreCase(myApItem.getAttribute(ApConstants.atrPhoneNumber))) {
				tempServiceOutputItem.setAttachedTNX9(myApItem.getMainItem().getAttribute(ApConstants.atrPhoneNumber));
			} else {
				tempServiceOutputItem.setAttachedTNX9(myApItem.getAttribute(ApConstants.atrPhoneNumber));

			}

			if ("".equalsIgnoreCase(myApItem.getAttribute(ApConstants.atrMailboxNumber))) {
				tempServiceOutputItem.setMailboxNumberX9(myApItem.getMainItem().getAttribute(ApConstants.atrMailboxNumber));
			} else {
				tempServiceOutputItem.setMailboxNumberX9(myApItem.getAttribute(ApConstants.atrMailboxNumber));

			}

			// The sub-association check only gates the lookup. The IDs come from RE associations
			// filtered to AC status, each taken from the last version's subordinate ID, in list
			// order.
			if( myApItem.getSubAssociations() != null && ! myApItem.getSubAssociations().isEmpty() ) {
				List<ApAssociation> objSubAssociations = myApItem.getAssociations(true,
						Arrays.asList(new AssociationTypeTP.AssociationType[] {AssociationTypeTP.RE}), null, null,
						Boolean.TRUE, APStatusTP.AC);
				AssignedProductID[] refApIds = new AssignedProductID[objSubAssociations.size()];
				int i=0;
				for (ApAssociation apAssociation : objSubAssociations) {
					refApIds[i] = new AssignedProductID();
					EntityIDBaseAssist.setOMSMasterId(refApIds[i], apAssociation.getLastVersion().getSubordinateIDVal() );
					i++;
				}
				tempServiceOutputItem.setRefApIDX9( refApIds );
			}

			// everything for a component is set - add this component to result
			tsDetails.add(tempServiceOutputItem);

			// The check runs after the add, so the loop stops once the list reaches the
			// limit. With a limit of 10, up to 10 entries are returned. Skipped components never
			// count toward it.
			if(tsDetails.size() >= limitation) break;
		}

		// An empty list gives an empty array, not null, so outputMapping sets the details whenever
		// executeImpl has run.
		tempServiceOutput = tsDetails.toArray(new TroubleShootingDetails[0]);

		return ErrorCode.successCN;
	}


	/**
	 * Return list of dynamic attributes for current component
	 *
	 * @param item
	 *            current component
	 * @return list of dynamic attributes
	 */
	private List<PcDynBillProp> prepareDynamicAttributes(ApItem item) {
		return item.getCatalogItem().getDynBillPropsVal();
	}

	/**
	 * Fetches the products the customer owns at the current time, using a partition key derived
	 * from the customer ID, and keeps those installed at the given address.
	 */
	public List<ApItem> getCustomerComponentsList(String customerID, String serviceAddressId) {
		Date currentDate = ApDatetime.getCurrent();
		ErrorCodeHolder oStatusH = new ErrorCodeHolder();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerID);
		List<ApItem> products = ApController.getProductsByCustomer(customerID, CustomerRoleTP.OW, currentDate, false,partitionKey, oStatusH );
		List<ApItem> allComponents = new ArrayList<ApItem>();
		for(ApItem product : products){
			// Because && binds tighter than ||, a product qualifies if its version state is AS, or
			// if it is OR and its order action has reached Completed. For example, an OR product
			// with no order action is skipped.
			if (serviceAddressId.equals(product.getInstallationAddressIdVal())
					&& (product.getVersionStateVal() == APStateTP.AS || product.getVersionStateVal() == APStateTP.OR
							&& product.getOrderAction() != null
							&& product.getOrderAction().isReached(MilestoneTypeTP.Completed) == BooleanValTP.TRUE)) {
				List<ApItem> components = product.getAllComponents(APStatusTP.AC);
				// The product itself is added ahead of its AC-status components, so main items are
				// candidates as well.
				allComponents.add(product);
				allComponents.addAll(components);
			}
		}
		return allComponents;
	}

	@Override
	protected Object outputMapping() throws CihBaseException {
		// A new output object is created on each call; if executeImpl never set the array, the
		// details stay unset.
		serviceOutput = new GetTroubleShootingDetailsOutput();
		if (tempServiceOutput != null){
			serviceOutput.setTroubleShootingDetailsX9(tempServiceOutput);
		}

		return serviceOutput;
	}
}
