package mellano.oms.cust.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.ahi.Base;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.domains.AbsHuntingIndicatorTP;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.osact.foundation.AssociatedProductsService;
import mellano.oms.osact.foundation.DispApProduct;
import mellano.oms.osact.foundation.DispAssociatedComponent;
import mellano.oms.pc.Queryagent;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Customizes which associated-product relations are shown under Phone_Line, and validates
 * associations for Magazine lines.
 */
public abstract class AssociatedProductsServiceImpl extends AssociatedProductsService
{
    public static final String HUNTING_GROUP_RELATION = "Hunt_Group";
    public static final String INTERCEPT_MESSAGE_RELATION = "Intercept_Message";
    public static final String HUNTING_INDICATOR_ATTRIBUTE = "Hunting_Indicator";
    public static final String CALLING_FEATURES_CID = "57163";
    public static final String CALLING_FEATURES_NAME = "Calling_Features";
    public static final String PHONE_LINE = "Phone_Line";

    /**
     * This method enables to stop the relation display according to main
     * product and relation specific attributes.
     * 
     * @param iRel
     *            The AP Relation
     * @param iComponent
     *            The component AP item
     * @param oStopCheck
     *            'out' parameter to set if to continue checking according to
     *            the regular behavior
     * @return Boolean to decide if to show the relation.
     */
    public boolean hasToShowRelationCustomized(Relation iRel, ApItem iComponent, BooleanHolder oStopCheck)
    {
        try
        {
            // Reset first, so every return path that does not set it reports false.
            oStopCheck.value = false;
            // By default don't stop, continue with regular checking logic
            String childCaption = iRel.getCHILDVal().getCaptionVal();

            // If Child caption is null or we are not processing Phone_Line as
            // parent the relation will be checked through regular logic
            if (childCaption == null || !PHONE_LINE.equals(iRel.getPARENT().getCaptionVal()))
            {
                // With no child caption or a parent other than Phone_Line, the relation is shown
                // and regular checking continues.
                return true;
            }

            if(HUNTING_GROUP_RELATION.equals(childCaption))
            {
                // Calling features are looked up by id or by name, depending on the rules setting
                String huntingIndicatorName = Queryagent.getUseIDsInRules()? CALLING_FEATURES_CID
                        : CALLING_FEATURES_NAME;
                // The calling features child may be missing
                String huntingIndicator = iComponent.getChildByName(huntingIndicatorName) != null? iComponent.getChildByName(huntingIndicatorName)
                        .getAttribute(HUNTING_INDICATOR_ATTRIBUTE) : null ;

                // Hunt_Group is shown only for a Pilot hunting indicator. A missing
                // calling-features child or any other value hides it and stops regular checking.
                if((huntingIndicator != null ) && (huntingIndicator.equals(AbsHuntingIndicatorTP.Pilot.getCode())))
                {
                    return true;
                }

                oStopCheck.value = true;
                return false;
            }
            
            if(INTERCEPT_MESSAGE_RELATION.equals(childCaption))
            {
                /* 
                 *  In case of Cease, Save over Save logic for preexisting Intercept_Message revisions
                 *  showing the area so that the processing will save.
                 */
                if(OaNameGroup.getInstance().isCeaseOA(getm_oaType()))
                {
                    oStopCheck.value = true;
                    return true;
                }
                
                /* 
                 *  In case of Change, Save over Save logic for TN changed with preexisting
                 *  Intercept_Message revisions showing the area so that the processing will save.
                 */
                if(OaNameGroup.getInstance().isChangeOA(getm_oaType()) && iComponent.hasChangedAttr("TN"))
                {
                    return true;
                }
                
                // Intercept_Message in any other order action type is hidden, and regular checking
                // stops.
                oStopCheck.value = true;
                return false;
            }
            
            // Other child captions are shown, and regular checking decides the rest.
            return true;
        }
        catch (Exception e)
        {
            // On exception, message 3009 is pushed and the relation is hidden. oStopCheck keeps
            // its last value.
            IlMessage msg = new IlMessage(3009, (Throwable) e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }
        return false;
    }

    /**
     * Check if the data provided by the user is valid. Return zero for valid
     * data and non-zero if data is not valid
     * 
     * @return Valid or not.
     */
    protected ErrorCode checkCustomizedData(ActivityCompletionStatusHolder oStatus) {
        ApItem product = getActivity().getOrderAction().getAPITEM_RELVal();

        // Only non-cease Magazine lines are validated; every other case succeeds at once.
        String lineOfBusiness = product.getAttribute("Line_of_Business");
        if (!"Magazine".equals(lineOfBusiness) 
                || ("Magazine".equals(lineOfBusiness) && OaNameGroup.getInstance().isCeaseOA(getm_oaType())))
        {
            oStatus.value = Base.completionStatusSuccessCN;
            return ErrorCode.successCN;
        }

        try {
            ErrorCodeHolder retStatusH = new ErrorCodeHolder();
            List<DispAssociatedComponent> dispAssocComponents = getAssociatedComponents(retStatusH);

            // A retrieval failure is returned unchanged, and oStatus is not set.
            if (retStatusH.value != ErrorCode.successCN) {
                return retStatusH.value;
            }

            // We should have exactly 1 current product that identified in order
            // center agent
            int howManyAssociated = 0;
            // Current counts are summed over all components. For example, 1 and 0 give 1 and pass,
            // while 1 and 1 give 2 and fail, and so does 0.
            for (DispAssociatedComponent disp : dispAssocComponents) {
                int currentCount = disp.getcurrentCount();
                howManyAssociated = howManyAssociated + currentCount;
            }

            if (howManyAssociated != 1) {
                IlMessage msg = new IlMessage(MsgImpl.AssociatedProductMagazineCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            // oStatus is set only on the success paths.
            oStatus.value = Base.completionStatusSuccessCN;
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, (Throwable) e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return ErrorCode.errorCN;

    }
    
    /**
     * @Description:
     * Given a list of products specified by their product ids,
     * Returns the relevant DispApProduct instances for each product id.
     * For the currently logged in customer and others.
     * This is used as a util method to validate that a specified product
     * indeed is associated with the service order
     */
    public List<DispApProduct> findExistingProds(
        DispAssociatedComponent dispComp,
        List<String> iProdIds) {

      // Given the disp componenet for the currently selected customer,
      // retrieve the associated product ids passed by the Customer specific alias
      List<DispApProduct> existingProdsForCurrentCust = (List<DispApProduct>) dispComp.getcachedResults().get(
          dispComp.getCustomerId());
      // A customer with no cached results is treated as having no products.
      if (existingProdsForCurrentCust == null) {
        existingProdsForCurrentCust = new ArrayList<DispApProduct>();
      }

      List<DispApProduct> foundProds = new ArrayList<DispApProduct>();
      // In case user specified a Product from another customer,
      // we also check the products for other customers, if applicable
      List<DispApProduct> existingProdsForOtherCust = new ArrayList<DispApProduct>();
      ErrorCodeHolder oStatus = new ErrorCodeHolder();
      for (String prd : iProdIds) {
        int foundBefore = foundProds.size();
        existingProdsForOtherCust = new ArrayList<DispApProduct>();
        for (DispApProduct existingProd : existingProdsForCurrentCust) {

          // Since, Associated products were loaded in a previous step using getItemByCriteria, we rely the
          // the component product Id to select the associated products provided by the user
          if (existingProd.getComponentAPIdVal().equals(prd)) {
            foundProds.add(existingProd);
          }
        }
        // If nothing has been found for this product id, falls back to the cached products of the
        // customer that owns the item, read as of the maximum date.
        if (foundProds.size() == foundBefore) {
          Date maxDate = DateTime.getMaxTime();
          ApItem apItem = ApController.getItemByDate(prd, maxDate, oStatus);
          ApItem mainItem = apItem.getMainItem();
          String custId = mainItem.getCustomerIdVal();
          // Get the Associated products for a different customer
          existingProdsForOtherCust = (List<DispApProduct>) dispComp.getcachedResults().get(custId);
        }

        // If that customer has nothing cached, this product id adds nothing.
        if (existingProdsForOtherCust == null) {
          continue;
        }

        for (DispApProduct existingForOtherProd : existingProdsForOtherCust) {
          //Since, Associated products were loaded in a previous step using getItemByCriteria, we rely the
          // the component product Id to select the associated products provided by the user
          if (existingForOtherProd.getComponentAPIdVal().equals(prd)) {
            foundProds.add(existingForOtherProd);
          }
        }
      }
      return foundProds;
    }

}
