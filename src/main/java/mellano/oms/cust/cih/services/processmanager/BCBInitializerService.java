/*
 * Turns a BCB initializer request into order-action settings for the order flow. The caller sets
 * the service input, then inputMapping copies the start order input and maps each BCBInfoDT to a
 * BCBInfo. Then executeImpl walks those BCBInfo items in order and picks an order action type for
 * each one. It attaches either an assigned product reference or, for amend and cancel, a reference
 * to the existing order action. It also builds one implemented offer per item from the item's
 * offer ID. All items write to the same output object, and the implemented-offer array is stored
 * on it once, after the loop.
 */
package mellano.oms.cust.cih.services.processmanager;

import mellano.core.logging.Logger;
import mellano.epi.mapping.DataMapper;
import mellano.oms.cih.mapping.CihAssignedProductFilter;
import mellano.oms.cih.services.processmanager.UINegotiationServiceBase;
import mellano.oms.cust.bcb.BCBInfo;
import mellano.oms.cust.infra.domains.BCBActionTypeImplTP;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.assignedproduct.lib.AssignedOfferID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductID;
import com.mellano.cih.services.assignedproduct.lib.AssignedProductRef;
import com.mellano.cih.services.oms.lib.StartOrderInput;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.order.lib.BCBInfoDT;
import com.mellano.cih.services.order.lib.Order;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderaction.lib.OrderActionRef;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.mellano.cih.services.processmanager.lib.BCBInitializerServiceInput;
import com.mellano.cih.services.processmanager.lib.BCBInitializerServiceOutput;

import java.util.Arrays;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Takes the start order input and BCB info items from BCBInitializerServiceInput and,
 * for each BCB info item, sets the order action type on the service output together
 * with either the assigned product reference or, for amend and cancel actions, the
 * reference of the existing order action. One implemented offer is built per item.
 */
public class BCBInitializerService extends UINegotiationServiceBase {

    public static final Logger LOGGER = Logger.getLogger(BCBInitializerService.class.getName()); 

  
    
  /**
   * Stores the value of getOrder parameter
   */
  private Order inputOrder;

  /**
   * Filled by inputMapping with one entry per input BCBInfoDT, in the same order, and read by
   * executeImpl, so inputMapping has to run first.
   */
  protected mellano.oms.cust.bcb.BCBInfo [] bcbInfoArray;
  /**
   * Starts as null and changes only through setOmOrder.
   */
  private mellano.oms.oem.OmOrder order = null;
  
  private BCBInitializerServiceInput m_BCBInitializerServiceInput;
  /**
   * Replaced by a new object on every executeImpl call, so any value set through the setter before
   * that call is discarded.
   */
  private BCBInitializerServiceOutput m_BCBInitializerServiceOutput;
  
  private StartOrderInput startOrderInput;
  
  private OrderActionData[] ordActDataobj;
  /**
   * Has one slot per BCBInfo item, and slot i holds the offer built from item i.
   */
  private ImplementedOffer[] myImplOfferArray;

  
  /**
   * Gets the getOrder associated with the service.
   * @return Returns the currently Order value.
   */
  public Order getOrder() {
    return inputOrder;
  } // getOrder()

  /**
   * Sets the new getOrder value for the service.
   * @param newOrder This will be the new value.
   */
  public void setOrder(Order newOrder) {
    inputOrder = newOrder;
  }

  /**
   * Gets the OM counterpart values of cih getOrder.
   * @return Returns the OM counterpart of getOrder.
   */
  public OmOrder getOmOrder() {
    return order;
  }

  /**
   * Sets the OM counterpart values of cih getOrder.
   * @param omOrder OM counterpart of getOrder to be set.
   */
  protected void setOmOrder(OmOrder omOrder) {
    order = omOrder;
  }  

  public StartOrderInput getStartOrderInput() {
    return startOrderInput;
    }
  
  /**
   * Gets the BCBInitializerServiceInput object.
   * @return gets the BCBInitializerServiceInput object.
   */
  public BCBInitializerServiceInput getBCBInitializerServiceInput() {
    return m_BCBInitializerServiceInput;
  }
  
  /**
   * Sets the BCBInitializerServiceInput object.
   * @param input BCBInitializerServiceInput to set
   */
  public void setBCBInitializerServiceInput(BCBInitializerServiceInput input) {
    this.m_BCBInitializerServiceInput = input;
  }
  
  public BCBInitializerServiceOutput getBCBInitializerServiceOutput() {
    return m_BCBInitializerServiceOutput;
  }
  
  public void setBCBInitializerServiceOutput(BCBInitializerServiceOutput input) {
    this.m_BCBInitializerServiceOutput = input;
  }
  
  public OrderActionData[] getOrderActionData() {
      
  return this.ordActDataobj;
  } 
  
