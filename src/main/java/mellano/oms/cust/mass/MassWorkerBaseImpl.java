package mellano.oms.cust.mass;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.cust.infra.Consts;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.exceptions.OmsBaseException;
import mellano.oms.ocs.CancelOrderServices;
import mellano.oms.ocs.lib.CancelOAInfo;
import mellano.oms.ocs.lib.OrderCancellationInput;
import mellano.oms.ocs.lib.OrderCancellationOutput;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassWorkerBasePHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for mass workers here: decides what happens to order actions already pending on a product
 * before a new mass order action is created.
 */
public class MassWorkerBaseImpl extends MassWorkerBasePHD
{
  private static final Log _plog = LogManagerFactory.get().findPerformance(MassWorkerBaseImpl.class);

  protected MassServicesImpl mMassServices = null;

  @Override
  protected ErrorCode doExecute() throws FatalErrorDuringRequestHandlingException, MassRecoverableException
  {
    return null;
  }

  /**
   *Checks pending order actions and returns the required action.
   *Ignores (discontinues) the pending order actions by default.
   *Can be customized to handle the pending order actions as needed
   *@return action to be done on the pending order action
   */
  protected OrderedVersionsAction determinRequiredActionForPendingOrderAction()
  {
    return OrderedVersionsAction.Ignore;
  }

  /**
   * Returns whether there are pending OA's on the product.
   */
  protected boolean hasPendingOrderAction(ApItem iProduct)
  {
    ListSet pendingOAs = ApManager.getPendingOAs(iProduct.getAPIdVal());
    
    // A null list and an empty list both mean nothing is pending.
    if (pendingOAs != null && !pendingOAs.isEmpty()) return true;
    
    return false;
  }

  /**
   * Handles pending Order action on the given product
   * Checks if pending Ordered versions exists. If so
   * the action that now can be one of following:
   * 1. Stop pending Order Action processes
   * 2. Allow continue with the creation of Order Action
   * 3. Fail the operation
   * @param iProduct
   * @throws FatalErrorDuringRequestHandlingException 
   */
  protected void handlePendingOrderAction(ApItem iProduct) throws FatalErrorDuringRequestHandlingException
  {
    boolean hasPendingOrderAction = false;

    //Validate if pending order of any of underlying products has ordered versions
    if (iProduct.isOffer())
    {
      ApOffer offer = (ApOffer)iProduct;
      Iterator<?> itr = offer.getProducts().iterator();
      while(itr.hasNext())
      {
        ApItem currProd = (ApItem)itr.next();
        if (hasAnyOrderedVersions(currProd))
        {
          hasPendingOrderAction = true;
          break;
        }
      }
    }
    else
    {
      hasPendingOrderAction = hasPendingOrderAction(iProduct);
    }

    if (!hasPendingOrderAction) return;

    // The reason on the latest version of the item decides which policy hook is consulted.
    String reason = ((ApItem)iProduct.getLastVersion()).getReasonVal().toString();
    
    OrderedVersionsAction action;
    
    // NPDEAC - Reason for overdue request - should be explicitly indicate how to handle this pending order
    if("NPDEAC".equals(reason))      
      action = determinRequiredActionForOverdueOrderedVersions();
    else
      action = determinRequiredActionForPendingOrderAction();

    // Any action other than Fail or Ignore leaves pending OAs untouched and lets creation
    // continue.
    switch(action)
    {
    case Fail:
      throw new FatalErrorDuringRequestHandlingException("Cannot Create Mass OA due to existing ordered version(s).");
    case Ignore:
    {
      ListSet pendingOAs = ApManager.getPendingOAs(iProduct.getAPIdVal());
      // Each pending OA is discontinued through its related item, one cancellation request per OA,
      // each in its own transaction.
      for(int idx = 0; pendingOAs != null && idx < pendingOAs.size(); idx++)
      {
        OmOrderAction actualOA = (OmOrderAction)pendingOAs.get(idx);
        discontinuePendingOrderAction(actualOA.getAPITEM_REL());
      }

      break;
    }
    default:
        break;
    }
  }

  /**
   * Discontinue pending OA
   * @param iProduct
   */
  protected void discontinuePendingOrderAction(ApItem iProduct)
  {
    List<CancelOAInfo> cancelOAInfo = new ArrayList<CancelOAInfo>();
    cancelOAInfo.add(CancelOAInfo.createByOrderAction(iProduct.getOrderActionVal(), true));

    // invoke the cancellation service using discontinue flag
    OrderCancellationInput input = new OrderCancellationInput();
    input.setCancelOAInfos(cancelOAInfo);
    input.setCancelOrderInfos(null);
    input.setCancelOfferInfos(null);
    input.setCancelOAGroupInfos(null);
    // Only the given order action is discontinued; its dependents are not cancelled with it.
    input.setAutocancelDependents(false);
    input.setDiscontinue(true);

    // A cancellation failure is pushed to the session message stack and not thrown, so the caller
    // goes on with the next pending OA.
    try
    {
      IlSession.startTransaction();

      OrderCancellationOutput output = CancelOrderServices.getInstance().orderCancellation(input);

      // Information messages are joined one per line, and only when performance logging is on.
      if (_plog.canLogPerformance()) 
      {
        StringBuffer logString = new StringBuffer();

        Iterator informationMessageIterator = output.getInformationMessages().iterator();
        while (informationMessageIterator.hasNext())
        {
          logString.append((String) informationMessageIterator.next()).append(Consts.STRING_NEW_LINE);
        }

        _plog.debug(logString.toString());
      }
    }
    catch (OmsBaseException e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
      return;
    }
    finally
    {
      // Runs on every path, including after a failure was recorded.
      IlSession.endTransaction(true);
    }
  }
}
