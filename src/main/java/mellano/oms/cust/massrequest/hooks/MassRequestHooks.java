package mellano.oms.cust.massrequest.hooks;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.error.ReadOnlyAttributeException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.util.TimeManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.massrequest.infra.MassRequestConstants;
import mellano.oms.cust.massrequest.infra.MassRequestInitializer;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/*==========================================================================
 Class Summary: MassRequest hook functions
============================================================================ */
public abstract class MassRequestHooks implements BusinessObject
{

	/**
	 * Name of the attribute that serves as primary key; find and create take its value.
	 */
	public static final String atch$MassRequestHooks$PrimaryKey = "ObjName";
	
	private static final Log _log = LogManagerFactory.get().find(MassRequestHooks.class);
	private static final Log _plog = LogManagerFactory.get().findPerformance(MassRequestHooks.class);
	/**
	 * Yields fourteen digits, from year down to second, which modifyFileName uses as the file-name
	 * suffix.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
	
	public abstract String getObjName();

	public abstract void setObjName(String objName) throws ReadOnlyAttributeException;

 
	/**
	 * Looks up the persisted hook object through the data manager, keyed by ObjName.
	 */
	public static MassRequestHooks find(String iPK)
	{
		return (MassRequestHooks) DataManagerFactory.get().findByPrimaryKey(MassRequestHooks.class, iPK);
	}
 

	public static MassRequestHooks create(String iPK) throws DataManagerException
	{
		return (MassRequestHooks) DataManagerFactory.get().create(MassRequestHooks.class, iPK);
	} 
	
	/**
	 * Shared instance, built on first use by getInstance through Factory.CreateAnon.
	 */
	private static volatile MassRequestHooks hookObj = null;
	/*==========================================================================
	 Method: getInstance
	 Description:  Returns the instance of MassRequestHooks, creating it if needed
	 ============================================================================ */
	public static MassRequestHooks getInstance(){
		// The check outside the lock skips synchronization once the instance exists;
		// createInstance checks again under the lock.
		if(hookObj == null){
			createInstance();
		}
		return hookObj;
	}
	
	/*==========================================================================
	 Method: createInstance
	 Description:  Creates an instance of MassRequestHooks
	 ============================================================================ */
	private static synchronized void createInstance(){
		// Checked again because another caller may have created the instance between the outer
		// check and taking the lock.
		if(hookObj == null){
			hookObj = (MassRequestHooks) Factory.CreateAnon(MassRequestHooks.class);
		}
	}
	
	/*==============================================================
		Method: getCIDForMassOffer
		Description:  This hook implementation return Mass Offer CID
	   	From MassRequestInitializer config.
	============================================================== */
	public String getCIDForMassOffer(){
    return MassRequestInitializer.getInstance().getMassOfferCID();
	}
		
