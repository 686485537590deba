/*
 * Price plan node that carries a promotion expiration date, promotion start date, installation
 * date, billing id and occurrence number alongside the base node. After the base initialization,
 * initByApItem fills the dates and the occurrence number from the node's item. After the base
 * save, save writes only the occurrence number back to the item; the dates are only logged there.
 * getRequestedExpirationDateVal reads the item directly, so it can differ from the field once
 * setPromotionExpirationDate has been called.
 */
package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.pc.PcPricePlan;

import java.util.Date;

public class NPCPricePlanNodeImpl extends NPCPricePlanNode implements PricePlanMethodsInterface
{
  public Date promotionExpirationDate;
  protected static final Log _log = LogManagerFactory.get().find(NPCPricePlanNodeImpl.class);
  public String billingId;
  public Date promotionStartDate;
  public Date installationDate;
  /**
   * Read from and written back to the item as its occurrence number; it keeps its value when the
   * node has no price plan item.
   */
  public int occurrenceNum;
  
  public String getBillingId()
  {
    return billingId;
  }

  public void setBillingId(String billingId)
  {
    this.billingId = billingId;
  }

  public Date getPromotionExpirationDate()
  {
    return promotionExpirationDate;
  }

  public void setPromotionExpirationDate(Date promotionExpirationDate)
  {
    // The change is logged only when the node has an order action; the field is set either way.
    if (getOrderActionVal() != null){
         _log.info("OrderAction:" + getOrderActionVal().getId() + " | " + "NPCPriPlanNodeImpl::setPromotionExpirationDate " + promotionExpirationDate);
    }
    this.promotionExpirationDate = promotionExpirationDate;
  }
  
  public Date getPromotionStartDate()
  {
    return promotionStartDate;
  }

  public void setPromotionStartDate(Date promotionStartDate)
  {
    this.promotionStartDate = promotionStartDate;
  }
  
  
  public Date getInstallationDate()
  {
    return installationDate;
  }

  public void setInstallationDate(Date installationDate)
  {
    this.installationDate = installationDate;
  }

  public int getOccurrenceNum()
  {
    return occurrenceNum;
  }

  public void setOccurrenceNum(int occur_num)
  {
    this.occurrenceNum = occur_num;
  }
  @Override
  protected void initByApItem()
  {
    super.initByApItem();
    ApItem apItem = (ApItem)getItemVal();
    // The item's requested expiration date becomes the promotion expiration date, so a value set
    // earlier through the setter is overwritten each time the node is initialized.
    promotionExpirationDate = apItem.getRequestedExpirationDateVal();
    // The log line names the order action when the item has one, and the item's id and version
    // otherwise.
    if(!Utils.isNullOrEmpty(apItem.getOrderActionIdVal())){
       _log.info("PB191L OrderAction:" + apItem.getOrderActionIdVal() + " | " + "NPCPriPlanNodeImpl::initByApItem " + promotionExpirationDate);
    }else{
       _log.info("PB191L AP_ID_AP_VERSION:"+apItem.getAPIdVal()+ "_"+ apItem.getVersionIdVal() +" | " + "NPCPriPlanNodeImpl::initByApItem " + promotionExpirationDate);  
    }
    promotionStartDate = apItem.getStartDateVal();
    installationDate = apItem.getInstallationDate();
    // The same item is cast to the price plan item type so its occurrence number can be read.
    ApPricePlanImpl apPP = (ApPricePlanImpl)getItemVal();
    if(null != apPP) {
		occurrenceNum = apPP.getOccurenceNumber();
    }
  }
  
  /**
   * True only when the catalog item, cast to PcPricePlan, has the GROUP price plan level.
   */
  public boolean isGroupLevelOffer(){
	boolean isGroupLevel = false;
	PcPricePlan pcPricePlan =  (PcPricePlan) getCatalogItem();
    if (pcPricePlan.getpricePlanLevelVal() == ProductLevelTP.GROUP){
      isGroupLevel = true;
    }
    return isGroupLevel;
  }
  
  
  @Override
  protected void save() throws ApItemCreationException
  {
    super.save();
    
    ApItem apItem = (ApItem)getItemVal();
    
    // A cross-product discount price plan without an item has nothing more to save.
    if ((apItem == null) && isPricePlan() && isCrossProductDiscount())
    {
      return;
    }
    ApPricePlanImpl apPP = (ApPricePlanImpl)getItemVal();
    // Logs under the order action id when there is one, under item id and version when only the
    // item exists, and not at all without an item.
    if(null != apItem && !Utils.isNullOrEmpty(apItem.getOrderActionIdVal())){
       _log.info("PB191L OrderAction:" + apItem.getOrderActionIdVal() + " | " + "NPCPriPlanNodeImpl::Save() | promotionExpirationDate:" + promotionExpirationDate);
    }else if(null != apItem){
         _log.info("PB191L AP_ID_AP_VERSION:"+apItem.getAPIdVal()+ "_"+ apItem.getVersionIdVal() +" | " + "NPCPriPlanNodeImpl::Save() | promotionExpirationDate:" + promotionExpirationDate);  
    }
    if (null != apPP){
    	apPP.setOccurenceNumber(occurrenceNum);
    }
    
  }  
  
 
  /**
   * Returns null when the node has no item, without falling back to the promotionExpirationDate
   * field.
   */
  public Date getRequestedExpirationDateVal(){
	  if (getItem() == null){
		  return null;
	  }
	  return ((ApItem)getItem()).getRequestedExpirationDateVal();
  }
}
