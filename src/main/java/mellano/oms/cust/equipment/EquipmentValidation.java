/*
 * Validates customer premises equipment on product order actions and decides which equipment order
 * actions are allowed. The main flow takes the first equipment node of a product and checks its
 * configuration (swap rules or acquisition-type changes). It then checks the serial number against
 * equipment already registered in the OMS repository and queries the external CPE service through
 * ASMSInterface. Finally it copies warranty and MAC data onto the order and records the
 * serial-to-item mapping in APCpeDetailsResult, which getEquipmentItemBySerialNumber later reads
 * back. Separate entry points recalculate the service required date by grace period and decide
 * whether swap or return-equipment actions are allowed. Failures are pushed as IlMessage entries
 * onto the current IlSession message stack rather than thrown.
 */
package mellano.oms.cust.equipment;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApItemHolder;
import mellano.oms.apcore.ApObj;
import mellano.oms.cust.aif.consumer.GetCPERequest;
import mellano.oms.cust.aif.consumer.GetCPEResponse;
import mellano.oms.cust.aif.consumer.ValidateCPERequest;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.CPEStatusTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.osact.foundation.NRISProductTypeImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osmediation.ASMSInterface;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.pc.Relation;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

  /**
   * Holds no per-order state, so one shared instance serves all callers; the only mutable static
   * state is the lazily created instance and the shared date formatter.
   */
  public class EquipmentValidation {
  /**
   * Acquisition type codes are read from AcquisitionTypeTP once, when the class loads. Every check
   * below compares an attribute string against them with equals, so a null attribute never matches
   * any of them.
   */
  public static final String Rental = AcquisitionTypeTP.RE.getCode();

  public static final String Purchase3rdPartyNonRogers = AcquisitionTypeTP.PF.getCode();

  public static final String Purchase3rdPartyRogers = AcquisitionTypeTP.PT.getCode();

  public static final String PurchaseFromRogers = AcquisitionTypeTP.PN.getCode();

  public static final String PurchaseExisting = AcquisitionTypeTP.PO.getCode();

  public static final String empty = "";

  /**
   * Compared against the return code of the CPE details response: "E" means the lookup itself
   * failed, and "Y" (matched ignoring case) means the serial number is known there.
   */
  public static final String exception = "E";

  public static final String exist = "Y";

  public static final String notExist = "N";

 private static final Log log = LogManagerFactory.get().find(mellano.oms.cust.equipment.EquipmentValidation.class);

 /**
  * Performance logger used to time the main validation and the CPE lookup; timing runs only when
  * canLogPerformance is true at both the start and the finally block.
  */
 public static final Log plog = LogManagerFactory.get()
            .findPerformance(mellano.oms.cust.equipment.EquipmentValidation.class);

 /**
  * SimpleDateFormat is not thread-safe, and this instance is static and shared, so every use of it
  * is wrapped in synchronized on the formatter itself.
  */
 private static DateFormat warrantyDateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
 
  protected static EquipmentValidation instance = null;
 
  /**
   * Equals 86,400,000. The field is a long so that day counts multiply in long arithmetic: 30 days
   * gives 2,592,000,000 ms, which is more than the int maximum of 2,147,483,647.
   */
  static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000; // h * m * s * ms
  
  /**
   * Lazy singleton built through Factory.CreateAnon, so the factory may return a subclass. The
   * synchronized modifier keeps two threads from each creating one.
   */
  public static synchronized EquipmentValidation getInstance() {
    if (instance == null) {
      instance = (EquipmentValidation) Factory.CreateAnon(EquipmentValidation.class);
    }
    return instance;
  }

    
	/**
	 * Runs the full equipment check for one product node in a fixed order, with each step gating
	 * the next: configuration, OMS serial check, CPE lookup, warranty transfer, MAC update, then
	 * registering the serial number. The OMS check must run before the CPE lookup because it fills
	 * the holder that the warranty transfer reads. Any exception is turned into message 3009 on
	 * the session stack and errorCN.
	 */
	@Deprecated
  public ErrorCode runEquipmentFunctionalityAndValidation(NPCMainNodeImpl iMainNode) {
    long startTime = 0L;
    if (plog.canLogPerformance()) {
      startTime = System.currentTimeMillis();
    }
    try {
      // 1. Validate equipment configuration
      ErrorCodeHolder returnStatusHolder = new ErrorCodeHolder();
      // A null node means stop here, but not necessarily with an error. Every null return of
      // validateEquipmentConfiguration sets the holder first, to successCN when no validation is
      // needed or to errorCN when a rule failed.
      NPCComponentNodeImpl activeEquipment = validateEquipmentConfiguration(iMainNode, returnStatusHolder);
      if (activeEquipment == null) {
        return returnStatusHolder.value;
      }
      // 2. Check serial number in OMS
      ApItemHolder inactiveProductHolder = new ApItemHolder(null);
      // Besides the verdict, this call may fill inactiveProductHolder with the already registered
      // item having the same serial number. It does so only on the path where that item is neither
      // in use nor lost or stolen for another customer.
      boolean isValid = isEquipmentSerialNumberValidInOMS(activeEquipment, inactiveProductHolder);
      if (!isValid) {
        return ErrorCode.errorCN;
      }
      // 3. Check serial number in NRIS
      GetCPEResponse cpeDetails = validateEquipmentInNRIS(activeEquipment);
      if (cpeDetails == null) {
        return ErrorCode.errorCN;
      }
           
      // The warranty transfer applies only when an earlier item with this serial number was found
      // and the new equipment uses one of the three purchase codes PN, PT or PO. For example, a PO
      // purchase of a modem that is already registered copies Warranty_End_Date from the old
      // item's parent onto the new node's parent.
      String equipmentAcquisitionType = (String) activeEquipment.getAttribute("Acquisition_Type");
      
   // 3.1. If equipment with the same serial number already exists in OMS and new equipment is purchased,
	      //transfer warranty end date to the parent (grouping) component
     if (inactiveProductHolder.value != null && 	  
    	 ( PurchaseFromRogers.equals(equipmentAcquisitionType) || 
    	   Purchase3rdPartyRogers.equals(equipmentAcquisitionType) || 
    	   PurchaseExisting.equals(equipmentAcquisitionType)) ) {
   	 
	        ApItem oldEquipmentParent =  ((ApItem)inactiveProductHolder.getValue()).getParent();
	        NPCNode newEquipmentParent = activeEquipment.getParent();
	        
	        // Transfer Warranty Period
	        newEquipmentParent.setAttribute("Warranty_End_Date", oldEquipmentParent.getAttribute("Warranty_End_Date"));
	      }
      
	  
      // 4. Update equipment properties with NRIS data	     
      if (!Purchase3rdPartyNonRogers.equals(equipmentAcquisitionType)){
        // PF equipment is expected to be unknown to the CPE service (see
        // validateResponseForGetCPEDetails), so its response carries no manufacturer or MAC data
        // to copy.
        updateEquipmentWithNRISData(activeEquipment, cpeDetails);
      }
      // 5.Save equipment details in AP for notification purposes 
      String equipmentSerialNumber = (String) activeEquipment.getAttribute("Serial_Number");
      // Records, or reuses, the row keyed by this serial number so that a later
      // getEquipmentItemBySerialNumber call can resolve it back to this equipment item.
      APCpeDetailsResult apCpeDetailsResult = APCpeDetailsResult.getOrCreateAPCpeDetailsResultBySerialNumber(equipmentSerialNumber);
      apCpeDetailsResult.setmCustomerID(activeEquipment.getCustomer().getCustomerId());
      // A node not yet backed by an AP item stores a null item APID. Later lookups by this serial
      // number then find no item and treat the serial number as unused.
      if (activeEquipment.getItemVal() != null) {
        apCpeDetailsResult.setmEquipmentItemAPID(activeEquipment.getItemVal().getAPId());
      } else {
    	  apCpeDetailsResult.setmEquipmentItemAPID(null);
      }      
      return ErrorCode.successCN;
    } catch (Exception e) {
      // Message 3009 is built from the caught exception and pushed so that the caller sees it; the
      // method itself never throws.
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    } finally {
      if (plog.canLogPerformance()) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        plog.performance(elapsedTime, "EquipmentValidation::runEquipmentFunctionalityAndValidation");
      }
    }
  }
  
  /*
   * Update equipment with NRIS data.
   * 
   * @param activeEquipment - Equipment to update
   * @param iCPEDetails - NRIS response 
   */
  @Deprecated
  private void updateEquipmentWithNRISData(NPCComponentNodeImpl activeEquipment, GetCPEResponse iCPEDetails)
  {
    // Copies the manufacturer unconditionally, then picks MAC addresses by service type. Each
    // address attribute is overwritten only when the node already has a value for it, so
    // attributes a component never defined are not added.
    activeEquipment.setAttribute("Equipment_Manufacturer", iCPEDetails.getManufacturer());
    
	String equipmentServiceType = ((PcComponentDefinition) (Object) activeEquipment.getCatalogItem()).getServiceType().getCode();
  	  
	// MAC types and numbers are parallel arrays, and a null array becomes an empty list. For
	// example, types [D, H] with numbers [m1, m2] give the data address m2 and the cable address
	// m1; a type missing from the list leaves its address null. Only the first occurrence of each
	// type is used.
	ArrayList<String> MACType = new ArrayList<String>(Arrays.asList(iCPEDetails.getMACType() != null ? iCPEDetails.getMACType() : new String[0]));
	ArrayList<String> MACNum = new ArrayList<String>(Arrays.asList(iCPEDetails.getMACNumber() != null ? iCPEDetails.getMACNumber() : new String[0]));
	
  	String Data_MAC_Address = null;
  	if (MACType.indexOf("H") != -1) {
  		//data mac address
  		Data_MAC_Address = MACNum.get(MACType.indexOf("H"));
	}
  	
  	String Cable_MAC_Address = null;
  	if (MACType.indexOf("D") != -1) {
  		//cable mac address
  		Cable_MAC_Address = MACNum.get(MACType.indexOf("D"));
	}
  	
  	String Voice_MAC_Address = null;
  	if (MACType.indexOf("T") != -1) {
  		//voice mac address
  		Voice_MAC_Address = MACNum.get(MACType.indexOf("T"));
	}
  	
  	// CMDM and PMDM components take only the data address, EMTA takes data, cable and voice, and
  	// STB takes only the cable address. Other service types get nothing but the manufacturer.
  	if ((equipmentServiceType.equals("CMDM") || equipmentServiceType.equals("PMDM"))
  			&& activeEquipment.getAttribute("Data_MACAddress") != null) {
  		activeEquipment.setAttribute("Data_MACAddress", Data_MAC_Address);
  	}
  	
  	if (equipmentServiceType.equals("EMTA")) {
  		if (activeEquipment.getAttribute("Data_MAC_Address") != null) {
  			activeEquipment.setAttribute("Data_MAC_Address", Data_MAC_Address);
  		}
  		if (activeEquipment.getAttribute("Cable_MAC_Address") != null) {
  			activeEquipment.setAttribute("Cable_MAC_Address", Cable_MAC_Address);
  		}
  		if (activeEquipment.getAttribute("Voice_MAC_Address") != null) {
  			activeEquipment.setAttribute("Voice_MAC_Address", Voice_MAC_Address);
  		}  		
  	}
  	
  	if (equipmentServiceType.equals("STB") 
  			&& activeEquipment.getAttribute("Cable_MAC_Address") != null) {
  		activeEquipment.setAttribute("Cable_MAC_Address", Cable_MAC_Address);
  	}
    
  }
  /**
   * Decides whether a serial number may be used on a new equipment node, judging against the item
   * already registered for that serial number. It returns true when nothing is registered.
   * Exceptions push message 3009 and count as invalid.
   */
  @Deprecated
  private boolean isEquipmentSerialNumberValidInOMS(NPCComponentNodeImpl newEquipmentNode, ApItemHolder inactiveEquipmentHolder) {
    try {
      String serialNumber = (String) newEquipmentNode.getAttribute("Serial_Number");
      // The lookup goes through the APCpeDetailsResult table and may return null for several
      // reasons, such as no row, a missing item, a non-equipment role or a serial mismatch; every
      // one of them counts here as a free serial number.
      ApItem existingEquipmentItem = getEquipmentItemBySerialNumber(serialNumber);
      if (existingEquipmentItem == null) {
        if (log.canLogDebug()) {
          log.debug(
              new StringBuilder().append("Serial number ").append(serialNumber).append(" is valid, ").append("since no equipment is registered in OMS with this serial number")
                  .toString());
        }
        return true;
      }
      OmOrderAction orderActionOfExisting = existingEquipmentItem.getOrderActionVal();
      OmOrderAction orderActionOfNew = newEquipmentNode.getOrderActionVal();
      // This special case covers an existing item that is not ceased, whose order action type is
      // CM, while the new node's type is PV and both belong to the same customer. In that case the
      // in-use check alone decides, and the holder stays empty, so no warranty transfer follows.
      if (orderActionOfExisting != null && orderActionOfNew != null && existingEquipmentItem.getItemStatusVal() != APStatusTP.CE &&
          orderActionOfExisting.getOrderTypeNameVal() == ActionTypeTPImpl.CM && 
          orderActionOfNew.getOrderTypeNameVal() == ActionTypeTPImpl.PV && 
          orderActionOfNew.getcustomerId().equals(orderActionOfExisting.getcustomerId())) {
                        
          // Existing equipment belongs to an order action of the same customer
          boolean isEquipmentInUse = isActiveEquipmentInUse(newEquipmentNode, existingEquipmentItem);
          // An item in use sits under a different main product, so reusing its serial number there
          // is rejected; under the same product it is treated as replaced, and the serial number
          // is accepted.
          if (isEquipmentInUse) {
            pushErrorMessage(
                new StringBuilder().append("Serial number ").append(serialNumber).append(" is invalid. ").append("Not ceased equipment ")
                    .append(existingEquipmentItem.getAPIdVal()).append("with the ").append("same serial number is found under product ")
                    .append(existingEquipmentItem.getMainItem().getAPIdVal()).append(" and customer ").append(existingEquipmentItem.getMainItem().getCustomerIdVal())
                    .toString());
            return false;
          } else {
            return true;
          }                   
      }
      String equipmentStatusAttr = (String) existingEquipmentItem.getStringAttribute("Equipment_Status");
      // Lost (L) or stolen (S) equipment may be re-added only by its owning customer. For example,
      // equipment stolen from customer A and added on customer B's order is rejected, while A
      // re-adding it passes.
      if (CPEStatusTP.L.getCode().equals(equipmentStatusAttr) || CPEStatusTP.S.getCode().equals(equipmentStatusAttr)) {
        String currentCustomer = newEquipmentNode.getMainNode().getCustomer().getCustomerId();
        String equipmentOwner = existingEquipmentItem.getMainItem().getCustomerIdVal();
        if (!currentCustomer.equals(equipmentOwner)) {
          pushErrorMessage(
              new StringBuilder().append("Serial number ").append(serialNumber).append(" is invalid. ").append("Equipment with the same serial number under product ")
                  .append(existingEquipmentItem.getMainItem().getAPIdVal()).append(" and customer ").append(existingEquipmentItem.getMainItem().getCustomerIdVal())
                  .append(" is registered as Lost or Stolen").toString());
          return false;
        }
      }
      // Reaching here means the existing item did not block the new one; it is handed back so the
      // caller can carry its warranty over.
      inactiveEquipmentHolder.value = existingEquipmentItem;
      return true;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return false;
    }
  }
  /**
   * Returns true only when both main products are known and their APIDs differ. Any null along the
   * way counts as not in use, which lets the serial number through.
   */
  @Deprecated
  private boolean isActiveEquipmentInUse(NPCComponentNodeImpl activeEquipment, ApItem equipmentComp) {
    if (equipmentComp == null || activeEquipment == null || equipmentComp.getMainItem() == null || activeEquipment.getMainNode() == null
        || equipmentComp.getMainItem().getAPIdVal() == null || activeEquipment.getMainNode().getAPId() == null) {
      return false;
    }
    if (equipmentComp.getMainItem().getAPIdVal().equals(activeEquipment.getMainNode().getAPId())) {
      if (log.canLogDebug()) {
        String serialNumber = (String) activeEquipment.getAttribute("Serial_Number");
        log.debug(new StringBuilder().append("Serial number ").append(serialNumber).append(" is valid, since ")
            .append("equipment registered in OMS is not relevant any more (removed or should be revalidated)").toString());
      }
      return false;
    } else {
      return true;
    }
  }
  /**
   * Picks the active equipment of the product and applies the rules of the action type. It returns
   * that node only when its serial number must still be checked in OMS and against the CPE
   * service; otherwise it returns null, with the outcome in ioStatusHolder.
   */
  @Deprecated
  private NPCComponentNodeImpl validateEquipmentConfiguration(NPCMainNodeImpl iMainNode, ErrorCodeHolder ioStatusHolder) {
    ActionTypeTP.ActionType actionType = iMainNode.getOrderActionType();
    NPCComponentNodeImpl activeEquipment = getActiveEquipmentFromImplementedProduct(iMainNode);
    // For a swap, the swap rules run even when no equipment node was found, because they report
    // that case as an error. On success, the node's Acquisition_Type has already been set to that
    // of the removed equipment.
    if (actionType == ActionTypeTPImpl.SW) {
      ErrorCode validationResultForSWAP = validateEquipmentConfigurationDuringSwap(activeEquipment);
      if (validationResultForSWAP != ErrorCode.successCN) {
        ioStatusHolder.value = ErrorCode.errorCN;
        return null;
      }
    } else {
      // For other actions, a product without active equipment needs no check, so the outcome is
      // success.
      if (activeEquipment == null) {
        ioStatusHolder.value = ErrorCode.successCN;
        return null;
      }
      // Equipment carried over from earlier is not re-checked against the CPE service; only a
      // change of its acquisition type is checked. Whatever that check returns becomes the status,
      // and null stops the flow either way.
      if (!activeEquipment.isNewItemInOA()) {
        // Equipment isn't new in this OA, only a change of Acquisition Type is validated
        ErrorCode validationResultForAssignedEquipment = validateChangeForAquisitionType(activeEquipment);
        if (validationResultForAssignedEquipment == ErrorCode.successCN) {
          if (log.canLogDebug()) {
            log.debug("No additional equipment validation is required since implemented product doesn't contain any new added equipment component");
          }
        }
        ioStatusHolder.value = validationResultForAssignedEquipment;
        return null;
      }
    }
    String equipmentAcquisitionType = (String) activeEquipment.getAttribute("Acquisition_Type");
    String equipmentSerialNumber = (String) activeEquipment.getAttribute("Serial_Number");
    // Both null and an empty string count as no serial number.
    if (equipmentSerialNumber == null || equipmentSerialNumber.equals("")) {
      // Purchased equipment requires serial number
      if (Purchase3rdPartyNonRogers.equals(equipmentAcquisitionType) || Purchase3rdPartyRogers.equals(equipmentAcquisitionType)
          || PurchaseExisting.equals(equipmentAcquisitionType) && actionType != ActionTypeTPImpl.SW) {
        pushErrorMessage("Selected Acquisition Type requires providing serial number");
        ioStatusHolder.value = ErrorCode.errorCN;
        return null;
      } else {
        // No serial number, equipment doesn't have to be validated
        if (log.canLogDebug()) {
          log.debug(new StringBuilder().append("Equipment ").append(activeEquipment.getCatalogItem().getCaptionVal()).append(" ").append("should not be validated since serial number isn't provided")
              .toString());
        }
        ioStatusHolder.value = ErrorCode.successCN;
        return null;
      }
    } else {
      if (log.canLogDebug()) {
        log.debug(new StringBuilder().append("Equipment ").append(activeEquipment.getCatalogItem().getCaptionVal()).append(" with SerialNumber ").append(equipmentSerialNumber)
            .append(" have to be validated").append(" in NRIS and OMS repository").toString());
      }
    }
    // Only nodes that have a serial number reach this point, so the caller can rely on
    // Serial_Number being set.
    return activeEquipment;
  }

  /**
   * Maps the acquisition type and catalog caption to a product type code, queries the CPE service
   * with that code and the serial number, then checks the answer. It returns null, after pushing
   * an error message, at whichever step fails.
   */
  @Deprecated
  private GetCPEResponse validateEquipmentInNRIS(NPCComponentNodeImpl activeEquipment) {
    String equipmentAcquisitionType = (String) activeEquipment.getAttribute("Acquisition_Type");
    String equipmentSerialNumber = (String) activeEquipment.getAttribute("Serial_Number");
    String equipmentCaption = activeEquipment.getCatalogItem().getcaption();
    // A missing mapping row means the service cannot be queried at all, so the check fails before
    // any remote call is made.
    NRISProductTypeImpl equipmentNRISType = NRISProductTypeImpl.getNrisProductTypeByAcquisitionTypeAndComponentCode(equipmentAcquisitionType, equipmentCaption);
    if (equipmentNRISType == null) {
      pushErrorMessage(
          new StringBuilder().append("There is no NRIS code defined in table ").append("X_TBNRIS_PRODUCT_TYPE for equipment ").append(equipmentCaption)
              .append(" with AcquisitionType ").append(equipmentAcquisitionType).toString());
      return null;
    }
    // A null result covers both an exception, already reported as message 3009, and a non-success
    // return from ASMSInterface; the extra message added here names the code and serial number
    // used.
    GetCPEResponse cpeDetails = getCPEDetailsFromNRIS(equipmentNRISType.getCODB_CODE(), equipmentSerialNumber);
    if (cpeDetails == null) {
      // Push error message in IlSession
      pushErrorMessage(
          new StringBuilder().append("Exception occured during invoking getCPEDetails interface with CODB_CODE ").append(equipmentNRISType.getCODB_CODE())
              .append(" and SerialNumber").append(equipmentSerialNumber).toString());
      return null;
    }
    boolean isEquipmentValid = validateResponseForGetCPEDetails(cpeDetails, activeEquipment);
    if (!isEquipmentValid) {
      return null;
    }
    return cpeDetails;
  }
  /**
   * Checks the service return code against the acquisition type, then asks ASMSInterface for a
   * second validation built from the customer and the flattened response. Only successCN from that
   * call passes.
   */
  @Deprecated
  private boolean validateResponseForGetCPEDetails(GetCPEResponse iCPEDetails, NPCComponentNodeImpl equipmentNode) {
    String equipmentAcquisitionType = (String) equipmentNode.getAttribute("Acquisition_Type");
    String equipmentSerialNumber = (String) equipmentNode.getAttribute("Serial_Number");
    // check for response code
    String returnCodeFromNRIS = iCPEDetails.getReturnCode();
    if (EquipmentValidation.exception.equals(returnCodeFromNRIS)) {
      pushErrorMessage(
          new StringBuilder().append("Exception is returned by NRIS during invoking ").append("getCPEDetails web interface for SerialNumber ").append(equipmentSerialNumber)
              .toString());
      return false;
    }
    // Response Code: N
    if (!Purchase3rdPartyNonRogers.equals(equipmentAcquisitionType) && !EquipmentValidation.exist.equalsIgnoreCase(returnCodeFromNRIS)) {
      /* when acquisition type isn't Purchase from 3rd party (non-provider),
      Response Code should be "Y"*/
      pushErrorMessage(
          new StringBuilder().append("Equipment is defined as ").append(equipmentAcquisitionType).append(" but isn't recognized by NRIS").toString());
      return false;
    }
    // Together with the check above, this gives the allowed pairs: a non-PF type needs "Y", and PF
    // needs anything but "Y". For example, PT with "N" fails, PF with "N" passes, PF with "Y"
    // fails, and "E" fails for every type.
    if (Purchase3rdPartyNonRogers.equals(equipmentAcquisitionType) && EquipmentValidation.exist.equalsIgnoreCase(returnCodeFromNRIS)) {
      /* when acquisition type is Purchase from 3rd party (non-provider),
      Response Code shouldn't be "Y"*/
      pushErrorMessage(
          new StringBuilder().append("Equipment is defined as ").append(equipmentAcquisitionType).append(" but is recognized by NRIS").toString());
      return false;
    }
    ValidateCPERequest validateCPErequest = new ValidateCPERequest();
    HashMap<String, Object> nrisQueryResponse = getNrisQueryResponse(iCPEDetails);
    validateCPErequest.setAcquisitionType(equipmentAcquisitionType);
    NPCMainNode mainNode = equipmentNode.getMainNode();
    // The customer ID is taken from the node's order action first, then from the main node's item,
    // then from its customer. If none is present it stays empty and is passed to the customer
    // lookup as it is.
    String customerID = "";
    if (equipmentNode.getOrderActionVal() != null) {
      customerID = equipmentNode.getOrderActionVal().getCustomerIdVal();
    } else if (mainNode.getItem() != null) {
      customerID = mainNode.getItem().getCustomerIdVal();
    } else if (mainNode.getCustomer() != null) {
      customerID = mainNode.getCustomer().getCustomerId();
    }
    MlCustomer objMlCustomer = MlCustomer.GetCustomerByCustomerId(customerID);
    String strCustomerType = objMlCustomer.getCustomerAccountTypeVal();
    String strSubCustomerType = objMlCustomer.getCustomerBillingSubTypeVal();
    validateCPErequest.setCustSubType(strSubCustomerType);
    validateCPErequest.setCustType(strCustomerType);
    validateCPErequest.setEquipmentExFlag(Boolean.TRUE);
    validateCPErequest.setOrderAction(mainNode.getOrderActionType().toString());
    validateCPErequest.setNrisQueryResponse(nrisQueryResponse);
    ObjectHolder validateCPEresponse = new ObjectHolder();
    // The outcome is taken only from the returned ErrorCode; the response placed in
    // validateCPEresponse is not read.
    ErrorCode error = ASMSInterface.getASMSInterface().cpeValidation(validateCPErequest, validateCPEresponse);
    if (ErrorCode.successCN != error) {
      return false;
    }
    return true;
  }
  /**
   * Compares the node's Acquisition_Type with that of the item as it was before this order action.
   * The only change allowed is from RE to PO; when either value is missing, nothing is checked and
   * the result is success.
   */
  private ErrorCode validateChangeForAquisitionType(NPCComponentNodeImpl equipmentNode) {
    OmOrderAction orderAction = equipmentNode.getMainNode().getOrderActionVal();
    ApItem equipItem = equipmentNode.getItemVal();
    ApItem equipmentOriginalItem = null;
    // If the item was already versioned by this order action (its order action ID equals the
    // current order unit ID), its earlier version holds the original value. Otherwise the item
    // itself is still the original.
    if (equipItem != null && equipItem.getOrderActionIdVal() != null && orderAction != null) {
      if (equipItem.getOrderActionIdVal().equals(orderAction.getOrderUnitIdVal())) {
        // The item is already created in this OA, so need to look in the previous item
        equipmentOriginalItem = equipItem.getPreviousItem();
      } else {
        equipmentOriginalItem = equipItem;
      }
    } else {
      equipmentOriginalItem = equipItem;
    }
    String currentAcquisitionType = (String) equipmentNode.getAttribute("Acquisition_Type");
    String previousAcquisitionType = null;
    if (equipmentOriginalItem != null) {
      previousAcquisitionType = (String) equipmentOriginalItem.getAttribute("Acquisition_Type");
    }    
    // Examples: RE to RE passes unchanged; RE to PO passes; PT to PO fails with the rental-only
    // message; RE to PN fails with the PO-only message. The target code is checked before the
    // source code.
    if (currentAcquisitionType != null && previousAcquisitionType != null) {
      if (previousAcquisitionType.equals(currentAcquisitionType)) {
        if (log.canLogDebug()) {
          log.debug("Acquisition Type wasn't changed. No additional validations will be performed on equipment");
        }
        return ErrorCode.successCN;
      } else {
        // Only Rental equipment may be changed to Purchase Existing
        if (!PurchaseExisting.equals(currentAcquisitionType)) {
          pushErrorMessage("Acquisition Type may be changed only to Purchase Existing");
          return ErrorCode.errorCN;
        } else if (!previousAcquisitionType.equals(Rental)) {
          pushErrorMessage("Change Acquisition Type may be performed only for rental equipment");
          return ErrorCode.errorCN;
        } else {
          return ErrorCode.successCN;
        }
      }
    } else {
      // A missing value on either side, including when the previous version is missing, is logged
      // and passes.
      if (log.canLogDebug()) {
        log.debug(new StringBuilder().append("Acquisition_Type property isn't defined on equipment ").append(equipmentNode.getCatalogItem().getcaption()).toString());
      }
      return ErrorCode.successCN;
    }
  }
  
  /*
   * Swap equipment is allowed only for equipment of the same type whose acquisition type is other than "PF",
   * and which is rental ("RE") or still under (extended) warranty
   * @param equipmentNode - NPCComponentNodeImpl  
   * @return  successCN if successful, errorCN on validation error or null on exception
   */
  private ErrorCode validateEquipmentConfigurationDuringSwap(NPCComponentNodeImpl equipmentNode) {
    // A null return from this method differs from errorCN, but validateEquipmentConfiguration
    // rejects anything other than successCN, so an exception here still fails the swap.
    try {
      if (equipmentNode == null) {
        pushErrorMessage("Implemented product doesn't contain any new added equipment component. Swap order action may not be processed");
        return ErrorCode.errorCN;
      }
      // The removed equipment is looked for first among the parent's staged removed children, then
      // among items of the parent that this order action ceased; with neither, a swap cannot pair
      // old and new.
      ApItem removedEquipmentItem = getRemovedEquipmentItem(equipmentNode);
      if (removedEquipmentItem == null) {
        pushErrorMessage(
            "Implemented product " + equipmentNode.getMainNode().getCatalogItem().getCaptionVal() + " doesn't contain any removed equipment component. Swap order action may not be processed");
        return ErrorCode.errorCN;
      }
      String removedEquipmentCaption = removedEquipmentItem.getCatalogItem().getCaptionVal();
      String addedEquipmentCaption = equipmentNode.getCatalogItem().getCaptionVal();
      // Catalog captions are compared exactly, so equipment swaps only into the same catalog type.
      if (!removedEquipmentCaption.equals(addedEquipmentCaption)) {
        pushErrorMessage(
            "Equipment " + removedEquipmentCaption + " can not be swapped by equipment " + addedEquipmentCaption + ". The Swap is allowed only for the same type of the equipment");
        return ErrorCode.errorCN;
      }
      String removedEquipmentAcquisitionType = (String) removedEquipmentItem.getAttribute("Acquisition_Type");
      if (removedEquipmentAcquisitionType.equals(Purchase3rdPartyNonRogers)) {
        pushErrorMessage(
            new StringBuilder().append("Equipment ").append(removedEquipmentCaption).append(" can not be swapped. Swapping is ")
                .append("allowed only for rental equipment or for Northwind purchased equipment still under warranty").toString());
        return ErrorCode.errorCN;
      }
      // The warranty check needs the grouping component; when none is found, the check is skipped
      // and the swap goes on.
      ApItem grpngEquip = EquipmentHelper.getGroupingComponentForEquipment(removedEquipmentItem);
      if(null != grpngEquip) {
          String extendedWarranty = (String) grpngEquip.getAttribute("Extended_Warranty");
          Date warrantyEndDate = (Date) grpngEquip.getDateAttribute("Warranty_End_Date");
          // The swap passes when the removed equipment is RE, when Extended_Warranty is exactly
          // "Yes", or when Warranty_End_Date is set and not before today. For example, a PN modem
          // whose warranty ended yesterday and that has no extended warranty is rejected.
          if (!(AcquisitionTypeTP.RE.getCode()).equals(removedEquipmentAcquisitionType) && !"Yes".equals(extendedWarranty) && (warrantyEndDate == null || warrantyEndDate.before(DateTimeImpl.getDate()))) {
	        pushErrorMessage(new StringBuilder().append("Equipment ").append(removedEquipmentCaption).append(" can not be swapped, ").append("since warranty period is already expired").toString());
	        return ErrorCode.errorCN;
	      }
      }
      // The new equipment takes over the removed equipment's acquisition type, so the later
      // serial-number and CPE checks judge it by that type.
      equipmentNode.setAttribute("Acquisition_Type", removedEquipmentAcquisitionType);
      return ErrorCode.successCN;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return null;
    }
  }
  
  /*
   * Invoke NRIS to retrieve equipment details
   * @param equipmentID NRIS code
   * @param serialNumber Equipment serial number
   * @return GetCPEResponse 
   */
  @Deprecated
  public GetCPEResponse getCPEDetailsFromNRIS(final String equipmentID, final String serialNumber) {
    // Performs a single remote lookup, with timing only when performance logging is on. The result
    // is null on any failure, and only exceptions push a message; a non-success ErrorCode returns
    // null silently, so the caller adds its own error.
    long startTime = 0L;
    if (plog.canLogPerformance()) {
      startTime = System.currentTimeMillis();
    }
    try {
      GetCPERequest request = new GetCPERequest();
      ArrayList<String> equipmentTypes = new ArrayList<String>();
      // The request takes a list of product types, but only the one code is sent.
      equipmentTypes.add(equipmentID);
      request.setProductType(equipmentTypes);
      request.setSerialNumber(serialNumber);
      ObjectHolder resultholder = new ObjectHolder();
      // Invoke NRIS via ASMS interface
      ErrorCode invocationResult = ASMSInterface.getASMSInterface().cpeDetail(request, resultholder);
      if (invocationResult != ErrorCode.successCN) {
        return null;
      }
      // The response object is read from the holder and cast, so a holder left empty on success
      // yields null just like a failure.
      return (GetCPEResponse) resultholder.value;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return null;
    } finally {
      if (plog.canLogPerformance()) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        plog.performance(elapsedTime, "EquipmentValidation::getCPEDetailsFromNRIS");
      }
    }
  }
  
  /**
   * Resolves a serial number to its current equipment item through the APCpeDetailsResult row, the
   * stored item APID, and that object's last version. Every failed step is logged at debug level
   * and gives null instead of throwing.
   */
  public static ApItem getEquipmentItemBySerialNumber(final String iSerialNumber) {
    if (iSerialNumber == null) {
      return null;
    }
    APCpeDetailsResult cpeDetails = APCpeDetailsResult.getAPCpeDetailsResultBySerialNumber(iSerialNumber);
    if (cpeDetails == null) {
      if (log.canLogDebug()) {
        log.debug("Serial number " + iSerialNumber + " isn't registered in X_TBAP_CPE_DETAILS table");
      }
      return null;
    }
    String equipmentItemId = cpeDetails.getmEquipmentItemAPID();
    // The stored APID may be null when the row was saved before the node had an item, and in that
    // case this lookup is expected to find nothing.
    ApObj defaultEquipmentVersion = ApObj.getObjByIdAndType(equipmentItemId, "mellano.oms.apcore.ApObjItem");
    if (defaultEquipmentVersion == null) {
      if (log.canLogDebug()) {
        log.debug("Item " + equipmentItemId + " registered with serial number " + iSerialNumber + " isn't found in OMS");
      }
      return null;
    }
    // The item's last version is used, so the checks below see its current role and attributes
    // rather than those of the version that was registered.
    ApItem equipmentCompItem = (ApItem) defaultEquipmentVersion.getLastVersion();
    if (equipmentCompItem == null) {
      if (log.canLogDebug()) {
        log.debug("Item " + equipmentItemId + " registered with serial number " + iSerialNumber + " does not have latest version");
      }
      return null;
    }
    // The version must still play the equipment role (RoleTP.EQ); items whose role has changed are
    // ignored.
    if (equipmentCompItem.getRole() != RoleTP.EQ) {
      if (log.canLogDebug()) {
        log.debug("Item " + equipmentItemId + " registered with serial number " + iSerialNumber + " is not equipment");
      }
      return null;
    }
    String serialNumber = (String) equipmentCompItem.getAttribute("Serial_Number");
    // Guards against a stale row: the item's own Serial_Number must still match, ignoring case, or
    // the row is ignored.
    if (!iSerialNumber.equalsIgnoreCase(serialNumber)) {
      if (log.canLogDebug()) {
        log.debug("Item " + equipmentItemId + " registered with serial number " + iSerialNumber + " appears with another serial number");
      }
      return null;
    }
    if (log.canLogDebug()) {
      log.debug("Item " + equipmentItemId + " with serial number " + iSerialNumber + " is found in OMS");
    }
    return equipmentCompItem;
  }

  /*
   * Recalculate service required date according to equipment grace period
   * 
   * @param iMainItem - Implemented product item
   * @param activity - Activity instance
   */
  @Deprecated
  public ErrorCode recalculateEquipmentSRDAccordingToGracePeriod(NPCMainNodeImpl iMainItem, NegotiateProductConfigurationSyncImpl activity) {
    // Moves the order action's service required date forward by the grace period of the
    // equipment's service type and return method. Every path that changes or cannot compute the
    // date returns confirmationCN along with an informational message, while skipped cases return
    // successCN.
    try {
      // An already confirmed activity is left alone, so the date is not moved a second time.
      if (activity.getIsConfirmedVal()) {
        return ErrorCode.successCN;
      }
      NPCComponentNodeImpl equipmentComp = getActiveEquipmentFromImplementedProduct(iMainItem);
      if (equipmentComp == null) {
        return ErrorCode.successCN;
      } 
      ApItem equipmentItem = equipmentComp.getItemVal();
      String equipmentStatusAttr = (String) equipmentItem.getAttribute("Equipment_Status");
      if (CPEStatusTP.L.getCode().equals(equipmentStatusAttr) || CPEStatusTP.S.getCode().equals(equipmentStatusAttr)) {
        // During processing Lost or Stolen equipment, 
		// grace period is not relevant
        return ErrorCode.successCN;
      }
      OmOrderAction iOrderAction = iMainItem.getOrderActionVal();
      String returnMethodAttr = (String) iMainItem.getAttribute("Return_Method");
      if (returnMethodAttr == null) {
        // Return method should be defined in order to calculate grace period
        IlMessage msg = new IlMessage(MsgImpl.FreeTextInformationalMessageCN, 
            "Return method isn\u0092t defined for equipment " + equipmentItem.getCATALOG_ITEM().getCaptionVal() + ". As a result service required date is not updated according to Grace Period");
        IlSession.getSession().getMessageStack().push(msg);
        // Without Return_Method no grace period can be chosen, so the user is told and asked to
        // confirm, and the date is left unchanged.
        return ErrorCode.confirmationCN;
      }
      // The grace period is looked up by service type code, return method and the order action.
      GracePeriod gracePeriod = GracePeriod.getGracePeriodByServiceTypeReturnMethodAndPeriodType(equipmentItem.getserviceType().getCode(), returnMethodAttr, iOrderAction);
      if (gracePeriod == null) {
        // Grace Period isn't defined for the equipment
        IlMessage msg = new IlMessage(MsgImpl.FreeTextInformationalMessageCN, 
            new StringBuilder().append("Grace Period isn't defined for equipemnt ").append(equipmentItem.getCATALOG_ITEM().getCaptionVal()).append(" with Return Method ")
            .append(returnMethodAttr).append(". As a result service required date ").append("is not updated according to Grace Period").toString());
        IlSession.getSession().getMessageStack().push(msg);
        return ErrorCode.confirmationCN;
      }
      String period = gracePeriod.getmGracePeriod();
      Date currentSRD = iOrderAction.getServiceRequiredDateVal();
      // The grace period is a whole number of days stored as text. For example, "14" adds 14 ×
      // 86,400,000 = 1,209,600,000 ms; the product is computed as a long through
      // MILLISECONDS_PER_DAY.
      Date newSRD = new Date(currentSRD.getTime() + Integer.parseInt(period) * MILLISECONDS_PER_DAY);
      iOrderAction.setServiceRequiredDateVal(newSRD);
      String formattedDate = "";
      // The shared formatter is locked while it formats the new date for the message.
      synchronized(warrantyDateFormat) {
        formattedDate = warrantyDateFormat.format(newSRD);
      }
      IlMessage msg = new IlMessage(MsgImpl.FreeTextInformationalMessageCN, "Equipment " + equipmentItem.getCATALOG_ITEM().getCaptionVal() + " should be returned until " + formattedDate + " in order to complete the disconnection");
      IlSession.getSession().getMessageStack().push(msg);
      // The date has already been changed when this result is returned, so confirmationCN here
      // only means the user should read the message.
      return ErrorCode.confirmationCN;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return ErrorCode.errorCN;
    }
  }
 
  /**
   * The first node in the list from EquipmentHelper.getEquipmentsByStatus is treated as the
   * product's only active equipment. An empty list gives null, which callers treat as "no
   * equipment".
   */
  @Deprecated
  private NPCComponentNodeImpl getActiveEquipmentFromImplementedProduct(NPCMainNodeImpl iMainNode) {
    List equipments = (List) EquipmentHelper.getEquipmentsByStatus(iMainNode);
    return equipments.isEmpty() ? null : (NPCComponentNodeImpl) equipments.get(0);
  }
  
  /**
   * Finds the equipment removed alongside the new one for a swap. It checks the parent's staged
   * removed children first and falls back to ceased item components in AP that this order action
   * created.
   */
  private ApItem getRemovedEquipmentItem(NPCComponentNodeImpl activeEquipmentNode) {
    //  a) by PC Staging API - during OA
    List<NPCNode> removedChildComponents = activeEquipmentNode.getParent().getRemovedChildren();
    for (NPCNode element : removedChildComponents) {
      if (element instanceof NPCComponentNodeImpl) {
        NPCComponentNodeImpl removedComp = (NPCComponentNodeImpl)element;
        // A staged child counts only when its status is ceased (CE) and its catalog relation has
        // the equipment role; the first match wins.
        if (removedComp.getItemStatus()==APStatusTP.CE) {
            Relation relation = removedComp.getPCRelation();
          if (relation.getRoleVal() == RoleTP.EQ) {
            if (log.canLogDebug()) {
              log.debug("Component " + removedComp.getAPId() + " was identified as removed equipemnt");
            }
            return removedComp.getItemVal();
          }
        }
      }      
    }
    // if nothing is found 
    String currentOrderActionId = null;
    // b) by ceased components of the parent item in AP for the current order action
    if (activeEquipmentNode.getMainNode().getOrderActionVal() != null)
    	currentOrderActionId = activeEquipmentNode.getMainNode().getOrderActionVal().getOrderUnitIdVal();
    
    // When the parent has no AP item there is nothing to search, and the method returns null.
    if (activeEquipmentNode.getParent().getItemVal() != null){
        List removedChildItems = activeEquipmentNode.getParent().getItemVal().getComponents(APStatusTP.CE);
        Iterator iter = removedChildItems.iterator();
        while (iter.hasNext()) {      
          ApItem removedItem = (ApItem)iter.next();
          // Only items ceased by this same order action match. With no order action on the main
          // node the ID stays null, so no item with an order-action ID set can match.
          if (removedItem.getOrderActionIdVal().equals(currentOrderActionId)) {
            if (removedItem.getRole() == RoleTP.EQ) {
              if (log.canLogDebug()) {
                log.debug("Component " + removedItem.getAPId() + " was identified as removed equipemnt");
              }
              return removedItem;
            }
          }
        }    
    }
    return null;
  }

  /**
   * @param apItemProduct The root component of the product
   * @return The list of all <code>ApItem</code> components of equipments  
   */  
  @Deprecated
