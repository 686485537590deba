/*
 * Supplies the shared activity-services instance cast to this type, and reports the flow as
 * automatic for ICS sessions or for sales channels that UtilsPHD flags for mass-activities
 * behavior.
 */
package mellano.oms.phd.osact.general;

import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.phd.infra.UtilsPHD;

public abstract class ActivityServicesPHD extends ActivityServices
{
    public static ActivityServicesPHD getInst()
    {
        try
        {
            return (ActivityServicesPHD)ActivityServices.getInstance();
        }
        catch (Exception e)
        {
            // If the lookup or cast fails, the error is pushed onto the session message stack and
            // callers get null instead of an exception.
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    public boolean isAutomaticFlow()
    {
        boolean retVal = false;
        if (IlSession.getSession().isIcsSession())
        {
            retVal = true;
        }
        else if (UtilsPHD.getInstance().isMassActivitiesBehavior(IlSession.getSession().getSalesChannel()))
        {
            retVal = true;
        }
        return retVal;
    }
}
