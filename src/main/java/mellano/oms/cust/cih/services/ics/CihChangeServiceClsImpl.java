/*
 * Extends change-request validation to refuse adding a channel the product already has. Once the
 * inherited checks succeed, each order action request whose external reference remark is
 * iSubscribe is examined. The new channel is taken as the caption of the deepest component reached
 * by following the first child at each level of the requested dynamic product. That caption is
 * compared with the catalog caption of every active component of the existing product. A match
 * pushes message 3046 and returns errorCN at once; otherwise the inherited success code is
 * returned.
 */
package mellano.oms.cust.cih.services.ics;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.TypedCollection;
import mellano.oms.cih.services.ics.CihChangeServiceCls;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.OrderActionRequest;

import java.util.Iterator;
import java.util.List;

public abstract class CihChangeServiceClsImpl  extends CihChangeServiceCls {
    
    private static final Log _log = LogManagerFactory.get().find (CihChangeServiceClsImpl.class);
    /**
     * Holds state between loop passes; it is reset to empty for each iSubscribe request and stays
     * empty when the requested product has no components.
     */
    private String newChannel="";

    @Override
    protected ErrorCode validateRequest()
    {
        ErrorCode errCode = super.validateRequest();
        if(errCode != ErrorCode.successCN)
            return errCode;
        
        List oARequests = null;
        ListSet components;
        TypedCollection newComponent = null;

        
        /* Get all order action requests */
        oARequests = getOrderActionRequestElements();

        /* Loop through all order action requests */
        Iterator itr = oARequests.iterator();
        while(itr.hasNext())
        {
            OrderActionRequest oaRequest = (OrderActionRequest)itr.next();
            OrderAction orderAction = oaRequest.getOrderAction();
            
            // Requests without an order action are skipped rather than treated as errors.
            if(orderAction == null)
                continue;
            
            
            if("iSubscribe".equals(orderAction.getexternalReferenceRemark())){
                
                newChannel = "";
                newComponent = oaRequest.getProduct().getDynamicProduct().getComponent();
                
                /* this below loop help to get the newly added new channel */
                while(0 != newComponent.size()){                  
                    
                    Component comp =(Component)newComponent.toArray()[0];
                    newChannel = comp.getcaption().toString(); 
                    newComponent = comp.getComponent();   
                }
                // Only components in the AC status are compared, and each element is cast to
                // ApTechImpl, so the set must hold only that type.
                components = getProduct(oaRequest).getAllComponents(APStatusTP.AC);
                
                Iterator itr2 = components.iterator();
                while(itr2.hasNext())
                {
                    ApTechImpl oaRequest2 = (ApTechImpl)itr2.next();

                    /**
                     * 1.Compares new added channel with already existing channel 2. Raising
                     * error if both are same.
                     */

                    if (newChannel.equals(oaRequest2.getCatalogItem().getcaption())) {

                        // Returning here skips all remaining components and requests; message 3046
                        // on the session stack tells the caller why validation failed.
                        IlMessage msg = new IlMessage(3046);
                        IlSession.getSession().getMessageStack().push(msg);
                        return ErrorCode.errorCN;

                    }
                
                }
            }
        }
        return errCode;
    }
}
