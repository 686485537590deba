/*
 * After the base order creation returns successCN, stamps the created order with the session
 * user's site ID and organization ID as dynamic attributes. Any other result is returned without
 * adding them, and inputMapping only delegates to the base class.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.cust.cih.services.order.CreateOrderServiceImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.oem.OmOrder;

import com.mellano.cih.exception.CihBaseException;

public class CreateOrderServiceAffiliate extends CreateOrderServiceImpl {
    public CreateOrderServiceAffiliate () {
    }
    
    @Override
    protected ErrorCode executeImpl() throws CihBaseException {
        // The attributes are added only after the base class has created the order, because the
        // order is read from its internal output.
        ErrorCode res = super.executeImpl();
        if (res == ErrorCode.successCN) {
            OmOrder order = getOrderFromInternaloutput();
            HrmUserImpl user = (HrmUserImpl)IlSession.getSession().getUser();
            String siteId=user.getSiteId();
            String organizationId =user.getOrganizationId();
            ((OmOrderImpl)order).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SITEID,siteId);
            ((OmOrderImpl)order).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ORGANIZATIONID,organizationId);
        }
        return res;

    }

    @Override
    protected void inputMapping() throws CihBaseException{
        super.inputMapping();
    }
}
