package mellano.oms.cust.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.AttributeInstance;
import mellano.oms.apcore.rule_services.rules.RuleAuxInterface;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.Consts;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.PreActivationPrepaidStatusTP;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.hrm.Role;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ResourceActivityNameTP;
import mellano.oms.npc.NPCAttribute;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcItemProperty;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Business Object for Equipment
 */
public class EPCDependentServices {

	/**
	 * Shared logger for the error, info and debug messages below.
	 */
	private static Log LOG_CN = (Log) (LogManagerFactory
			.get().find(EPCDependentServices.class));

	/**
	 * Catalog item id that retrieveBasePlanComponent passes to getChildByName on the main item.
	 */
	public static final String CID_PRICE_PLAN = "199893";

	public static final String DYN_PROPERTY_NAME = "billMarketingDescription";

	/** This field indicates the base plan type. */
	public static final String BASE_PLAN_TYPE = "BS";

	/**
	 * Null until the first getInstance call, which fills it through Factory.CreateAnon and then
	 * keeps returning it.
	 */
	protected static EPCDependentServices mInstance = null;

	/**
	 * Synchronized so that concurrent first calls create only one instance; later calls return the
	 * cached object.
	 */
	public static synchronized EPCDependentServices getInstance() {

		if (mInstance == null) {
			mInstance = (EPCDependentServices) (Factory
					.CreateAnon(EPCDependentServices.class));
		}
		return mInstance;

	}

	/**
	 * retrieveEquipmentComponents
	 * 
	 * @param iNode
	 * @return List<RuleAuxMethodsInterface>
	 */
	public List<RuleAuxMethodsInterface> retrieveEquipmentComponents(
			RuleAuxMethodsInterfaceImpl iNode) {

		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = retrieveEquipmentAndSIMComponents(
				iNode);
		// Only the first Equipment_SIM group is searched. When there is none, the empty list from
		// the group lookup is returned as is; otherwise that list is cleared and replaced by the
		// GEN_EQUIPMENT components found under the group.
		if (!listRuleAuxMethodsInterface.isEmpty()) {
			RuleAuxMethodsInterface eqpComponent = listRuleAuxMethodsInterface
					.get(0);
			listRuleAuxMethodsInterface.clear();
			listRuleAuxMethodsInterface = RulesImplementationImpl
					.getInstanceImpl()
					.getComponentByCaptionOrCID(
							(RuleAuxMethodsInterfaceImpl) eqpComponent,
							"GEN_EQUIPMENT");
		}

		return listRuleAuxMethodsInterface;
	}

	/**
	 * retrieveSimComponents
	 * 
	 * @param iNode
	 * @return List<RuleAuxMethodsInterface>
	 */
	public List<RuleAuxMethodsInterface> retrieveSimComponents(
			RuleAuxMethodsInterfaceImpl iNode) {

		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = retrieveEquipmentAndSIMComponents(
				iNode);
		// Same two-level lookup as retrieveEquipmentComponents, but the second level looks for
		// SIM_CARD under the first Equipment_SIM group.
		if (!listRuleAuxMethodsInterface.isEmpty()) {
			RuleAuxMethodsInterface eqpComponent = listRuleAuxMethodsInterface
					.get(0);
			listRuleAuxMethodsInterface.clear();
			listRuleAuxMethodsInterface = RulesImplementationImpl
					.getInstanceImpl()
					.getComponentByCaptionOrCID(
							(RuleAuxMethodsInterfaceImpl) eqpComponent,
						"SIM_CARD");
		}

		return listRuleAuxMethodsInterface;
	}

	
	/**
	 * retrieveEquipmentAndSIMComponents
	 * 
	 * @param iNode
	 * @return List<RuleAuxMethodsInterface>
	 */
	public List<RuleAuxMethodsInterface> retrieveEquipmentAndSIMComponents(
			RuleAuxMethodsInterfaceImpl iNode) {

		// Single-level lookup of the Equipment_SIM groups under the node.
		// retrieveEquipmentComponents, retrieveSimComponents, retrieveEquipmentCommitment and
		// retrieveSeguroClaroUPComponents start here and use only its first element.
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = RulesImplementationImpl
				.getInstanceImpl().getComponentByCaptionOrCID(iNode,
					"Equipment_SIM");
		return listRuleAuxMethodsInterface;
	}
	
	
	   /**
	    * Searches the node recursively for each caption in
	    * Consts.listOfComponentsForRuralValidation and returns the matches in the array's order.
	    * Captions with no match are skipped, so the result can be empty but is not null;
	    * validateRuralNumberOnFnF reads F&F_Number attributes from these components.
	    */
	   public ArrayList<RuleAuxMethodsInterface> retrieveComponentsForRuralValidation(RuleAuxMethodsInterfaceImpl iNode)
	    {

		ArrayList<RuleAuxMethodsInterface> componentsForRuralValidation = new ArrayList<RuleAuxMethodsInterface>();
		String[] listOfComponents = Consts.listOfComponentsForRuralValidation;

	    RuleAuxMethodsInterface fnFComponent = null;
		for (int i=0;i<listOfComponents.length;i++) {
	    	fnFComponent = RulesImplementationImpl
			.getInstanceImpl().findChildByCaptionRecursivelyOnNode(
					iNode, listOfComponents[i]);
			if(null!=fnFComponent)
			{
				componentsForRuralValidation.add(fnFComponent);

			}
	    }	
		return componentsForRuralValidation;
	    }

	/**
	 * retrieveTempEquipmentComponents
	 * 
	 * @param iNode
	 * @return List<RuleAuxMethodsInterface>
	 */
	public List<RuleAuxMethodsInterface> retrieveTempEquipmentComponents(
			RuleAuxMethodsInterfaceImpl iNode) {

		// Looks up Temp_Equipment components directly under the node, without going through the
		// Equipment_SIM group.
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = RulesImplementationImpl
				.getInstanceImpl().getComponentByCaptionOrCID(iNode,
					"Temp_Equipment");
		return listRuleAuxMethodsInterface;
	}

	/**
	 * getAtr_IMEI
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_IMEI(RuleAuxMethodsInterfaceImpl iNode) {
		// Each getAtr_ accessor returns the raw attribute it names, which can be null. Callers
		// such as the shouldCreate methods test for null themselves.
		return (iNode.getAttribute("IMEI"));
	}

	/**
	 * getAtr_Serial_Number
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_Serial_Number(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Serial_Number"));
	}

	/**
	 * getAtr_OriginRegion
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_OriginRegion(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Origin_Region"));
	}

	/**
	 * getAtr_AcquisitionType
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_AcquisitionType(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Acquisition_Type"));
	}
	
	/**
	 * Wireline counterpart of Acquisition_Type, which the check-availability methods consult only
	 * when Acquisition_Type is null.
	 */
	public String getAtr_AcquisitionType_WRLN(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Acquisition_Type_WL"));
	}

	/**
	 * getAtr_Make
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_Make(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Make"));
	}

	/**
	 * getAtr_SKU
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_SKU(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("SKU"));
	}

	/**
	 * getAtr_Model
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_Model(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Model"));
	}

	/**
	 * getAtr_EquipmentType
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_EquipmentType(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Equipment_Type"));
	}

	/**
	 * getAtr_Color
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_Color(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Color"));
	}

	/**
	 * Falls back to Plan_Type_WL only when Plan_Type is null, so an empty Plan_Type string is
	 * returned as is.
	 */
	public String getAtr_PlanType(RuleAuxMethodsInterfaceImpl iNode) {
		if (iNode.getAttribute("Plan_Type") != null) {
			return (iNode.getAttribute("Plan_Type"));
		} else {
			return (iNode.getAttribute("Plan_Type_WL"));
		}
	}

	/**
	 * getAtr_ICCID
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_ICCID(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("ICCID"));
	}

	/**
	 * getAtr_SimType
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_SimType(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("SIM_Type"));
	}

	/**
	 * getAtr_MSISDN
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_MSISDN(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("MSISDN"));
	}
	
	/**
	 * getAtr_IMSI
	 * 
	 * @param iNode
	 * @return String
	 */
	public String getAtr_IMSI(RuleAuxMethodsInterfaceImpl iNode) {
		// Reads the attribute named IMSI_ATT, not IMSI.
		return (iNode.getAttribute("IMSI_ATT"));
	}

