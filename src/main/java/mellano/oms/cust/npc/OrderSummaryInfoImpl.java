/*
 * Extends order summary initialization. Before the base init, it gives the order a GLOService
 * built from its order unit id. After the base init, it walks the order actions and resets the
 * bill frequency of each customer whose main item has service type BCB. Each reset also pushes a
 * message on the session stack, while init still returns the base init's code.
 */
package mellano.oms.cust.npc;

import mellano.oms.apcore.ApItem;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.npc.OrderActionSummaryInfo;
import mellano.oms.npc.OrderSummaryInfo;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

public class OrderSummaryInfoImpl extends OrderSummaryInfo
{
  
  public ErrorCode init()
  {
    if (null != order)
    {
      GLOService gloService = new GLOService(order.getOrderUnitIdVal());
      ((OmOrderImpl) order).setGloService(gloService);
    }
    ErrorCode errorCode;
    
    errorCode = super.init();
    
    if (orderActions != null)
    {
      Iterator<OmOrderAction> itr = (Iterator<OmOrderAction>)orderActions.iterator();
      while (itr.hasNext())
      {
        OmOrderAction oa = itr.next();
        ApItem mainItem = oa.getAPITEM_RELVal();
        MlCustomerPHDImpl mlCust = (MlCustomerPHDImpl)MlCustomer.GetCustomerByCustomerId(mainItem.getCustomerIdVal());
        // Only the exact code BCB matches; the customer was looked up by the main item's customer
        // id for every order action, matching or not.
        boolean isBCB = "BCB".equals(mainItem.getServiceTypeVal().getCode())? true : false;
        
        if(isBCB){
          dispBillFrequencyMsg(mlCust);
        }
      }
    }
    
    return errorCode;
  }
 
  
  /**
   * Returns the order action list itself, not a copy, so changes made by the caller affect this
   * summary.
   */
  public List<OmOrderAction> getOAs(){
    return orderActions;
  }
 
  /**
   * Sets the customer's bill frequency to "1" and queues the reset message; it always returns
   * warningCN, which init does not use.
   */
  public ErrorCode dispBillFrequencyMsg(MlCustomerPHDImpl mlCust){
      mlCust.setBillFrequency("1");
      IlMessage msg = new IlMessage(MsgImpl.BCBBillFrequencyReset);
      IlSession.getSession().getMessageStack().push(msg);
      
      return ErrorCode.warningCN;
  }
  
  //1. take the nonProvideOAs list
  //2. get replaced offer OAs from replacedOfferOAsByOAGroupID
  //3. return the list which contains non-provide Oas and the replaced offer OAs
  public List<OrderActionSummaryInfo> getAllNonProvideOAs(){
    // A copy, so the replaced offer OAs appended below leave nonProvideOAs itself unchanged.
    List<OrderActionSummaryInfo> allNonProvideOAs = new ArrayList<OrderActionSummaryInfo>(nonProvideOAs);
    
    // Each map value is a list of summaries; all of them are appended after the non-provide ones,
    // in the map's iteration order.
    if(null != replacedOfferOAsByOAGroupID && replacedOfferOAsByOAGroupID.size() > 0){
      Iterator itr = getReplacedOfferOAsByOAGroupID().values().iterator();
      while(itr.hasNext()){
        allNonProvideOAs.addAll((List<OrderActionSummaryInfo>)itr.next());
      }
    }
    
    return allNonProvideOAs;
  }
}