public static List<ApItem> getAllEquipmentSubcomponentsFromOrderedProduct(ApItem apItemProduct) {
    // Active (AC) equipment components under the given product, as returned by EquipmentHelper.
    return EquipmentHelper.getEquipmentsByStatus(apItemProduct, APStatusTP.AC);
  }

  /**
   * Error text pushed here reaches the user through the session message stack; the callers then
   * return their own failure value.
   */
  private void pushErrorMessage(final String errorMessage) {
    IlMessage msg = new IlMessage(MsgImpl.FreeTextErrorCN, errorMessage);
    IlSession.getSession().getMessageStack().push(msg);    
  }
  
  /*
   * Swap is allowed only when:
   *  1. Contained equipment has acquisition type other than "Purchase from 3rd party" (non-provider) and
   *  2. Contained equipment is rental ("RE") or under (extended) warranty
   * 
   * @param iItem - Account order item.  
   * @return  true if allowed, otherwise false
   */
public static boolean isSwapOrderActionAllowed(final ApItem iItem) {
    // Decides whether a swap action may be offered for a product. Only the first active equipment
    // component is checked, against the same warranty rule the swap validation applies. Exceptions
    // push message 3009 and answer false.
    try {
      List<ApItem> equipmentComponents = getAllEquipmentSubcomponentsFromOrderedProduct(iItem);
      if (equipmentComponents == null || equipmentComponents.isEmpty()) {
        if (log.canLogDebug()) {
          log.debug(
              new StringBuilder().append("SWAP order action is not allowed for product ").append(iItem.getCatalogItem().getcaption()).append(" with APID ").append(iItem.getAPIdVal())
              .append(" since this product doesn't contain any equipment component.").toString());
        }
        return false;
      }
      // only the first equipment is checked
      ApItem equipment = equipmentComponents.get(0);
      // A null acquisition type is not PF and not RE, so such equipment still has to pass the
      // warranty check.
      String acquisitionType = (String) equipment.getAttribute("Acquisition_Type");
      if (acquisitionType != null && acquisitionType.equals(Purchase3rdPartyNonRogers)) {
        if (log.canLogDebug()) {
          log.debug(
              new StringBuilder().append("SWAP order action is not allowed for product ").append(iItem.getCatalogItem().getcaption()).append(" with APID ").append(iItem.getAPIdVal())
              .append(" since this product contains NON Northwind equipment with APID ").append(equipment.getAPIdVal()).toString());
        }
        return false;
      }
      
        ApItem grpngEquip = EquipmentHelper.getGroupingComponentForEquipment(equipment);
        // Unlike validateEquipmentConfigurationDuringSwap, which skips the warranty check when the
        // grouping component is missing, this check refuses the swap.
        if(grpngEquip == null) {
            log.error("Issue with grouping Component hence Swap OA is disabled for apID : "+iItem.getAPIdVal());
            return false;
        }
        String extendedWarranty = (String) grpngEquip.getAttribute("Extended_Warranty");
        Date warrantyEndDate = (Date) grpngEquip.getDateAttribute("Warranty_End_Date");
        // Same rule as the swap validation: RE equipment, Extended_Warranty exactly "Yes", or a
        // Warranty_End_Date not before today allows the swap.
        if (!(AcquisitionTypeTP.RE.getCode()).equals(acquisitionType) && !"Yes".equals(extendedWarranty) && (warrantyEndDate == null || warrantyEndDate.before(DateTimeImpl.getDate()))) {
            log.info("SWAP order action is not allowed for product " + iItem.getCatalogItem().getcaption() + " with APID " + iItem.getAPIdVal() + " since this product contains equipment with APID "
          + equipment.getAPIdVal() + " with expired warranty.");
          return false;
        }
      if (log.canLogDebug()) {
        log.debug("SWAP order action is allowed for product " + iItem.getCatalogItem().getcaption() + " with APID " + iItem.getAPIdVal());
      }
      return true;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return false;
    }
  }

  /*
   * Return Equipment is allowed only when:
   *  1. Product is ceased or active and
   *  2. Contains a ceased equipment with Equipment Status U, X, S or L
   * 
   * @param iItem - Account order item.  
   * @return  true or false
   */