	/*==============================================================
		Method: getMassRequestFileExtension
		Description:  This hook method retrieves the extension for the file to be ingested.
	   Input:  none
	   Output: Hardcoded file extension - .csv
	 ============================================================== */	
	public String getMassRequestFileExtension(){
		return MassRequestConstants.massRequestFileExtensionCN;
	}
	
/*==============================================================
	Method: prepareMandatoryHeaderFieldsSet
	Description: This method returns list of mandatory field of Mass Request header.
 ============================================================== */
public List<String> prepareMandatoryHeaderFieldsSet()
{		
	// A new list is built on every call, so a caller that changes it does not affect other
	// callers.
	List<String> atrsList = new ArrayList<String>();
		
	// prepare list of header attribures
	atrsList.add(MassRequestConstants.str_PopulationTypeFieldInHeaderCN);
	atrsList.add(MassRequestConstants.str_SRDFieldInHeaderCN);		
	atrsList.add(MassRequestConstants.str_RequestActionTypeFieldInHeaderCN);
	
	return atrsList;
}

/*==============================================================
	Method: prepareMandatoryRequestDetailsFieldsByActionType
	Description: This method returns list of mandatory field of Mass Request request details.
 ============================================================== */
public List<String> prepareMandatoryRequestDetailsFieldsByActionType(ActionTypeTP.ActionType type){
	// Provide requires the catalog offer id and Change the catalog product id; any other type,
	// including null, yields an empty list.
	List<String> atrsList = new ArrayList<String>();		
		
	if( type == ActionTypeTP.PR ){
		atrsList.add(MassRequestConstants.str_CatalogOfferIdFieldInDetailsCN);			
	}
	if( type == ActionTypeTP.CH ){
		atrsList.add(MassRequestConstants.str_CatalogProductIdFieldInDetailsCN);
	}
	return atrsList;
}

/*==============================================================
	Method: getValidMassRequestActionSet
	Description: This method returns list of valid mass request action type set.
 ============================================================== */
public List<String> getValidMassRequestActionSet(){
	List<String> atrsList = new ArrayList<String>();
		
	// prepare list of valid mass request actions
	atrsList.add( MassRequestConstants.str_ProvideActionTypeCN);
	atrsList.add( MassRequestConstants.str_ChangeActionTypeCN);
	atrsList.add( MassRequestConstants.str_SuspendActionTypeCN);
	atrsList.add( MassRequestConstants.str_ResumeActionTypeCN);
	atrsList.add( MassRequestConstants.str_CeaseActionTypeCN);	
	
	return atrsList;
}

/*==============================================================
	Method: getValidPopulationTypeSet
	Description: This method returns list of valid value for population type field.
 ============================================================== */
public  List<String> getValidPopulationTypeSet()
{ 
	List<String> atrsList = new ArrayList<String>();
	
	// prepare list of valid containing possible values of Population Type
	atrsList.add( MassRequestConstants.str_CustomerIdPopulationTypeCN);
	atrsList.add( MassRequestConstants.str_AddressIdPopulationTypeCN);
	atrsList.add( MassRequestConstants.str_ServiceIdPopulationTypeCN);
	atrsList.add( MassRequestConstants.str_AssignedProductIdPopulationTypeCN);
	
	return atrsList;
}

/*==============================================================
	Method: moveFileToAppropriateDirectory
	Description: This method moves the file to correct treatment folder.
 ============================================================== */
public  boolean moveFileToAppropriateDirectory (String fileName, boolean isRejected){
	try{		
		// The path is the configured input directory, a slash and the bare file name.
		String currFilePath = MassRequestInitializer.getInstance().getMassInputDirectory() + "/" + fileName;
		File currFile = new File(currFilePath);
		// The timestamp keeps repeated moves of the same name apart, unless two moves fall within
		// the same second.
		String newFileName = modifyFileName(currFile.getName());
		
		// move file to reject directory
		String targetFolderForMove = "";
		if(isRejected){
			targetFolderForMove = MassRequestInitializer.getInstance().getMassRejectDirectory();			
		}
		// move file to archived directory
		else{
			targetFolderForMove = MassRequestInitializer.getInstance().getMassArchivedDirectory();					
		}
		// renameTo signals failure by returning false rather than throwing, so a failed move is
		// only logged at info level and returned.
		boolean retCode = currFile.renameTo(new File(targetFolderForMove,newFileName ));
		if(_log.canLogInfo()){
			if(retCode){
				_log.info("MassRequest file " + fileName + " was renamed and moved to " + targetFolderForMove + " folder");
			}
			else{
				_log.info("Exception occured during renaming and moving MassRequest file " + fileName + " to " + targetFolderForMove + " folder");
			}
		}
		return retCode;
	}
	catch(Exception e)
		{
			// Any exception, such as the initializer not yet being registered or a name shorter
			// than four characters, is pushed as message 3009 and the method returns false.
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}		
		return false;
}

// Replaces the 4-character extension with a timestamp suffix and the .csv extension
public String modifyFileName(String name){
	String strDate;
	synchronized (formatter) {
		strDate = formatter.format(TimeManagerFactory.get().getCurrentDate());
	}
	return name.substring(0, name.length()-4) + "_"+ strDate + MassRequestConstants.massRequestFileExtensionCN;
}

public boolean validateValidActionOnProduct(ApItem frontEndApItem, String requestaction){
	return true;
}

/*==============================================================
	Method: isTaskListReferralActivityShouldBeSkipped
 ============================================================== */
public boolean isTaskListReferralActivityShouldBeSkipped(OmOrderActionPHD iOrderAction)
{
	// True only when the order action exists, is ICS and has a mass order action id.
	if(iOrderAction!=null && iOrderAction.isICS() && iOrderAction.getmMassOAID()!=null) {
		return true;
	}
	return false;
}

}
