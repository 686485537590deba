/*
 * Persistent business object for one mass-details record, keyed by a single object-name string,
 * with its many String attributes left abstract for subclasses. Static helpers find, create and
 * delete records through DataManagerFactory and Factory, and convert between the object name and
 * the MSISDN and ICCID attributes. On a data-manager failure, the lookup, create and delete
 * helpers push an IlMessage onto the current session's message stack and return null or nothing
 * instead of throwing. Callers must therefore check both the result and that stack;
 * objNameToIccidAndMsisdn is the one helper that also rethrows.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.AssertionException;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.RE;
import mellano.oms.cust.osmediation.db.X_TBMASS_DETAILS;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class MassDetailsBo extends IlEntity implements Persistent, BusinessObject {

	/**
	 * Pattern text compiled once into objectName1KeysPT by the static initializer.
	 */
	private static final String objectName1Keys = "^(.*)$";
	/**
	 * Shared, stateful matcher: match stores the groups that getParen later reads, which is why
	 * objNameToIccidAndMsisdn locks it. It stays null if compilation fails.
	 */
	static RE objectName1KeysPT = null;
		
	public static final String atch$MassDetailsBo$PrimaryKey   = "ObjName";

	static {
		// A compile failure is not rethrown; it is recorded with message 3009 on the session
		// message stack, and class loading continues with a null matcher.
		try {
         objectName1KeysPT = new RE(objectName1Keys);  
      }
		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	}

	/**
	 * Yields null when the data manager has no object for the key, which is what lets searchByKey
	 * fall back to a query.
	 */
	public static IlEntity find(String  parObjectName1) {
		return (IlEntity)DataManagerFactory.get().findByPrimaryKey(MassDetailsBo.class, parObjectName1);
	}

	/**
	 * Two-step lookup: find first, then queryByPrimaryKey only when find yields null. A
	 * DataManagerException from the query is recorded on the message stack and null is returned,
	 * so null means either not found or failed.
	 */
	public static MassDetailsBo searchByKey(String parObjectName1) {     

		MassDetailsBo massDetailsBobj = null;

		massDetailsBobj = (MassDetailsBo)find(parObjectName1);
  		if (massDetailsBobj == null) {

			try {
				massDetailsBobj = (MassDetailsBo)DataManagerFactory.get().queryByPrimaryKey(MassDetailsBo.class, parObjectName1);
			}
			catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return (massDetailsBobj);
	} //searchByKey
	
	
public static MassDetailsBo searchByKey(String parObjectName1, String reasonID) {     

		MassDetailsBo massDetailsBobj = null;

		massDetailsBobj = (MassDetailsBo)find(parObjectName1);
  		if (massDetailsBobj == null) {

			try {
				massDetailsBobj = (MassDetailsBo)DataManagerFactory.get().queryByPrimaryKey(MassDetailsBo.class, parObjectName1);
			}
			catch (DataManagerException e) {
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return (massDetailsBobj);
	} //searchByKey

	/**
	 * Creates a new instance under objectName1 via Factory.New and never throws: a null from the
	 * factory pushes message 602, any exception pushes 3009, and both cases return null.
	 */
	public static MassDetailsBo createMassDetailsBoObj(String objectName1) {     

		MassDetailsBo massDetailsBoObject = null;

		try {
			massDetailsBoObject = (MassDetailsBo)Factory.New(MassDetailsBo.class,objectName1 );
			if(massDetailsBoObject!=null)
			{
				return massDetailsBoObject;
			}
			else
			{
				IlMessage msg = new IlMessage(602, MassDetailsBo.class);
				IlSession.getSession().getMessageStack().push(msg);
				return null;
			}
		}

		catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			return null;
		}



	} //createMassDetailsBoObj

	

	/**
	 * Copies capture groups 1 and 2 of the matched name into the MSISDN and ICCID columns of the
	 * given row; a name that does not match leaves the row untouched.
	 */
	public static void objNameToIccidAndMsisdn(String parObjName, X_TBMASS_DETAILS objX_TBMASS_DETAILS)
															throws Exception {
		try {
		
			// Locking the shared matcher stops one thread's match from replacing the groups
			// another thread is reading. If the static initializer left it null, this throws
			// NullPointerException, which the catch records and rethrows.
			synchronized (objectName1KeysPT) {
			if (objectName1KeysPT.match(parObjName)){
				objX_TBMASS_DETAILS.setMSISDN(objectName1KeysPT.getParen(1));
				objX_TBMASS_DETAILS.setICCID(objectName1KeysPT.getParen(2));
			}			
			}
				
				
				return; 

		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
	      throw e;

		} 

	} //objNameToIccidAndMsisdn



	/**
	 * Joins the two keys with "__" and returns that string.
	 * @param parMSISDN	String
	 * @param parICCID	String
	 * @return String
	 * 
	 * */			
	public static String twoKeysToObjName(String parMSISDN, String parICCID) {
		// Both parts are required; either being null throws AssertionException rather than
		// building a partial name.
		if (parICCID == null  || parMSISDN == null) {
				throw new AssertionException(" Table name and/or column  name is null ");
			}
			else {
				// Example: MSISDN 111 and ICCID 222 give 111__222.
				return (parMSISDN + "__" + parICCID);
			}
	}//twoKeysToObjName
	
	/**
	 * Deleting a key with no record is a no-op, and since the lookup goes through searchByKey, a
	 * failed lookup also ends as a no-op. A delete failure is recorded on the message stack, not
	 * thrown.
	 */
	public static void deleteObjectByPrimaryKey(String parObjectName1) {
		MassDetailsBo massDetailsBo = searchByKey(parObjectName1);
		try {
			if (null != massDetailsBo) {
				DataManagerFactory.get().deleteObject(massDetailsBo);
			}
		}
		catch (DataManagerException e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
	} //deleteObjectByPrimaryKey
	

	//Get/Set -  field MSISDN
	public abstract String getMSISDN();
	public abstract void setMSISDN(String parMSISDN);
	//Get/Set -  field ICCID
	public abstract String getICCID();
	public abstract void setICCID(String parICCID);
	//Get/Set -  field CUSTOMER_ID
	public abstract void setCustomerId(String parCUSTOMER_ID);
	public abstract String getCustomerId();
	//Get/Set -  field FA_ID
	public abstract void setFAID(String parFA_ID);
	public abstract String getFAID();
	//Get/Set -  field OFER_PLAN_ID
	public abstract void setOfferPlanId(String parOFER_PLAN_ID);
	public abstract String getOfferPlanId();
	//Get/Set -  field ACTION_TYPE
	public abstract void setActionType(String parACTION_TYPE);
	public abstract String getActionType();
	//Get/Set -  field REASON_ID
	public abstract void setReasonId(String parREASON_ID);
	public abstract String getReasonId();
	//Get/Set -  field REASON_TEXT
	public abstract void setReasonText(String parREASON_TEXT);
	public abstract String getReasonText();
	//Get/Set -  field SERVICE_REQ_DATE
	public abstract void setServiceRequiredDate(String parSERVICE_REQ_DATE);
	/**
	 * Dates, counts and percentages, such as this service date, the subsidy percentage and the
	 * number of installments, are held as Strings like every other attribute here, so any parsing
	 * or validation happens outside this class.
	 */
	public abstract String getServiceRequiredDate();
	//Get/Set -  field IMEI
	public abstract void setIMEI(String parIMEI);
	public abstract String getIMEI();
	//Get/Set -  field ACQUISITION_TYPE
	public abstract void setAcquisitionType(String parACQUISITION_TYPE);
	public abstract String getAcquisitionType();
	//Get/Set -  field EQUIPMENT_SKU
	public abstract void setEquipmentSKU(String parEQUIPMENT_SKU);
	public abstract String getEquipmentSKU();
	//Get/Set -  field SIM_SKU
	public abstract void setSimSKU(String parSIM_SKU);
	public abstract String getSimSKU();
	//Get/Set -  field CREDIT_SCORE
	public abstract void setCreditScore(String parCREDIT_SCORE);
	public abstract String getCreditScore();
	//Get/Set -  field CONTRACT_ID
	public abstract void setContractId(String parCONTRACT_ID);
	public abstract String getContractId();
	//Get/Set -  field SUBSIDY_PERC
	public abstract void setSubsidyPercentage(String parSUBSIDY_PERC);
	public abstract String getSubsidyPercentage();
	//Get/Set -  field NO_OF_INSTALLMENTS
	public abstract void setNumberOfInstallments(String parNO_OF_INSTALLMENTS);
	public abstract String getNumberOfInstallments();
	//Get/Set -  field ON_BEHALF_USER
	public abstract void setOnBehalfUser(String parON_BEHALF_USER);
	public abstract String getOnBehalfUser();
	//Get/Set -  field CAP
	public abstract void setCAP(String parCAP);
	public abstract String getCAP();
	//Get/Set -  field EQUIPMENT_MAKE
	public abstract void setEquipmentMake(String parEQUIPMENT_MAKE);
	public abstract String getEquipmentMake();
	//Get/Set -  field EQUIPMENT_MODEL
	public abstract void setEquipmentModel(String parEQUIPMENT_MODEL);
	public abstract String getEquipmentModel();
	//Get/Set -  field EQUIPMENT_COMMITMENT_DURATION
	public abstract void setEquipmentCommitmentDuration(String parEQUIPMENT_COMMITMENT_DURATION);
	public abstract String getEquipmentCommitmentDuration();
	//Get/Set -  field ORDER_ID
	public abstract void setOrderId(String parORDER_ID);
	public abstract String getOrderId();
	//Get/Set -  field FILE_NAME
	public abstract void setFileName(String parFILE_NAME);
	public abstract String getFileName();
	//Get/Set -  field ERROR_DESC
	public abstract void setErrorDesc(String parERROR_DESC);
	public abstract String getErrorDesc();
	//Get/Set -  field STATUS
	public abstract void setSTATUS(String parSTATUS);
	public abstract String getSTATUS();
	//Get/Set -  field Allowance_ID
	public abstract void setAllowanceID(String parAllowance_ID);
	public abstract String getAllowanceID();
	//Get/Set -  field ActivationLocation
	public abstract void setActivationLocation(String parActivationLocation);
	public abstract String getActivationLocation();
	//Get/Set -  field SalesPersonRut
	public abstract void setSalesPersonRut(String parSalesPersonRut);
	public abstract String getSalesPersonRut();
	//Get/Set -  field PurchaselimitWireline
	public abstract void setPurchaselimitWireline(String parPurchaselimitWireline);
	public abstract String getPurchaselimitWireline();
	public abstract void setExternalProvider(String externalProvider);
	public abstract String getExternalProvider();
	public abstract void setExternalReferenceId(String externalReferenceId);
	public abstract String getExternalReferenceId();
	public abstract void setEquipmentType1(String equipmentType1);
	public abstract String getEquipmentType1();
	public abstract void setEquipmentType2(String equipmentType2);
	public abstract String getEquipmentType2();
	public abstract void setEquipmentType3(String equipmentType3);
	public abstract String getEquipmentType3();
	public abstract void setEquipmentType4(String equipmentType4);
	public abstract String getEquipmentType4();
	//Get/Set -  field INSTALLATION_METHOD
	public abstract void setInstallationMethod(String parINSTALLATION_METHOD);
	public abstract String getInstallationMethod();
	//Get/Set -  field INSTALLATION_ADDRESS_ID
	public abstract String getInstallationAddressID();
	public abstract void setInstallationAddressID(String installationAddressID);
	//Get/Set -  field appointment number
	public abstract String getAppointmentNumber();
	public abstract void  setAppointmentNumber(String setField);
	//Get/Set -  field FEASIBILITY_ATTRIB_LIST
	public abstract String getFeasibilityAtrsList();
	public abstract void  setFeasibilityAtrsList(String setField);
	//Get/Set -  field cease service code
	public abstract String getCeaseServiceCode();
	public abstract void  setCeaseServiceCode(String setField);
		
		
}
