/*
 * Converts order, product, customer, payer and charge data between business objects and XML
 * interface elements such as Customer, Subscriber, AssignedProductHeader, PricePlan, ChargeInfo
 * and ProductTransformation. Most business-to-interface mapping goes through the shared XML data
 * store manager with Direction.bizToIntermediateCN. Several converters catch failures, push them
 * onto the session message stack as message 3009, and then return null. Both
 * itemToOldAndNewProductCust and itemToOldAndNewAddressesCust first call getOldAndNewProductCust.
 * That call picks the old and new item versions and sets their order action context, and only then
 * are they mapped.
 */
package mellano.oms.cust.osmediation;

import mellano.core.CoreSession;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.datamanager.Direction;
import mellano.epi.datamanager.xmldatastore.XmlDataStoreManagerFactory;
import mellano.epi.datamanager.xmldatastore.XmlMappingContext;
import mellano.epi.mapping.DataMapper;
import mellano.epi.mapping.DataPathHelper;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableList;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.xml.XmlElement;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.apbiz.ApChargeCode;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaConsumer;
import mellano.oms.cust.aif.consumer.ConsultaNumeroIndustriaResponse;
import mellano.oms.cust.aif.consumer.CrossProductDiscount;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AbsHybridTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.NotifyESB;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AmendIndicatorTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChangeTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.xmldatastore.OmsXmlDataStoreManager;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omsinterface.AssignedProductHeader;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BAR;
import mellano.oms.omsinterface.BARList;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.CreditInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.DynamicProperty;
import mellano.oms.omsinterface.EventGroup;
import mellano.oms.omsinterface.NewInstallationAddress;
import mellano.oms.omsinterface.NewProduct;
import mellano.oms.omsinterface.OldInstallationAddress;
import mellano.oms.omsinterface.OldProduct;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ProductTransformation;
import mellano.oms.omsinterface.ProductTransformationRequest;
import mellano.oms.omsinterface.ReassignmentList;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.UserRole;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.Address;
import mellano.oms.osmediation.Contact;
import mellano.oms.osmediation.InterfaceFilter;
import mellano.oms.osmediation.InterfaceGenerator;
import mellano.oms.osmediation.InterfaceHook;
import mellano.oms.osmediation.InterfaceMappingContext;
import mellano.oms.osmediation.LocationInterface;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.MlPayer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.PcDescription;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.apcore.ApContactReferencePHD;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osmediation.InterfaceFilterPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.OrderRef;
import com.mellano.cih.services.orderpool.lib.TeamAssignment;
import com.amx.management.generatecontract.GenerateContractServiceInterfaceGenerateContractInputs;
import com.amx.schema.portability.consultanumeroindustria.ResultadoBSIType;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static converters layered on InterfaceFilterPHD; the only class-level state is the two constants
 * below, so every method depends only on its arguments and the current IlSession.
 */
public class InterfaceFilterPHDImpl extends InterfaceFilterPHD {

	/**
	 * Customer type code for which convertCustomerToCreditInfoImpl builds no credit record and
	 * returns null.
	 */
	private static final String CUSTOMER_TYPE_NON_REVENUE = "N";

