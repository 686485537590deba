/*
 * Moves a product's later pending versions so their order actions fall on a given mass-operation
 * service-required date, keeping them in their original order. The caller sets the product and the
 * date, then runs the service; on failure getErrorMessage describes which order action failed.
 * While it runs, the session's constraints activity name is set to CL, and it is cleared on both
 * the success and the failure return. Each version from the newest back to the product's own
 * version is either flagged only or rescheduled through doRescheduleSingleOA.
 */
package mellano.oms.phd.mass;

import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApManager;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.bpaproxy.BxMilestoneRs;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.InnerServiceBase;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.domains.ActivityNameForConstraintsTP;
import mellano.oms.infra.domains.MilestoneStatusTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.osact.foundation.FoundationServices;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.oem.OmOrderActionPHD;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class RescheduleOAForMassService extends InnerServiceBase
{
    
    private ApItem mProduct        = null;
    /**
     * Required; executeImpl reads it without a null check.
     */
    private Date mMassOperationSRD = null;
    private String mErrorMessage   = null; 
    
    
    public Date getMassOperationSRD()
    {
        return mMassOperationSRD;
    }

    public void setMassOperationSRD(Date massOperationSRD)
    {
        this.mMassOperationSRD = massOperationSRD;
    }

    public ApItem getProduct()
    {
        return mProduct;
    }

    public void setProduct(ApItem mProduct)
    {
        this.mProduct = mProduct;
    }
    
    public String getErrorMessage()
    {
        return mErrorMessage;
    }

    public void setErrorMessage(String errorMessage)
    {
        this.mErrorMessage = errorMessage;
    }

    @Override
    protected ErrorCode executeImpl()
    {
        int numOfVersions = mProduct.getObjVal().getAllVersionsSize();
        
        // Both dates start above their final values and are lowered one minute before each
        // rescheduled version. The due date starts at end of day, and the last scheduling date at
        // SRD plus one minute per version. For example, with 3 versions and SRD 10:00, the last
        // scheduling date starts at 10:03, so the newest rescheduled version gets 10:02 and the
        // next gets 10:01.
        Date newDueDate = DateTime.toEndOfDay(mMassOperationSRD);
        Date newLastSchedDate = new Date(mMassOperationSRD.getTime());
        DateHolder dh = new DateHolder();
        dh.value = newLastSchedDate;
        DateTime.addMinutes(dh,numOfVersions);
        newLastSchedDate = dh.value;
        
        OmsSessionData sessionData = ((OmsSessionData)IlSession.getSession().getSessionData()); 
        // The constraints activity name is set for the duration of the rescheduling and cleared
        // when it ends.
        sessionData.setActivityNameVal(ActivityNameForConstraintsTP.CL);
        
        ApVersionHeader currentVer = mProduct.getLastVersion().getVersionHeader();
        
        // Walks backwards from the newest version and stops on reaching the product's own version
        // header, which is itself left unchanged.
        while (mProduct.getVersionHeader() != currentVer)
            {
            
            // A version that starts after the SRD is only flagged as rescheduled by the mass
            // operation; it keeps its dates and does not use up a minute.
            if (currentVer.getStartDateVal().after(mMassOperationSRD))
                {
                OmOrderActionPHD currentOA = (OmOrderActionPHD)currentVer.getOrderActionVal();
                currentOA.addDynAtrToContainer(OmDYNAtrNameTP.IS_RESCHEDULED_BY_MASS_OA, Boolean.TRUE);
                currentVer = currentVer.getPreviousVersionHeader();
                continue;
            }
            
            dh.value = newDueDate;
            DateTime.addMinutes(dh,-1);
            newDueDate = dh.value;
            
            dh.value = newLastSchedDate;
            DateTime.addMinutes(dh,-1);
            newLastSchedDate = dh.value;
            
            // Stops at the first failure, leaving versions already rescheduled as they are.
            if (!doRescheduleSingleOA(currentVer, newDueDate, newLastSchedDate)) 
                {
                mErrorMessage = "Failed to reschedule OA " +  currentVer.getOrderActionIdVal() + " of Product " + currentVer.getAPIdVal() + " to Date " + newDueDate;
                sessionData.setActivityNameVal(null);
                return ErrorCode.errorCN;
            } 
                
            currentVer = currentVer.getPreviousVersionHeader();
        }
        
        sessionData.setActivityNameVal(null);
        
        return ErrorCode.successCN;
    }

    /**
     * Completes scheduling for one order action. When the action has a Completed milestone with
     * status AC, its Done milestones, due date and items are moved to the new due date directly.
     * Otherwise the whole order action is rescheduled through ApManager. Returns false if either
     * scheduling call fails, before any dates or flags are written.
     */
    private boolean doRescheduleSingleOA(ApVersionHeader iCurrentVer, Date iNewDueDate, Date iNewLastSchedDate)
    {
        boolean schedulingHandledManually = false;
        
        OmOrderActionPHD currentVerOA = (OmOrderActionPHD)iCurrentVer.getOrderActionVal();
        
        List milestones = currentVerOA.getMilestones();
        Iterator itr = milestones.iterator();
        
        while (itr.hasNext())
            {
                BxMilestoneRs currMS = (BxMilestoneRs)itr.next();
                if ( currMS.getMilestoneTypeVal() == MilestoneTypeTP.Completed
                     && currMS.getMilestoneStatusVal() == MilestoneStatusTP.AC )
                    {
                        schedulingHandledManually = true;
                        FoundationServices.getInstance().scheduleOAMilestones(iNewDueDate, MilestoneTypeTP.Done, new OmOrderActionHolder(currentVerOA));
                        currentVerOA.setDueDateVal(iNewDueDate);
                        if (ApController.scheduleItemsOfOrderAction(currentVerOA, iNewDueDate) != ErrorCode.successCN)
                            return false;
                        // Only the first matching milestone is acted on.
                        break;
                    }
            }
        if (!schedulingHandledManually)
            if (ApManager.scheduleOrderAction(currentVerOA, iNewDueDate, null) != ErrorCode.successCN )
                return false;

        // The service-required date, the rescheduled flag and the version's last scheduling date
        // are written only after scheduling succeeded.
        currentVerOA.setServiceRequiredDateVal(iNewDueDate);
        currentVerOA.addDynAtrToContainer(OmDYNAtrNameTP.IS_RESCHEDULED_BY_MASS_OA, Boolean.TRUE);
        iCurrentVer.getVersionVal().setLastSchedulingDateVal(iNewLastSchedDate);
        return true;
    }

}
