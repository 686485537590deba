/*
 * Wraps the abstract next-sub-status accessors of a transition so callers get null, or a silent
 * return, instead of an exception, with each failure pushed as message 3009 onto the session's
 * message stack.
 */
package mellano.oms.cust.apcore;

import mellano.oms.apcore.OaTransition;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APSubStatusTP;

public abstract class OaTransitionImpl extends OaTransition
{
    protected abstract APSubStatusTP.APSubStatus getNextSubState()  ;

    protected abstract void setNextSubState(APSubStatusTP.APSubStatus newVal)  ;
    
    public APSubStatusTP.APSubStatus getNextSubStateVal() 
    {
        try {
            return this.getNextSubState();
        }
        catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * A failed set returns normally, so the caller learns of it only through the message stack.
     */
    public void setNextSubStateVal(APSubStatusTP.APSubStatus newVal)
    {
        
        try {
            
            this.setNextSubState(newVal);
            return;
        }
        catch (Exception err) {
            IlMessage msg = new IlMessage(3009, err, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ;
        } 
    } 
}
