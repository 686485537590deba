package mellano.oms.affiliate.osmediation;

import mellano.ofc.process.Activity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.CRMCaseTypeEnum;
import mellano.oms.cust.osmediation.CrmCaseImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

/**
 * Queue Data Collection Base
 */

public abstract class CrmCaseAffiliate extends CrmCaseImpl {

    /**
     * Call Base Function and add addtional data
     * 
     * @param caseType
     *            the case Type
     */
    @Override
    protected void setCrmCaseImplAttributes(CRMCaseTypeEnum caseType, String activityCode) {
        // Base attributes are set first. For CREDIT_EXC, the queue name computed below replaces
        // any queue the base call set; other case types keep the base values.
        super.setCrmCaseImplAttributes(caseType, activityCode);        

        switch (caseType) {            
            case CREDIT_EXC: {
                CalculateCRMQueueForCreditException CalcCRMQForCreditEx =  (CalculateCRMQueueForCreditException)Factory.CreateAnon(CalculateCRMQueueForCreditException.class);
                
                // Without an activity code, the activity and order action come from the session.
                // The session activity must be set and its process object must be an
                // OmOrderActionImpl. With a code, both calculator inputs are set to null.
                if (null == activityCode)
                {
                    // take the activity and order action from the session
                    Activity activityObj = IlSession.getSession().getActivityVal(); // TODO : Enter the activity object in every activity that creates a crm case                  
                    OmOrderActionImpl omOrderActionObj = (OmOrderActionImpl) activityObj.getProcessObject();
                    CalcCRMQForCreditEx.setmOA(omOrderActionObj);
                    CalcCRMQForCreditEx.setmActivity(activityObj);
                }
                else
                {
                    CalcCRMQForCreditEx.setmOA(null);
                    CalcCRMQForCreditEx.setmActivity(null);
                }
                   
                CalcCRMQForCreditEx.executeImpl();
                setMQueueName(CalcCRMQForCreditEx.getmQueue());
                break;
            }

            default:
                break;

        }
    }
}