	/**
	 * retrieveOnNetFNFComponents
	 * 
	 * @param mainNode
	 * @return List<NPCComponentNodeImpl>
	 */
	public List<NPCComponentNodeImpl> retrieveOnNetFNFComponents(
			NPCMainNode mainNode) {
		List<NPCComponentNodeImpl> onnetComponents = new ArrayList<NPCComponentNodeImpl>();

		// Returns the empty list when the node is not an NPCMainNodeImpl or has no
		// FRIENDS_AND_FAMILY_GROUP. Only the first such group is examined, and its children are
		// filtered by the FnF_Onnet service type group.
		if (mainNode instanceof NPCMainNodeImpl) {
			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = ((NPCMainNodeImpl) mainNode)
					.getComponentByCaptionOrCID("FRIENDS_AND_FAMILY_GROUP");
			if (!(listRuleAuxMethodsInterface.isEmpty())) {
				NPCComponentNodeImpl mFnFChildNode = (NPCComponentNodeImpl) listRuleAuxMethodsInterface
						.get(0);
				if (null != mFnFChildNode) {
					onnetComponents = mFnFChildNode
							.getChildByServiceTypeGroup("FnF_Onnet");
				}

			}

		}
		return onnetComponents;
	}

	/**
	 * getFnFNumbers
	 * 
	 * @param onnetComponents
	 * @return Set<String>
	 */
	public Set<String> getFnFNumbers(List<NPCComponentNodeImpl> onnetComponents) {

		// Merges every F&F_Number value across the on-net components into one set, so a number
		// repeated across components appears once; a null list gives an empty set.
		Set<String> fnfNumbers = new HashSet<String>();
		if (null != onnetComponents) {
			Iterator<NPCComponentNodeImpl> onnetIterator = onnetComponents
					.iterator();
			while (onnetIterator.hasNext()) {
				NPCComponentNodeImpl onnetSubComp = onnetIterator.next();
				fnfNumbers.addAll(onnetSubComp.getAttributeByIndex("F&F_Number"));
				// Null and empty values are dropped after each component is merged, so only filled
				// numbers come back. For example, values ["555", ""] and ["555", "777"] yield
				// {"555", "777"}.
				fnfNumbers.remove(null);
				fnfNumbers.remove("");
			}
		}

		return fnfNumbers;
	}

	/**
	 * This method is used to determine if equipment required for equipment
	 * order action
	 * 
	 * @param equipNode
	 * @return
	 */
	public boolean shouldCreateEquipmentElementForValidateEquipment(
			RuleAuxMethodsInterfaceImpl equipNode) {

		// IMEI or ICCID has to be filled for the equipment to be validated
		boolean createEquipmentElement = false;
		// Worked cases: new equipment with IMEI filled and Acquisition_Type OWN gives true, while
		// the same equipment with any other or a null Acquisition_Type gives false. With neither
		// IMEI nor ICCID filled the result is false whatever the other attributes hold.
		if (((Utils.isNotEmpty(getAtr_IMEI(equipNode))) || (Utils
				.isNotEmpty(getAtr_ICCID(equipNode)))))

		{
			if (equipNode.isNewItemInOA()) {
				if ("OWN".equals(getAtr_AcquisitionType(equipNode))) {
					createEquipmentElement = true;
				}
			} else {
				// existing equipment is validated only in NPC, depending on the order action type
				if ("NegotiateProductConfiguration".equals(IlSession
						.getSession().getActivityVal().getLogicalName())) {
					ActionTypeTP.ActionType orderActionType = equipNode
							.getOrderActionType();

					createEquipmentElement = OaNameGroupPHDImpl.getInst()
							.isNPCValidateExistingEquipsRequired(
									orderActionType);
				}
			}
		}
		return createEquipmentElement;
	}

	/**
	 * This method is used to determine should create equipment element
	 * 
	 * @param tempEquipNode
	 * @return boolean
	 */
	public boolean shouldCreateTempEquipmentElement(
			NPCComponentNodeImpl tempEquipNode) {
		EPCDependentServices equipmentServices = EPCDependentServices
				.getInstance();
		boolean createEquipmentElement = false;
		// Only a non-null IMEI is required here, so an empty IMEI string still counts; the temp
		// equipment must also be new in the current order action.
		if (equipmentServices.getAtr_IMEI(tempEquipNode) != null) {
			if (tempEquipNode.isNewItemInOA()) {
				createEquipmentElement = true;
			}
		}
		return createEquipmentElement;
	}

	/**
	 * This method is used to determine should we create equip element
	 * 
	 * @param equipNode
	 * @return boolean
	 */
	public boolean shouldCreateEquipmentElementForCheckAvailability(
			NPCComponentNodeImpl equipNode) {
		EPCDependentServices equipmentServices = EPCDependentServices
				.getInstance();
		boolean createEquipmentElement = false;
		// Acquisition_Type takes precedence: once it is set, Acquisition_Type_WL is ignored even
		// when Acquisition_Type is OWN. Examples for new equipment: Acquisition_Type with any
		// value other than OWN gives true, and OWN gives false. Acquisition_Type null with
		// Acquisition_Type_WL set to a value other than OWN gives true, and both null gives false.
		if ((equipmentServices.getAtr_AcquisitionType(equipNode) != null)
				&& (!"OWN".equals(equipmentServices.getAtr_AcquisitionType(equipNode)))) {
			if (equipNode.isNewItemInOA()) {
				createEquipmentElement = true;
			}
		}
		else if ((equipmentServices.getAtr_AcquisitionType(equipNode) == null)
				&& (equipmentServices.getAtr_AcquisitionType_WRLN(equipNode) != null)) {
			if ((!"OWN".equals(equipmentServices
					.getAtr_AcquisitionType_WRLN(equipNode))))
			{
				if (equipNode.isNewItemInOA()) {
					createEquipmentElement = true;
				}

			}
		}
		return createEquipmentElement;
	}
	
	/**
	 * Same rules as the NPCComponentNodeImpl overload. Java picks that overload when the
	 * argument's static type is NPCComponentNodeImpl, and this one for other
	 * RuleAuxMethodsInterfaceImpl nodes.
	 */
	public boolean shouldCreateEquipmentElementForCheckAvailability(
			RuleAuxMethodsInterfaceImpl equipNode) {
		EPCDependentServices equipmentServices = EPCDependentServices
				.getInstance();
		boolean createEquipmentElement = false;
		if ((equipmentServices.getAtr_AcquisitionType(equipNode) != null)
				&& (!"OWN".equals(equipmentServices.getAtr_AcquisitionType(equipNode)))) {
			if (equipNode.isNewItemInOA()) {
				createEquipmentElement = true;
			}
		}
		else if ((equipmentServices.getAtr_AcquisitionType(equipNode) == null)
				&& (equipmentServices.getAtr_AcquisitionType_WRLN(equipNode) != null)) {
			if ((!"OWN".equals(equipmentServices
					.getAtr_AcquisitionType_WRLN(equipNode))))
			{
				if (equipNode.isNewItemInOA()) {
					createEquipmentElement = true;
				}

			}
		}
		return createEquipmentElement;
	}

	public ApItem getFulfillmentComponent(ApItem mainComponent) {
		ApItem fulfillmentApItem = null;
		// Returns null unless the component is an ApTechImpl; the FULFILLMENT_RETURN sub-component
		// is then looked up by caption, as getFORMComponent does from an order action.
		if (mainComponent instanceof ApTechImpl) {
			fulfillmentApItem = (ApItem) ((ApTechImpl) mainComponent)
					.getSubComponentWithCaption("FULFILLMENT_RETURN");
		}
		return fulfillmentApItem;
	}

	/**
	 * This method retrieves commitment component attached under product object
	 * 
	 * @param product
	 * @return
	 */
	public RuleAuxMethodsInterface retrievePlanCommitment(
			RuleAuxMethodsInterface product) {
		RuleAuxMethodsInterface planCommitment = null;
		List<RuleAuxMethodsInterface> planCommitmentComponents = RulesImplementationImpl
				.getInstanceImpl()
				.getComponentByCaptionOrCID(
						(RuleAuxMethodsInterfaceImpl) product,
						"Plan_Commitment");
		// Only the first Plan_Commitment match is returned. The product must be a
		// RuleAuxMethodsInterfaceImpl because of the cast above.
		if (!planCommitmentComponents.isEmpty()) {
			planCommitment = planCommitmentComponents.get(0);
		}
		return planCommitment;
	}

