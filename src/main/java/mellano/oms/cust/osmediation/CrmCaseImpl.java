package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.apcore.rule_services.rules.RuleAuxMethodsInterfaceAffiliate;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.services.ConfigItemServicesAffiliate;
import mellano.oms.ahi.Assignment;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.infra.AmxInitializer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.ActivityCaseTypesHelper;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.CrmCase;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcDescription;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.crmimpl.aif.ws.kcase.lib.FlexibleAttribute;
import com.crmimpl.crm.api.ejb.kcase.lib.Xa_Install_Details;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class is used for performing the basic CRM Callout related
 * functionality.
 */
public abstract class CrmCaseImpl extends CrmCase {
	/**
	 * contains the order action type
	 */
	private String orderActionType;
	/** constant for the OMS source system code */
    private static final String OMSCN = "OMS";
    /**
     * contains the assignment code
     */
    private String activityName;
    /**
     * contains the omsCondition
     */
    private String omsCondition;
    /**
     * These ids live only in this instance. They are separate from the abstract orderId attribute
     * reached through getorderId and setorderId, and getOrderId reads this field, not that
     * attribute.
     */
    private String contactId;
	private String customerId;
	private String orderId;
	/**
	 * Constant indicating the Primary Key for the Case
	 */
	public static final String atch$CrmCaseImpl$PrimaryKey = "ObjName";

	/** constant to store for NOTES text for CRM call for customer move scenario */
	
	public static final String noteExistingCustomeratTargetAddressCN = "Existing Customer at Target Address";
	
	private static Log _log = LogManagerFactory.get().find(CrmCaseImpl.class);

	/** constant to store AMSS value for userid when sales channel is SS */
	public static final String AMSS_USERID_CN = "AMSS";
	
	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getOmsCondition() {
		return omsCondition;
	}

	public void setOmsCondition(String omsCondition) {
		this.omsCondition = omsCondition;
	}

	/**
	 * @return Returns the orderActionType.
	 */
	public String getOrderActionType() {
		return orderActionType;
	}

	/**
	 * @param orderActionType The orderActionType to set.
	 */
	public void setOrderActionType(String orderActionType) {
		this.orderActionType = orderActionType;
	}

	/**
	 * @return Returns the contactId.
	 */
	public String getContactId() {
		return contactId;
	}

	/**
	 * @param contactId The contactId to set.
	 */
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	/**
	 * @return Returns the customerId.
	 */
	public String getCustomerId() {
		return customerId;
	}

	/**
	 * @param customerId The customerId to set.
	 */
	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	/**
	 * @return Returns the orderId.
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @param orderId The orderId to set.
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * Method for finding a case based on Primary Key
	 * 
	 * @param pk
	 *            Represents the primary key
	 * @return Returns case
	 */
	public static CrmCaseImpl find(String pk) {
		return (CrmCaseImpl) DataManagerFactory.get().findByPrimaryKey(
				CrmCaseImpl.class, pk);
	}

	/**
	 * Method for creating and inserting a new Case for given Primary key, in
	 * the DataBase, at the same time
	 * 
	 * @param pk
	 *            PrimaryKey
	 * @exception DataManagerException
	 *                Throws the Exception if there is a problem in executing the
	 *                related DataManager methods
	 * @return Returns the case
	 */
	public static CrmCaseImpl create(String pk) throws DataManagerException {
		return (CrmCaseImpl) DataManagerFactory.get().create(CrmCaseImpl.class,
				pk);
	}

	// ******* variable Declaration & Methods ******* //

	/**
	 * variable for order Id
	 */
	public abstract String getorderId();
	
	/**
	 * setting the Order Id value
	 * @param orderId sets the Order Id as string value
	 */
	public abstract void setorderId(String orderId);

	/**
	 * variable for Address Id
	 */
	public abstract String getaddressId();
	/**
	 * setting value for the addressID
	 * @param addressId
	 */
	public abstract void setaddressId(String addressId);

	/**
	 * variable for status
	 */
	public abstract String getstatus();
	/**
	 * setting the status value
	 * @param status
	 */
	public abstract void setstatus(String status);

	/**
	 * variable for newStatus
	 */
	public abstract String getnewStatus();
	/**
	 * setting value for  new status 
	 * @param newStatus
	 */
	public abstract void setnewStatus(String newStatus);

	/**
	 * variable for resoultionCode1
	 */
	public abstract String getresolutionCode1();
	/**
	 * setting value for resolution code1 
	 * @param resolutionCode1
	 */
	public abstract void setresolutionCode1(String resolutionCode1);

	/**
	 * variable for resoultionCode2
	 */
	public abstract String getresolutionCode2();
	/**
	 * setting value for resolution code2
	 * @param resolutionCode2
	 */
	public abstract void setresolutionCode2(String resolutionCode2);

	
	/**
	 * variable for the CRM case type
	 * 
	 * @return CrmCaseType
	 */
	public abstract CrmCaseType getcrmCaseType();
	
	/**
	 * setting value for the CRM case type
	 * @param crmCaseType
	 */
	public abstract void setcrmCaseType(CrmCaseType crmCaseType);

	/**
	 * variable for closeDate
	 */
	public abstract Date getcloseDate();
	/**
	 * setting value for closedate
	 * @param closeDate
	 */
	public abstract void setcloseDate(Date closeDate);

	/**
	 * variable for sourceSystem
	 */
	
	public abstract String getsourceSystem();
	/**
	 * setting source system value for source system
	 * @param sourceSystem
	 */
	public abstract void setsourceSystem(String sourceSystem);

	
	/**
	 * variable for MAccountID
	 */
	
