/*
 * Runs the base mapping from service OrderActionData into OrderActionInfo, then copies the
 * external order action id. For each modified product whose action type is in the
 * change-contact-without-configuration group, it attaches a contact to related main nodes with the
 * same assigned product id. The contact object is fetched or created by id from the factory and
 * set on each matching node.
 */
package mellano.oms.phd.cih.mapping;

import mellano.oms.api.services.lib.ProductConfigurationContext;
import mellano.oms.cih.mapping.CihOmsIntermediateFilter;
import mellano.oms.cih.mapping.OrderActionMapper;
import mellano.oms.infra.Factory;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.ocs.lib.OrderActionInfo;
import mellano.oms.phd.apcore.OaNameGroupPHD;
import mellano.oms.phd.npc.NPCContactNodeInterfacePHD;
import mellano.oms.phd.ocs.lib.OrderActionInfoPHD;
import mellano.oms.phd.osmediation.ContactPHD;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.assignedproduct.lib.APEnitityIDBaseIDVersionAssist;
import com.mellano.cih.services.oms.rvt.domain.OrderActionTypeRVT;
import com.mellano.cih.services.orderaction.lib.OrderAction;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderaction.lib.OrderActionDetails;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.util.List;

public class OrderActionMapperPHD extends OrderActionMapper
{
    @Override
    public void mapOrderActionData2OrderActionInfo(OrderActionData oaData, ProductConfigurationContext pcc, OrderActionInfo oaInfo) throws CihBaseException
    {
        super.mapOrderActionData2OrderActionInfo(oaData, pcc, oaInfo);
        OrderActionInfoPHD oaInfoPHD = (OrderActionInfoPHD)oaInfo;
        
        OrderAction oa = oaData.getOrderActionInfo();
        OrderActionDetails oaDet = oa.getOrderActionDetails();
        String extRefNum = oaDet.getExternalOrderActionID();
        // A null external id leaves whatever value the base mapping set.
        if (extRefNum != null)
        	oaInfoPHD.setExtRefNumber(extRefNum);
        
        ImplementedProduct[] modProd = oaData.getModifiedProducts();
        // A null modified-products array is treated as empty.
        int len = modProd != null ? modProd.length : 0;
        for (int i=0; i< len; i++)
        {
        	ImplementedProduct currProd = modProd[i];
        	
        	OrderActionTypeRVT orderActionTypeRVT = 
        		currProd.getImplementedTopLevelProductDetails().getOrderActionType();
        	ActionTypeTP.ActionType oaType = 
        		CihOmsIntermediateFilter.orderActionTypeRVT2ActionType(orderActionTypeRVT);
        	// Products with any other action type keep whatever contact the base mapping left on
        	// their nodes.
        	if (!OaNameGroupPHD.getInst().isChangeContactNoConfigOA(oaType))
        		continue;
        	
        	String apIDModProd = 
        		APEnitityIDBaseIDVersionAssist.getAPID(currProd.getAssignedProductID());
        	List<NPCMainNode> relatedMainNodesList = oaInfoPHD.getRelatedMainNodes();
        	for (NPCMainNode mainNode : relatedMainNodesList)
        	{
        		// Every related main node with this assigned product id gets the contact, not only
        		// the first.
        		if (mainNode.getAPId().equals(apIDModProd))
        		{
        			String contactIdStr = currProd.getContactIDX1();
        			// Null or empty contact ids leave the node's contact unchanged.
        			if (contactIdStr != null && contactIdStr.length() > 0)
        			{
        				ContactPHD contact =
        					(ContactPHD)Factory.GetOrCreateAnonObj("mellano.oms.osmediation.Contact", contactIdStr);
        				contact.setContactIdVal(contactIdStr);
        				((NPCContactNodeInterfacePHD)mainNode).setContact(contact);
        			}
        		}
        	}
        }
    }
}
