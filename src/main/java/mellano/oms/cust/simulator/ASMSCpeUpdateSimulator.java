package mellano.oms.cust.simulator;

import com.clarify.asms.rogers.ejb.CpeUpdateResult;

import java.util.HashMap;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Simulator class  for Asms CPE Update.
 */

public class ASMSCpeUpdateSimulator implements SessionBean {
    
    private static final long serialVersionUID = 1L;

    
    
    public void ejbCreate() {
       // Do nothing
    }

    public void ejbActivate() {
       // Do nothing
    }

    public void ejbPassivate() {
       // Do nothing
    }

    public void ejbRemove() {
       // Do nothing
    }

    private SessionContext ejbContext = null;

    public void setSessionContext(SessionContext context) {
        ejbContext = context;
    }
        
  /**
   * Simulator method to update CPE details; always returns a fixed result.
   * @param orderActionID
   * @param action
   * @param cpeDetails
   * @return
   */
    public CpeUpdateResult sendUpdate(String orderActionID, String action, HashMap<String, HashMap<String, String>> cpeDetails) {
        // All arguments are ignored; each call returns a new result with the single entry "123" ->
        // {"abc"}.
        CpeUpdateResult cpeUpdateResult=new CpeUpdateResult();
        cpeUpdateResult.addToResultMap("123",new String[]{"abc"});
        return cpeUpdateResult;
    }
}
