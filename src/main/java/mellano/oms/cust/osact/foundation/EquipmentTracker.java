/*
 * Defines a persistent record of one equipment transfer or provisioning event, holding serial
 * number, source and destination organisation, warehouse and location, MAC ids, customer and order
 * references, status, error details and a retry flag. Each attribute has an abstract raw getter
 * and setter left to subclasses, a static Attribute constant resolved by name, and a public ...Val
 * wrapper. Each wrapper catches any exception, pushes IlMessage 3009 onto the current IlSession
 * message stack, and returns null, false or ErrorCode.errorCN instead of throwing. Static helpers
 * reach the store through DataManagerFactory: find and create work by primary key, and
 * getCallsToRetry lists records whose retry flag is set. New records get their key from a database
 * name service in getNewKey, and createNewObj builds the entity through Factory and copies that
 * key into transactionId. Records order themselves by transfer date.
 */
package mellano.oms.cust.osact.foundation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.Persistent;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.infra.DatabaseNameService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Abstract because every raw accessor below is left to a subclass; this class adds only the
 * exception-absorbing wrappers, the static lookups and key helpers, and the transfer-date
 * ordering.
 */
public abstract class EquipmentTracker extends IlEntity
	implements Persistent, Comparable<EquipmentTracker>, ValueMapFilter {

	//The attributes which make up the primary key
	public static final String atch$EquipmentTracker$PrimaryKey = "ObjName";
	
    /**
     * Two-underscore separator joining the parts of the object name in convertPkToObjName; a part
     * that itself contains "__" makes the joined name impossible to split back uniquely.
     */
    private static final String keyDel = "__";
    
    public static final String errorType_func = "FUNCTIONAL";
	public static final String errorType_tech = "TECHNICAL";

	/**
	 * Looks the record up by primary key through the shared DataManager and casts the result to
	 * IlEntity. Unlike the ...Val wrappers it pushes no message, so any unchecked exception from
	 * the data manager reaches the caller.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(EquipmentTracker.class, pk);
	}

	/**
	 * Creates a record under the given key through the shared DataManager; DataManagerException is
	 * declared and passed to the caller rather than turned into a session message.
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(EquipmentTracker.class, pk);
	}

	/**
	 * Joins serial number, order action id, transfer timestamp and data MAC id with "__". For
	 * example, dataMacId "M1", sno "SN1" and oaId "OA7" give "SN1__OA7__<ts>__M1", where <ts> is
	 * Timestamp.toString() in yyyy-mm-dd hh:mm:ss.fffffffff form. The parameter order, with
	 * dataMacId first, differs from the output order, so arguments must be matched by position
	 * with care. A null transferdate throws NullPointerException, while a null string argument
	 * becomes the text "null" through concatenation.
	 */
	public static String convertPkToObjName(String dataMacId, Timestamp transferdate, String sno, String oaId) {
        return sno+keyDel+oaId+keyDel+transferdate.toString() + keyDel + dataMacId;
    }

	/**
	 * Raw attribute accessors implemented by subclasses; they may throw, and callers that want the
	 * message-stack handling use the matching ...Val wrappers instead. Their names keep a
	 * lowercase letter after get/set, e.g. getserialNumber, and the Attribute constants below use
	 * the same suffixes.
	 */
	public abstract String getserialNumber();
	public abstract void setserialNumber (String val);
	public abstract String getorderActionId();
	public abstract void setorderActionId (String val);
	public abstract String getSKU();
	public abstract void setSKU (String val);
	public abstract String getfromOrganisation();
	public abstract void setfromOrganisation (String val);
	public abstract String getfromWharehouseId();
	public abstract void setfromWharehouseId (String val);
	public abstract String getfromLocationId();
	public abstract void setfromLocationId (String val);
	public abstract String gettoOrganisation();
	public abstract void settoOrganisation (String val);
	public abstract String gettoWharehouseId();
	public abstract void settoWharehouseId (String val);
	public abstract String gettoLocationId();
	public abstract void settoLocationId (String val);
	/**
	 * transferDate is a java.util.Date; compareTo orders records by it, and convertPkToObjName
	 * takes the same moment as a Timestamp.
	 */
	public abstract Date gettransferDate();
	public abstract void settransferDate (Date val);
	public abstract String gettransactionId();
	public abstract void settransactionId (String val);
	public abstract String getfulfillmentOption();
	public abstract void setfulfillmentOption (String val);
	public abstract String geterrorMessage();
	public abstract void seterrorMessage (String val);
	/**
	 * retryInd is the flag getCallsToRetry matches on when it builds its query template.
	 */
	public abstract boolean getretryInd();
	public abstract void setretryInd (boolean val);
	public abstract String getdataMacId();
	public abstract void setdataMacId (String val);
	public abstract String getvoiceMacId();
	public abstract void setvoiceMacId (String val);
	public abstract AcquisitionTypeTP.AcquisitionTypeRog getacquisitionType();
	public abstract void setacquisitionType (AcquisitionTypeTP.AcquisitionTypeRog val);
	public abstract CPEStatusTP.AbsEquipmentStatus getequipmentStatus();
	public abstract void setequipmentStatus (CPEStatusTP.AbsEquipmentStatus val);
	public abstract String getcustomerId();
	public abstract void setcustomerId (String val);
	public abstract String getproductId();
	public abstract void setproductId (String val);
	public abstract String getcomponentId();
	public abstract void setcomponentId (String val);
	public abstract String getequipmentType();
	public abstract void setequipmentType (String val);
	public abstract String getequipmentMake();
	public abstract void setequipmentMake (String val);
	public abstract String getequipmentModel();
	public abstract void setequipmentModel (String val);
	public abstract String getactionType();
	public abstract void setactionType (String val);
	public abstract Date getprovisioningDate();
	public abstract void setprovisioningDate (Date val);
	public abstract String getchannel();
	public abstract void setchannel (String val);
	public abstract String getorderId();
	public abstract void setorderId (String val);
	public abstract String getworkOrder();
	public abstract void setworkOrder (String val);
	public abstract String gettechnicianId();
	public abstract void settechnicianId (String val);
	public abstract String getstoreId();
	public abstract void setstoreId (String val);
	public abstract String getcfa();
	public abstract void setcfa (String val);
	public abstract String getoperatorId();
	public abstract void setoperatorId (String val);
	public abstract String getreasonCode();
	public abstract void setreasonCode (String val);
	public abstract String getentityType();
	public abstract void setentityType (String val);
	/**
	 * sentToNRIS is a String and is separate from the boolean nrisNotificationIndicator below;
	 * nothing in this class keeps the two in step.
	 */
	public abstract String getsentToNRIS();
	public abstract void setsentToNRIS (String val);
	public abstract boolean getnrisNotificationIndicator();
	public abstract void setnrisNotificationIndicator (boolean val);
	public abstract String geterrorType();
	public abstract void seterrorType (String val);
	public abstract String getreturnMethod();
	public abstract void setreturnMethod (String val);

	public abstract String getreturnCode();
	public abstract void setreturnCode (String val);

	/**
	 * Constants for getting/saving value of the attributes
	 */
	public static final Attribute _serialNumber = Utils.requireAttribute(EquipmentTracker.class, "serialNumber");
	/**
	 * Each lookup runs once when the class initialises and finds the attribute by its string name.
	 * The names match the raw accessor suffixes, so renaming an accessor means changing its string
	 * here as well.
	 */
	public static final Attribute _orderActionId = Utils.requireAttribute(EquipmentTracker.class, "orderActionId");
	public static final Attribute _SKU = Utils.requireAttribute(EquipmentTracker.class, "SKU");
	public static final Attribute _fromOrganisation = Utils.requireAttribute(EquipmentTracker.class, "fromOrganisation");
	public static final Attribute _fromWharehouseId = Utils.requireAttribute(EquipmentTracker.class, "fromWharehouseId");
	public static final Attribute _fromLocationId = Utils.requireAttribute(EquipmentTracker.class, "fromLocationId");
	public static final Attribute _toOrganisation = Utils.requireAttribute(EquipmentTracker.class, "toOrganisation");
	public static final Attribute _toWharehouseId = Utils.requireAttribute(EquipmentTracker.class, "toWharehouseId");
	public static final Attribute _toLocationId = Utils.requireAttribute(EquipmentTracker.class, "toLocationId");
	public static final Attribute _transferDate = Utils.requireAttribute(EquipmentTracker.class, "transferDate");
	public static final Attribute _transactionId = Utils.requireAttribute(EquipmentTracker.class, "transactionId");
	public static final Attribute _fulfillmentOption = Utils.requireAttribute(EquipmentTracker.class, "fulfillmentOption");
	public static final Attribute _errorMessage = Utils.requireAttribute(EquipmentTracker.class, "errorMessage");
	public static final Attribute _retryInd = Utils.requireAttribute(EquipmentTracker.class, "retryInd");
	public static final Attribute _dataMacId = Utils.requireAttribute(EquipmentTracker.class, "dataMacId");
	public static final Attribute _voiceMacId = Utils.requireAttribute(EquipmentTracker.class, "voiceMacId");
	public static final Attribute _acquisitionType = Utils.requireAttribute(EquipmentTracker.class, "acquisitionType");
	public static final Attribute _equipmentStatus = Utils.requireAttribute(EquipmentTracker.class, "equipmentStatus");
	public static final Attribute _customerId = Utils.requireAttribute(EquipmentTracker.class, "customerId");
	public static final Attribute _productId = Utils.requireAttribute(EquipmentTracker.class, "productId");
	public static final Attribute _componentId = Utils.requireAttribute(EquipmentTracker.class, "componentId");
	public static final Attribute _equipmentType = Utils.requireAttribute(EquipmentTracker.class, "equipmentType");
	public static final Attribute _equipmentMake = Utils.requireAttribute(EquipmentTracker.class, "equipmentMake");
	public static final Attribute _equipmentModel = Utils.requireAttribute(EquipmentTracker.class, "equipmentModel");
	public static final Attribute _actionType = Utils.requireAttribute(EquipmentTracker.class, "actionType");
	public static final Attribute _provisioningDate = Utils.requireAttribute(EquipmentTracker.class, "provisioningDate");
	public static final Attribute _channel = Utils.requireAttribute(EquipmentTracker.class, "channel");
	public static final Attribute _orderId = Utils.requireAttribute(EquipmentTracker.class, "orderId");
	public static final Attribute _workOrder = Utils.requireAttribute(EquipmentTracker.class, "workOrder");
	public static final Attribute _technicianId = Utils.requireAttribute(EquipmentTracker.class, "technicianId");
	public static final Attribute _storeId = Utils.requireAttribute(EquipmentTracker.class, "storeId");
	public static final Attribute _cfa = Utils.requireAttribute(EquipmentTracker.class, "cfa");
	public static final Attribute _operatorId = Utils.requireAttribute(EquipmentTracker.class, "operatorId");
	public static final Attribute _reasonCode = Utils.requireAttribute(EquipmentTracker.class, "reasonCode");
	public static final Attribute _entityType = Utils.requireAttribute(EquipmentTracker.class, "entityType");
	public static final Attribute _sentToNRIS = Utils.requireAttribute(EquipmentTracker.class, "sentToNRIS");
	public static final Attribute _nrisNotificationIndicator = Utils.requireAttribute(EquipmentTracker.class, "nrisNotificationIndicator");
	public static final Attribute _errorType = Utils.requireAttribute(EquipmentTracker.class, "errorType");
	public static final Attribute _returnMethod = Utils.requireAttribute(EquipmentTracker.class, "returnMethod");
	public static final Attribute _returnCode = Utils.requireAttribute(EquipmentTracker.class, "returnCode");
	
	/**
	 * Class-wide logger. Within this class only getCallsToRetry writes to it; it is protected so
	 * subclasses can share it.
	 */
	protected static Log log = LogManagerFactory.get().find(EquipmentTracker.class);

	/**
	 * Reads through getserialNumber. If that throws, the exception is wrapped in IlMessage 3009
	 * with its flag set to true, pushed onto the current session's message stack, and null is
	 * returned. A null result can therefore mean a stored null or a failure, and only the message
	 * stack tells them apart.
	 */
	public String getSerialNumberVal() {
		try {

			return this.getserialNumber();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			// If no session is available when this catch runs, the resulting failure escapes from
			// the catch block to the caller, so the wrapper no longer absorbs the error.
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Writes through setserialNumber and returns ErrorCode.successCN. On any exception it pushes
	 * the same 3009 message and returns ErrorCode.errorCN, so callers must check the returned code
	 * rather than wait for an exception.
	 */
	public ErrorCode setSerialNumberVal (String val) {
		try {
			this.setserialNumber(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * orderActionId is the second segment of the name built by convertPkToObjName.
	 */
	public String getOrderActionIdVal() {
		try {

			return this.getorderActionId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setOrderActionIdVal (String val) {
		try {
			this.setorderActionId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Same pattern as getSerialNumberVal. Every ...Val getter and setter below follows it, and
	 * only the wrapped accessor, the type and the value returned on failure change.
	 */
	public String getSKUVal() {
		try {

			return this.getSKU();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setSKUVal (String val) {
		try {
			this.setSKU(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getFromOrganisationVal() {
		try {

			return this.getfromOrganisation();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setFromOrganisationVal (String val) {
		try {
			this.setfromOrganisation(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getFromWharehouseIdVal() {
		try {

			return this.getfromWharehouseId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setFromWharehouseIdVal (String val) {
		try {
			this.setfromWharehouseId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getFromLocationIdVal() {
		try {

			return this.getfromLocationId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setFromLocationIdVal (String val) {
		try {
			this.setfromLocationId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getToOrganisationVal() {
		try {

			return this.gettoOrganisation();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setToOrganisationVal (String val) {
		try {
			this.settoOrganisation(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * The warehouse attributes keep the spelling "Wharehouse" in every accessor and Attribute
	 * name, so any lookup by name must use it exactly as written.
	 */
	public String getToWharehouseIdVal() {
		try {

			return this.gettoWharehouseId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setToWharehouseIdVal (String val) {
		try {
			this.settoWharehouseId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getToLocationIdVal() {
		try {

			return this.gettoLocationId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setToLocationIdVal (String val) {
		try {
			this.settoLocationId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Returns the Date exactly as the subclass accessor gives it; a caller that needs a Timestamp
	 * for convertPkToObjName has to build one from it.
	 */
	public Date getTransferDateVal() {
		try {

			return this.gettransferDate();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Changing the transfer date changes where the record falls in the compareTo ordering, so any
	 * list sorted before the change must be sorted again.
	 */
	public ErrorCode setTransferDateVal (Date val) {
		try {
			this.settransferDate(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getTransactionIdVal() {
		try {

			return this.gettransactionId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * createNewObj calls this with the freshly generated key and does not check the returned code.
	 */
	public ErrorCode setTransactionIdVal (String val) {
		try {
			this.settransactionId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getFulfillmentOptionVal() {
		try {

			return this.getfulfillmentOption();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setFulfillmentOptionVal (String val) {
		try {
			this.setfulfillmentOption(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getErrorMessageVal() {
		try {

			return this.geterrorMessage();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setErrorMessageVal (String val) {
		try {
			this.seterrorMessage(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * On failure this returns false, the same value as a stored false. A failed read therefore
	 * looks like "no retry" unless the message stack is checked.
	 */
	public boolean getRetryIndVal() {
		try {

			return this.getretryInd();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return false;
	}

	/**
	 * getCallsToRetry sets true on its query template through this wrapper.
	 */
	public ErrorCode setRetryIndVal (boolean val) {
		try {
			this.setretryInd(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * dataMacId is the last segment of the name built by convertPkToObjName.
	 */
	public String getDataMacIdVal() {
		try {

			return this.getdataMacId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setDataMacIdVal (String val) {
		try {
			this.setdataMacId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getVoiceMacIdVal() {
		try {

			return this.getvoiceMacId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setVoiceMacIdVal (String val) {
		try {
			this.setvoiceMacId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Returns the domain-typed AcquisitionTypeRog value, or null when the read fails.
	 */
	public AcquisitionTypeTP.AcquisitionTypeRog getAcquisitionTypeVal() {
		try {

			return this.getacquisitionType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setAcquisitionTypeVal (AcquisitionTypeTP.AcquisitionTypeRog val) {
		try {
			this.setacquisitionType(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public CPEStatusTP.AbsEquipmentStatus getEquipmentStatusVal() {
		try {

			return this.getequipmentStatus();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setEquipmentStatusVal (CPEStatusTP.AbsEquipmentStatus val) {
		try {
			this.setequipmentStatus(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getCustomerIdVal() {
		try {

			return this.getcustomerId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setCustomerIdVal (String val) {
		try {
			this.setcustomerId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getProductIdVal() {
		try {

			return this.getproductId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setProductIdVal (String val) {
		try {
			this.setproductId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getComponentIdVal() {
		try {

			return this.getcomponentId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setComponentIdVal (String val) {
		try {
			this.setcomponentId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getEquipmentTypeVal() {
		try {

			return this.getequipmentType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setEquipmentTypeVal (String val) {
		try {
			this.setequipmentType(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getEquipmentMakeVal() {
		try {

			return this.getequipmentMake();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setEquipmentMakeVal (String val) {
		try {
			this.setequipmentMake(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getEquipmentModelVal() {
		try {

			return this.getequipmentModel();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setEquipmentModelVal (String val) {
		try {
			this.setequipmentModel(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getActionTypeVal() {
		try {

			return this.getactionType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setActionTypeVal (String val) {
		try {
			this.setactionType(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public Date getProvisioningDateVal() {
		try {

			return this.getprovisioningDate();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * provisioningDate plays no part in compareTo; only transferDate affects ordering.
	 */
	public ErrorCode setProvisioningDateVal (Date val) {
		try {
			this.setprovisioningDate(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getChannelVal() {
		try {

			return this.getchannel();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setChannelVal (String val) {
		try {
			this.setchannel(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getOrderIdVal() {
		try {

			return this.getorderId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setOrderIdVal (String val) {
		try {
			this.setorderId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getWorkOrderVal() {
		try {

			return this.getworkOrder();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setWorkOrderVal (String val) {
		try {
			this.setworkOrder(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getTechnicianIdVal() {
		try {

			return this.gettechnicianId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setTechnicianIdVal (String val) {
		try {
			this.settechnicianId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getStoreIdVal() {
		try {

			return this.getstoreId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setStoreIdVal (String val) {
		try {
			this.setstoreId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getCfaVal() {
		try {

			return this.getcfa();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setCfaVal (String val) {
		try {
			this.setcfa(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Unlike its siblings, this wrapper and its setter start with lowercase get/set followed by a
	 * lowercase "operatorId", so callers must use that exact spelling.
	 */
	public String getoperatorIdVal() {
		try {

			return this.getoperatorId();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setoperatorIdVal (String val) {
		try {
			this.setoperatorId(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getReasonCodeVal() {
		try {

			return this.getreasonCode();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setReasonCodeVal (String val) {
		try {
			this.setreasonCode(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getEntityTypeVal() {
		try {

			return this.getentityType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setEntityTypeVal (String val) {
		try {
			this.setentityType(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}
	
	/**
	 * Returns the String form of the NRIS state, or null on failure; the boolean indicator is read
	 * separately through getNrisNotificationIndicatorVal.
	 */
	public String getSentToNRISVal() {
		try {

			return this.getsentToNRIS();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setSentToNRISVal (String val) {
		try {
			this.setsentToNRIS(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Boolean counterpart of sentToNRIS. As with getRetryIndVal, a failed read returns false, so
	 * it cannot be told apart from a stored false without the message stack.
	 */
	public boolean getNrisNotificationIndicatorVal() {
		try {

		return this.getnrisNotificationIndicator();
		} catch (Exception e) {
		IlMessage msg = new IlMessage(3009,e,true);
		IlSession.getSession().getMessageStack().push(msg);
		}
		return false;
	}

	public ErrorCode setNrisNotificationIndicatorVal (boolean val) {
		try {
		this.setnrisNotificationIndicator(val);
		return ErrorCode.successCN;
		} catch (Exception e) {
		IlMessage msg = new IlMessage(3009,e,true);
		IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getErrorTypeVal() {
		try {

			return this.geterrorType();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setErrorTypeVal (String val) {
		try {
			this.seterrorType(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getReturnMethodVal() {
		try {

			return this.getreturnMethod();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	public ErrorCode setReturnMethodVal (String val) {
		try {
			this.setreturnMethod(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	public String getReturnCodeVal() {
		try {

			return this.getreturnCode();
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
	}

	/**
	 * Last of the wrappers. Like the rest it absorbs exceptions, so a run of setter calls carries
	 * on past a failed one unless each returned code is checked.
	 */
	public ErrorCode setReturnCodeVal (String val) {
		try {
			this.setreturnCode(val);
			return ErrorCode.successCN;
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return ErrorCode.errorCN;
	}

	/**
	 * Builds a temporary template, sets its retry flag to true, and asks the DataManager to query
	 * by that example. Results are collected into listToRetry, which is passed in.
	 */
	public static List<EquipmentTracker> getCallsToRetry() {
		List<EquipmentTracker> listToRetry = new ArrayList<EquipmentTracker>();
		EquipmentTracker example = null;
		DataManager dataMgr = DataManagerFactory.get();
		try {
			example = (EquipmentTracker) dataMgr.createTemporary(EquipmentTracker.class);
			// The returned ErrorCode is ignored; a failure here pushes its own 3009 message and
			// the query still runs.
			example.setRetryIndVal(true);

			dataMgr.queryByExample(example, listToRetry);
		} catch (DataManagerException e) {
			// On DataManagerException the error is logged and also pushed as 3009, yet the method
			// still returns the list. An empty result therefore does not prove there is nothing to
			// retry.
			log.error("Could not retrieve entities!", e);
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		// Never null, because listToRetry is created before the try; callers get the list even
		// after a caught failure.
		return listToRetry;
	}
	
	/**
	 * Natural ordering is by transfer date, earliest first. Trackers without a transfer date sort
	 * before all others and compare equal to each other. Any exception, for example from a null
	 * argument, is swallowed and yields -1.
	 */
	@Override
	public int compareTo(EquipmentTracker compare) {
        try {
            Date thisDate = this.gettransferDate();
            Date incoming = compare.gettransferDate();
            if (thisDate == null || incoming == null) {
                // Reached when at least one date is null. Two nulls compare equal because == on
                // two nulls is true; a null date on this record alone gives -1, and a null on the
                // incoming record alone gives 1. For example, an undated record compared with a
                // dated one yields -1.
                return thisDate == incoming ? 0 : (thisDate == null ? -1 : 1);
            }
            // Both dates are present, so Date.compareTo decides: an earlier date on this record
            // gives a negative result, the same instant gives 0, and a later one gives a positive
            // result.
            return thisDate.compareTo(incoming);
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Gets a fresh key from getNewKey, creates a record under it through Factory.createEntity,
     * copies the key into transactionId, and returns the new record. The holder passed to Factory
     * starts out holding oldObj, and the record returned is whatever the holder holds afterwards.
     * Any failure returns null: key or creation problems push IlMessage 381, and an exception
     * pushes 3009.
     */
    public static EquipmentTracker createNewObj(ErrorCodeHolder oStatus, EquipmentTracker oldObj){
        try {
            String key = getNewKey(oStatus);
            // Both checks are needed. When getNewKey catches an exception it returns null without
            // changing oStatus, so the status alone may still show an earlier success.
            if (oStatus.value != ErrorCode.successCN || key == null) {
                IlMessage msg = new IlMessage(381);
                IlSession.getSession().getMessageStack().push(msg);
                return null;
            }
			EquipmentTracker newObj = oldObj;
            IlEntityHolder newObjH = new IlEntityHolder(newObj);
            // oStatus is overwritten with the Factory result, so after a successful return it
            // reports the entity creation, not just the key generation.
            oStatus.value = Factory.createEntity(EquipmentTracker.class, key, newObjH);
            newObj = (EquipmentTracker) newObjH.value;
            if (oStatus.value != ErrorCode.successCN || newObj == null) {
                IlMessage msg = new IlMessage(381);
                IlSession.getSession().getMessageStack().push(msg);
                return null;
            }
            // For records made here, the transaction id equals the generated primary key; the
            // ErrorCode from this setter is not checked.
            newObj.setTransactionIdVal(key);
            return newObj;
        } catch (Exception e) {
        	// Exceptions from Factory or from the cast of the holder's value land here. oStatus
        	// keeps whatever it held last, which may be success if createEntity had already
        	// returned.
        	IlMessage msg = new IlMessage(3009,e,true);
    		IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * Asks the name service registered as "EquipmentTrackerIdService" (the simple class name plus
     * "IdService") for the next id. A missing service or a null id sets oStatus to errorCN and
     * returns null without a message. An exception pushes 3009 and returns null, leaving oStatus
     * unchanged.
     */
    public static String getNewKey(ErrorCodeHolder oStatus) {
        try {
            DatabaseNameService nameService = DatabaseNameService.find(EquipmentTracker.class.getSimpleName() + "IdService");
            if (nameService == null) {
                oStatus.value = ErrorCode.errorCN;
                return null;
            }
            String key = nameService.getNextId();
            if (key == null) {
                oStatus.value = ErrorCode.errorCN;
                return null;
            }
            // Success is reported only once a non-null key is in hand, so callers can trust the
            // key whenever oStatus is successCN after a call that returned normally.
            oStatus.value = ErrorCode.successCN;
            return key;
        } catch (Exception e) {
        	IlMessage msg = new IlMessage(3009,e,true);
    		IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }
}
