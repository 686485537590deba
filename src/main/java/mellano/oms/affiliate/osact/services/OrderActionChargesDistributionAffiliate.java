/*
 * Extends the base order-action charge distribution with one billing charge distribution per
 * active deposit of the order action's main item. During init, the base setup runs first, then the
 * advance recurring-charge months are read and the configuration's main node is saved, and only
 * then are the deposit distributions built. Each deposit distribution gets a payer, falling back
 * to the customer's default payer, along with totals summed from the deposit's charge infos. After
 * that, apply and populateDefaultPayers act on the base distribution first and then on each
 * deposit distribution, and getCorrespondingBcdForDeposit finds a deposit distribution by the AP
 * id of its item.
 */
package mellano.oms.affiliate.osact.services;

import mellano.epi.util.ListSet;
import mellano.oms.apbiz.ApDeposit;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.osact.general.CreditEvaluationServicesBase;
import mellano.oms.cust.osact.services.BillingChargeDistributionImpl;
import mellano.oms.cust.osact.services.OrderActionChargesDistributionImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.PayerPaymentCategoryTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.MlPayer;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;

import com.mellano.cih.services.orderingactivities.lib.NonPricePlanOneTimeCharges;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Affiliate Implementation of OrderActionChargesDistribution
 * 
 */
