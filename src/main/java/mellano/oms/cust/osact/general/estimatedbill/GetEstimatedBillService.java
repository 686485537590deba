/*
 * Serves a get-estimated-bill request inside an order summary activity and turns the estimated
 * bills that activity holds into the response. inputMapping rejects a missing input or an activity
 * of another type and keeps the activity. executeImpl creates the empty output and captures the
 * current session. outputMapping needs all three fields, so it must run after both. The output
 * lists one customer-BA entry per estimated bill info, sorted by numeric BA id, or, when there are
 * none, carries a single message in the session's language.
 */
package mellano.oms.cust.osact.general.estimatedbill;

import mellano.ofc.process.Activity;
import mellano.oms.cih.services.orderingactivities.ActivityServiceBase;
import mellano.oms.cust.osact.foundation.OrderSummaryActivityImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.EBDescription;
import com.mellano.cih.services.orderingactivities.lib.EstimatedBillCustomerBA;
import com.mellano.cih.services.orderingactivities.lib.GetEstimatedBillInput;
import com.mellano.cih.services.orderingactivities.lib.GetEstimatedBillOutput;
import com.mellano.cih.services.processmanager.lib.StepContext;

import java.util.ArrayList;
import java.util.List;

public class GetEstimatedBillService extends ActivityServiceBase
{
    private GetEstimatedBillInput getEstimatedBillInput;
    private GetEstimatedBillOutput getEstimatedBillOutput;
    private OrderSummaryActivityImpl activity;
    private IlSession session;

    
    /**
     * The step context comes from the input, so it is available only after the input has been set.
     */
    protected StepContext getStepContext()
    {
        return getEstimatedBillInput.getStepContextX1();
    }
    
    @Override
    protected ErrorCode executeImpl() throws CihBaseException
    {
        getEstimatedBillOutput = new GetEstimatedBillOutput();
        // The session kept here supplies the language code for the no-data message built in
        // outputMapping.
        session = (IlSession) IlSession.getCurrentSession();
        return ErrorCode.successCN;
    }

    @Override
    protected void inputMapping() throws CihBaseException
    {
        // A missing input, or a current activity that is not an order summary activity, ends the
        // call with InvalidUsageException.
        if (getEstimatedBillInput == null)
        {
            throw new InvalidUsageException("Input parameter is empty");
        }

        Activity curActivity = IlSession.getSession().getActivityVal();
        if (!(curActivity instanceof OrderSummaryActivityImpl))
        {
            throw new InvalidUsageException(
                    this.getClass().getName() + "OrderSummaryActivityImpl is expected");
        }

        activity = (OrderSummaryActivityImpl) curActivity;
    }

    @Override
    protected Object outputMapping() throws CihBaseException
    {

        List<GetEstimatedBillInfo> listGetEstimatedBillInfos = activity.getListGetEstimatedBillInfos();

        List<EstimatedBillCustomerBA> listEstimatedBillCustomerBA = new ArrayList<EstimatedBillCustomerBA>();
        // With no bill infos, the output carries one message record numbered 1 and an empty BA
        // array.
        if (listGetEstimatedBillInfos == null || listGetEstimatedBillInfos.isEmpty())
        {
            EBDescription[] noDataReturned = new EBDescription[1];
            noDataReturned[0] = new EBDescription();
            noDataReturned[0].setLanguageX1(session.getlanguageCode().getCode());
            noDataReturned[0].setRecordNumberX1(1);
            noDataReturned[0].setTextDescriptionX1("No Data returned from Get Estimated Bill" +
                    " Interface");
            getEstimatedBillOutput.setMessagesToShowToGUIuserX1(noDataReturned);
        }
        else
        {
            for (GetEstimatedBillInfo getEstimatedBillInfo : listGetEstimatedBillInfos)
            {
                listEstimatedBillCustomerBA.add(getEstimatedBillInfo.getEstimatedBillCustomerBA());
            }
        }
        getEstimatedBillOutput.setEstimatedBillCustomerBAsX1(sortEstimatedCustomerBA(listEstimatedBillCustomerBA.toArray(new EstimatedBillCustomerBA[listEstimatedBillCustomerBA.size()])));

        return super.outputMapping();
    }

    /**
     * Exchange sort in place, ascending by BA id read as an integer, so "30", "5", "12" become 5,
     * 12, 30 rather than text order. Each comparison parses both ids, so a non-numeric id throws
     * NumberFormatException. The same array is returned.
     */
    private EstimatedBillCustomerBA[] sortEstimatedCustomerBA(EstimatedBillCustomerBA[] estimatedBillCustomerBA)
    {
        for (int i = 0;i<estimatedBillCustomerBA.length; i++)
        {
           for (int j = i+1; j<estimatedBillCustomerBA.length; j++)
           {
              int baId1 = Integer.parseInt(estimatedBillCustomerBA[i].getBaIdX1());
              int baId2 = Integer.parseInt(estimatedBillCustomerBA[j].getBaIdX1());
              if (baId1 > baId2)
              {
                EstimatedBillCustomerBA temp = estimatedBillCustomerBA[i];
                estimatedBillCustomerBA[i] = estimatedBillCustomerBA[j];
                estimatedBillCustomerBA[j] = temp;
             }
           }
        }
        return  estimatedBillCustomerBA;
    }

    public GetEstimatedBillInput getGetEstimatedBillInput()
    {
        return getEstimatedBillInput;
    }

    public void setGetEstimatedBillInput(GetEstimatedBillInput getEstimatedBillInput)
    {
        this.getEstimatedBillInput = getEstimatedBillInput;
    }

    public GetEstimatedBillOutput getGetEstimatedBillOutput()
    {
        return getEstimatedBillOutput;
    }

    public void setGetEstimatedBillOutput(GetEstimatedBillOutput getEstimatedBillOutput)
    {
        this.getEstimatedBillOutput = getEstimatedBillOutput;
    }
}