public boolean isReturnEquipmentAfterDisconnectOrderActionAllowed(final ApItem iItem) {
    // Allows returning equipment after a disconnect when the product itself is ceased or active
    // and at least one ceased equipment component has Equipment_Status U, X, S or L. The first
    // such component found decides, and exceptions answer false.
    try {
      // Statuses other than CE and AC, such as items still pending, fail before any component is
      // looked at.
      if ((iItem.getItemStatusVal() != APStatusTP.CE) && (iItem.getItemStatusVal() != APStatusTP.AC)) {
        if (log.canLogDebug()) {
          log.debug(
          		  "Return Equipment after Disconnect order action is not allowed for product " + iItem.getCatalogItem().getcaption() + " with APID " + iItem.getAPIdVal() +
              " since this product isn't ceased not active");
        }
        return false;
      }
      List<ApItem> equipmentComponents = getAllCeasedEquipmentSubcomponentsFromProduct(iItem);
      if (equipmentComponents == null || equipmentComponents.isEmpty()) {
        if (log.canLogDebug()) {
          log.debug(
          		  "Return Equipment after Disconnect order action is not allowed for product " + iItem.getCatalogItem().getcaption() + " with APID " + iItem.getAPIdVal() +
              " since this product doesn't contain any equipment component.");
        }
        return false;
      }
      Iterator<ApItem> iter = equipmentComponents.iterator();
      while (iter.hasNext()) {
        ApItem equipment = iter.next();
        String equipmentStatusAttr = (String) equipment.getAttribute("Equipment_Status");
        // Components with any other status, or none, are skipped; if all are skipped, the answer
        // is false.
        if (CPEStatusTP.U.getCode().equals(equipmentStatusAttr) || CPEStatusTP.X.getCode().equals(equipmentStatusAttr) ||
            CPEStatusTP.S.getCode().equals(equipmentStatusAttr) || CPEStatusTP.L.getCode().equals(equipmentStatusAttr)) {
          if (log.canLogDebug()) {
            log.debug(
            		"Return Equipment after Disconnect order action is allowed for product " + iItem.getCatalogItem().getcaption() + " with APID " + iItem.getAPIdVal() +
                " since this product contains equipment " + equipment.getAPIdVal() + " with Equipment_Status" + equipmentStatusAttr);
          }
          return true;
        }
      }
      if (log.canLogDebug()) {
        log.debug(
        		"Return Equipment after Disconnect order action is not allowed for product " + iItem.getCatalogItem().getcaption() + " with APID " + iItem.getAPIdVal());
      }
      return false;
    } catch (Exception e) {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return false;
    }
  }

  /**
   * @param apItemProduct The root component of the product
   * @return The list of all ceased <code>ApItem</code> components of equipments  
   */  
  @Deprecated