	public abstract String getMAccountID();
	/**
	 * setting accountID value
	 * @param MAccountID
	 */

	public abstract void setMAccountID(String MAccountID);

	/**
	 * variable for MAdditionalNotificationDestination
	 */
	public abstract String getMAdditionalNotificationDestination();
	/** 
	 * Setting the value for MAdditionalNotificationDestination
	 * @param MAdditionalNotificationDestination
	 */
	public abstract void setMAdditionalNotificationDestination(String MAdditionalNotificationDestination);

	/**
	 * variable for MAdditionalNotificationMethod
	 */
	public abstract String getMAdditionalNotificationMethod();

	/** 
	 * Setting the value for MAdditionalNotificationMethod
	 * @param MAdditionalNotificationMethod
	 */
	public abstract void setMAdditionalNotificationMethod(String MAdditionalNotificationMethod);

	/**
	 * variable for MAgentID
	 */
	public abstract String getMAgentID();
	/**
	 * @param MAgentID
	 */
	public abstract void setMAgentID(String MAgentID);

	/**
	 * variable for MCaseCreationMedia
	 */
	public abstract String getMCaseCreationMedia();
	/**
	 * Setting the value for MCaseCreationMedia
	 * @param MCaseCreationMedia
	 */
	public abstract void setMCaseCreationMedia(String MCaseCreationMedia);

	/**
	 * variable for MParentCaseID
	 */
	public abstract String getMParentCaseID();
	/**
	 * Setting the value for MParentCaseID
	 * @param MParentCaseID
	 */
	public abstract void setMParentCaseID(String MParentCaseID);

	/**
	 * variable for MPriority
	 */
	public abstract String getMPriority();
	/**
	 * Setting the value for MPriority
	 * @param MPriority
	 */
	public abstract void setMPriority(String MPriority);

	/**
	 * variable for MQueueName
	 */
	public abstract String getMQueueName();
	
	/**
	 * Setting the Queue Name
	 * 
	 * @param MQueueName
	 */
	public abstract void setMQueueName(String MQueueName);

	/**
	 * variable for MSourceSystemCode
	 */
	public abstract String getMSourceSystemCode();
	/**
	 * Setting the value for MSourceSystemCode
	 * @param MSourceSystemCode
	 */
	public abstract void setMSourceSystemCode(String MSourceSystemCode);

	/**
	 * variable for MSubscriptionID
	 */
	public abstract String getMSubscriptionID();
	/**
	 * Setting the value for MSubscriptionID
	 * @param MSubscriptionID
	 */
	public abstract void setMSubscriptionID(String MSubscriptionID);

	/**
	 * variable for MFlexibleAttribute
	 */
	public abstract FlexibleAttribute[] getMFlexibleAttribute();
	
	
	public abstract void setMFlexibleAttribute(FlexibleAttribute[] MFlexibleAttribute);

	/**
	 * variable for setMCaseCreationChannel
	 */
	public abstract String getMCaseCreationChannel();
	public abstract void setMCaseCreationChannel(String MCaseCreationChannel);
	
	/**
	 * Variable for Activity Type required by new pickup/retrive
	 */
	private String activityType;

	/**
	 * Variable to store the ScheduleWeb Flag derived from the order action
	 */
	private boolean scheduleWEB;

	/**
	 * variabel for storing XA Node value from dynamic attribute
	 * 
	 */
	private String xa_node;
	/**
	 * variabel for storing timezone value
	 */
	private String timeZone;
	/**
	 * Array of the ceased equipment to be returned by a technician, sent to CRM
	 */
	private Xa_Install_Details[] xa_Install_Details;

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

	public boolean getScheduleWEB() {
		return scheduleWEB;
	}

	public void setScheduleWEB(boolean scheduleWEB) {
		this.scheduleWEB = scheduleWEB;
	}

	public String getXa_node() {
		return xa_node;
	}

