/*
 * Looks up the installation address ID for one assigned product. inputMapping requires an input
 * with an assigned product AP ID; otherwise it pushes message 461 on the session stack and throws
 * InvalidUsageException. executeImpl resolves the product and stores its address ID in a field.
 * outputMapping then wraps that field in a new output object. When the product's order action is
 * of type CM with a related item, the ID comes from the counterpart move order action instead of
 * the product itself.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.oem.OmOrderAction;

import com.mellano.affiliate.cih.services.order.lib.getInstallationAddressIdInput;
import com.mellano.affiliate.cih.services.order.lib.getInstallationAddressIdOutput;
import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;

import java.util.ArrayList;
import java.util.List;

public class GetInstallationAddressIdService extends CihStatelessServiceBase{ 
    
    protected final static Log LOG_CN =
        LogManagerFactory.get().find(GetInstallationAddressIdService.class);
    
    /**
     * Holds the ID found by executeImpl until outputMapping copies it out. It stays null if
     * executeImpl has not run.
     */
    private String installationAddressID = null;
    
    private getInstallationAddressIdInput mServiceInput = null;

    private getInstallationAddressIdOutput mServiceOutput = null;

    public getInstallationAddressIdInput getGetInstallationAddressIdInput() {
        return mServiceInput;
    }

    public void setGetInstallationAddressIdInput(
            getInstallationAddressIdInput mServiceInput) {
        this.mServiceInput = mServiceInput;
    }

    public getInstallationAddressIdOutput getGetInstallationAddressIdOutput() {
        return mServiceOutput;
    }

    public void setGetInstallationAddressIdOutput(
            getInstallationAddressIdOutput mServiceOutput) {
        this.mServiceOutput = mServiceOutput;
    }

    /**
     * Only checks that the input exists and carries an AP ID. Nothing is copied here, because
     * setInstallationAddress reads mServiceInput directly.
     */
    protected void inputMapping() throws CihBaseException {
        if(LOG_CN.canLogDebug())
            LOG_CN.debug("===> Enter Method - GetInstallationAddressIdService::inputMapping()");           
        if(null != mServiceInput && null != mServiceInput.getAssignedProductAPIdX11()){
            if(LOG_CN.canLogDebug())
                LOG_CN.debug("===> Exit Method - GetInstallationAddressIdService::inputMapping()");
            return;
        }
        else{
            final IlMessage msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            throw new InvalidUsageException(msg.getMsgText());
        }
    }

    protected ErrorCode executeImpl() throws CihBaseException {

        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Enter Method - GetInstallationAddressIdService::executeImpl()");
        setInstallationAddress();
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Exit Method - GetInstallationAddressIdService::executeImpl()");
        return ErrorCode.successCN;
    }

    @Override
    protected Object outputMapping() throws CihBaseException {
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Enter Method - GetInstallationAddressIdService::outputMapping()");
        // A fresh output object is created on each call, so anything set through the output setter
        // beforehand is replaced.
        mServiceOutput = new getInstallationAddressIdOutput();
        mServiceOutput.setInstallationAddressIDX11(installationAddressID);
        if (LOG_CN.canLogDebug())
            LOG_CN.debug("===> Exit Method - GetInstallationAddressIdService::outputMapping()");
        return mServiceOutput;
    }
    
    private void setInstallationAddress() throws CihBaseException{
    	ApItem product = null;
        ErrorCodeHolder statusHolder= new ErrorCodeHolder();
        String apId = mServiceInput.getAssignedProductAPIdX11();
        // Using the maximum time fetches the product version valid latest in time. A failed lookup
        // is reported through statusHolder, not by a null return.
        product = ApController.getItemByDate(apId,DateTime.getMaxTime(),statusHolder);
        // Any non-success lookup status pushes message 388 and throws InvalidUsageException, so
        // the product dereferences below run only after a successful lookup.
        if(ErrorCode.successCN != statusHolder.value){
        	 final IlMessage msg = new IlMessage(388);
             IlSession.getSession().getMESSAGE_STACKVal().push(msg);
             throw new InvalidUsageException(msg.getMsgText());
        }
        // All three conditions must hold for the move path: an order action exists, its type is
        // CM, and it has a related item. Otherwise the product's own installation address ID is
        // used.
        if(null != product.getOrderAction() && ActionTypeTP.CM == product.getOrderAction().getOrderTypeNameVal() 
        		&& null != product.getOrderAction().getAPITEM_REL()){
        	// In case of a move, take the installation address ID from the counterpart move order action
        	List<OmOrderAction> refOAs = new ArrayList<OmOrderAction>();
        	product.getOrderAction().getAPITEM_REL().getService_Move().getCounterpartMoveOARecursively(product.getOrderAction(), refOAs);
        	// The counterpart order actions are collected into refOAs, and the ID is taken from
        	// the related item of the first one.
        	installationAddressID = refOAs.get(0).getAPITEM_RELVal().getInstallationAddressIdVal();        	
        }else{
        	installationAddressID = product.getInstallationAddressIdVal();
        }
    }
}