public class OrderActionChargesDistributionAffiliate extends
    OrderActionChargesDistributionImpl
{

  /**
   * Stays null until createDepositDistribution creates it; apply and populateDefaultPayers both
   * treat a null or empty list as having no deposits.
   */
  private List<BillingChargeDistributionImpl> depositCharges;

  /**
   * Set in init to the number of months returned by getAdvanceRCMonths for the order action.
   */
  private int rcInAdvance;


  /**
   * @return the depositCharges
   */
  public List<BillingChargeDistributionImpl> getDepositCharges()
  {
    return depositCharges;
  }


  /**
   * @param iDepositCharges the depositCharges to set
   */
  public void setDepositCharges(List<BillingChargeDistributionImpl> iDepositCharges)
  {
    depositCharges = iDepositCharges;
  }


  /**
   * @return the rcInAdvance
   */
  public int getRcInAdvance()
  {
    return rcInAdvance;
  }


  /**
   * @param iRcInAdvance the rcInAdvance to set
   */
  public void setRcInAdvance(int iRcInAdvance)
  {
    rcInAdvance = iRcInAdvance;
  }


  /**
   * Apply the base distribution and then each deposit charge
   */
  @Override
  public void apply()
  {
    // The base charges are applied before any deposit charge, so deposits are always applied last.
    super.apply();

    // With no deposits, only the base distribution is applied.
    if (Utils.isNullOrEmpty(depositCharges))
    {
      return;
    }

    for (BillingChargeDistributionImpl depositCharge : depositCharges)
    {
      depositCharge.apply();
    }
  }


  /**
   * Based on super.init(), fetch deposit charges info from OrderAction
   */
  @Override
  protected void init(OmOrderAction orderAction, List oaPricePlans)
  {
    // The base initialization runs first so that its state is in place before the deposit-specific
    // steps.
    super.init(orderAction, oaPricePlans);

    rcInAdvance =
      CreditEvaluationServicesBase.getInstance().getAdvanceRCMonths(orderAction);

    NPCMainNode mainNode = loadConfiguration.getMainNode();
    try
    {
      // If saving fails, the error goes onto the session message stack and init carries on, so
      // deposit distributions are still built.
      mainNode.saveConfiguration();
    }
    catch (ApItemCreationException e)
    {
      IlMessage msg;
      msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }

    // Runs only after the save attempt, so the deposit lookup below sees the main item as it
    // stands after saving.
    createDepositDistribution(orderAction);
  }


  /**
   * Create the DepositDistribution (Construct BillingDistributChargeSetup from
   *  ApItem
   */
  private void createDepositDistribution(OmOrderAction orderAction)
  {

    ApItem mainItem = orderAction.getAPITEM_RELVal();
    // Only deposits with status AC are included; an order action whose main item has none yields
    // no new entries.
    List<ApDeposit> deposits =
        mainItem.getService_Pricing().getAllDeposits(APStatusTP.AC);

    List<BillingChargeDistributionImpl> depositCharges = getDepositCharges();

    
    // An existing list is reused, so each call adds entries to it instead of replacing them.
    if (null == depositCharges)
    {
      depositCharges = new ArrayList<BillingChargeDistributionImpl> ();
      
      setDepositCharges(depositCharges);
    }
    for(ApDeposit deposit: deposits)
    {
    // The payer assigned for the IP purpose becomes the initial charge-to payer.
    BillingChargeDistributionImpl bcd =
      (BillingChargeDistributionImpl)BillingChargeDistribution.createBillingChargeDistribution(deposit.getAssignedPayer(mellano.oms.phd.infra.domains.PayingPurposeTPPHD.IP),
                                                                this, PayingPurposeTPPHD.IP,
                                                                null, 1,
                                                                false);

    bcd.setItem(deposit);

    List<ApDeposit> relatedItems = new ArrayList<ApDeposit>();

    relatedItems.add(deposit);

    bcd.setRelatedItems(relatedItems);


    ListSet chargeInfos = deposit.getChargeInfos();

    // When the deposit has no charge-to id, the customer's default payer is used instead; if that
    // is also null, the payer stays unset.
    if (bcd.getChargeToID() == null)
    {
      MlPayer defaultPayer = getDefaultPostpaidPayer();
      if (defaultPayer != null)
      {
        bcd.populatePayer(defaultPayer);
      }
    }

    // Falls back to POSTPAID only when no type has been set by then.
    if (bcd.getChargeToType() == null)
    {
      bcd.setChargeToType(PayerPaymentCategoryTP.POSTPAID);
    }

    double totalOc = 0;
    double totalTax = 0;

    // Example: two charge infos priced 100 and 50 with taxes 18 and 9 give totalOc 150 and
    // totalTax 27. With no charge infos, both totals stay 0.
    if (!Utils.isNullOrEmpty(chargeInfos))
    {

        for(Iterator<ApChargeInfoImpl> iter = chargeInfos.iterator();
            iter.hasNext(); ){
            ApChargeInfoImpl ci = iter.next();
            
      totalOc += ci.getActualPriceVal();
      totalTax += ci.getTaxes();
    }
    }

    
        // The totals are set even when they are zero, so every deposit distribution carries
        // explicit values.
        bcd.setTotalOC(totalOc);
        bcd.setTaxTotalOC(totalTax);
        depositCharges.add(bcd);
  }
  }

  /**
   * Searches the deposit distributions in order and returns the first whose item's AP id equals
   * the deposit's related item id. It returns null when there are no deposits or none matches. The
   * related item id must not be null whenever a candidate has an AP id, because equals is called
   * on it.
   */
  public BillingChargeDistributionImpl getCorrespondingBcdForDeposit(
    NonPricePlanOneTimeCharges deposit)
  {

        String relatedItemApId = deposit.getRelatedItemIdX9();
        List <BillingChargeDistributionImpl> deposits = getDepositCharges();
        if ( Utils.isNotEmpty( deposits ) )
        {
            for(BillingChargeDistributionImpl  bcd : deposits)
            {
                if(bcd.getItem() != null &&
                        bcd.getItem().getAPIdVal() != null &&
                        relatedItemApId.equals(bcd.getItem().getAPIdVal()))
                        return bcd;
            }
        }
        
        return null;
  }

  protected MlPayer getDefaultPostpaidPayer()
  {
    String customerID = getOrderAction().getCustomerIdVal();
    String rootCustomerID =
      getOrderAction().getorder().getrootCustomerIdVal();

    // A customer that is its own root is looked up with a null root id. The customer id must not
    // be null, because equals is called on it.
    if (customerID.equals(rootCustomerID))
      rootCustomerID = null;
    MlCustomer customer =
      MlCustomer.GetCustomerByIDs(customerID, rootCustomerID,
                                  null, null);
    // Returns the default payer of the customer found by these ids.
    return customer.getDefaultPayerVal();
  }


  /**
   * Runs the base payer population, then fills any empty OC and RC payer on each deposit
   * distribution with getDefaultPayer(). When that payer is null, the deposits are left as they
   * are.
   */
  @Override
  public void populateDefaultPayers()
  {
    super.populateDefaultPayers();

    BillingChargeDistribution bcd = null;
    MlPayer defaultPayer = getDefaultPayer();
    
    if ( null != getDepositCharges() && !getDepositCharges().isEmpty())
    {
      for (Iterator it = getDepositCharges().iterator(); it.hasNext(); )
      {
         bcd = (BillingChargeDistribution) it.next();
        
         if ( defaultPayer != null)
         {
           populateIfEmptyOCAndRCPayer(bcd, defaultPayer);
         }
      }
    
    }    
  }
}