  public void setOrderActionData(OrderActionData[] input) {
      
      // A null input is stored as an empty array, so the getter returns null only if this setter
      // was never called.
      if(input == null) {
          this.ordActDataobj = new OrderActionData[0];
      } else {
          // Arrays.copyOf makes a shallow copy: later changes to the caller's array do not reach
          // this field, but the elements themselves are shared.
          this.ordActDataobj = Arrays.copyOf(input, input.length);
      } 
  } 
  /**
   *  Maps the service input to the start order input and to BCBInfo objects,
   *  one per input BCBInfoDT.
   */
  public void inputMapping() throws InvalidUsageException {
       // Slot index into bcbInfoArray, advanced alongside the for-each loop because that loop
       // gives no index.
       int iter = 0;
       IlMessage msg = null;
      
      // With no input set, the mapping fails with the text of message 1000158.
      if( getBCBInitializerServiceInput() == null ) {
          msg = new IlMessage(1000158);
          throw new InvalidUsageException(msg.getMsgText());
        }
      else {
          // The start order input and the BCB info array are both required; if either one is
          // missing, nothing is mapped.
          if ((m_BCBInitializerServiceInput.getStartOrderInputX1()==null) || 
                   (m_BCBInitializerServiceInput.getBCBInfoDTArray()==null))
                {  
                   msg = new IlMessage(MsgImpl.InputMissingForServiceabilityCheckCN);
                   throw new InvalidUsageException(msg.getMsgText());
                }
               
                 
              startOrderInput = m_BCBInitializerServiceInput.getStartOrderInputX1();
              BCBInfoDT[] bcbInfoDTArray = m_BCBInitializerServiceInput.getBCBInfoDTArray();
              
              // Sized to the input, so an empty BCBInfoDT array gives an empty bcbInfoArray, and
              // executeImpl then builds no offers.
              bcbInfoArray = new BCBInfo[bcbInfoDTArray.length];
              
              for (BCBInfoDT myBCBInfoDT : bcbInfoDTArray) {
                
                  // Each slot gets a new instance, which the named "BCBInfo_BCBInfoDT" mapping
                  // then fills from the matching DT.
                  bcbInfoArray[iter] = (BCBInfo) Factory.CreateAnon(BCBInfo.class);
                  DataMapper.map(IlSession.getSession(), "BCBInfo_BCBInfoDT", myBCBInfoDT,
                      bcbInfoArray[iter]);
                  iter++;
            }
          
        }
  
  
  } // inputMapping()
  
  /**
   * Map getOrder output instance
   */
  protected Object outputMapping() throws CihBaseException {
    // Returns the inherited current activity, not the BCB output object built by executeImpl.
    return (m_currentActivity);
     
    
  } // outputMapping()
  
  
  