	public void setXa_node(String xa_node) {
		this.xa_node = xa_node;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public Xa_Install_Details[] getXa_Install_Details() {
		return xa_Install_Details;
	}

	public void setXa_Install_Details(Xa_Install_Details[] xa_Install_Details) {
		this.xa_Install_Details = xa_Install_Details;
	}

	public String getOrderIdVal() {
		// Each Val accessor wraps the abstract attribute. A failure pushes message 3009 and the
		// getter returns null, so a null here may mean either an unset value or a failed read.
		try {
			return this.getorderId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the orderId value for this case
	 * 
	 * @param newval
	 *            - the object string value for this orderId
	 * 
	 */
	public void setOrderIdVal(String newval) {
		try {
			this.setorderId(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the addressId for this case
	 * 
	 * @return addressId
	 * 
	 */
	public String getAddressIdVal() {
		try {
			return this.getaddressId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the addressId value for this case
	 * 
	 * @param newval
	 *            - the object string value for this addressId
	 * 
	 */
	public void setAddressIdVal(String newval) {
		try {
			this.setaddressId(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the status for this case
	 * 
	 * @return status
	 * 
	 */
	public String getStatusVal() {
		try {
			return this.getstatus();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the status value for this case
	 * 
	 * @param newval
	 *            - the object string value for this status
	 * 
	 */
	public void setStatusVal(String newval) {
		try {
			this.setstatus(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the newStatus for this case
	 * 
	 * @return newStatus
	 * 
	 */
	public String getNewStatusVal() {
		try {
			return this.getnewStatus();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the newStatus value for this case
	 * 
	 * @param newval
	 *            - the object string value for this newStatus
	 * 
	 */
	public void setNewStatusVal(String newval) {
		try {
			this.setnewStatus(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	

	/**
	 * This method gets the CRM case type for this case
	 * 
	 */
	public CrmCaseType getCrmCaseTypeVal() {
		try {
			return this.getcrmCaseType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the CRM case type value for this case
	 * 
	 * @param newval
	 *            - the CRM case type for this case
	 * 
	 */
	public void setCaseTypeLevel1Val(CrmCaseType newval) {
		try {
			this.setcrmCaseType(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the resoultionCode1 for this case
	 * 
	 * @return resoultionCode1
	 * 
	 */
	public String getResoultionCode1Val() {
		try {
			return this.getresolutionCode1();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the resoultionCode1 value for this case
	 * 
	 * @param newval
	 *            - the object string value for this resoultionCode1
	 * 
	 */
	public void setResoultionCode1Val(String newval) {
		try {
			this.setresolutionCode1(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the resultionCode2 for this case
	 * 
	 * @return resoultionCode2
	 * 
	 */
	public String getResoultionCode2Val() {
		try {
			return this.getresolutionCode2();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the resoultionCode2 value for this case
	 * 
	 * @param newval
	 *            - the object string value for this resoultionCode2
	 * 
	 */
	public void setResoultionCode2Val(String newval) {
		try {
			this.setresolutionCode2(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the CloseDate for this case
	 * 
	 * @return CloseDate
	 * 
	 */
	public Date getCloseDateVal() {
		try {
			return this.getcloseDate();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the Close Date value for this case
	 * 
	 * @param newval
	 *            - the value for this closeDate
	 * 
	 */
	public void setCloseDateVal(Date newval) {
		try {
			this.setcloseDate(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * This method gets the SourceSystem for this case
	 * 
	 * @return sourceSystem
	 * 
	 */
	public String getSourceSystemVal() {
		try {
			return this.getsourceSystem();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}

	/**
	 * This method sets the SourceSystem value for this case
	 * 
	 * @param newval
	 *            - the object string value for this sourceSystem
	 * 
	 */
	public void setSourceSystemVal(String newval) {
		try {
			this.setsourceSystem(newval);
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}
	
	/**
	 * Abstract Attribute For storing Document
	 * @return mDocumentMap a Map for Document
	 */
	public abstract Map getMDocumentMap();
	public abstract void setMDocumentMap(Map mDocumentMap);
	
	/**
	 * This Method creates and initializes a Crm Case by taking the inputs
	 * passed to it(omsCondition)
	 * 
	 * @param iOMSCondition
	 *            the inputs needed for the creation of case
	 * @return the case created using the inputs passed to it
	 */
	public static CrmCaseImpl createAndInitCrmCase(
			CRMCaseTypeEnum iOMSCondition) {
		
		// Uses the contact of the session order action and leaves customer, order and activity
		// code null. The activity code is therefore always taken from the current assignment.
		return createAndInitCrmCase(iOMSCondition, getOmOrderActionObj()
				.getContactIdVal(), null, null, null);

	}
	
	/**
	 * Creates and initializes a Crm Case from the given contact, customer,
	 * order and activity code. When no activity code is given, it is taken
	 * from the assignment of the current activity.
	 * 
	 * @param iOMSCondition
	 * @param contactID
	 * @param custID
	 * @param orderID
	 * @param activityCode
	 * @return the created case, or null on failure
	 */
	public static CrmCaseImpl createAndInitCrmCase(
			CRMCaseTypeEnum iOMSCondition, String contactID, String custID,
			String orderID, String activityCode) {
		try {
			Assignment assignmentObj = null;
			CrmCaseImpl crmCaseImpl = (CrmCaseImpl) Factory
					.CreateAnon(CrmCaseImpl.class);
			
			// When no activity code is passed, it is taken from the display name of the assignment
			// for the session activity's step. The resolved code is also the one handed to
			// setCrmCaseImplAttributes. This needs an activity on the session whose process object
			// is an OmOrderAction.
			if (null == activityCode) {
				assignmentObj = getAssignmentObject();
				activityCode = assignmentObj.getDisplayName().getCode();
				crmCaseImpl.setActivityName(activityCode);
			} else {
				crmCaseImpl.setActivityName(activityCode);
			}
			// These ids must be set before setCrmCaseImplAttributes. setDefaultAttributes checks
			// getContactIDVal, and the flexible attribute builders fall back to getCustomerId and
			// getOrderId.
			crmCaseImpl.setContactID(contactID);
			crmCaseImpl.setCustomerId(custID);
			crmCaseImpl.setOrderId(orderID);
			crmCaseImpl.setContactIDVal(contactID);

			// The order of these three calls matters. setCrmCaseImplAttributes reads the contact,
			// customer and order ids set just above. ActivityCaseTypesHelper then works on the
			// populated case. setCaseCreationAttributes runs last, so its setNotesVal call comes
			// after the ones made in setDefaultAttributes and setNotesValue.
			crmCaseImpl.setCrmCaseImplAttributes(iOMSCondition, activityCode);
			ActivityCaseTypesHelper.getActivityCaseTypesHelperInstance()
					.setCRMActivityCaseTypes(crmCaseImpl);
			crmCaseImpl.setCaseCreationAttributes();
			return crmCaseImpl;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
}
	
	/**
	 * This method is used to get the activity from the session
	 * 
	 * @return current activity
	 */
	private static Activity getActivityClassObject() {
		Activity activityObj = IlSession.getSession().getActivityVal();
		return activityObj;
	}

	/**
	 * This method is used to get instance of the assignment
	 * 
	 * @return
	 */
	private static Assignment getAssignmentObject() {
		// The assignment is looked up by the activity's step instance id on its order action.
		Activity activityObj = IlSession.getSession().getActivityVal();
		OmOrderAction omOrderActionObj = (OmOrderAction) activityObj
				.getProcessObject();
		Assignment assignmentObj = omOrderActionObj
				.lookupAssignment(activityObj.getStepInstanceId());
		return assignmentObj;
	}

	/**
	 * This method returns the OrderAction instance from the activity
	 * 
	 * @return
	 */
	private static OmOrderAction getOmOrderActionObj() {
		Activity activityObj = getActivityClassObject();
		OmOrderAction omOrderActionObj = (OmOrderAction) activityObj
				.getProcessObject();
		return omOrderActionObj;
	}
	
	/**
	 * This method is used to set the case creation attributes
	 */
	private void setCaseCreationAttributes() {
		String salesChannel = IlSession.getSession().getSalesChannel();
		String userId = null;
		// Comparing on the constant's code sends a null sales channel to the session-user branch.
		if (SalesChannelImplTP.SS.getCode().equals(salesChannel)) {
			userId = AMSS_USERID_CN;
		} else {
			
			userId = getLastUpdatedUserFromSession();
		}
		// The creator note is built from the user id. For example, the SS channel gives "Case
		// Creator : AMSS", and a null user id gives "Case Creator : null".
		userId = "Case Creator : " + userId;
		this.setNotesVal(userId);
	}
	
	/*
	 * This method will be used to create the appropriate case instance by
	 * initializing different sets of attributes
	 * 
	 * @param caseType Case Type
	 */
	protected void setCrmCaseImplAttributes(CRMCaseTypeEnum caseType,
			String activityCode) {
		setDefaultAttributes(activityCode);
		// A case type with no branch here keeps only the defaults set above. The omsCondition
		// stored is the enum constant's toString.
		switch (caseType) {
		case PROCESS_TVPRODUCT:
			setOmsCondition(CRMCaseTypeEnum.PROCESS_TVPRODUCT.toString());
			setNotesValue();
			setAccntAndSubscriptionID();
			break;

		case PROCESS_NONTVPRODUCT:
			setOmsCondition(CRMCaseTypeEnum.PROCESS_NONTVPRODUCT.toString());
			setNotesValue();
			setAccntAndSubscriptionID();
			break;
		case HOME_VISIT_REQUIRED:
			setOmsCondition(CRMCaseTypeEnum.HOME_VISIT_REQUIRED.toString());
			break;
		case REVIEW_DOCUMENT:
			setOmsCondition(CRMCaseTypeEnum.REVIEW_DOCUMENT.toString());
			setFlexibleAttributes(activityCode,caseType);
			break;
		case CREDIT_EXC:
			setOmsCondition(CRMCaseTypeEnum.CREDIT_EXC.toString());
			setFlexibleAttributesForCE(activityCode);
			break;
		case WIRELINE_COLLECTION:
			setOmsCondition(CRMCaseTypeEnum.WIRELINE_COLLECTION.toString());
			setFlexibleAttributes(activityCode,caseType);
			setAdditionalPickUpcaseAttributes();
			break;
		case RETENTION_CASE:
			setOmsCondition(CRMCaseTypeEnum.RETENTION_CASE.toString());
			break;
		}

	}
		
	/**
	 * Used only for wireline collection cases. It requires the session activity's process object
	 * to be an OmOrderActionImpl.
	 */
	private void setAdditionalPickUpcaseAttributes() {
		OmOrderActionImpl omOrderAction = (OmOrderActionImpl) getOmOrderActionObj();
		this.setActivityType(getActivityTypeValue(omOrderAction));
		this.setScheduleWEB(getScheduleWEBValue(omOrderAction));
		this.setXa_node(getXANodeValue(omOrderAction));
		// The time zone comes from the AMX initializer, not from the order.
		this.setTimeZone(AmxInitializer.getInstance().getAmxTimeZone());
		// Collects equipment across all non-cancelled order actions of the order, not just the
		// current one.
		this.setXa_Install_Details(setXAInstallDetailsVal(omOrderAction));

	}

	private String getXANodeValue(OmOrderActionImpl omOrderAction) {
		// Returns null when the order has no NODE dynamic attribute.
		DynOrderingAtr dynAtrVal = ((OmOrderImpl) omOrderAction.getorder())
				.getDynAtrByName(OmDYNAtrNameAffiliateTP.NODE);
		if (dynAtrVal != null) {
			return dynAtrVal.getDynAtrValAsString();
		}
		return null;
	}

	private String getActivityTypeValue(OmOrderActionImpl omOrderAction) {
		String technology = UtilsImpl.fetchDynBillPropValueByName(
				omOrderAction, "Plan Technology");
		// Maps plan technology to an activity type. DTH gives RET, whatever the order type. HFC on
		// a move order gives DES. Anything else gives DESRET, including HFC on a non-move order
		// and a missing technology. The literal-first comparison means a null technology takes the
		// last branch.
		if ("DTH".equalsIgnoreCase(technology)) {
			// The values RET, DES and DESRET are what the activity type field receives.
			return "RET";
		} else if ("HFC".equalsIgnoreCase(technology) && (omOrderAction.isMoveOrder())) {
			return "DES";
		} else {
			return "DESRET";
		}
	}
	
	private boolean getScheduleWEBValue(OmOrderActionImpl omOrderAction) {
		// ScheduleWEB is true for an order action of type CL, for type CE with reason NPDEAC, or
		// when the on-behalf user's channel is DD. The action types are compared by identity.
		if (ActionTypePHDTP.CL == omOrderAction.getOrderTypeNameVal()
				|| (ActionTypePHDTP.CE == omOrderAction.getOrderTypeNameVal() && "NPDEAC"
					.equals(omOrderAction.getReasonIdVal()))
				|| isSalesChannelOrOnBehalfUserSalesChannelD2D(omOrderAction)) {
			return true;
		} else {
			return false;
		}
	}
	
	private boolean isSalesChannelOrOnBehalfUserSalesChannelD2D(
			OmOrderActionImpl omOrderAction) {
		// The default is false when no user or another channel is found.
		boolean d2DChannel = false;
		HrmUserImpl user = RulesImplementationAffiliate
				.getInstanceAffiliate().getOnBehalfUser(
						(RuleAuxMethodsInterfaceAffiliate) omOrderAction
								.getAPITEM_RELVal());
		// A missing on-behalf user counts as not door-to-door, and the result is false.
		if (null != user
				&& "DD".equals(user.getChannel())) {
			d2DChannel = true;
		}
		return d2DChannel;
	}
	
	/**
	 * Collects the install details of the ceased equipment, in the
	 * non-cancelled wireline order actions of the order, that is returned by a
	 * technician.
	 * 
	 * @return Xa_Install_Details[] representing the equipment
	 */
	private Xa_Install_Details[] setXAInstallDetailsVal(
			OmOrderActionImpl omOrderAction) {
		List<Xa_Install_Details> xaInstallDetailsList = new ArrayList<Xa_Install_Details>();
		OmOrderImpl omOrderImpl = (OmOrderImpl) omOrderAction.getorder();
		List<OmOrderActionImpl> omOrderActionList = omOrderImpl
				.getNonCancelledOAsFromOrder();
		Iterator iterator = omOrderActionList.iterator();

		while (iterator.hasNext()) {
			OmOrderActionImpl oa = (OmOrderActionImpl) iterator.next();

			// The cast requires every non-cancelled order action's item to be an ApTechImpl. This
			// applies to wireless ones too, since the cast runs before the wireless check.
			ApTechImpl apItem = (ApTechImpl) oa.getAPITEM_RELVal();

			// Wireless order actions are skipped. For the others, the pickup CID list is read from
			// config once per order action.
			if (false == oa.isWireless()) {
				List<String> cidForPickUpCase = ConfigItemServicesAffiliate
						.getConfigValuesAsList(
								"EquipmentCIDsForPickUpCase",
								";");

				List<ApTechImpl> ceasedComponents = UtilsImpl
						.getCeasedComponentsFromApItemInCurrentOA(apItem, oa);
				for (ApTechImpl component : ceasedComponents) {
					// A ceased component is included only if its catalog item id is non-empty,
					// appears in the EquipmentCIDsForPickUpCase list, and its Return_Method equals
					// the TECH code. A null Return_Method is excluded because the comparison is
					// made on the constant's code.
					if (!StringUtil.isEmptyOrNull(component
							.getCatalogItemIdVal())
							&& cidForPickUpCase.contains(component
									.getCatalogItemIdVal())) {
						String returnMethod = (String) component
								.getAtrValue("Return_Method");
						if (ReturnMethodTP.TECH.getCode().equals(returnMethod)) {
							xaInstallDetailsList.add(getXAInstallDetails(oa,
									component));
						}
					}
				}
			}

		}
		// The array is sized to the list, so an empty list gives a zero-length array and never
		// null. toArray fills the presized array in place.
		Xa_Install_Details[] installDetailsArray = new Xa_Install_Details[xaInstallDetailsList
				.size()];
		// This guard only skips the copy for an empty list, and the result is the same either way.
		if (xaInstallDetailsList.size() > 0) {
			installDetailsArray = xaInstallDetailsList
					.toArray(installDetailsArray);
		}
		return installDetailsArray;
	}

	private String getEquipmentSerialNumber(ApTechImpl component) {
		String equipmentSerialNumber = null;
		// The serial number attribute depends on the component kind, and the first matching kind
		// wins. A component of none of these kinds yields null.
		if (component.isTVSTB()) {
			equipmentSerialNumber = component
					.getAttribute("STB_Serial_Number_WL");
		} else if (component.isTEEQP()) {
			equipmentSerialNumber = component
					.getAttribute("IMEI");
		} else if (component.isHFEQP()) {
			equipmentSerialNumber = component
					.getAttribute("Equipment_Serial_Number_WL");

		} else if (component.isTVSMC()) {
			equipmentSerialNumber = component
					.getAttribute("Smartcard_ID_WL");
		} else if (component.isBBADE()) {
			equipmentSerialNumber = component
					.getAttribute("ADDN");
		}
		return equipmentSerialNumber;
	}

	private Xa_Install_Details getXAInstallDetails(
			OmOrderActionImpl oa, ApTechImpl component) {
		Xa_Install_Details xa = new Xa_Install_Details();

		// The service type is set in every case, even when no LOB is mapped.
		xa.setCodigoX2(oa.getServiceType());
		
		String lob = getLOB(oa);
		// With no LOB mapped for the service type, only CodigoX2 is filled. Product, description,
		// serial number and subscriber id stay unset.
		if (!StringUtil.isEmptyOrNull(lob)) {
			ApItem basePlanComponent = ((ApTechImpl) oa.getAPITEM_RELVal())
					.getComponentByCaptionWithAllStatus(lob);
			List<ApPricePlanImpl> ppList = basePlanComponent
					.getAllPricePlans(null);
			
			// Only the first price plan of the base plan component is used. The list is expected
			// to be non-empty.
			ApPricePlanImpl apPricePlan = ppList.get(0);

			xa.setProductoX2(apPricePlan.getCatalogItem().getNameForGUIVal());

			// The description is set only when the catalog item has at least one description, and
			// the first one is used.
			if (apPricePlan.getCatalogItem().getDESCRIPTIONsVal() != null
					&& apPricePlan.getCatalogItem().getDESCRIPTIONsVal().size() > 0) {
				PcDescription pd = (PcDescription) apPricePlan.getCatalogItem()
						.getDESCRIPTIONsVal().get(0);
				
				xa.setDescripcionX2(pd.getDescriptionTextVal());
			}

			// The serial number sent is the component's service id.
			xa.setSerialnumberX2(component.getserviceId());

			// The subscriber id is taken from the order action's own item, not from the ceased
			// component.
			xa.setSubscriberidX2(oa.getAPITEM_RELVal().getsubscriberIDVal());
		}
		return xa;
	}
    /**
     * This method derives the LOB from serviceTypeToPlanComponentMapping config item
     * 
     * @param oa the current order action
     * @return LOB retrieved from the config item
     * 
     */
	private String getLOB(OmOrderActionImpl oa) {
		// The result stays null when the config item is empty or has no matching entry.
		String LOB = null;
		String serviceTypeToPlanCompStr = ConfigItemServices
				.getConfigValueByName("serviceTypeToPlanComponentMapping");
		if (!StringUtil.isEmptyOrNull(serviceTypeToPlanCompStr)) {
			String[] serviceTypeToPlanCompArr = serviceTypeToPlanCompStr
					.split(";");
			
			for (String serviceTypeToPlanComp : serviceTypeToPlanCompArr) {
				if (!StringUtil.isEmptyOrNull(serviceTypeToPlanComp)) {
					// The config value is a list of serviceType:LOB pairs separated by ";". For
					// example, with "A:Base;B:Extra" and service type "B", this returns "Extra".
					// The first matching pair wins because of the break. Empty entries are
					// skipped. A non-empty entry is expected to contain a colon. If no pair
					// matches, or the config is empty, the result is null.
					if (oa.getServiceType()
							.equals(serviceTypeToPlanComp.split(":")[0])) {
						LOB = serviceTypeToPlanComp.split(":")[1];
						break;

					}
				}

			}
		}

		return LOB;
	}
	
	/**
	 * To set the default notes value
	 */
	protected void setNotesValue() {
		// This is the default note for every case. It is set again for the TV and non-TV product
		// conditions.
		this.setNotesVal(noteExistingCustomeratTargetAddressCN);
	}

	
	/**
	 * To set the account number and subscription id
	 */
	protected void setAccntAndSubscriptionID() {
		// Move-related case types send no account or subscription id.
		this.setMSubscriptionID(null);
		this.setMAccountID(null);
	}

	/**
	 * This method is used to set the default attributes common to every case
	 * type
	 */
	protected void setDefaultAttributes(String activityCode) {
		// Agent and queue are explicitly cleared, leaving assignment to the receiving side.
		this.setMAgentID(null);
		this.setMQueueName(null);
		this.setNotesValue();
		// The contact is looked up from the order action's customer only when no contact id is set
		// and no activity code was given. That lookup expects the customer and its contact to
		// exist.
		if ((Utils.isNullOrEmpty(this.getContactIDVal())) && null == activityCode) {
			OmOrderAction omOrderActionObj =getOmOrderActionObj();
			String customerID = omOrderActionObj.getCustomerIdVal();
			MlCustomer mlCustomer = MlCustomer
					.GetCustomerByCustomerId(customerID);
			String contactId = mlCustomer.getcontact().getContactIdVal();
			this.setContactIDVal(contactId);
		}
		// Every case built here starts with order action type ALL and source system code OMS.
		this.setOrderActionType("ALL");
		this.setMSourceSystemCode(OMSCN);
	}
	
	/**
	 * This method is used to set the flexible attributes 
	 * @param activityCode
	 */
	protected void setFlexibleAttributes(String activityCode, CRMCaseTypeEnum caseType ) {
		
		List<FlexibleAttribute>  flexibleAttributeList = new ArrayList<FlexibleAttribute>();
		OmOrderAction omOrderActionObj = getOmOrderActionObj();
			
		// Names are set first; values are filled below from one of two sources.
		FlexibleAttribute flexibleAttributeObj = new FlexibleAttribute();
		flexibleAttributeObj.setFlexAttrName("CUSTOMER_ID");
		
		FlexibleAttribute flexibleAttributeObj1 = new FlexibleAttribute();
		flexibleAttributeObj1.setFlexAttrName("ORDER_ID");
			
		// On the path through createAndInitCrmCase a null activity code has already been replaced
		// from the assignment. The else branch then uses the ids stored on this case.
		if (null != activityCode) {
			flexibleAttributeObj.setFlexAttrValue(omOrderActionObj.getCustomerIdVal());
			flexibleAttributeObj1.setFlexAttrValue(omOrderActionObj.getorder().getOrderUnitIdVal());
			setCustomerIDVal(omOrderActionObj.getCustomerIdVal());
		} else {
			flexibleAttributeObj.setFlexAttrValue(getCustomerId());
			flexibleAttributeObj1.setFlexAttrValue(getOrderId());
			setCustomerIDVal(this.getCustomerId());
		}
		
		flexibleAttributeList.add(flexibleAttributeObj);
		flexibleAttributeList.add(flexibleAttributeObj1);
		// Only wireline collection cases carry the six extra attributes. They are read from the
		// order's dynamic attributes and may hold null values.
		if(caseType == CRMCaseTypeEnum.WIRELINE_COLLECTION){
			OmOrderImpl omOrderObj = (OmOrderImpl) omOrderActionObj.getorder();
			
			FlexibleAttribute xa_ref = new FlexibleAttribute();
			xa_ref.setFlexAttrName("XA_REF_SEC");
			xa_ref.setFlexAttrValue(omOrderObj.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.ADDITIONAL_ADDRESS_INFO));
			flexibleAttributeList.add(xa_ref);
			
			FlexibleAttribute contactNo1 = new FlexibleAttribute();
			contactNo1.setFlexAttrName("CONTACT_NAME1");
			contactNo1.setFlexAttrValue(omOrderObj.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.CONTACT_NAME1));
			flexibleAttributeList.add(contactNo1);
			
			FlexibleAttribute contactNo2 = new FlexibleAttribute();
			contactNo2.setFlexAttrName("CONTACT_NAME2");
			contactNo2.setFlexAttrValue(omOrderObj.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.CONTACT_NAME2));
			flexibleAttributeList.add(contactNo2);
			
			FlexibleAttribute contactPhone1 = new FlexibleAttribute();
			contactPhone1.setFlexAttrName("CONTACT_PHONE1");
			contactPhone1.setFlexAttrValue(omOrderObj.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.CONTACT_PHONE1));
			flexibleAttributeList.add(contactPhone1);
			
			FlexibleAttribute contactPhone2 = new FlexibleAttribute();
			contactPhone2.setFlexAttrName("CONTACT_PHONE2");
			contactPhone2.setFlexAttrValue(omOrderObj.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.CONTACT_PHONE2));
			flexibleAttributeList.add(contactPhone2);
			
			FlexibleAttribute comments = new FlexibleAttribute();
			comments.setFlexAttrName("COMMENTS");
			comments.setFlexAttrValue(omOrderObj.getStringValueFromDynAtrFromOrder(OmDYNAtrNameAffiliateTP.GENERAL_COMMENTS));
			flexibleAttributeList.add(comments);
			
		}
		
		// Sized to the list, so the array holds 2 entries normally and 8 for WIRELINE_COLLECTION.
		// The result is never null.
		FlexibleAttribute[] flexibleAttributeArrObj = new FlexibleAttribute[flexibleAttributeList.size()];
		if(flexibleAttributeList.size()>0){
			flexibleAttributeArrObj = flexibleAttributeList.toArray(flexibleAttributeArrObj);
		}
		
		// Assign the Flexible Attribute to the case
		this.setMFlexibleAttribute(flexibleAttributeArrObj);
	}
	
	/**
	 * This utility method return the last updated user from the session
	 * 
	 * @return userID - the last updated User
	 */
	private static String getLastUpdatedUserFromSession() {

		// The session is read once and reused for the fallback user id.
		IlSession session = IlSession.getSession();

		String userId = null;
		Activity _activity = session.getActivityVal();
		
		if(_activity != null){
		ProcessObject procObj = _activity.getProcessObject();

		// A missing process object is logged, and the user id then falls back to the session user.
		if (procObj == null) {
			_log.error("Cannot find OA - user id is set from the session");
		} else {
			OmOrderAction activityOA = (OmOrderAction) procObj;
			userId = activityOA.getlastUpdatedUser();
		}
		}else{
			// A missing activity is only logged; the session user id is used below.
			_log.error("Cannot find Activity on session - user id is set from the session");
		}
		// The session user id is the fallback in three cases: when the activity is missing, when
		// its process object is missing, or when the order action's last updated user is empty.
		if (StringUtil.isEmptyOrNull(userId)) {

			// try to get the user from the session
			userId = session.getUserId();
		}
		

		return userId;
	}
	
	/**
	 * Method for initializing a case to be closed from the given oms case
	 * 
	 * @param omsCrmCase
	 *            representing the oms case
	 * @return CrmCaseImpl an instance of crmCaseImpl
	 */
	public static CrmCaseImpl initCaseToClose(OmsCrmCase omsCrmCase) {
		try {
			// The close date is the moment of this call, and the source system is always OMS.
			Date currentDate = new Date();
			CrmCaseImpl crmCaseImpl = (CrmCaseImpl) Factory
					.CreateAnon(CrmCaseImpl.class);
			// The case, customer, address, order and status values are copied from the OMS case.
			// Each Val setter reports its own failure through message 3009 instead of throwing.
			crmCaseImpl.setCaseIDVal(omsCrmCase.getmCaseId());
			crmCaseImpl.setCustomerIDVal(omsCrmCase.getmCustID());
			crmCaseImpl.setAddressIdVal(omsCrmCase.getmAddressID());
			crmCaseImpl.setOrderIdVal(omsCrmCase.getmOrder_Id());
			crmCaseImpl.setStatusVal(omsCrmCase.getmStatus());
			crmCaseImpl.setCloseDateVal(currentDate);
			crmCaseImpl.setSourceSystemVal(OMSCN);
			return crmCaseImpl;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	/**
	 * Method for initializing the case like resolutionCode1, resolutionCode2 &
	 * newStatus
	 * 
	 * @param omsCrmCase
	 *            representing the oms case
	 * @return Returns an instance of CrmCaseImpl
	 */
	public static CrmCaseImpl initMoveCloseCase(OmsCrmCase omsCrmCase) {
		try {
			// If initCaseToClose fails, it has already pushed message 3009 and returned null. The
			// next call then fails inside this try, so the caller still gets null.
			CrmCaseImpl crmCaseImpl = initCaseToClose(omsCrmCase);
			crmCaseImpl.setResoultionCode1Val(ConfigItemServices
					.getConfigValueByName("MoveCloseCaseResolutionCode1"));
			crmCaseImpl.setResoultionCode2Val(ConfigItemServices
					.getConfigValueByName("MoveCloseCaseResolutionCode2"));
			crmCaseImpl.setNewStatusVal(ConfigItemServices
					.getConfigValueByName("MoveCloseCaseNewStatus"));
			return crmCaseImpl;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	
	/**
	 * Method for creating crm case to close when a move order is cancelled
	 * 
	 * @param omsCrmCase
	 *            representing oms case
	 * @return Represents the crm case.
	 */
	public static CrmCaseImpl initMoveCancelCaseToClose(OmsCrmCase omsCrmCase) {
		try {
			// This is the same as initMoveCloseCase, except that the resolution codes and new
			// status come from the move-cancel config items.
			CrmCaseImpl crmCaseImpl = initCaseToClose(omsCrmCase);
			crmCaseImpl.setResoultionCode1Val(ConfigItemServices
					.getConfigValueByName("MoveCancelCloseCaseResolutionCode1"));
			crmCaseImpl.setResoultionCode2Val(ConfigItemServices
					.getConfigValueByName("MoveCancelCloseCaseResolutionCode2"));
			crmCaseImpl.setNewStatusVal(ConfigItemServices
					.getConfigValueByName("MoveCancelCloseCaseNewStatus"));
			return crmCaseImpl;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}
	}
	/**
	 * Method for setting the flexible attributes for Credit Exception case
	 * @param activityCode
	 */
	protected void setFlexibleAttributesForCE(String activityCode) {
		// The credit exception case always sends exactly three attributes, in this order.
		FlexibleAttribute[] flexibleAttributeArrObj = new FlexibleAttribute[3];
		FlexibleAttribute flexibleAttributeObj = new FlexibleAttribute();
		flexibleAttributeObj.setFlexAttrName("CE_001_CUSTOMER_ID");
		
		FlexibleAttribute flexibleAttributeObj1 = new FlexibleAttribute();
		flexibleAttributeObj1.setFlexAttrName("CE_002_ORDER_ID");
		
		FlexibleAttribute flexibleAttributeObj2 = new FlexibleAttribute();
		flexibleAttributeObj2.setFlexAttrName("CE_003_APPROVAL_ID");
		
		// Values come from the session order action unless the activity code is missing or is the
		// CheckCustomerCredit display name. In that case the ids held on this case are used and
		// CE_003_APPROVAL_ID stays without a value. The array always has 3 entries either way.
		if (null != activityCode && 
				(!activityCode.equals("ACTIVITY_DISP_NAME_CheckCustomerCredit"))) {
			OmOrderAction omOrderActionObj = getOmOrderActionObj();
			flexibleAttributeObj.setFlexAttrValue(omOrderActionObj.getCustomerIdVal());
			flexibleAttributeObj1.setFlexAttrValue(omOrderActionObj.getorder().getExtReferenceNumVal());
			this.setCustomerIDVal(omOrderActionObj.getCustomerIdVal());
			// The order is fetched again from the session order action, and its approval attribute
			// is read only when the order is non-null.
			OmOrderImpl order = (OmOrderImpl)getOmOrderActionObj().getorder();
		    if(order != null){
		    	// The approval id is filled only when the order carries the CREDITAPPROVALID
		    	// dynamic attribute; otherwise the third attribute keeps only its name.
		    	DynOrderingAtr ceIdAttr = order.getDynAtrByName(OmDYNAtrNameImplTP.CREDITAPPROVALID);
		    	if (ceIdAttr != null) {
		    		flexibleAttributeObj2.setFlexAttrValue(ceIdAttr.getDynAtrValAsString());
				}
		    }
		} else {
			flexibleAttributeObj.setFlexAttrValue(getCustomerId());
			flexibleAttributeObj1.setFlexAttrValue(getOrderId());
			this.setCustomerIDVal(getCustomerId());
			// Logged whenever this branch runs, including when the activity code is the
			// CheckCustomerCredit display name.
			_log.error("CE_APPROVAL_ID wont be sent to CRM as order object could not be retrieved");
		}
		flexibleAttributeArrObj[0] = flexibleAttributeObj;
		flexibleAttributeArrObj[1] = flexibleAttributeObj1;
		flexibleAttributeArrObj[2] = flexibleAttributeObj2;
		//Assign the Flexible Attribute to the case 
		this.setMFlexibleAttribute(flexibleAttributeArrObj);
	}
	
	/**
	 * This Method is used to initialize various attributes of the Retention case to be closed.
	 * @return CrmCaseImpl
	 */
	public static CrmCaseImpl  initRetentionCaseToClose(){
		// Unlike the other close initializers, this one has no try/catch, so exceptions reach the
		// caller. No case, customer or order id is set here.
		Date currentDate = DateTime.getDate();
		CrmCaseImpl crmCaseImpl = (CrmCaseImpl) Factory.CreateAnon(CrmCaseImpl.class);
		// Resolution codes and new status come from config items and may be null if they are not
		// configured.
		crmCaseImpl.setResoultionCode1Val(ConfigItemServices.
				getConfigValueByName("ResoultionCode1_closeRetCase"));
		crmCaseImpl.setResoultionCode2Val(ConfigItemServices.
				getConfigValueByName("ResoultionCode2_closeRetCase"));
		crmCaseImpl.setNewStatusVal(ConfigItemServices.
				getConfigValueByName("NewState_closeRetCase"));
		crmCaseImpl.setCloseDateVal(currentDate);
		crmCaseImpl.setSourceSystemVal(OMSCN);
		return crmCaseImpl;
}
	
}