private static List<ApItem> getAllCeasedEquipmentSubcomponentsFromProduct(ApItem apItemProduct) {
	// Ceased (CE) equipment components under the given product, as returned by EquipmentHelper.
	return EquipmentHelper.getEquipmentsByStatus(apItemProduct, APStatusTP.CE);
  }
  
  /**
   * Flattens the CPE details response into the map sent with the validation request. Each null
   * array becomes an empty array and each null string becomes "", so the map always holds all
   * eight keys.
   */
  @Deprecated
private HashMap<String, Object> getNrisQueryResponse(GetCPEResponse asmsGetCpeResponse) {
    HashMap<String, Object> nrisQueryResponse = new HashMap<String, Object>();
    String[] arrStr = asmsGetCpeResponse.getMACNumber();

    if (arrStr == null) {
      arrStr = new String[0];
    }
    nrisQueryResponse.put("MacNum", arrStr);

    arrStr = asmsGetCpeResponse.getMACType();

    if (arrStr == null) {
      arrStr = new String[0];
    }
    nrisQueryResponse.put("MacType", arrStr);

    String str = asmsGetCpeResponse.getLocatorId();

    if (str == null) {
      str = "";
    }
    nrisQueryResponse.put("LocatorId", str);

    str = asmsGetCpeResponse.getManufacturer();

    if (str == null) {
      str = "";
    }
    nrisQueryResponse.put("Equipment_Manufacturer", str);

    str = asmsGetCpeResponse.getOrganization();

    if (str == null) {
      str = "";
    }
    nrisQueryResponse.put("OrganizationCode", str);

    str = asmsGetCpeResponse.getReturnCode();

    if (str == null) {
      str = "";
    }
    nrisQueryResponse.put("ReturnCode", str);

    str = asmsGetCpeResponse.getSKU();

    if (str == null) {
      str = "";
    }
    nrisQueryResponse.put("SKU", str);

    str = asmsGetCpeResponse.getSubInventory();

    if (str == null) {
      str = "";
    }
    nrisQueryResponse.put("Subinventory", str);
    return nrisQueryResponse;
  }
  
    /**
     * Answers true when any active component of the product has a catalog relation with the
     * equipment role; a null product or no such component answers false.
     */
    public static boolean isEquipmentProduct(ApTechImpl mainItem) {      
        if (mainItem == null) {
            return false;
        }
        List<ApTechImpl> allSubComponents = mainItem.getAllComponents(APStatusTP.AC);
        for (ApTechImpl component : allSubComponents) {
            Relation relation = (Relation) component.getPCRelation();
            if (relation.getRoleVal() == RoleTP.EQ) {
                if (log.canLogDebug()) {
                    log.debug("Component with CID "  + component.getCatalogItem().getCIdVal() + " was identified as equipment");
                }
                return true;
            }
        }
        if (log.canLogDebug()) {
            log.debug("Selected product " + mainItem.getAPId() + " doesn't contain any equipment component");
        }
        return false;
    }  
    
 // Get removed equipment item in AP under the product by Order Action Id 
    public ApItem getRemovedEquipmentComponent (ApItem apItemProduct, String orderActionID) {
        // Returns the first component, at any status depth returned by getAllComponents(null),
        // that is ceased, has the equipment role, and was ceased by the given order action. Null
        // product, null ID or empty ID answer null at once.
        if ((apItemProduct==null) || (orderActionID==null) || ("".equals(orderActionID))) return null;
        ListSet allSubComponents = (ListSet) apItemProduct.getAllComponents (null);
        Iterator iter = allSubComponents.iterator();
        while (iter.hasNext()) {
            ApItem item = (ApItem) iter.next(); 
            // Calling equals on the given ID keeps an item whose order-action ID is null from
            // matching rather than failing.
            if ((item.getItemStatusVal()==APStatusTP.CE) && (item.getRole()== RoleTP.EQ) && (orderActionID.equals(item.getOrderActionIdVal())) ) return item;
        }
                
        if (log.canLogDebug()) {
            log.debug(
                    "Product " + apItemProduct + " doesn't contain any removed equipment component of order action id: " + orderActionID );
        }
        return null;
        
    }    
    
}