    /**
     * Business logic method.
     * @return the current error code
     */
    public ErrorCode executeImpl() throws CihBaseException {
        int iter = 0;
        String strBcbInfoAction = null;
        String strBcbOrderActionID  = null;
        String strBcbOfferID = null;
        String strProductApID = null;
        String strBcbExist = null;
        OmOrderAction oa = null;
        AssignedProductID asProductId = null;
        
        // A fresh output on each call, so values from an earlier run never carry over.
        m_BCBInitializerServiceOutput = new BCBInitializerServiceOutput();
        
        myImplOfferArray = new ImplementedOffer[bcbInfoArray.length];
        AssignedOfferID myOffID;
        
        // The type values are built once and shared by every item that maps to them.
        OrderActionTypeRVT CHoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.CH.getCode());
        OrderActionTypeRVT CEoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.CE.getCode());
        OrderActionTypeRVT SUoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.SU.getCode());
        OrderActionTypeRVT RSoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.RS.getCode());
        OrderActionTypeRVT PRoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.PR.getCode());

        // A single one-slot array that is reused: each existing non-amend and non-cancel item puts
        // a new reference in slot 0 and sets this same array on the output.
        AssignedProductRef[] myAssignedProductRefArray = new AssignedProductRef[1]; 


        for (BCBInfo bcbInfoItem : bcbInfoArray) {
            
            myOffID  = new AssignedOfferID();
            strBcbOfferID = bcbInfoItem.getm_OfferID();
            strBcbInfoAction = bcbInfoItem.getm_action();
            strBcbExist = bcbInfoItem.getm_BCBExist();
          
            strBcbOrderActionID = bcbInfoItem.getm_OrderActionID();
            
            // Only the exact, case-sensitive value "Yes" counts as existing; null or any other
            // value takes the PR branch below.
            if ("Yes".equals(strBcbExist)) {
            
              if (BCBActionTypeImplTP.AM.getCode().equals(strBcbInfoAction) ||
                  BCBActionTypeImplTP.CA.getCode().equals(strBcbInfoAction) ) {
                  
                  this.initiateBCBOAForAmendOrCancel(bcbInfoItem);
                  
              } else {
                    myAssignedProductRefArray[0] = new AssignedProductRef();
                    // The product is found through the item's existing order action: order action
                    // ID, then its AP item relation's AP ID, then an AssignedProductID.
                    oa = OmOrderAction.findAnyOrderActionByID(strBcbOrderActionID);
                    strProductApID = oa.getAPITEM_RELVal().getAPIdVal();
                    asProductId =  CihAssignedProductFilter.apid2AssignedProductID(strProductApID);
                    myAssignedProductRefArray[0].setAssignedProductID(asProductId);
        
                    // UP and DW both map to CH. For example, an existing item with action DW gets
                    // type CH and the assigned product of its order action. An action code not
                    // matched by this chain sets no type, but the product reference is still set.
                    if (BCBActionTypeImplTP.UP.getCode().equals(strBcbInfoAction) ||
                            BCBActionTypeImplTP.DW.getCode().equals(strBcbInfoAction)) {
                        m_BCBInitializerServiceOutput.setOATypeX1(CHoaTypeRVT);
                    } else if (BCBActionTypeImplTP.RM.getCode().equals(strBcbInfoAction)) {
                        m_BCBInitializerServiceOutput.setOATypeX1(CEoaTypeRVT);
                    } else if (BCBActionTypeImplTP.SU.getCode().equals(strBcbInfoAction)) {
                        m_BCBInitializerServiceOutput.setOATypeX1(SUoaTypeRVT);
                    } else if (BCBActionTypeImplTP.RS.getCode().equals(strBcbInfoAction)) {
                        m_BCBInitializerServiceOutput.setOATypeX1(RSoaTypeRVT);
                    }
                    
                    m_BCBInitializerServiceOutput.setAssignedProductRefX1(myAssignedProductRefArray);
              }

            } else { // the BCB does not exist yet
                    // A BCB that does not exist yet always gets the PR type, and no product or
                    // order action reference is set for it.
                    m_BCBInitializerServiceOutput.setOATypeX1(PRoaTypeRVT);
            }
           
            // Runs for every item whatever its branch, so each item yields exactly one implemented
            // offer carrying its offer ID as the OMS master ID.
            EntityIDBaseAssist.setOMSMasterId(myOffID,strBcbOfferID);

            /*build the implemented offer entry for this item*/
            myImplOfferArray[iter] = new ImplementedOffer();
            myImplOfferArray[iter].setAssignedOfferID(myOffID);
            
            /*next carry on for the array*/
            iter++;
        }

        // The offer array is attached once, after all items are processed.
        this.m_BCBInitializerServiceOutput.setImplementedOfferX1(myImplOfferArray);
        
        // Returns the inherited error code; this method does not change it.
        return m_errorCode;
    }//executeImpl

    /**
     * Called only for existing items whose action is AM or CA. It sets the order action type and a
     * one-element order action reference, and sets no assigned product reference.
     */
    private void initiateBCBOAForAmendOrCancel(BCBInfo bcbInfoItem) throws CihBaseException {
        OmOrderAction oa = null;
        
        String strBcbOrderActionID  = null;
        String strBcbInfoAction = null;
        
        OrderActionRef[] oaRefs = new OrderActionRef[1];
        OrderActionRef oaRef = new OrderActionRef();
        OrderActionID oaID = new OrderActionID();

        OrderActionTypeRVT CAoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.CA.getCode());
        // An AM item maps to action type A, not to an AM code.
        OrderActionTypeRVT AMoaTypeRVT = new OrderActionTypeRVT(ActionTypeTP.A.getCode());
      
        // look up the existing order action so it can be referenced for cancel or amend
        strBcbOrderActionID = bcbInfoItem.getm_OrderActionID();

        // The order action found here supplies the reference number that identifies it in the
        // output.
        oa = OmOrderAction.findAnyOrderActionByID(strBcbOrderActionID);

        strBcbInfoAction = bcbInfoItem.getm_action();
        if (BCBActionTypeImplTP.CA.getCode().equals(strBcbInfoAction)) {
            m_BCBInitializerServiceOutput.setOATypeX1(CAoaTypeRVT);
        } else if(BCBActionTypeImplTP.AM.getCode().equals(strBcbInfoAction)) {
            m_BCBInitializerServiceOutput.setOATypeX1(AMoaTypeRVT);
        }

        // The reference number of the found order action becomes the OMS master ID of the new
        // OrderActionID.
        EntityIDBaseAssist.setOMSMasterId(oaID,oa.getReferenceNumberVal());
        oaRef.setOrderActionID(oaID);
        oaRefs[0] = oaRef;
        m_BCBInitializerServiceOutput.setOrderActionRefX1(oaRefs);
    } 
  

}//class