	/**
	 * This method retrieves commitment component attached under equipment group
	 * component of product object
	 * 
	 * @param product
	 * @return
	 */
	public RuleAuxMethodsInterface retrieveEquipmentCommitment(
			RuleAuxMethodsInterface product) {
		RuleAuxMethodsInterface equipmentCommitment = null;
		// Two-level lookup: the first Equipment_SIM group, then the first Equipment_Commitment
		// under it. The result is null when either level is missing.
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = retrieveEquipmentAndSIMComponents((RuleAuxMethodsInterfaceImpl) product);
		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			RuleAuxMethodsInterface equipAndSimComponent = listRuleAuxMethodsInterface
					.get(0);
			listRuleAuxMethodsInterface.clear();
			List<RuleAuxMethodsInterface> equipCommitmentComponents = RulesImplementationImpl
					.getInstanceImpl()
					.getComponentByCaptionOrCID(
							(RuleAuxMethodsInterfaceImpl) equipAndSimComponent,
							"Equipment_Commitment");
			if (!equipCommitmentComponents.isEmpty()) {
				equipmentCommitment = equipCommitmentComponents.get(0);
				equipCommitmentComponents.clear();

			}
		}
		return equipmentCommitment;
	}

	/**
	 * This api retrieves the commitment start date
	 * 
	 * @param commitmentComponent
	 * @return
	 */
	public Date getCommitmentStartDate(RuleAuxMethodsInterface commitmentComponent) {
		Date commitmentStartDate = null;
		// The commitment's dominant item decides which attributes are read. An EQIP parent means
		// the equipment commitment attributes, and anything else means the plan ones, matching the
		// components from retrieveEquipmentCommitment and retrievePlanCommitment. The dominant
		// item must be an ApTechImpl for the cast.
		ApTechImpl parentComponent = (ApTechImpl) commitmentComponent
				.getDominantItemForRule();
		if (DynServiceTypeTPImpl.EQIP.equals(parentComponent
				.getServiceTypeVal())) {
			commitmentStartDate = (commitmentComponent)
					.getDateAttribute("Equipment_Commitment_Start_Date");
		} else {
			commitmentStartDate = (commitmentComponent)
					.getDateAttribute("Plan_Commitment_Start_Date");
		}
		return commitmentStartDate;
	}

	/**
	 * This api retrieves the commitment end date
	 * 
	 * @param commitmentComponent
	 * @return Date
	 */
	public Date getCommitmentEndDate(RuleAuxMethodsInterface commitmentComponent) {
		Date commitmentEndDate = null;
		ApTechImpl parentComponent = (ApTechImpl) commitmentComponent
				.getDominantItemForRule();
		// Same EQIP test as getCommitmentStartDate, so start and end dates come from the same
		// attribute family.
		if (DynServiceTypeTPImpl.EQIP.equals(parentComponent
				.getServiceTypeVal())) {
			commitmentEndDate = commitmentComponent
					.getDateAttribute("Equipment_Commitment_End_Date");
		} else {
			commitmentEndDate = commitmentComponent
					.getDateAttribute("Plan_Commitment_End_Date");
		}
		return commitmentEndDate;
	}

	/**
	 * This api retrieves the number of days elapsed from commitment hit
	 * 
	 * @param commitmentStartDate
	 * 
	 * @param commitmentEndDate
	 * @return
	 */
	public int getCommitmentElapsedDuration(Date commitmentStartDate,
			Date commitmentEndDate) {
		int elpasedDurationInDays = 0;
		// Commitment end date should not be null
		if (commitmentEndDate != null) {
			// Returns 0 when either date is null. All three dates are moved to end of day first,
			// so the time of day cannot change the day count or the before() test.
			commitmentEndDate = DateTime.toEndOfDay(commitmentEndDate);
			if (commitmentStartDate != null) {

				commitmentStartDate = DateTime
						.toEndOfDay(commitmentStartDate);
				// Example, reading getDayDiff(later, earlier) as the whole days between them:
				// start on the 1st, end on the 30th and today the 10th gives 9 + 1 = 10. With
				// today the 30th or later, the count is capped at 29 + 1 = 30, so the +1 counts
				// the start day itself.
				Date logicalDate = DateTime.getDate();
				logicalDate = DateTime.toEndOfDay(logicalDate);
				if (logicalDate.before(commitmentEndDate)) {
					// if today is before commitment end date then consider the
					// days difference between today and commitment start date
					elpasedDurationInDays = DateTime.getDayDiff(logicalDate,
							commitmentStartDate) + 1;

				} else {
					// if today is equal the commitment end date or beyond
					// commitment end date then
					// number of elapsed days is difference between commitment
					// end date and start date
					elpasedDurationInDays = DateTime.getDayDiff(
							commitmentEndDate, commitmentStartDate) + 1;
				}
			}
		}
		return elpasedDurationInDays;
	}

	/**
	 * This api retrieves the number of days that are still outstanding from
	 * today up to commitment end date.
	 * 
	 * @param commitmentEndDate
	 * @return
	 */
	public int getCommitmentOutstandingDuration(Date commitmentEndDate) {
		int outStandingDurationinDays = 0;
		// Commitment end date should not be null
		if (commitmentEndDate != null) {
			// Returns 0 when the end date is null or today is the end date or later, because
			// before() on two end-of-day values of the same day is false. Example, with the same
			// reading of getDayDiff: end on the 30th and today the 28th gives 2 + 1 = 3.
			commitmentEndDate = DateTime.toEndOfDay(commitmentEndDate);
			Date logicalDate = DateTime.getDate();
			logicalDate = DateTime.toEndOfDay(logicalDate);
			// if today is before commitment end date then outstanding days is
			// difference between today and commitment end day
			if (logicalDate.before(commitmentEndDate)) {
				outStandingDurationinDays = DateTime.getDayDiff(
						commitmentEndDate, logicalDate) + 1;

			}

		}
		return outStandingDurationinDays;
	}

	/**
	 * This method is for finding the FORM component per order action
	 * 
	 * @param orderAction
	 * 
	 * @return
	 */
	public ApItem getFORMComponent(OmOrderActionImpl orderAction) {
		// A null order action yields null. Otherwise its main item must be an ApTechImpl, and the
		// result is its FULFILLMENT_RETURN sub-component or null if there is none.
		if (orderAction == null)
			return null;
		return ((ApItem) ((ApTechImpl) orderAction.getAPITEM_RELVal())
				.getSubComponentWithCaption("FULFILLMENT_RETURN"));
	}

	/**
	 * This method is for finding the list of newly added SIM component per
	 * orderAction List
	 * 
	 * @param omOrderActionList
	 * @return
	 */

	public List<ApItem> getNewlyAddedSimComponentList(
			List<OmOrderAction> omOrderActionList) {
		List<ApItem> simComponentList = new ArrayList<ApItem>();
		// A null list returns an empty list rather than null.
		if (omOrderActionList == null) {
			return simComponentList;
		} else {
			for (OmOrderAction orderActionObj : omOrderActionList) {
				// Wireless order actions keep their SIM under the SIM_CARD caption and all others
				// under SIM_F_TEL. In both branches only a SIM that is new in its own order action
				// is collected. Each order action must be an OmOrderActionImpl and its main item
				// an ApTechImpl.
				if (((OmOrderActionImpl) orderActionObj).isWireless()) {
					ApItem mainItem = orderActionObj.getAPITEM_RELVal();
					ApItem simApItem = (ApItem) ((ApTechImpl) mainItem)
							.getSubComponentWithCaption("SIM_CARD");
					if (simApItem != null) {
						boolean isNewInCurrentOrderAction = ((ApTechImpl) simApItem)
								.isNewItemInOA();
						if (isNewInCurrentOrderAction) {
							simComponentList.add(simApItem);
						}
					}
				} else {
					ApItem mainItem = orderActionObj.getAPITEM_RELVal();
					ApItem simApItem = (ApItem) ((ApTechImpl) mainItem)
							.getSubComponentWithCaption("SIM_F_TEL");
					if (simApItem != null) {
						boolean isNewInCurrentOrderAction = ((ApTechImpl) simApItem)
								.isNewItemInOA();
						if (isNewInCurrentOrderAction) {
							simComponentList.add(simApItem);
						}
					}

				}
			}
		}

		return simComponentList;
	}

	/**
	 * This method is for popultion Dis resource map
	 * 
	 * @param simComponentList
	 * @param resourceActivity
	 * @return
	 */

	public Map<OmOrderAction, DispResource> convertToDispResource(
			List<ApItem> simComponentList,
			ResourceActivityNameTP.ResourceActivityName resourceActivity) {

		// Delegates with a null pool id.
		return convertToDispResourceWithPoolId(simComponentList,resourceActivity, null);
	
	}

	/**
	 * Builds the Disp resource map for the SIM components with the given pool id
	 * 
	 * @param simComponentList
	 * @param resourceActivity
	 * @param poolId
	 * @return
	 */
	public Map<OmOrderAction, DispResource> convertToDispResourceWithPoolId(
			List<ApItem> simComponentList,
			ResourceActivityNameTP.ResourceActivityName resourceActivity, String poolId) {

		// Keyed by the SIM's order action, so when two SIMs share an order action the later one in
		// the list replaces the earlier entry. SIMs with an empty ICCID are skipped, and each
		// entry gets external type S with the ICCID as its value.
		Map<OmOrderAction, DispResource> oAResourceMap = new HashMap<OmOrderAction, DispResource>();
		OmOrderAction oAOnSim = null;
		DispResource resource = null;
		for (ApItem simComponent : simComponentList) {
			String atrICCIDVal = (String) simComponent
					.getAtrValue("ICCID");
			if (Utils.isNotEmpty(atrICCIDVal)) {
				oAOnSim = simComponent.getOrderAction();
				resource = convertToDispResourceUtil(resourceActivity, "S",
						atrICCIDVal, poolId);
				oAResourceMap.put(oAOnSim, resource);
			}
		}
		return oAResourceMap;
	}

	public boolean isInstallmentsExist(RuleAuxMethodsInterfaceImpl mainItem) {
		List<RuleAuxMethodsInterface> equipments = retrieveEquipmentComponents(mainItem);
		return checkInstallments(equipments);
	}

	/**
	 * Installments exist when any equipment has more than one. A count of 1, of 0, or an
	 * unparsable value counts as none. Example: values 1 then 12 give true on reaching the second,
	 * and a null or empty list gives false.
	 */
	protected boolean checkInstallments(
			List<RuleAuxMethodsInterface> equipments) {
		boolean isInstallmentsExist = false;
		if (!Utils.isNullOrEmpty(equipments)) {
			for (RuleAuxMethodsInterface equipment : equipments) {
				if (getInstallments(equipment) > 1) {
					isInstallmentsExist = true;
					break;
				}
			}
		}

		return isInstallmentsExist;
	}

	/**
	 * Same check as the node overload, but the equipment comes from the order action's AP versions
	 * filtered by catalog id rather than from the component tree.
	 */
	public boolean isInstallmentsExist(OmOrderActionImpl oa) {
		List<RuleAuxMethodsInterface> equipments = retrieveEquipmentComponentsFromOA(oa);
		return checkInstallments(equipments);
	}

	/**
	 * This method retrieves equipment component object from mainItem
	 * 
	 * @param oa
	 * @return List<RuleAuxMethodsInterface>
	 */
	public List<RuleAuxMethodsInterface> retrieveEquipmentComponentsFromOA(
			OmOrderActionImpl oa) {
		List componentsList = oa.getAP_VERSIONsVal();

		ArrayList<RuleAuxMethodsInterface> equipments = new ArrayList<RuleAuxMethodsInterface>();
		for (Object comp : componentsList) {
			// Keeps a version only if it is a RuleAuxMethodsInterfaceImpl with catalog item id
			// 201573 and an item version state other than APStateTP.CA. This is the filter of
			// retrieveComponentsFromOAByCID with that id, and the same id that
			// getEquipmentComponentFromMainNode uses as a child name.
			if ((comp instanceof RuleAuxMethodsInterfaceImpl)
					&& ((ApTechImpl) comp).getCatalogItemIdVal().equals(
					"201573")
					&& !APStateTP.CA.equals(((RuleAuxMethodsInterface) comp)
							.getItemVal().getVersionStateVal()))
				equipments.add(((RuleAuxMethodsInterface) comp));
		}

		return equipments;
	}
	
	/**
	 * This Method Will Retrieve Any Main Component base upon CID
	 * 
	 * @param oa
	 * @param componentCID
	 * @return List<RuleAuxMethodsInterface>
	 */
	public List<RuleAuxMethodsInterface> retrieveComponentsFromOAByCID(OmOrderActionImpl oa,
			String componentCID) {
		List componentsList = oa.getAP_VERSIONsVal();

		ArrayList<RuleAuxMethodsInterface> equipments = new ArrayList<RuleAuxMethodsInterface>();
		for (Object comp : componentsList) {
			// A version is kept when it is a RuleAuxMethodsInterfaceImpl with the given catalog id
			// and a version state other than APStateTP.CA. Despite the local name, the result
			// holds whatever components the id selects.
			if ((comp instanceof RuleAuxMethodsInterfaceImpl)
					&& ((ApTechImpl) comp).getCatalogItemIdVal().equals(
							componentCID)
					&& !APStateTP.CA.equals(((RuleAuxMethodsInterface) comp)
							.getItemVal().getVersionStateVal()))
				equipments.add(((RuleAuxMethodsInterface) comp));
		}

		return equipments;
	}

	public boolean checkInstallmentsForCeasedPurchasedDevice(
			OmOrderActionImpl oa) {
		boolean ret = false;
		List<RuleAuxMethodsInterface> equipments = retrieveEquipmentComponentsFromOA(oa);
		if (Utils.isNullOrEmpty(equipments)) {
			return ret;
		}

		for (RuleAuxMethodsInterface equipment : equipments) {
			// A match needs all three at once: status code APStatusTP.CE, more than one
			// installment, and Acquisition_Type equal to the PURCHASE code. The loop stops at the
			// first match. Example: a CE equipment with 12 installments and PURCHASE gives true,
			// while the same with 1 installment gives false.
			if (APStatusTP.CE.getCode().equals(equipment.getStatus())
					&& (getInstallments(equipment) > 1)
					&& AcquisitionTypeTP.PURCHASE.getCode().equals(
							getAtr_AcquisitionType((RuleAuxMethodsInterfaceImpl) equipment))) {
				ret = true;
				break;
			}
		}

		return ret;

	}

	/**
	 * Parses Number_of_Installments as a decimal integer. Null, empty or non-numeric text gives 0,
	 * and the non-numeric case also logs an error. Example: "6" gives 6, while "6x" or " 6" gives
	 * 0 because parseInt does not trim.
	 */
	public int getInstallments(RuleAuxMethodsInterface component) {
		int installments = 0;
		String installmentsAsStr = (String) component
				.getAttribute("Number_of_Installments");
		if (!Utils.isNullOrEmpty(installmentsAsStr)) {
			try {
				installments = Integer.parseInt(installmentsAsStr);
			} catch (NumberFormatException nfe) {
				if (LOG_CN.canLogError()) {
					LOG_CN.error("EPCDependentServices::getEquipmentInstalments - Number_of_Installments attribute is not a valid number, returning 0");
				}
				installments = 0;
			}
		}

		return installments;
	}

	public boolean checkInstallmentsExistForStandaloneSale(ApItem product) {

		boolean isInstallmentsExist = false;
		// True only for more than one installment, the same threshold checkInstallments uses.
		if (getStandAloneSaleInstallments(product) > 1) {
			isInstallmentsExist = true;
		}

		return isInstallmentsExist;
	}

	/** To get the number of installments beneficiated to the offering */
	public int getStandAloneSaleInstallments(ApItem product) {

		int installments = 0;
		// Reads Number_of_Installments through getItemAttribute and the value's toString rather
		// than getAttribute. A missing attribute, empty text or non-numeric text gives 0.
		if (null != product.getItemAttribute("Number_of_Installments")) {

			String installmentsAsStr = product.getItemAttribute(
					"Number_of_Installments").getAtrVal().toString();
			if (!Utils.isNullOrEmpty(installmentsAsStr)) {
				try {
					installments = Integer.parseInt(installmentsAsStr);
				} catch (NumberFormatException nfe) {
					if (LOG_CN.canLogError()) {
						LOG_CN.error("EPCDependentServices::getStandAloneSaleInstallments - Number_of_Installments attribute is not a valid number, returning 0");
					}
					installments = 0;
				}
			}
		}

		return installments;
	}

	public boolean isItemSimCardComponent(ApItem item) {
		// This and the other caption checks compare the catalog item's caption exactly and
		// case-sensitively, so the item must have a catalog item.
		return "SIM_CARD".equals(item.getCatalogItem().getCaptionVal());
	}

	public boolean isItemTelSimCardComponent(ApItem item) {
		return "SIM_F_TEL".equals(item.getCatalogItem().getCaptionVal());
	}

	public boolean isItemTelequipmentComponent(ApItem item) {
		return "Equipment_F_TEL".equals(item.getCatalogItem()
				.getCaptionVal());
	}

	public boolean isItemEquipmentComponent(ApItem item) {
		return "GEN_EQUIPMENT".equals(item.getCatalogItem().getCaptionVal());
	}

	public boolean isItemPrivateOwnedEquipment(ApItem item) {
		// True only for GEN_EQUIPMENT items whose Acquisition_Type is OWN; other captions give
		// false without reading the attribute.
		if (isItemEquipmentComponent(item)) {
	
			String acquisitionType = item.getAttribute("Acquisition_Type");
			return "OWN".equals(acquisitionType);
		}
		return false;
	}

	public boolean isItemPrepaidAndPreactivated(ApItem item) {

		boolean isPreactivated = false;

		// Only ApTechImpl items of a prepaid offer are checked. The SIM is looked up under the
		// item's main item, so any component of the product can be passed. The result is true when
		// a prepaid kit with the SIM's ICCID exists in status PRA or PUR, and false when there is
		// no SIM_CARD.
		if ((item instanceof ApTechImpl)
				&& (((ApTechImpl) item).isOfferPrepaid())) {
			ApItem simItem = (ApItem) ((ApTechImpl) item.getMainItem())
					.getSubComponentWithCaption("SIM_CARD");

			if (simItem != null) {
				String iccid = (String) simItem.getAttribute("ICCID");
				Set<PreActivationPrepaidStatusTP.PreActivationPrepaidStatus> validStatusSet = new HashSet<PreActivationPrepaidStatusTP.PreActivationPrepaidStatus>();

				validStatusSet.add(PreActivationPrepaidStatusTP.PRA);
				validStatusSet.add(PreActivationPrepaidStatusTP.PUR);
				isPreactivated = PrepaidKitInfo.isKitExistWithStatus(iccid,
						validStatusSet);

			}
		}
		return isPreactivated;
	}

	/**
	 * This method retrieves the ATP_Main component under the given node.
	 * 
	 * @param iNode
	 * @return
	 */
	public RuleAuxMethodsInterface retrieveArmaTuPlanComponent(
			RuleAuxMethodsInterface iNode) {
		RuleAuxMethodsInterface armaTuPlanComponent = null;
		// First ATP_Main match under the node, or null; retrieveCalcOfferRankBO builds on it.
		List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = RulesImplementationImpl
				.getInstanceImpl().getComponentByCaptionOrCID(
						(RuleAuxMethodsInterfaceImpl) iNode,
						"ATP_Main");
		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			armaTuPlanComponent = listRuleAuxMethodsInterface
					.get(0);
		}
		return armaTuPlanComponent;
	}

	/**
	 * This method retrieves the Calculate offer rank BO under the ATP_Main component.
	 * 
	 * @param iNode
	 * @return
	 */
	public RuleAuxMethodsInterface retrieveCalcOfferRankBO(
			RuleAuxMethodsInterface iNode) {
		// Two-level lookup: ATP_Main first, then the first Calculate_Offer_Rank under it. The
		// result is null when either level is missing.
		RuleAuxMethodsInterface armaTuPlanComponent = retrieveArmaTuPlanComponent(iNode);
		RuleAuxMethodsInterface calcOfferRankBO = null;
		if (armaTuPlanComponent != null) {
			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = RulesImplementationImpl
					.getInstanceImpl().getComponentByCaptionOrCID(
							(RuleAuxMethodsInterfaceImpl) armaTuPlanComponent,
							"Calculate_Offer_Rank");
			if (!(listRuleAuxMethodsInterface.isEmpty())) {
				calcOfferRankBO = listRuleAuxMethodsInterface
						.get(0);
			}
		}
		return calcOfferRankBO;
	}

	/**
	 * This method is for checking if NewlyAddedEquipmentComponent exist on OA.
	 * 
	 * @param orderAction
	 * 
	 * @return
	 */
	public boolean hasNewlyAddedEquipmentComponent(
			OmOrderAction orderAction) {
		if (orderAction == null)
			return false;
		boolean hasNewEquipment = false;
		// The GEN_EQUIPMENT sub-component is looked up by caption on the main item, which must be
		// an ApTechImpl, and counts only if it is new in the order action.
		ApItem mainItem = orderAction.getAPITEM_RELVal();
		ApItem equipApItem = (ApItem) ((ApTechImpl) mainItem)
				.getSubComponentWithCaption("GEN_EQUIPMENT");

		if (equipApItem != null) {
			hasNewEquipment = ((ApTechImpl) equipApItem).isNewItemInOA();
		}
		return hasNewEquipment;
	}
	
	/**
	 * Maps an equipment attribute name to a domain name. The static block below fills it once at
	 * class load, and it is only read afterwards.
	 */
	private static Map<String, String> equipDomainByField = new HashMap<String, String>();	
	
	static {
		equipDomainByField.put("Equipment_Type", "AbsEquipmentType");
		equipDomainByField.put("Equipment_Classification", "AbsEquipmentClassification");
	}
	
	/**
	 * Returns null for any field other than Equipment_Type and Equipment_Classification.
	 */
	public static String getDomainByEquipField(String fieldName) {
		return equipDomainByField.get(fieldName);
	}
	
	public String getAtr_EquipmentClassification(RuleAuxMethodsInterfaceImpl iNode) {
		return (iNode.getAttribute("Equipment_Classification"));
	}
	
	public ApTechImpl getEquipmentFromOffer(ApOffer offer) {
		
        // Only the offer's first product is examined, so the offer needs at least one product and
        // it must be an ApTechImpl. The result is the first GEN_EQUIPMENT under that product's
        // first Equipment_SIM group, or null.
        ListSet products = offer.getProducts();
        ApTechImpl equipment = null;
        List<RuleAuxMethodsInterface> equipComponents = retrieveEquipmentComponents((ApTechImpl) products.get(0));
     
        if (Utils.isNotEmpty(equipComponents))
     	   equipment = (ApTechImpl) equipComponents.get(0);
        
        return equipment;

	}

	/**
	 * This method retrieves offer property from source catalog cache. 
	 *
	 * @param offerCID
	 * @param propertyName
	 * @return
	 */
	public String getDynamicPropOfOffer(String offerCID, String propertyName) {

		// The value is read only when the catalog definition exists and its item type is OF; a
		// missing definition or any other type yields null. An info message is logged whenever the
		// result is null or empty, whatever the cause.
		PcCatalogItem sourcePcOffer = PcServicesImpl.getPcItemDefinitionByCid(offerCID); 
		String propertyValue = null;
		if (sourcePcOffer != null && (sourcePcOffer.getItemTypeVal()== CatalogItemTypeTP.OF)) {
			propertyValue = sourcePcOffer.getDynBillPropValueByName(propertyName);
			}

		if(StringUtil.isEmptyOrNull(propertyValue)){
			if(LOG_CN.canLogInfo()){
				LOG_CN.info("CheckEligibilityRulesServiceImpl::getDynamicPropOfOffer - No Offer found for CID : "+offerCID);
			}
		}
		
		return propertyValue;
	}
	
	
	public void replaceSimAndEquipWithNew(RuleAuxMethodsInterfaceImpl mainItem, boolean replaceEquipment) {
		
		// Order matters: equipment, when requested, is collected before SIMs. All replacements are
		// added under the parent of the first collected component, which is the first
		// Equipment_SIM group that both lookups start from.
		List<RuleAuxMethodsInterface> handsetsAndSims = new ArrayList<RuleAuxMethodsInterface>();
		
		if(replaceEquipment){
			handsetsAndSims.addAll(retrieveEquipmentComponents(mainItem));
		}

		handsetsAndSims.addAll(retrieveSimComponents(mainItem));
		
		
		if(Utils.isNotEmpty(handsetsAndSims)){
			//equipmentAndSIM should be the parent of handset/sim.
			RuleAuxMethodsInterface equipmentAndSIM = handsetsAndSims.get(0).getParentVal();
			String cid = null;
			for(RuleAuxMethodsInterface handsetOrSIM:handsetsAndSims){
				if(handsetOrSIM.getItemVal() != null){
				// Three cases lead to replacement: the main item has no order action id, the
				// component is not the first version of an item in the main item's current order
				// action, or the component's item belongs to another order action. Example: with
				// action 5 on the main item, a SIM first created in action 5 is kept. A SIM from
				// action 4, or a later version in action 5, is removed and re-added.
				if (Utils.isNullOrEmpty(mainItem.getOrderActionId())
						|| (mainItem.getOrderActionId().equals(handsetOrSIM.getItemVal()
								.getOrderActionIdVal()) &&  !handsetOrSIM.getItemVal().isFirstVersion())
						||  !mainItem.getOrderActionId().equals(handsetOrSIM.getItemVal()
								.getOrderActionIdVal())){
					
					// The catalog id is read before removeItem so that a fresh child of the same
					// catalog item can be added under the group.
					cid = handsetOrSIM.getCatalogItem().getCIdVal();
					handsetOrSIM.removeItem();
					equipmentAndSIM.addChildByName(cid);
				}
			}
		}

	}
	}
	
	
	public ApTechImpl getFnFPrepaidComponent(ApTechImpl mainItem){

		ApTechImpl mFNFPrepaidComponent = null;
		ApTechImpl mFNFComponent = null;
			
			// A null main item or a missing FRIENDS_AND_FAMILY_GROUP gives null; otherwise the
			// result is the FnF_Prepaid component under the group, which can also be null.
			if(null!=mainItem)
			{
				mFNFComponent = mainItem
						.getComponentByCaption("FRIENDS_AND_FAMILY_GROUP");
				if(null!=mFNFComponent)
				{
					mFNFPrepaidComponent = mFNFComponent
							.getComponentByCaption("FnF_Prepaid");
	
				}
			}
		
		return mFNFPrepaidComponent;
	
	}
	
	/**
	 * Walks the relations in order and returns the catalog id of the first child whose Customer
	 * Group billing property, checked as a comma-separated list, holds the group; null when none
	 * qualifies. When shouldReturnBothPromAndNonProm is false, promoted price plans are skipped,
	 * so each matching child must be a PcPricePlan. Example: children with "A,B" (promoted) then
	 * "B" (not promoted) and group B give the first id when both are allowed, and the second
	 * otherwise.
	 */
	public String getFirstAvailablePPByCustomerGroup(List<Relation> rels, String customerGroup, boolean shouldReturnBothPromAndNonProm) {
	  String customerGroupDynPropList = null;
	  String boID = null;
	  for (Relation rel : rels) {
	    customerGroupDynPropList = rel.getCHILD().getDynBillPropValueByName("Customer Group");
	    boolean isBillingOfferValid = UtilsImpl.getInstance().isPresentInList(customerGroupDynPropList, customerGroup, ",");
	    if (LOG_CN.canLogDebug()) LOG_CN.debug("getFirstAvailablePPByCustomerGroup : isBillingOfferValid :: " + isBillingOfferValid);
	    if (isBillingOfferValid) {
	      if (shouldReturnBothPromAndNonProm) {
	        boID = rel.getCHILD().getCIdVal();
	    	break;
	      } else if (!((PcPricePlan)  rel.getCHILD()).getisPromote()) {
	        boID = rel.getCHILD().getCIdVal();
	        break;
	      }
	    }
	  }
	  if (LOG_CN.canLogDebug()) LOG_CN.debug("getFirstAvailablePPByCustomerGroup : boID :: " + boID);
	  return boID;
	}
	
	
	
	/**
	 * retrieveBasePlanComponent
	 * 
	 * @param node
	 * @return RuleAuxMethodsInterfaceImpl
	 */
	public RuleAuxMethodsInterfaceImpl retrieveBasePlanComponent(
			RuleAuxMethodsInterfaceImpl node) {


		// The node's main item is searched for the child named by CID_PRICE_PLAN.
		RuleAuxMethodsInterfaceImpl mainItem = node.getMainItemForNode();
		RuleAuxMethodsInterfaceImpl basePlan = (RuleAuxMethodsInterfaceImpl)
				mainItem.getChildByName(CID_PRICE_PLAN);
		
		return basePlan;
	
	}
	
	/**
	 * retrieveBasePlanComponentForWireline
	 * 
	 * @param node
	 * @return RuleAuxMethodsInterfaceImpl
	 */
	public RuleAuxMethodsInterfaceImpl retrieveBasePlanComponentForWireline(
			RuleAuxMethodsInterfaceImpl node) {


		RuleAuxMethodsInterfaceImpl mainItem = node.getMainItemForNode();
		RuleAuxMethodsInterfaceImpl basePlan = null;
		
		String planServiceTypeMapping =
				ConfigItemServices.getConfigValueByName("MainPlanToBasePlanServiceTypeMapping");
			
				if (!planServiceTypeMapping.isEmpty()) {
					
					// entries look like <mainServiceType>:<basePlanServiceType>, separated by ';'
					String [] allServiceType = planServiceTypeMapping.split(";");
					
			    	// Example: the value "A:B;C:D" with main service type c yields the child of
			    	// service type D, because the main type is compared ignoring case and the
			    	// first matching pair wins. With no matching pair the result stays null.
			    	for (String serviceTypes : allServiceType) {
			    		String[] mainAndBPServiceType= serviceTypes.split(":");
			    		if (mainAndBPServiceType[0].equalsIgnoreCase(mainItem.getServiceType())) {
			    			basePlan = mainItem.getChildByServiceType(mainAndBPServiceType[1]);
					    	break;
				    	}

					}
			    	
				}

				return basePlan;
	}
	
	
	
	
	/**
	 * This method retrieves equipment component object from mainItem.
	 * 
	 * @param mainNode
	 * @return RuleAuxMethodsInterfaceImpl
	 */
	public RuleAuxMethodsInterfaceImpl getEquipmentComponentFromMainNode(
			RuleAuxInterface mainNode) {
		RuleAuxMethodsInterfaceImpl equipmentAndSimComponent = null;
		RuleAuxMethodsInterfaceImpl equipmentComponent = null;
		// A null main node is logged and returns null. Otherwise the child named 201543 is found
		// and, inside it, the child named 201573.
		if (mainNode == null) {
			LOG_CN
					.error("EPCDependentServices.getSimComponentFromMainNode : mainNode is null");
			return equipmentComponent;
		}

		equipmentAndSimComponent = ((RuleAuxMethodsInterfaceImpl) ((RuleAuxMethodsInterfaceImpl) mainNode)
				.getChildByName("201543"));
		if (null != equipmentAndSimComponent) {
			equipmentComponent = ((RuleAuxMethodsInterfaceImpl) equipmentAndSimComponent
					.getChildByName("201573"));
		}
		return equipmentComponent;
	}
	
	/**
	 * This method retrieves sim component object from mainItem.
	 * 
	 * @param mainNode
	 * @return RuleAuxMethodsInterfaceImpl
	 */
	public RuleAuxMethodsInterfaceImpl getSimComponentFromMainNode(
			RuleAuxInterface mainNode) {

		RuleAuxMethodsInterfaceImpl simComponent = null;
		if (mainNode == null) {
			LOG_CN
					.error("EPCDependentServices.getSimComponentFromMainNode : mainNode is null");
			return simComponent;
		}

		// The order action decides the child service type: SIM for wireless and SMTEL for FTEL.
		// Any other order action, or none, gives null. The main node must be a
		// RuleAuxMethodsInterfaceImpl for the lookup cast.
		OmOrderActionImpl oa = (OmOrderActionImpl) (mainNode.getOrderActionVal());

		if (simComponent == null && oa != null) {
			if (oa.isWireless()) {
				simComponent = ((RuleAuxMethodsInterfaceImpl) mainNode)
						.getChildByServiceType("SIM");
			} else if (oa.isFTEL()) {
				simComponent = ((RuleAuxMethodsInterfaceImpl) mainNode)
						.getChildByServiceType("SMTEL");
			}
		}

		return simComponent;
	}
	
	public ErrorCode validateRuralNumberOnFnF(RuleAuxMethodsInterfaceImpl mainNode) 
	   { //Method for validating Numbers with format for RURAL_NUMBER_PREFIXS in Fnf

		    // Reads the rural-number conditions once, then checks every non-null attribute whose
		    // property name starts with F&F_Number on the components from
		    // retrieveComponentsForRuralValidation. Numbers that isFnfNumberInvalid flags are
		    // gathered into one comma-separated list. A single ValidateRuralNumberFailureCN
		    // message carrying that list is pushed, and the result becomes errorCN; otherwise it
		    // stays successCN.
		    ErrorCode errorCode = ErrorCode.successCN;
		    StringBuilder listOfInvalidFnfNumbers = new StringBuilder();
			String[] fnfConditions = getConditionsForFnF();
			ArrayList componentsForValidation = retrieveComponentsForRuralValidation(mainNode);

			if ((componentsForValidation != null)&&(!componentsForValidation.isEmpty()))
			{
				List<NPCAttribute> attributeList = null ;
				String attributeValue = null;
		
				for(int i =0; i< componentsForValidation.size() ;i++)
						{
					attributeList = ((NPCComponentNode)componentsForValidation.get(i)).getSortedAttributes();
					Iterator attributeIterator = attributeList.iterator();
					while(attributeIterator.hasNext())
							{
						NPCAttribute attribute = (NPCAttribute)attributeIterator.next();
						PcItemProperty  property = attribute.getPcItemProperty();
						
						 if(property.getPropertyName().startsWith("F&F_Number")){
							
							 attributeValue = attribute.getSelectedValue();

							 if((attributeValue!=null) &&(isFnfNumberInvalid(fnfConditions,attributeValue))) 
							 {
						    listOfInvalidFnfNumbers.append(attributeValue).append(",");
							 }
				
						}
					}
				}		
			}
	
		
			// The builder holds text only when at least one number was flagged.
			if(!UtilsImpl.getInstance().isEmpty(listOfInvalidFnfNumbers.toString()))
			{
				List msgParams = (List) new TypedList(String.class);
				// Drops the trailing comma left by the appends, so "5551234,5559876," becomes
				// "5551234,5559876".
				String errorMessage=listOfInvalidFnfNumbers.substring(0,listOfInvalidFnfNumbers.length()-1);
				msgParams.add(errorMessage);
				IlMessage msg = new IlMessage(MsgImpl.ValidateRuralNumberFailureCN,msgParams);
				IlSession.getSession().getMessageStack().push(msg);
				errorCode = ErrorCode.errorCN;			
			}
			return errorCode;
		}
	
	
	  public boolean isFnfNumberInvalid(String[]fnfConditions,String fnfNumber)
	  {
			// Returns true when the number meets every non-empty condition from
			// getConditionsForFnF, so matching the configured format is what flags it. Condition 0
			// must contain the number's first seven characters, so it can list several prefixes;
			// condition 1 is a required suffix; condition 2 is the exact length as decimal text.
			// An empty condition counts as met, and the number needs at least seven characters for
			// the substring.
			boolean isFnfNumberInvalid = false;
	  
			boolean isStartsWithSatisfied = true; 
			boolean isEndsWithSatisfied = true;
			boolean isLengthEqual = true;
			
		    String  sPrefixOfFnFNumber = fnfNumber.substring(0, 7);
		  
		    if((!UtilsImpl.getInstance().isEmpty(fnfConditions[0])) &&(!fnfConditions[0].contains(sPrefixOfFnFNumber)))
			{
		    	isStartsWithSatisfied = false;
		  }
			
	  
	        if((!UtilsImpl.getInstance().isEmpty(fnfConditions[1])) &&(!(fnfNumber.endsWith(fnfConditions[1]))))
	        {
	        	isEndsWithSatisfied = false;
	        }
	
	   
	  if((!UtilsImpl.getInstance().isEmpty(fnfConditions[2])) &&(!(fnfConditions[2].equals(String.valueOf(fnfNumber.length())))))
	  {
		  isLengthEqual = false;
	  }
	  
	  // Example: conditions "5551234,5559876", "" and "10" with number "5551234000". The prefix
	  // 5551234 is contained, the suffix check is skipped, and the length 10 matches, so the
	  // number is flagged.
	  if((isStartsWithSatisfied) && (isEndsWithSatisfied)&& (isLengthEqual)) 
	  {
		  isFnfNumberInvalid = true;
	  }
	  
	  return isFnfNumberInvalid;

	  }
	  
		/*
		 * This method will be used for getting conditions of FnFRuralNumberFormat
		 * Config item.
		 * 
		 * 
		 * @return array of conditions (starts with, ends with, length)
		 */

	  public String[] getConditionsForFnF() {

	        // The config value is split on ';' into entries and each entry on ':'. Only the text
	        // after the colon is kept, and the entry's position, not its key, decides which
	        // condition it fills. An entry without exactly two parts becomes "": "length:" yields
	        // one part because String.split drops trailing empty strings. The value must hold at
	        // most three entries to fit the array, and slots with no entry stay null.
	        String configurableFnfFormat = ConfigItemServices
					.getConfigValueByName("FnFRuralNumberFormat");

           String[] finalConditions = new String[3];
           
            String[] allFnfConditions = configurableFnfFormat.split(";");
            String[] keyValuePairFormat = null;

			for (int i = 0; i < allFnfConditions.length; i++) {
				keyValuePairFormat = allFnfConditions[i].split(":");

				if(keyValuePairFormat.length == 2 )
				{
					finalConditions[i] = keyValuePairFormat[1];
				}
				else
				{	
			    finalConditions[i] = "";
			    }
			}

			return finalConditions;

	  }
	  
	  public boolean isAcqusitionTypeChangesFromLeasingToPurchase(RuleAuxMethodsInterface equipmentComponent) {
		  // True only when the current Acquisition_Type is the PURCHASE code, the previous item's
		  // was the LEASING code, and the component is writable. With no previous item the old
		  // type is null and the result is false. The component must be an ApTechImpl for the
		  // writable check.
		  String newAcquisitionType = (String) equipmentComponent.getAttribute("Acquisition_Type");
		  String oldAcquisitionType = equipmentComponent.getPreviousItem() == null ? null : (String) equipmentComponent.getPreviousItem().getAttribute("Acquisition_Type");
		  boolean isNewAcquisitionTypePurchase = AcquisitionTypeTP.PURCHASE.getCode().equals(newAcquisitionType);
		  boolean isOldAcquisitionTypeLeasing = AcquisitionTypeTP.LEASING.getCode().equals(oldAcquisitionType);
		  boolean isUpdatedInCurrentOrderAction = ((ApTechImpl) equipmentComponent).isWritable();

		  return ((isNewAcquisitionTypePurchase) && (isOldAcquisitionTypeLeasing) && (isUpdatedInCurrentOrderAction));
	  }
	  
	  public boolean isItemKitComponent(ApItem item) {
			// A kit is a GEN_EQUIPMENT item whose Equipment_Type is exactly KIT.
			return (isItemEquipmentComponent(item)) && ("KIT".equals(item.getAttribute("Equipment_Type")));
		}
	  
	  /**
		 * This method is for performing the FNF validation
		 * 
		 * @param implMainNode
		 * @return
		 */
		public ErrorCode performValidationForFnFNumbersByMask(NPCMainNodeImpl implMainNode) 
		{
			ErrorCode status = ErrorCode.successCN;
				// Validates every FRIENDS_AND_FAMILY_GROUP under the main node, recursing through
				// their subordinates; an empty group list leaves successCN.
				List<RuleAuxMethodsInterface> parentFnFComponent = implMainNode
						.getComponentByCaptionOrCID("FRIENDS_AND_FAMILY_GROUP");
			
				status =  performValidationForFnFNumbersByMaskOnEveryComponent(parentFnFComponent);
			
		return status;
	
		}
		/**
		 * This method is for performing the FNF validation
		 * 
		 * @param componentsForValidation
		 * @return
		 */
		public ErrorCode performValidationForFnFNumbersByMaskOnEveryComponent(List<RuleAuxMethodsInterface> componentsForValidation) 
		{
			// Walks each component's CN-association subordinates recursively before checking the
			// component itself, so nested components are covered at any depth. Only components
			// whose catalog item type is CO have their F&F_Number attributes checked against the
			// mask, and each non-empty failing value pushes its own FnFNumberValidation message.
			// Checking does not stop at the first failure, so every invalid number is reported.
			ErrorCode status = ErrorCode.successCN;
		for (int i = 0; i < componentsForValidation.size(); i++) {

			ListSet listOfFnFComponents = componentsForValidation.get(i)
					.getSubordinates(
							EpiCollections
									.singletonTypedList(
											AssociationTypeTP.AssociationType.class,
											AssociationTypeTP.CN),
							new TypedList(Role.class),
							new TypedList(
									CatalogItemTypeTP.CatalogItemType.class),
							null, null);
			
			if(listOfFnFComponents.size()>0)
			{
				// The recursive call returns its own status. Only an error is copied here, so a
				// child's success cannot clear an earlier error.
				if (ErrorCode.errorCN.equals(performValidationForFnFNumbersByMaskOnEveryComponent((ArrayList) listOfFnFComponents)))
					status = ErrorCode.errorCN;
			}
			
		
			if(componentsForValidation.get(i).getCatalogItem().getitemType() == CatalogItemTypeTP.CO)
			{
			RuleAuxMethodsInterfaceImpl nodeForValidation = (RuleAuxMethodsInterfaceImpl) componentsForValidation
					.get(i);

			List<AttributeInstance> attributeList = null;
			String attributeValue = null;
			attributeList = (List<AttributeInstance>) nodeForValidation.getAttributes();

				for(AttributeInstance attribute : attributeList)
				{ 
					PcItemProperty property = attribute.getPcItemProperty();
					
					 if(property.getPropertyName().startsWith("F&F_Number")){
							attributeValue = attribute.getSelectedValue();
						 if(UtilsImpl.getInstance().isNotEmptyWithoutTrim(attributeValue)&&
								 (!isValidFnFNumberAsPerConfigItemMask(attributeValue)))
						 {
							    IlMessage msg = new IlMessage(
										MsgImpl.FnFNumberValidation,attributeValue,true);
								IlSession.getSession().getMessageStack().push(msg);
								status = ErrorCode.errorCN;	
						 }
					}

				}
		}
		}
		return status;
		}
		public boolean isItemSTBComponent(ApItem item) {
			return "STB".equals(item.getCatalogItem()
					.getCaptionVal());
		}
		
		public boolean isItemSMCComponent(ApItem item) {
			return "Smartcard".equals(item.getCatalogItem()
					.getCaptionVal());
		}
		
		
		/**
		 * This method converts the smartcard components to Disp resources
		 * 
		 * @param componentList
		 * @param resourceActivity
		 * @return
		 */

		public List<DispResource> convertToDispResourceForSC(
				List<ApItem> componentList, ResourceActivityNameTP.ResourceActivityName resourceActivity) {

			// Smartcards use external type SC and the Smartcard_ID_WL attribute, with no pool id.
			return convertToDispResourceDTHnTFI(componentList,resourceActivity,"SC","Smartcard_ID_WL" ,null);
			
			
	}

		/**
		 * This method converts the given components to Disp resources, using the
		 * value of the given attribute
		 * 
		 * @param componentList
		 * @param resourceActivity
		 * @param externalType
		 * @param atrName
		 * @param poolId
		 * @return
		 */

		public List<DispResource> convertToDispResourceDTHnTFI(
				List<ApItem> componentList, ResourceActivityNameTP.ResourceActivityName resourceActivity,
				String externalType, String atrName, String poolId) {
			// Unlike the SIM map, the result is a list in input order and only null values are
			// skipped, so an empty attribute string still produces a resource. Every resource gets
			// the same external type and pool id.
			List<DispResource> dispResourceList = new ArrayList<DispResource>();
			for (ApItem component : componentList) {
				String atrVal = (String) component.getAtrValue(atrName);
				if (atrVal != null) {
					dispResourceList.add(convertToDispResourceUtil(resourceActivity,
							externalType, atrVal, poolId));
				}
			}

			return dispResourceList;

	}
		
		public boolean isValidFnFNumberAsPerConfigItemMask(String fnfNumber)
		{
		String mask;
		String  fnfValueAfterMask;
		 
		 // An empty value counts as valid, so unfilled F&F slots pass. Otherwise FnFMaskValue is
		 // read from config on each call, and the number is valid only when
		 // getStrAfterValidationWithMask returns non-empty text.
		 boolean isFnFValueValid = true;
		 boolean isFnFValueNotNull = UtilsImpl.getInstance().isNotEmptyWithoutTrim(fnfNumber);
		 
		 if(isFnFValueNotNull)
		 {
			mask = ConfigItemServices
					.getConfigValueByName("FnFMaskValue");

			fnfValueAfterMask = UtilsImpl.getStrAfterValidationWithMask(mask,fnfNumber);
			isFnFValueValid =   Utils.isNotEmpty(fnfValueAfterMask); 
		 }

			return isFnFValueValid;
		}	
		
		public DispResource convertToDispResourceUtil(
				ResourceActivityNameTP.ResourceActivityName resourceActivity, String externalType,
				String atrVal, String poolId) {

			// A new DispResource is created through Factory on each call. The activity name is set
			// only when an activity is given, using its decode for the session locale, and the
			// pool id only when it is not empty.
			DispResource resource = (DispResource) (Factory
					.CreateAnon(DispResource.class));

			if (!UtilsImpl.getInstance().isNullObject(resourceActivity))
				resource.setactivityName(resourceActivity
						.getDecode(IlSession.getSession().getLocale()));

			resource.setexternalType(externalType);
			resource.setvalueVal(atrVal);
			
			if (!UtilsImpl.getInstance().isEmpty(poolId))
				resource.setpoolid(poolId);
			
			return resource;
		}
		
		
		
		@Deprecated
		public String  getPoolIdForSimFromOA(OmOrderActionImpl orderAction )
		{

			String poolId = null;

			// TFI and DTH are checked before wireless and give 10, and wireless gives 11; a null
			// order action or any other type gives null.
			if (!UtilsImpl.getInstance().isNullObject(orderAction)) {

				if (orderAction.isTFI() ||orderAction.isDTH() )
				{
					poolId = "10";
					
				}
				else if (orderAction.isWireless() ) {
					
					poolId = "11";
				}

			}

			return poolId;
		}
		
		
		
		/**
		 * retrieveTelEquipmentComponents
		 * 
		 * @param iNode
		 * @return List<RuleAuxMethodsInterface>
		 */
		public List<RuleAuxMethodsInterface> retrieveTelEquipmentComponents(RuleAuxMethodsInterfaceImpl iNode) {

			// Three-level lookup for the fixed line: the TFI_Equipment_F_TEL components from
			// retrieveTelEquipmentAndTelSIMComponents, then Equipment_F_TEL under the first of
			// them. An empty first level is returned as is.
			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = retrieveTelEquipmentAndTelSIMComponents(iNode);
			if (!listRuleAuxMethodsInterface.isEmpty()) {
				RuleAuxMethodsInterface eqpComponent = listRuleAuxMethodsInterface.get(0);
				listRuleAuxMethodsInterface.clear();
				listRuleAuxMethodsInterface = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(
						(RuleAuxMethodsInterfaceImpl) eqpComponent, "Equipment_F_TEL");
			}

			return listRuleAuxMethodsInterface;
		}

		/**
		 * retrieveTelSIMComponents
		 * 
		 * @param iNode
		 * @return List<RuleAuxMethodsInterface>
		 */
		public List<RuleAuxMethodsInterface> retrieveTelSIMComponents(RuleAuxMethodsInterfaceImpl iNode) {

			// Same path as retrieveTelEquipmentComponents, ending at SIM_F_TEL instead of
			// Equipment_F_TEL.
			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = retrieveTelEquipmentAndTelSIMComponents(iNode);
			if (!listRuleAuxMethodsInterface.isEmpty()) {
				RuleAuxMethodsInterface eqpComponent = listRuleAuxMethodsInterface.get(0);
				listRuleAuxMethodsInterface.clear();
				listRuleAuxMethodsInterface = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(
						(RuleAuxMethodsInterfaceImpl) eqpComponent, "SIM_F_TEL");
			}

			return listRuleAuxMethodsInterface;
		}
		
		/**
		 * retrieveTelEquipmentAndTelSIMComponents
		 * 
		 * @param iNode
		 * @return List<RuleAuxMethodsInterface>
		 */
		public List<RuleAuxMethodsInterface> retrieveTelEquipmentAndTelSIMComponents(RuleAuxMethodsInterfaceImpl iNode) {

			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = RulesImplementationImpl.getInstanceImpl()
					.getComponentByCaptionOrCID(iNode, "Group_Of_Equipment_F_TEL");
			
			// When no Group_Of_Equipment_F_TEL exists, the empty list from the first lookup is
			// returned. Otherwise only the first group is searched for TFI_Equipment_F_TEL.
			if(!listRuleAuxMethodsInterface.isEmpty()) {
				RuleAuxMethodsInterface telEqpGrpComponent = listRuleAuxMethodsInterface.get(0);
				listRuleAuxMethodsInterface.clear();
				listRuleAuxMethodsInterface = RulesImplementationImpl.getInstanceImpl()
						.getComponentByCaptionOrCID((RuleAuxMethodsInterfaceImpl) telEqpGrpComponent, "TFI_Equipment_F_TEL");
			}
			return listRuleAuxMethodsInterface;
		}
		
		
		/**
		 * retrieveSeguroClaroUPComponents
		 * 
		 * @param iNode
		 * @return List<RuleAuxMethodsInterface>
		 */
		public List<RuleAuxMethodsInterface> retrieveSeguroClaroUPComponents(RuleAuxMethodsInterfaceImpl iNode) {

			List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface = retrieveEquipmentAndSIMComponents(iNode);
			// Under the first Equipment_SIM group, the second lookup passes the catalog id
			// 20851057 to getComponentByCaptionOrCID rather than a caption.
			if (!listRuleAuxMethodsInterface.isEmpty()) {
				RuleAuxMethodsInterface eqpComponent = listRuleAuxMethodsInterface.get(0);
				listRuleAuxMethodsInterface.clear();
				listRuleAuxMethodsInterface = RulesImplementationImpl.getInstanceImpl().getComponentByCaptionOrCID(
						(RuleAuxMethodsInterfaceImpl) eqpComponent, "20851057");
			}

			return listRuleAuxMethodsInterface;
		}

}
