/*
 * Abstract item base that adds attribute-based checks and a lookup that resolves an item inside an
 * order action and moves to its newest version. Every lookup failure is logged and yields null
 * instead of throwing.
 */
package mellano.oms.cust.apcore;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.Apattribute;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderUnit;

import java.util.List;

public abstract  class ApItemImpl extends ApItem {
	private static final Log _log = LogManagerFactory.get().find(ApItemImpl.class);

	 public boolean isContaingTNAttr(){
		 _log.debug("===> Enter ApItemImpl --> isContaingTNAttr()");
		 // A Phone_Number attribute that is present but empty still counts as absent.
		 if(getAttribute("Phone_Number") != null && getAttribute("Phone_Number").length() != 0 ){
			 _log.debug("@@@ ApItemImpl.isContaingTNAttr: found Phone_Number attribute, returning true");
			 return true;
		 }
		 _log.debug("<=== Exit ApItemImpl --> isContaingTNAttr()");
		 return false;
		 
	 }
	 
	 public String getStaticIPType(){
		 int countAttr= 0;
		 _log.debug("===> Enter ApItemImpl --> getStaticIPType()");
		 List<Apattribute> attrList =  getAllAttributes();
		 for(Apattribute attr : attrList){
			 if(attr.getName().startsWith("Static_IP_Address")){
				 // An attribute is counted only when its name both starts with Static_IP_Address
				 // and is found in Constants.staticIP_attr_code_arr, which isStringInArray signals
				 // with a value above -1.
				 if(ActivityServicesImpl.isStringInArray(attr.getName(), Constants.staticIP_attr_code_arr) > -1){
					 countAttr++;
				 }
			 }
		 }
		 _log.debug("<=== Exit ApItemImpl --> getStaticIPType()");
		 // Two or more matches give REGULAR, exactly one gives LIGHT and none gives NONE; e.g. two
		 // listed Static_IP_Address attributes yield REGULAR.
		 if(countAttr > 1){
			 return "REGULAR";
		 }
		 else if(countAttr == 1){
			 return "LIGHT";
		 }
		 return "NONE";  
	 }
	 
	 public static ApItem getLastVersionByApIdInOAContext(String apId, String oaID) {
		 if (apId!=null && oaID!=null){			 
			 OmOrderAction oa = OmOrderUnit.getOrderActionByUnitId(oaID);
			 if (oa == null){
				 _log.error("Unable to find Order Action in ApItemImpl::getLastVersionByApIdInOAContext() for ID : "+oaID);
				 return null;
			 }
			 ErrorCodeHolder oStatusHolder = new ErrorCodeHolder(ErrorCode.successCN);
			 ApItem apItem = ApController.getItemByOA(apId, oa, oStatusHolder);
			 // A non-null item is still rejected if ApController put anything other than successCN
			 // into the holder.
			 if (apItem == null || ErrorCode.successCN != oStatusHolder.value){
				 _log.error("Error find AP Item in ApItemImpl::getLastVersionByApIdInOAContext() for apID : "+apId);
			 	 return null;
			 }else{
				 ApItem lastVer= (ApItem)apItem.getLastVersion(); 
				 // An item without a later version is returned as found.
				 apItem = (lastVer == null) ? apItem : lastVer;
				 return apItem;
			 }
			 
		 }else{
			 _log.error("Missing input parameters for ApItemImpl::getLastVersionByApIdInOAContext()");
			 return null;
		 }
		 
	 }
	 

}