	/**
	 * Resolved once when the class loads and shared by the map, fillXmlElements and price plan
	 * calls below; some methods fetch the factory manager again inline instead.
	 */
	private static final OmsXmlDataStoreManager xmlMng = (OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get();

	/**
	 * Loads the credit entity keyed by the customer ID, locking it in the transaction if it exists
	 * or creating an anonymous one, then copies the interface CreditInfo fields onto it. Returns
	 * null for type "N" customers and when any exception occurs. If the customer has no
	 * CreditInfo, the loaded or new entity is returned without any fields set here.
	 */
	public static CreditInfoImpl convertCustomerToCreditInfoImpl(Customer customer) {
		CreditInfoImpl creditInfo = null;
		try {
			// Comparing from the constant side means a null customer type counts as a revenue
			// customer and is processed.
			if (!CUSTOMER_TYPE_NON_REVENUE.equals(customer.getcustomerType())) {
				CreditInfo info = customer.getCreditInfo();
				String id = customer.getID();
				AnyObjectHolder anyObjH = new AnyObjectHolder();
				IlQuery.getEntityByKey(CreditInfoImpl.class, id, anyObjH);
				creditInfo = (CreditInfoImpl) anyObjH.value;
				// A new entity is created anonymously; an existing one is locked first so the
				// setters below modify it inside the current transaction.
				if (creditInfo == null) {
					creditInfo = (CreditInfoImpl) Factory.CreateAnon(CreditInfoImpl.class);
				} else {
					creditInfo.lockInTransaction();
				}
				if (info != null) {
					creditInfo.set_mCustomerID(id);
					// Only the exact string "Yes" maps to true; "yes", "1" or null all give false.
					// The same rule holds for the other two flags below.
					creditInfo.setBasicCableOnlyVal("Yes".equals(info.getisBasicCableOnly()));
					creditInfo.set_mCreditClass(info.getcreditClass());
					creditInfo.set_mCreditOptionId(info.getcreditOptionID());
					creditInfo.set_mEqPurchaseReq("Yes".equals(info.getisEqPurchaseRequired()));
					creditInfo.set_mManMacc("Yes".equals(info.getisManMacc()));
					creditInfo.set_mMaxRHPNum(info.getmaxRHPNumAsInt());
					creditInfo.set_mMaxSubNum(info.getmaxSubNumAsInt());
					creditInfo.set_mCreditStatus(info.getcreditStatus());
					creditInfo.set_mRiskClass(info.getriskClass());
				}
			}
			return creditInfo;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * Writes the credit entity back into the CreditInfo element already attached to the customer;
	 * nothing is created when that element is absent. Booleans are written as "1"/"0", whereas
	 * convertCustomerToCreditInfoImpl treats only "Yes" as true when reading.
	 */
	public static void convertCreditInfoImplToCustomer(CreditInfoImpl creditInfo, Customer customer) {
		if (creditInfo != null && customer != null) {
			try {
				CreditInfo info = customer.getCreditInfo();
				if (info != null) {
					info.setisBasicCableOnly(creditInfo.getBasicCableOnlyVal() ? "1" : "0");
					info.setcreditClass(creditInfo.get_mCreditClass());
					info.setcreditOptionID(creditInfo.get_mCreditOptionId());
					info.setisEqPurchaseRequired(creditInfo.get_mEqPurchaseReq() ? "1" : "0");
					info.setisManMacc(creditInfo.get_mManMacc() ? "1" : "0");
					info.setmaxSubNumAsInt(creditInfo.get_mMaxSubNum());
					info.setmaxRHPNumAsInt(creditInfo.get_mMaxRHPNum());
					info.setcreditStatus(creditInfo.get_mCreditStatus());
					info.setriskClass(creditInfo.get_mRiskClass());
				}
			} catch (Exception e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
	}

	/**
	 * Builds the BAR list for a product in three ways. A null item gives an empty list. An item
	 * with assigned payers gives one BAR per distinct non-empty BAN. Otherwise one BAR comes from
	 * the customer's default payer for the line of business, or from a scan of the customer's
	 * payer list.
	 */
	public static BARList ApTechImpl2BarList(ApTechImpl apItem) {
		BARList barList = new BARList();
		if (apItem == null) {
			return barList;
		}
		List payers = apItem.getAssignedPayers();
		String banVal = null;
		if (payers != null && !payers.isEmpty()) {
			// The set removes duplicate BANs, e.g. payers with BANs A, A and B give two BAR
			// entries; HashSet iteration leaves their order unspecified.
			Set<String> barIDs = new HashSet<String>();
			for (Object obj : payers) {
				ApPayerReference payer = (ApPayerReference) obj;
				String barId = payer.getBanVal();
				if (barId != null && !"".equals(barId)) {
					barIDs.add(payer.getBanVal());
				}
			}
			TypedListSet barListSet = new TypedListSet(BAR.class);
			for (String barID : barIDs) {
				BAR bar = new BAR();
				bar.setbarID(barID);
				barListSet.add(bar);
			}
			barList.setBAR(barListSet);
			return barList;
		}
		// Reached only when the item has no assigned payers; the customer is looked up by customer
		// ID and root customer ID.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomer(apItem.getCustomerIdVal(), apItem
				.getRootCustomerID());
		TypedListSet barListSet = new TypedListSet(BAR.class);
		BAR bar = new BAR();
		MlPayer payer = customer.getDefaultPayerAsPerLOB(apItem);
		if (payer == null) {
			// Fallback when the customer has no default payer for this product's line of business.
			List<Payer> payerList = customer.getPayerList();
			OmOrderActionImpl oa = (OmOrderActionImpl) apItem.getOrderAction();
			if (payerList != null) {
				for (Payer pay : payerList) {
					// The first "WLN" payer on a wireline order returns at once. A "WLS" payer on
					// a wireless order stops the scan and continues to the shared tail. If nothing
					// matches, banVal stays null and a BAR with a null ID is still added.
					if (oa.isWirelineServiceType() && "WLN".equals(pay.getpayerLOB())) {
						banVal = pay.getexternalID();
						bar.setbarID(banVal);
						barListSet.add(bar);
						barList.setBAR(barListSet);
						return barList;
					} else if (oa.isWireless() && "WLS".equals(pay.getpayerLOB())) {
						banVal = pay.getexternalID();
						break;
					}
				}
			}
		} else {
			banVal = payer.getBanVal();
		}
		// Shared tail for the default-payer and "WLS" paths; exactly one BAR is added.
		bar.setbarID(banVal);
		barListSet.add(bar);
		barList.setBAR(barListSet);
		return barList;
	}

	/**
	 * Runs the base subscriber mapping first, then adds a contact only when isContactChanged says
	 * the contact differs from the previous version.
	 */
	public static void apTechPHDImplToSubscriber(ApTechPHD item, Subscriber subscriber) throws DataStoreException {
		InterfaceFilterPHD.apTechToSubscriber(item, subscriber);
		if (!isContactChanged((ApTechImpl) item))
			return;
		Contact contact = item.getAssociatedContact();
		// When the item has no contact of its own, the order's contact ID is used; a null or empty
		// ID leaves the subscriber without a contact.
		if (contact == null) {
			OmOrder order = null;
			if (item.getOrderActionVal() != null) {
				order = item.getOrderActionVal().getorder();
			}
			if (order != null) {
				String contactIdStr = order.getContactIdVal();
				if (contactIdStr != null && contactIdStr.length() > 0) {
					contact = Contact.getContactByContactId(contactIdStr);
				}

			}
		}
		if (contact != null) {
			mellano.oms.omsinterface.Contact xmlContact = (mellano.oms.omsinterface.Contact) ((OmsXmlDataStoreManager) XmlDataStoreManagerFactory
					.get()).map(contact, mellano.oms.omsinterface.Contact.class, Direction.bizToIntermediateCN);
			subscriber.setContact(xmlContact);
		}
	}

	/**
	 * Runs the base PHD header mapping, then overrides or fills status, description, product type,
	 * CM subscriber ID and contact ID.
	 */
	public static void apTechImpl2AssignedProductHeader(ApTechImpl product, AssignedProductHeader assignedProductHeader)
			throws DataStoreException {
		InterfaceFilterPHD.apTechPHD2AssignedProductHeader(product, assignedProductHeader);

		// When a later version exists and its order action migrates between prepaid and
		// non-prepaid in either direction, this version is reported with status CE, both as code
		// and as decoded text.
		if (null != product.getNextVersion()) {
			OmOrderActionImpl orderAction = (OmOrderActionImpl) product.getNextVersion().getOrderAction();

			if (ActivityServicesImpl.getInst().isMigrateFromPrepaidToNonPrepaid(orderAction)
					|| ActivityServicesImpl.getInst().isMigrateFromNonPrepaidToPrepaid(orderAction)) {
				APStatusTP.APStatus status = APStatusTP.CE;
				assignedProductHeader.setitemStatusCode(status.getCode());
				assignedProductHeader.setitemStatus((String) InterfaceGenerator.getInstance().codeToDecode(status));
			}
		}

		PcCatalogItem catalog = product.getCATALOG_ITEM();
		if (catalog != null) {
			// Null purpose and language are passed through to the catalog lookup; the first
			// matching description text becomes the product description.
			PcDescription description = catalog.getDescriptionByPurposeAndLang(null, null);
			if (description != null) {
				assignedProductHeader.setproductDescription(description.getdescriptionText());
			}
		}

		assignedProductHeader.setproductType(product.getServiceTypeVal().getCode());

		String subscriberID = product.getSubscriberIDfromOffer();
		assignedProductHeader.setcmSubscriberID(subscriberID);

		// The contact ID comes from the customer's contact only when the base mapping left it null
		// or empty.
		if (Utils.isNullOrEmpty(assignedProductHeader.getcontactID())) {
			MlCustomer customer = MlCustomer.GetCustomer(product.getCustomerIdVal(), product.getRootCustomerID());
			assignedProductHeader.setcontactID(customer.getcontactVal().getContactIdVal());
		}
	}

	/**
	 * Returns the role strings of the UserRole entries, skipping nulls and other types. Null or
	 * empty input gives null rather than an empty list, and any exception also gives null rather
	 * than a partial list.
	 */
	public static List UserRolesToList(TypedCollection userRoles) {
		List strList = new ProtectableList(new TypedList(String.class));
		try {
			if (userRoles == null || userRoles.size() == 0)
				return null;
			Iterator itr = userRoles.iterator();
			while (itr.hasNext()) {
				Object object = itr.next();
				if (object != null && object instanceof UserRole) {
					UserRole userRole = (UserRole) object;
					strList.add(userRole.getUserRole());
				}
			}
			return strList;
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Decides whether the subscriber contact must be sent. There is no order action → false. A
	 * provide order type → true. Otherwise the contact IDs of this and the previous version are
	 * compared, and a missing previous version or a missing contact on either side counts as
	 * changed.
	 */
	private static boolean isContactChanged(ApTechImpl item) {
		if (item.getOrderActionVal() == null) {
			return false;
		}
		if (OmHooks.isProvideOaType(item.getOrderActionVal().getOrderTypeNameVal())) {
			return true;
		}
		ApTechImpl prevItem = (ApTechImpl) item.getPreviousItem();
		if (prevItem != null) {
			Contact contact1 = item.getAssociatedContact();
			Contact contact2 = prevItem.getAssociatedContact();
			if (contact1 != null && contact2 != null) {
				// Example: contacts "C1" and "C1" give false, so apTechPHDImplToSubscriber skips
				// contact mapping; "C1" and "C2" give true.
				return !contact1.getcontactId().equals(contact2.getcontactId());
			}
		}
		return true;
	}

	/**
	 * Walks each assignment's order reference down to the order ID string, skipping any null link.
	 * Each distinct ID becomes one ReassignmentList entry. A null or empty array gives an empty
	 * collection, not null.
	 */
	public static TypedCollection TeamAssignmentToReassignmentList(TeamAssignment[] assignment) {
		// Duplicate order IDs across assignments collapse here, e.g. three assignments on orders
		// 10, 10 and 11 give two entries.
		Set<String> orderIDs = new HashSet<String>();
		TypedCollection memberResponseInfoList = new TypedListSet(ReassignmentList.class);
		if (assignment != null && assignment.length > 0) {
			for (TeamAssignment assign : assignment) {
				if (assign != null) {
					OrderRef orderRef = assign.getOrderReferenceNumber();
					if (orderRef != null) {
						OrderID orderID = orderRef.getOrderID();
						if (orderID != null) {
							String orderIDCN = orderID.getOrderID();
							if (orderIDCN != null) {
								orderIDs.add(orderIDCN);
							}
						}
					}
				}
			}
		}

		for (String orderID : orderIDs) {
			ReassignmentList reassignment = new ReassignmentList();
			reassignment.setorderID(orderID);
			memberResponseInfoList.add(reassignment);
		}
		return memberResponseInfoList;

	}

	/**
	 * Fills a ChargeInfo in one of three ways. A charge code item supplies catalog data and
	 * billing parameters. A main item supplies a reference derived from the order action. Any
	 * other item supplies only its AP ID. The charge's own AP ID is set in every case.
	 */
	public static void apChargeInfoToChargeInfo(ApChargeInfo apCharge, ChargeInfo charge) throws DataStoreException {
		ApItem item = apCharge.getItemVal();
		if (item == null) {
			// When the charge no longer links to an item, the item's last cancelled version is
			// used instead.
			item = (ApItem) apCharge.getitem().getLastCancelledVersion();
		}
		OmOrderAction oa = null;
		if (item instanceof ApChargeCode) {
			charge.setcatalogID(item.getCatalogItemIdVal());
			charge.setchargeCodeReference(item.getCatalogItem().getcaption());
			charge.setassociateItemId(item.getAPId());
			ApChargeCode chargeCode = (ApChargeCode) item;
			charge.setchargeEvent(chargeCode.getChargeEventVal().getCode());
			// Billing parameters are mapped to Attribute elements and attached only when the list
			// is non-empty and the mapping yields a collection.
			List billingParameters = chargeCode.calculateBillingParameters();
			if (billingParameters != null && !billingParameters.isEmpty()) {
				TypedCollection xmlBillingParameters = (TypedCollection) ((OmsXmlDataStoreManager) XmlDataStoreManagerFactory.get()).map(
						billingParameters, Attribute.class, Direction.bizToIntermediateCN);
				if (xmlBillingParameters != null) {
					charge.setAttribute(xmlBillingParameters);
				}
			}

		} else {
			// For a main item the reference is chosen in order. A cancelled order action gives the
			// AC amend code. Status DE with type CE gives CH. Type "RD" gives CE when the item's
			// final status is CE and CH otherwise. Any other type gives its own code. Without an
			// order action, the item's order action type is used.
			if (item.isMain()) {
				charge.setcatalogID(null);
				oa = apCharge.getOrderActionVal();
				if (oa != null && oa.isCancel() == BooleanValTP._1) {
					charge.setchargeCodeReference(AmendIndicatorTP.AC.getCode());
				} else {
					if (oa != null) {
						if (oa.getStatus() == OrderActionStatusTP.DE && oa.getorderTypeName() == ActionTypeTP.CE) {
							charge.setchargeCodeReference(ActionTypeTP.CH.getCode());
						}
						else if(oa.getOrderTypeNameVal().getCode().equals("RD")){
							if(APStatusTP.CE == item.getFinalStatusVal()){
								charge.setchargeCodeReference(ActionTypeTP.CE.getCode());
							}else{
								charge.setchargeCodeReference(ActionTypeTP.CH.getCode());
							}
						}
						else {
							charge.setchargeCodeReference(oa.getOrderTypeNameVal().getCode());
						}
					} else {
						charge.setchargeCodeReference(item.getOrderActionType().getCode());
					}
				}
				charge.setchargeEvent(null);
				// Main items report "0" as the associated item ID instead of their own AP ID.
				charge.setassociateItemId("0");
			} else {
				charge.setcatalogID(null);
				charge.setchargeCodeReference(null);
				charge.setchargeEvent(null);
				charge.setassociateItemId(item.getAPId());
			}
		}
		charge.setapId(apCharge.getAPId());
	}

	/**
	 * Prefers the ID of the customer's organization and falls back to the organization ID stored
	 * on the owner reference when the customer has none.
	 */
	public static String product2AssignedProductHeaderorganizationID(ApItem product) {
		ApOwnerReference owner = product.getOwner();
		MlCustomer customer = owner.getCustomer();
		MlCustomer organisation = customer.getOrganization();
		if (organisation != null) {
			return organisation.getCustomerIdVal();
		}
		return owner.getOrganizationIdVal();
	}

	/**
	 * Builds the interface price plan. Codes come from the plan and offer catalog items, and
	 * quantities from a bulk dominant item. Dates are decoded to strings, and action and change
	 * type come from BillingHooks. The charge infos are filtered, then event groups and the two
	 * Y/N flags are set. The action is computed once up front because getChangeType needs it.
	 */
	public static void apPricePlanToPricePlan(ApPricePlan apPrice, PricePlan price) throws DataStoreException {
		String dateStr = null;
		ItemActionTP.ItemAction action = BillingHooks.getAction(apPrice);
		InterfaceGenerator iGen = InterfaceGenerator.getInstance();
		price.setpricePlanCode(apPrice.getCatalogItem().getExternalIdVal());
		ApOffer apOffer = apPrice.getMainItem().getOffer();
		if (apOffer != null) {
			price.setofferCode(apOffer.getCATALOG_ITEM().getExternalIdVal());
		}
		ApItem dominantItem = apPrice.getDominantItem();
		// A cancelled plan with no dominant item takes the cancelled parent of its corresponding
		// items so bulk quantities can still be reported.
		if (dominantItem == null && apPrice.getVersionStateVal() == APStateTP.CA) {
			dominantItem = (ApItem) apPrice.getService_CorrespondingItems().getCancelledParent();
		}
		// Quantities are sent only for bulk items, e.g. a bulk quantity of 5 that was previously 3
		// gives newQuantity "5" and originalQuantity "3".
		if (dominantItem != null && dominantItem.getBulkIndicatorVal()) {
			price.setnewQuantity(Integer.toString(dominantItem.getBulkQuantityVal()));
			price.setoriginalQuantity(Integer.toString(dominantItem.getPreviouslyBulkQuantity()));
		}
		PcPricePlan pcPricePlan = (PcPricePlan) apPrice.getCATALOG_ITEM();
		if (pcPricePlan != null) {
			price.setisPayableAsBoolean(pcPricePlan.getIsPayableVal());
		}
		Date date = BillingHooks.getEffectiveDate(apPrice);
		if (date != null) {
			// The generator's codeToDecode turns the Date into the interface string form; a null
			// date leaves the field unset.
			dateStr = (String) iGen.codeToDecode(date);
			price.seteffectiveDate(dateStr);
		}
		date = BillingHooks.getExpirationDate(apPrice);
		if (date != null) {
			dateStr = (String) iGen.codeToDecode(date);
			price.setexpirationDate(dateStr);
		}
		price.setaction(action.getCode());
		price.setpricePlanType(((PcPricePlan) apPrice.getCatalogItem()).getPricePlanTypeVal().getCode());
		ChangeTypeTP.ChangeType changeType = BillingHooks.getChangeType(apPrice, action);
		if (changeType != null) {
			price.setchangeType(changeType.getCode());
		} else {
			price.setchangeType(null);
		}

		// Filters the charge list in place. One-time charges stay only when they are relevant for
		// the stand-alone charges list. Recurring charges are dropped when their item status is
		// CE. Other charge types are kept.
		List chargeInfosList = apPrice.getChargeInfos();

		Iterator i = chargeInfosList.iterator();
		while (i.hasNext()) {
			ApChargeInfo charge = (ApChargeInfo) i.next();
			if (charge.getChargeTypeVal() == ChargeCodeTypeTP.OneTime) {
				if (!charge.isRelevantForStandAloneChargesList()) {
					i.remove();
				}
			} else if (charge.getChargeTypeVal() == ChargeCodeTypeTP.Recurring
					&& charge.getItemStatusVal() == APStatusTP.CE) {
				i.remove();
			}
		}
		// ChargeInfo elements are attached only when at least one charge survives the filter.
		if (!chargeInfosList.isEmpty()) {
			price.setChargeInfo(xmlMng.fillXmlElements(chargeInfosList, ChargeInfo.class));
		}
		List eventGroups = apPrice.getEventGroups();
		if (!eventGroups.isEmpty()) {
			price.setEventGroup((TypedCollection) xmlMng.map(eventGroups, EventGroup.class,
					Direction.bizToIntermediateCN));
		}
		if (pcPricePlan != null) {
			price.setchargeForSuspend(booleanToFlag(pcPricePlan.getisChargeForSuspendVal()));
		}
		// Reports a status change only for a writable plan whose "itemStatus" attribute changed;
		// booleanToFlag converts it to the interface flag.
		boolean isStatusChanged = apPrice.isWritable() && apPrice.hasChangedAttr("itemStatus");
		price.setisStatusChanged(booleanToFlag(isStatusChanged));
	}

	/**
	 * Copies the identification number into the customer's document info; nothing happens when the
	 * customer or its document info is missing.
	 */
	public static void mapMlCustomerToCustomerIdentificationNumber(String mIdentificationNumber, Customer objCustomer) {
		if (objCustomer != null && objCustomer.getDocumentInfo() != null) {
			objCustomer.getDocumentInfo().setidentificationNumber(mIdentificationNumber);
		}
	}

	/**
	 * A null number leaves the existing value on the business customer untouched instead of
	 * clearing it.
	 */
	public static void mapCustomerToMlCustomerDocumentNum(String identificationNumber,
			MlCustomerPHDImpl objMlCustomerPHDImpl) {
		if (identificationNumber != null) {
			objMlCustomerPHDImpl.setMIdentificationNumber(identificationNumber);
		}
	}

	/**
	 * Same rule as above: a null type of ID keeps the current value.
	 */
	public static void mapCustomerToMlCustomerTypeofID(String typeofID, MlCustomerPHDImpl objMlCustomerPHDImpl) {
		if (typeofID != null) {
			objMlCustomerPHDImpl.setMTypeofID(typeofID);
		}
	}

	/**
	 * Mirror of mapMlCustomerToCustomerIdentificationNumber for the ID type, with the same null
	 * guards.
	 */
	public static void mapMlCustomerToCustomerTypeofID(String parMTypeofID, Customer objCustomer) {
		if (objCustomer != null && objCustomer.getDocumentInfo() != null) {
			objCustomer.getDocumentInfo().settypeofID(parMTypeofID);
		}
	}

	/**
	 * Reads "PlanType" from the child component captioned "Base_Plan"; returns null when the item
	 * or that component is missing.
	 */
	public static String ApTechImpl2PlanType(ApTechImpl apItem) {
		String planType = null;
		ApTechImpl basePlanComponent = null;
		if (apItem == null)
			return null;
		basePlanComponent = apItem.getComponentByCaption("Base_Plan");
		if (basePlanComponent != null) {
			planType = basePlanComponent.getAttribute("PlanType");
		}
		return planType;
	}

	/**
	 * Selects the equipment child by product kind: "EQIP" for wireless, "EQTEL" for FTEL. Any
	 * other kind, or a missing child, gives null.
	 */
	public static String ApTechImpl2IMEI(ApTechImpl apItem) {
		String imei = null;
		ApTechImpl equipmentComponent = null;
		if (apItem == null)
			return null;
		if (apItem.isWireless()) {
			equipmentComponent = (ApTechImpl) apItem.getChildByServiceTypeAndAttributeName("EQIP", "IMEI");
		} else if (apItem.isFTEL()) {
			equipmentComponent = (ApTechImpl) apItem.getChildByServiceTypeAndAttributeName("EQTEL",
					"IMEI");
		}
		if (equipmentComponent != null) {
			imei = equipmentComponent.getAttribute("IMEI");
		}
		return imei;
	}

	/**
	 * The SIM component is located by EPCDependentServices from the main node; its "ICCID"
	 * attribute is returned, or null if there is no SIM.
	 */
	public static String ApTechImpl2ICCID(ApTechImpl apItem) {
		String iccid = null;
		ApTechImpl simComponent = null;
		if (apItem == null)
			return null;
		simComponent = (ApTechImpl) EPCDependentServices.getInstance().getSimComponentFromMainNode(apItem);
		if (simComponent != null) {
			iccid = simComponent.getAttribute("ICCID");
		}
		return iccid;
	}

	/**
	 * When the offer's "Plan Type" equals the BAFI code, the IMSI is read from the "SMTEL" child;
	 * otherwise it is read from the "SIM" child.
	 */
	public static String ApTechImpl2IMSI(ApTechImpl apItem) {
		String imsi = null;
		ApTechImpl simComponent = null;
		if (apItem == null)
			return null;
		if (AbsHybridTypeTP.BAFI.getCode().equals(apItem.getOfferAttributeValue("Plan Type"))){
			simComponent = (ApTechImpl) apItem.getChildByServiceTypeAndAttributeName("SMTEL",
				"IMSI_ATT");
		}
		else {
			simComponent = (ApTechImpl) apItem.getChildByServiceTypeAndAttributeName("SIM",
					"IMSI_ATT");
		}
		if (simComponent != null) {
			imsi = simComponent.getAttribute("IMSI_ATT");
		}
		return imsi;
	}

	/**
	 * Scans the "STBC" group's children that carry "Smartcard_ID_WL". Only components that are
	 * smart cards and marked "Y" for Included_In_Plan count, and the last one wins, e.g. two
	 * included cards return the second card's ID.
	 */
	public static final String ApTechImpl2SmartCardId(ApTechImpl apItem) {
		String smartCardId = null;
		ApTechImpl stbGroupComp = null;
		if (apItem == null)
			return null;

		stbGroupComp = (ApTechImpl) apItem.getChildByServiceType("STBC");
		if (stbGroupComp != null) {
			List stbComponentList = stbGroupComp.getAllChildrenByAttributeName("Smartcard_ID_WL");
			Iterator compIter = stbComponentList.iterator();
			while (compIter.hasNext()) {
				ApTechImpl component = (ApTechImpl) compIter.next();
				if (component.isSMC()) {
					if ("Y".equals(component.getAttribute("Included_In_Plan"))) {
						smartCardId = component.getAttribute("Smartcard_ID_WL");
					}
				}
			}
		}
		return smartCardId;
	}

	/**
	 * Like the smart card lookup but without the smart card type check: the last child with
	 * Included_In_Plan "Y" supplies the serial number, and excluded children are skipped.
	 */
	public static String ApTechImpl2STBid(ApTechImpl apItem) {
		String STBid = null;
		ApTechImpl stbGroupComp = null;
		if (apItem == null)
			return null;
		stbGroupComp = (ApTechImpl) apItem.getChildByServiceType("STBC");
		if (stbGroupComp != null) {
			List stbComponentList = stbGroupComp.getAllChildrenByAttributeName("STB_Serial_Number_WL");
			Iterator compIter = stbComponentList.iterator();
			while (compIter.hasNext()) {
				ApTechImpl stbComponent = (ApTechImpl) compIter.next();
				if (!"Y".equals(stbComponent.getAttribute("Included_In_Plan"))) {
					continue;
				}
				STBid = stbComponent.getAttribute("STB_Serial_Number_WL");
			}
		}
		return STBid;
	}

	/**
	 * Normalizes null or empty dealer codes to "" and returns any other value unchanged.
	 */
	public static String dealerCodeUserToDealerCodeHrmUserImpl(String pardealerCode) {
		if (pardealerCode != null && pardealerCode.length() > 0) {
			return pardealerCode;
		} else {
			return "";
		}
	}

	/**
	 * Builds a new XContactInfo from the interface element and replaces the customer's one; when
	 * either argument is null the customer keeps what it had.
	 */
	public static void mapMlCustomerToCustomerXContactInfo(mellano.oms.omsinterface.XContactInfo parXContactInfo,
			MlCustomerPHDImpl objMlCustomerPHDImpl) {
		if (parXContactInfo != null && objMlCustomerPHDImpl != null) {
			XContactInfo xContactInfo = (XContactInfo) Factory.CreateAnon(XContactInfo.class);
			xContactInfo.setMainIdentNumberVal(parXContactInfo.getmainIdentNumber());
			xContactInfo.setMainIdentTypeVal(parXContactInfo.getmainIdentType());
			xContactInfo.setRetentionIndicator(parXContactInfo.getretentionIndicator());
			objMlCustomerPHDImpl.setXContactInfo(xContactInfo);
		}

	}

	/**
	 * Passes null purpose and language to the description lookup; a null definition gives null.
	 */
	public static String mapPcComponentDefToDescription(PcComponentDefinition parmyObj) {
		if (parmyObj != null) {
			return parmyObj.getDescTextByPurposeAndLang(null, null);
		} else {
			return null;
		}
	}

	/**
	 * Fills the customer only when the request has none yet. Group info and installation addresses
	 * come from the first order action alone; later actions are not read here.
	 */
	public static void mapOrderToPtr(OmOrderImpl parmyObj, ProductTransformationRequest objProductTransformationRequest)
			throws DataStoreException {
		String rootCustomerId = parmyObj.getrootCustomerIdVal();
		MlCustomer customer = MlCustomer.GetCustomer(parmyObj.getCustomerIdVal(), rootCustomerId);
		if (objProductTransformationRequest.getCustomer() == null || objProductTransformationRequest.getCustomer().isEmpty()) {
			setCustomerToProductTransformationRequest(customer, objProductTransformationRequest);
		}
		OmOrderAction oa = null;
		if (parmyObj.getOMORDER_ACTION_CHILDs() != null && !parmyObj.getOMORDER_ACTION_CHILDs().isEmpty()) {
			oa = (OmOrderAction) parmyObj.getOMORDER_ACTION_CHILDs().get(0);
		}

		if (oa != null) {
			groupInfoToRequest(parmyObj.getPROVISIONING_INFO(), oa, objProductTransformationRequest);
			itemToOldAndNewAddressesCust(oa.getAPITEM_RELVal(), objProductTransformationRequest);
		}
	}

	/**
	 * Produces one ProductTransformation per order action via the named data map. During a
	 * NotifyESB activity, it also reads the on-behalf sales channel attribute from the order of
	 * the first action. Returns null for null input and an empty list for an empty one.
	 */
	public static TypedCollection mapOrderToProductTransformation(ListSet parOMORDER_ACTION_CHILDs)
			throws DataMapException {
		if (parOMORDER_ACTION_CHILDs == null)
			return null;
		TypedList productTransformationList = new TypedList(ProductTransformation.class);
		String onBehalfSalesChannel = null;
		OmOrderAction oa = null;

		// Outside a NotifyESB activity onBehalfSalesChannel stays null, so the sales channel
		// override below never applies.
		Activity activity = IlSession.getSession().getActivityVal();
		if (activity instanceof NotifyESB) {
			OmOrderImpl order = (OmOrderImpl) ((OmOrderAction) parOMORDER_ACTION_CHILDs.get(0)).getorder();

			DynOrderingAtr onBehalfSalesChannelAtr = order.getDynAtrContainer().getDynAtrByName(
					OmDYNAtrNameAffiliateTP.ONBEHALFSALESCHANNEL);
			if (null != onBehalfSalesChannelAtr) {
				onBehalfSalesChannel = onBehalfSalesChannelAtr.getDynAtrValAsString();
			}
		}

		ProductTransformation productTransformation = null;
		for (Object obj : parOMORDER_ACTION_CHILDs) {
			productTransformation = new ProductTransformation();
			oa = (OmOrderAction) obj;
			DataMap dm = DataMap.find("xmlProductTransformationOmOrderActionImpl");
			// mapAllNoChecks is used here, whereas getComponentContact uses mapAll.
			dm.mapAllNoChecks(oa, productTransformation, Direction.bizToIntermediateCN);
			// Example: on-behalf channel "X" with an IVR action of type PR or PI sets the mapped
			// order action's salesChannel to "X"; any other channel or type keeps the mapped
			// value.
			if (!Utils.isNullOrEmpty(onBehalfSalesChannel) && SalesChannelImplTP.IVR.getCode().equals(oa.getSalesChannelVal())
					&& (ActionTypeTPImpl.PI.equals(oa.getOrderTypeNameVal()) || (ActionTypeTPImpl.PR.equals(oa.getOrderTypeNameVal())))) {
				productTransformation.getOrderAction().setsalesChannel(onBehalfSalesChannel);
			}

			productTransformationList.add(productTransformation);
		}

		return productTransformationList;
	}

	/**
	 * Copies the value straight onto the user with no null handling; the two setters below do the
	 * same for organization ID and sales channel.
	 */
	public static void mapSiteId2siteIdOfHrmUserImpl(String parSite, HrmUserImpl objHrmUserImpl) {
		objHrmUserImpl.setSiteId(parSite);
	}

	public static void mapOrganizationId2organizationIdOfHrmUserImpl(String parOrganizationId,
			HrmUserImpl objHrmUserImpl) {
		objHrmUserImpl.setOrganizationId(parOrganizationId);
	}

	public static void mapsalesChannel2salesChannelOfHrmUserImpl(String parSalesChannel, HrmUserImpl objHrmUserImpl) {
		objHrmUserImpl.setSalesForceSalesChannel(parSalesChannel);
	}

	/**
	 * Returns null when the component has no contact reference or the reference has no contact.
	 * Otherwise it maps into a new interface Contact through the named data map, and that map's
	 * exceptions propagate.
	 */
	public static mellano.oms.omsinterface.Contact getComponentContact(ApTechImpl component) throws DataMapException {
		mellano.oms.omsinterface.Contact contact = null;
		ApContactReferencePHD contactRef = component.getContactRef();

		if (contactRef != null) {
			Contact contactObj = contactRef.getContact();
			if (contactObj != null) {
				contact = new mellano.oms.omsinterface.Contact();
				DataMap dm = DataMap.find("xmlContact_Inh_ContactImpl_Contact");
				dm.mapAll(contactObj, contact, Direction.bizToIntermediateCN);
			}
		}

		return contact;

	}

	public static String getComponentServiceType(ApTechImpl parmyObj) throws DataMapException {
		String serviceType = parmyObj.getServiceType();
		return serviceType;
	}

	/**
	 * Reads "Plan Type" from the dynamic billing properties of the offer of the node's main item.
	 */
	public static String getComponentPlanType(ApTechImpl parmyObj) throws DataMapException {
		String planType = ((RuleMethodsInterfaceImpl) parmyObj).getMainItemForNode().getPcOffer().getDynBillPropValueByName("Plan Type");
		return planType;
	}

	/**
	 * A missing value and any spelling of "null" are both returned as the literal string "null",
	 * e.g. "NULL" becomes "null".
	 */
	public static String getComponentAdditionalInd(ApTechImpl parmyObj) throws DataMapException {
		String additionalInd = ((RuleMethodsInterfaceImpl) parmyObj).getMainItemForNode().getPcOffer().getDynBillPropValueByName(
				"Additional Indicator");
		if (additionalInd == null || additionalInd.equalsIgnoreCase("null"))
			additionalInd = "null";
		return additionalInd;
	}

	/**
	 * The offer ID comes from the dominant item's catalog ID. Name and description are added only
	 * when the wireline base plan component has an active price plan. The first such plan and its
	 * first description entry are used.
	 */
	public static void setOfferID(ApTechImpl apTechImplObj, AssignedProductHeader objAssignedProductHeader) {
		String offerID = apTechImplObj.getDominantItem().getCatalogItemIdVal();
		objAssignedProductHeader.setofferId(offerID);
		RuleAuxMethodsInterfaceImpl basePPComponent = EPCDependentServices.getInstance().retrieveBasePlanComponentForWireline(apTechImplObj);
		if (basePPComponent != null) {
			List<RuleAuxMethodsInterface> basePlanList = basePPComponent.getAllPricePlans(APStatusTP.AC);
			if (!basePlanList.isEmpty()) {
				ApPricePlanImpl ap = (ApPricePlanImpl) basePlanList.get(0);
				objAssignedProductHeader.setofferName(ap.getCatalogItem().getNameForGUIVal());
				PcDescription pd = (PcDescription) ap.getCatalogItem().getDESCRIPTIONsVal().get(0);
				objAssignedProductHeader.setofferDesc(pd.getDescriptionTextVal());
			}
		}
	}

	/**
	 * Delegates the broadband-only check to ActivityServicesImpl for the main item and sets the
	 * flag as a boolean.
	 */
	public static void setBroadBandInd(ApTechImpl parmyObj, AssignedProductHeader objAssignedProductHeader) {
		ApTechImpl mainItem = (ApTechImpl) parmyObj.getMainItem();
		boolean isBroadBandOnly = ActivityServicesImpl.getInst().retreiveBroadbandCompFromProduct(mainItem);
		objAssignedProductHeader.setbroadBandIndAsBoolean(isBroadBandOnly);
	}

	/**
	 * The plan type code is resolved from the main item's offer by ActivityServicesImpl.
	 */
	public static void setplanType(ApTechImpl parmyObj, AssignedProductHeader objAssignedProductHeader) {
		ApTechImpl mainItem = (ApTechImpl) parmyObj.getMainItem();
		String planTypeCode = ActivityServicesImpl.getInst().retreivePlanTypeCodeFromOffer(mainItem);
		objAssignedProductHeader.setplanType(planTypeCode);
	}

	/**
	 * Copies the offer's "Additional Indicator" billing property as is; unlike
	 * getComponentAdditionalInd, null is not replaced.
	 */
	public static void setspecialIndicator(ApTechImpl parmyObj, AssignedProductHeader objAssignedProductHeader) {
		ApTechImpl mainItem = (ApTechImpl) parmyObj.getMainItem();
		PcCatalogItem offerCatalogItem = mainItem.getOffer().getCatalogItem();
		String valueOfSpecialInd = offerCatalogItem.getDynBillPropValueByName("Additional Indicator");
		objAssignedProductHeader.setspecialIndicator(valueOfSpecialInd);
	}

	/**
	 * Uses the type's toString as the catalog item type text.
	 */
	public static String mapItemTypeFromComponent2CatalogItem(CatalogItemTypeTP.CatalogItemType paritemType) {
		return paritemType.toString();
	}

	/**
	 * Builds a map from each returned number to its service value as a string; a number repeated
	 * in the array keeps its last service. The map is wrapped in a new response and set on the
	 * consumer.
	 */
	public static void ResultadoBSITypeToresourceToCategoryMap(ResultadoBSIType[] parConsultaNumeroIndustriaResponse, 
																		ConsultaNumeroIndustriaConsumer objValidateFnFNumbersConsumer) {
		HashMap<String, String> resourceToCategoryMap = new HashMap<String, String>();
		for(int i=0;i<parConsultaNumeroIndustriaResponse.length;i++) {
			resourceToCategoryMap.put(parConsultaNumeroIndustriaResponse[i].getNumber(),String.valueOf(parConsultaNumeroIndustriaResponse[i].getService()));
		}
		ConsultaNumeroIndustriaResponse  objValidateFnFNumbersResponse = new ConsultaNumeroIndustriaResponse();
		objValidateFnFNumbersResponse.setResourceCategotyMap(resourceToCategoryMap);
		objValidateFnFNumbersConsumer.setConsultaNumeroIndustriaOutput(objValidateFnFNumbersResponse);
		
	}
	
	/**
	 * True only for a non-prepaid to prepaid migration; the opposite direction returns false.
	 */
	public static boolean orderActionToisMigrated(OmOrderAction orderAction) {
        if(ActivityServicesImpl.getInst().isMigrateFromNonPrepaidToPrepaid((OmOrderActionImpl)orderAction)){
			return true;
        }
        return false;
    }
    
    
    /**
     * Returns the product's provisioning date only for a non-prepaid to prepaid migration. Other
     * actions, or an action with no product, give null.
     */
    public static Date orderActionToActivationdate(OmOrderAction orderAction ){
    	Date activationDate = null;
    	if(ActivityServicesImpl.getInst().isMigrateFromNonPrepaidToPrepaid((OmOrderActionImpl)orderAction)){
    		ApItem product = orderAction.getAPITEM_RELVal();
    		if(product != null){
    			 activationDate = product.getprovisioningDate();
    		}
    	}
    	return activationDate;
    }
    
    /**
     * Maps each of the item's price plans to a PricePlan element and skips mappings that yield
     * null. Returns null rather than an empty set when the item has no plans. Any exception is
     * pushed as 3009 and rethrown as a DataStoreException carrying only the message.
     */
    public static TypedCollection getPricePlanFromItem(ApItem apItem) throws DataStoreException{
    	try{
    		List<ApPricePlanImpl> apPricePlans = apItem.getPricePlans(null);
    		TypedCollection listOfPricePlans = new TypedListSet(PricePlan.class);
    		if(!Utils.isNullOrEmpty(apPricePlans)) {
    			Iterator<ApPricePlanImpl> iterator = apPricePlans.iterator();
    			while(iterator.hasNext()) {
    				ApPricePlanImpl apPricePlan = iterator.next();
    				XmlElement xmlObj = (XmlElement)xmlMng.map(apPricePlan, PricePlan.class, Direction.bizToIntermediateCN);
    				if (xmlObj != null){
    					listOfPricePlans.add(xmlObj);
    				}
    			}
    		} else {
    			listOfPricePlans = null;
    		}
    		return listOfPricePlans;
    	}catch(Exception e) {
    		IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);	
			throw new DataStoreException(e.getMessage());
    	}
    	
    	
    }
    
    /**
     * Sorts the payers by line of business. The "WLN" payer is mapped into a business payer and
     * stored as the DTH default, so with several of them the last one wins. "WLS" payers are
     * passed on to the base mapping. Nulls, empty LOBs, other LOBs and customers of any other
     * class are skipped, so for those the base mapping receives an empty list.
     */
    public static void Customer2defaultPayersImpl(TypedCollection parPayer,MlCustomer objMlCustomer) throws DataStoreException {
    	TypedCollection parPayerWLSM = new TypedList(Payer.class);
    	MlPayer mlPayer = null;
		Iterator i  = parPayer.iterator();
		while (i.hasNext()) {
			Payer payer = (Payer) i.next();
			if(null != payer && !Utils.isNullOrEmpty(payer.getpayerLOB()) && objMlCustomer instanceof MlCustomerPHDImpl){
				if(payer.getpayerLOB().equals("WLN")){
							mlPayer = (MlPayer)xmlMng.map(payer, MlPayer.class, Direction.intermediateToBizCN);
							((MlCustomerPHDImpl) objMlCustomer).setDefaultPayerForDTHVal(mlPayer);
				}else if(payer.getpayerLOB().equals("WLS")){
							parPayerWLSM.add(payer);
				}
			}
		}
		try {
			// Both defaults are cleared before the base mapping runs on the WLS-only list. Its
			// DataStoreException is printed and rethrown.
			objMlCustomer.setDefaultPayerVal(null);
			objMlCustomer.setDefaultPrePayerVal(null);
			InterfaceFilter.Customer2defaultPayers(parPayerWLSM, objMlCustomer);
		} catch (DataStoreException e) {
			e.printStackTrace();
			throw e;
		}
	}
    
    /**
     * Copies the collection into a plain ArrayList in iteration order; every element must be a
     * Payer or the cast fails.
     */
    public static List getAllPayers(TypedCollection parPayer){
       List<Payer> payers = new ArrayList<Payer>();
    	Iterator i  = parPayer.iterator();
		while (i.hasNext()) {
			Payer payer = (Payer) i.next();
			payers.add(payer);
		}
		return payers;
    }
    /**
     * Reads the "Tech" billing property of the main item's offer into the header's technology
     * type.
     */
    public static void setTechnologyType(ApTechImpl apTechImplObj, AssignedProductHeader objAssignedProductHeader) {
        String technologyType = ((RuleMethodsInterfaceImpl) apTechImplObj).getMainItemForNode().getPcOffer().getDynBillPropValueByName("Tech");
        objAssignedProductHeader.settechnologyType(technologyType);
    }

    /**
     * Replaces the header's dynamic properties with OrderID and OrderActionID, then adds staticIP
     * only when that component was added or removed. The first two are always added, even when
     * there is no order action and they are empty.
     */
    public static void setDynamicAttributes(ApTechImpl apTechImplObj, AssignedProductHeader objAssignedProduct) {
    	DynamicProperty dynamicProperty = null;
    	TypedCollection dynamicPropertyCollection = new TypedList(DynamicProperty.class);
    	OmOrderActionImpl orderAction = (OmOrderActionImpl) apTechImplObj.getOrderAction();
    	
    	dynamicPropertyCollection.add(getDynamicPropertyOrderID(apTechImplObj, orderAction));
    	dynamicPropertyCollection.add(getDynamicPropertyOrderActionID(apTechImplObj, orderAction));
    	dynamicProperty = getDynamicPropertyStaticIP(apTechImplObj);
    	if(null != dynamicProperty){
    			dynamicPropertyCollection.add(dynamicProperty);
    	}
    	objAssignedProduct.setDynamicProperty(dynamicPropertyCollection);
    }
    
    /**
     * With no order action the property is returned with neither name nor value set.
     */
    protected static DynamicProperty getDynamicPropertyOrderID(ApTechImpl apTechImpl, OmOrderActionImpl orderAction) {
    	DynamicProperty dynamicProperty = new DynamicProperty();
    	if (orderAction != null) {
    		dynamicProperty.setname("OrderID");
    		dynamicProperty.setvalue(orderAction.getorder().getOrderUnitIdVal());
    	}
    	return dynamicProperty;
    }
    
    /**
     * Same rule as getDynamicPropertyOrderID, using the order action's own ID.
     */
    protected static DynamicProperty getDynamicPropertyOrderActionID(ApTechImpl apTechImpl, OmOrderActionImpl orderAction) {
    	DynamicProperty dynamicProperty = new DynamicProperty();
    	if (orderAction != null) {
    		dynamicProperty.setname("OrderActionID");
    		dynamicProperty.setvalue(orderAction.getId());
    	}
    	return dynamicProperty;
    }
    
    /**
     * Takes the first component ID from the comma-separated "StaticIP" config value. An addition
     * in the order gives "Y", and a removal gives "N"; an addition wins if both are reported.
     * Neither gives null. An empty config list passes a null ID to both checks.
     */
    protected static DynamicProperty getDynamicPropertyStaticIP(ApTechImpl apTechImpl) {
    	DynamicProperty dynamicProperty = null;
    	String staticIPCids = ConfigItemServicesAffiliate.getConfigValueByName("StaticIP");
		List<String> staticIPCidList = UtilsImpl.getInstance().splitByComma(staticIPCids);
		String componentCID = null;
		if(!Utils.isNullOrEmpty(staticIPCidList)){
			componentCID = staticIPCidList.get(0);
		}
		boolean isComponentAdded = ActivityServicesImpl.isComponentAddedInOrder(apTechImpl, componentCID);
		boolean isComponentRemoved = apTechImpl.isComponentRemoved(componentCID);
		if (isComponentAdded) {
			dynamicProperty = new DynamicProperty();
			dynamicProperty.setname("staticIP");
			dynamicProperty.setvalue("Y");
		}
		else if (isComponentRemoved) {
				dynamicProperty = new DynamicProperty();
				dynamicProperty.setname("staticIP");
				dynamicProperty.setvalue("N");
		}
    	return dynamicProperty;
    }
    
    /**
     * Runs only when the target has neither old nor new product set. The target is bound in the
     * mapping context to the order action, or to the item when no order action is returned.
     * Product mapping type is 1 while the old product maps and 2 while the new one maps. Both
     * products are then set, null where absent.
     */
    public static void itemToOldAndNewProductCust(ApItem item, ProductTransformation trgObj) throws DataStoreException {
    	InterfaceMappingContext mappingContext = null;
    	XmlMappingContext context = IlSession.getSession().getMappingContext();

		if (context instanceof InterfaceMappingContext) {
			mappingContext = (InterfaceMappingContext) context;
		}

		if (trgObj.getOldProduct() == null && trgObj.getNewProduct() == null) {

			ApItemHolder oldItemH = new ApItemHolder();
			ApItemHolder newItemH = new ApItemHolder();

			OmOrderActionHolder orderActionH = new OmOrderActionHolder();
			getOldAndNewProductCust(item, oldItemH, newItemH, orderActionH);
			ApItem oldItem = oldItemH.value;
			ApItem newItem = newItemH.value;
			OmOrderAction orderAction = orderActionH.value;

			if (mappingContext != null) {
				if (orderAction != null) {
					mappingContext.bind(orderAction, trgObj);
				} else {
					mappingContext.bind(item, trgObj);
				}
				// Type 0 is set first so that, when neither product exists, the context is not
				// left with a value from an earlier mapping.
				mappingContext.setProductMappingType(0);
			}

			NewProduct newProd = null;
			OldProduct oldProd = null;

			if (oldItem != null) {
				if (mappingContext != null) mappingContext.setProductMappingType(1);
				oldProd = (OldProduct)xmlMng.map(oldItem, OldProduct.class, Direction.bizToIntermediateCN);
			}

			if (newItem != null) {
				if (mappingContext != null) mappingContext.setProductMappingType(2);
				newProd = (NewProduct)xmlMng.map(newItem, NewProduct.class, Direction.bizToIntermediateCN);
			}

			trgObj.setNewProduct(newProd);
			trgObj.setOldProduct(oldProd);
		}

		return ;    	
    }
    
    /**
     * Runs only when neither installation address is set yet. In "Embedded" working mode each
     * address is fetched from LocationInterface by the item's installation address ID. Otherwise
     * the Address entity is loaded and mapped. The setter is called even when the result is null.
     */
    public static void itemToOldAndNewAddressesCust(ApItem item, ProductTransformationRequest trgObj)
	throws DataStoreException {

		if ((trgObj.getNewInstallationAddress() == null) && (trgObj.getOldInstallationAddress() == null)) {

			ApItemHolder oldItemH = new ApItemHolder();
			ApItemHolder newItemH = new ApItemHolder();

			OmOrderActionHolder orderActionH = new OmOrderActionHolder();
			getOldAndNewProductCust(item, oldItemH, newItemH, orderActionH);
			ApItem oldItem = oldItemH.value;
			ApItem newItem = newItemH.value;

			NewInstallationAddress newAddr = null;
			OldInstallationAddress oldAddr = null;

			Address oldAddress = null;
			Address newAddress = null;
			
			List<mellano.oms.omsinterface.Address> addressUniqueList = null;
			mellano.oms.omsinterface.Address address = null;
			ErrorCode errorCode;
			
			if (oldItem != null) {
				if(Ilinitializer.getorderingWorkingMode().equals("Embedded")){
					String Id = oldItem.getinstallationAddressId();
					if(Id != null) {
						// A one-element list wraps the ID because the location service fills
						// addresses in a list; any result other than successCN aborts the whole
						// mapping with a DataMapException.
						addressUniqueList = new ArrayList<mellano.oms.omsinterface.Address>();
						address = new mellano.oms.omsinterface.Address();
						address.setID(Id);
						addressUniqueList.add(address);
						errorCode = LocationInterface.getLocInstance().getIntermediateAddressList(addressUniqueList);
						if(errorCode != ErrorCode.successCN) {
							throw new DataMapException("OldInstallationAddress information cannot be retrieved");
						} 
						oldAddr = (OldInstallationAddress) Utils.xmlConvert(addressUniqueList.get(0), OldInstallationAddress.class);
					}
				}else{
					oldAddress = getAddressCust(oldItem);
					if (oldAddress != null) {
						oldAddr = (OldInstallationAddress)xmlMng.map(oldAddress, OldInstallationAddress.class, Direction.bizToIntermediateCN);
					}
				}
				trgObj.setOldInstallationAddress(oldAddr);
			}			

			if (newItem != null) {
				if(Ilinitializer.getorderingWorkingMode().equals("Embedded")){
					String Id = newItem.getinstallationAddressId();
					if(Id != null){
						addressUniqueList = new ArrayList<mellano.oms.omsinterface.Address>();
						address = new mellano.oms.omsinterface.Address();
						address.setID(Id);
						addressUniqueList.add(address);
						errorCode = LocationInterface.getLocInstance().getIntermediateAddressList(addressUniqueList);
						if(errorCode != ErrorCode.successCN) {
							throw new DataMapException("NewInstallationAddress information cannot be retrieved");
						}  
						// Same lookup as for the old item; a null address ID leaves newAddr null.
						newAddr = (NewInstallationAddress)Utils.xmlConvert(addressUniqueList.get(0), NewInstallationAddress.class);
					}
				}else{
					newAddress = getAddressCust(newItem);
					if (newAddress != null) {
						newAddr = (NewInstallationAddress)xmlMng.map(newAddress, NewInstallationAddress.class, Direction.bizToIntermediateCN);
					}
				}
				trgObj.setNewInstallationAddress(newAddr);
			}

		}

		return;
		
	}
	
	/**
	 * Returns null when the item has no installation address ID or the lookup throws; the failure
	 * is pushed as 3009 instead of propagating.
	 */
	private static Address getAddressCust(ApItem item) throws DataStoreException {
		try {
			String addressId = item.getInstallationAddressIdVal();
			if (addressId == null)
				return null;
			return Address.getAddressById(addressId);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	/**
	 * Chooses the old and new item versions and fills the three holders. Its context calls change
	 * state on the items: setOrderActionContext or setOwnContext(false) is applied before the
	 * caller maps them, so the mapping sees the chosen context. The two populate hooks decide
	 * whether each side is reported at all.
	 */
	protected static void getOldAndNewProductCust(ApItem item, ApItemHolder oldItemH,
			ApItemHolder newItemH, OmOrderActionHolder orderActionH) throws DataStoreException {

			ApItem oldItem = null;
			OmOrderAction orderAction = null;
			boolean blnPopulateOld = true; 

			orderAction = item.getOrderAction();

			blnPopulateOld = InterfaceHook.populateOldProduct(item, orderAction);

			// Branch for an item that is not in state OR while its order action is inactive. The
			// item itself is the old version when it is AC, and otherwise its previous active
			// version is used. No order action is returned.
			if (item.getVersionStateVal() != APStateTP.OR && !orderAction.isActive()) {
				if (blnPopulateOld) {

					if(item.getItemStatusVal() == APStatusTP.AC) {
						oldItem = item;
					} else {
						oldItem = InterfaceHookImpl.getInstance().getPreviousActiveVersion(item);
					}
				}
				orderActionH.value = null;
				item.setOwnContext(false);
				// Clearing item here means the new holder ends up null in this branch whatever
				// populateNewProduct returns.
				item = null;	
		} else { 
			// Branch for OR items or active order actions: the order action is returned and the
			// item is evaluated in its context.
			orderActionH.value = orderAction;
			item.setOrderActionContext(orderAction);
			
			// The previous active version is fetched only when the order type needs one. An
			// OR-state previous version takes its own order action's context; any other state
			// loses its own context.
			if (blnPopulateOld && InterfaceHook.getInstance().isPreviousVersionNeeded(orderAction.getOrderTypeNameVal())){
				oldItem = InterfaceHookImpl.getInstance().getPreviousActiveVersion(item);
				
				if( oldItem != null) {
					if(oldItem.getVersionStateVal() == APStateTP.OR){
						oldItem.setOrderActionContext(oldItem.getOrderAction());
					} else {
						oldItem.setOwnContext(false);
					}
				}
			}
		}
		if (InterfaceHook.populateNewProduct(item, orderAction)) {
			newItemH.value = item;
		} else {
			newItemH.value = null;
		}

		// oldItem was already only set when blnPopulateOld is true, so this just copies it or
		// clears the holder.
		if (blnPopulateOld) {
			oldItemH.value = oldItem;
		} else {
			oldItemH.value = null;
		}
		return;
	}
    /**
     * Submaps each discount through the named map into the contract schema type and writes them as
     * one array to "GenerateContractRequest:CrossProductDiscounts" on the target, using a fresh
     * context map. A null array writes nothing, and an empty array writes an empty array.
     */
    public static void returnCrossProductDiscount(CrossProductDiscount[] crossProductDiscounts, 
    		GenerateContractServiceInterfaceGenerateContractInputs toObj) throws Exception{
    	if (crossProductDiscounts == null) return;
		CoreSession coreSession = DataMapper.getCoreSession();
		Map contextMap = new HashMap();
		List tmpList;
			tmpList = new ArrayList();
			for (int index = 0; index < crossProductDiscounts.length; index++) {				
			CrossProductDiscount myElement = crossProductDiscounts[index];
			tmpList.add((com.amx.schema.management.generatecontract.CrossProductDiscount) DataMapper.submap("CrossProductDiscountGenerateContract_CrossProductDiscount", myElement,
					Direction.intermediateToBizCN));
			}
			DataPathHelper.writeItem(
					coreSession,
					contextMap,
					"contextObj",
					toObj,
					"GenerateContractRequest:CrossProductDiscounts",
					(com.amx.schema.management.generatecontract.CrossProductDiscount[])tmpList
					.toArray(new com.amx.schema.management.generatecontract.CrossProductDiscount [tmpList.size()]));
		
    }

	}
