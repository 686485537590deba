/*
 * Loads a batch of port-in allowance records and stores them in one transaction. inputMapping
 * checks the input, drops rows with missing fields, and builds the PortInAllowanceObj list kept in
 * mPortInAllowanceObjs. executeImpl passes that list to an AddPortInAllowance object and keeps its
 * result in mStatus; outputMapping then turns mStatus and the validation feedback into the output.
 * Problems are reported on the session message stack, which inputMapping clears first, so the
 * three steps rely on running in that order.
 */
package mellano.oms.cust.cih.services.portin;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.PortInAllowanceObj;
import mellano.oms.cust.services.portin.AddPortInAllowance;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.porting.lib.AddPortInAllowanceData;
import com.mellano.cih.services.porting.lib.AddPortInAllowanceInput;
import com.mellano.cih.services.porting.lib.AddPortInAllowanceOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddPortInAllowanceService extends CihStatelessServiceBase
{

    private AddPortInAllowanceInput mServiceInput = null;
    private AddPortInAllowanceOutput mServiceOutput = null;

    /**
     * Starts as an immutable empty list, so if executeImpl runs without inputMapping, an empty
     * list is passed on; inputMapping replaces it with a new ArrayList before adding.
     */
    private List<PortInAllowanceObj> mPortInAllowanceObjs = Collections.emptyList();
    /**
     * Written by executeImpl and read by outputMapping to decide the success flag.
     */
    private ErrorCode mStatus = ErrorCode.successCN;

    /**
     * Created fresh on each executeImpl call and kept so the pre and post hooks can reach it.
     */
    protected AddPortInAllowance mAddPortInAllowance = null;

    public void setAddPortInAllowanceInput(AddPortInAllowanceInput serviceInput)
    {
        mServiceInput = serviceInput;
    }

    protected AddPortInAllowanceInput getAddPortInAllowanceInput()
    {
        return mServiceInput;
    }

    protected void setAddPortInAllowanceOutput(AddPortInAllowanceOutput serviceOutput)
    {
        mServiceOutput = serviceOutput;
    }

    public AddPortInAllowanceOutput getAddPortInAllowanceOutput()
    {
        return mServiceOutput;
    }

    private static final Log LOG = LogManagerFactory.get().find(AddPortInAllowanceService.class);

    protected void inputMapping() throws CihBaseException
    {
        // Clearing here removes messages from earlier work in the same session, so the feedback
        // reflects only this request.
        IlSession.getSession().getMESSAGE_STACKVal().clear();
        // A null input or a null or empty data array aborts with message 461 and an
        // InvalidUsageException carrying that message's text.
        if (mServiceInput != null && !(UtilsImpl.isNullOrEmpty(mServiceInput.getPortInAllowanceDataX9())))
        {
            AddPortInAllowanceData[] portInAllowanceData = mServiceInput.getPortInAllowanceDataX9();
            PortInAllowanceObj portInAllowanceObj = null;
            // Sized to the input length, although rejected rows are skipped, so the list can end
            // up shorter or empty.
            mPortInAllowanceObjs = new ArrayList<PortInAllowanceObj>(portInAllowanceData.length);
            for (AddPortInAllowanceData allowance : portInAllowanceData)
            {
                // Invalid rows are skipped rather than aborting the batch; each one leaves a
                // message on the stack.
                if (checkNullForAllowanceData(allowance))
                {
                    portInAllowanceObj = (PortInAllowanceObj)Factory.CreateAnon(PortInAllowanceObj.class);
                    portInAllowanceObj.setPortInAllowanceObj(allowance.getMSISDNX9(), allowance.getContactDateX9(), allowance.getExpirationDateX9(), allowance.getAllowanceIDX9(), allowance.getCampaignIDX9());
                    mPortInAllowanceObjs.add(portInAllowanceObj);
                }
            }
        } else
        {
            IlMessage msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogError())
            {
                LOG.error("AddPortInAllowanceService::inputMapping - provided CSV file is empty ");
            }
            throw new InvalidUsageException(msg.getMsgText());
        }

    }

    /**
     * Returns false at the first null it finds, checking the row, then MSISDN, contact date,
     * expiration date, allowance id and campaign in that order. Each failing row pushes one
     * message 461 and writes one info log. For example, a row with both MSISDN and campaign null
     * is logged only for MSISDN.
     */
    protected boolean checkNullForAllowanceData(AddPortInAllowanceData allowance)
    {
        IlMessage msg;
        boolean retValue = true;
        if (null == allowance)
        {
            retValue = false;
            msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogInfo())
            {
                LOG.info("AddPortInAllowanceService::inputMapping - null value found in the list of allowances");
            }
        } else if (null == allowance.getMSISDNX9())
        {
            retValue = false;
            msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogInfo())
            {
                LOG.info("AddPortInAllowanceService::inputMapping - null value found for MSISDN");
            }
        } else if (null == allowance.getContactDateX9())
        {
            retValue = false;
            msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogInfo())
            {
                LOG.info("AddPortInAllowanceService::inputMapping - null value found for contact date");
            }
        } else if (null == allowance.getExpirationDateX9())
        {
            retValue = false;
            msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogInfo())
            {
                LOG.info("AddPortInAllowanceService::inputMapping - null value found for expiration date");
            }
        } else if (null == allowance.getAllowanceIDX9())
        {
            retValue = false;
            msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogInfo())
            {
                LOG.info("AddPortInAllowanceService::inputMapping - null value found for allowance id");
            }
        } else if (null == allowance.getCampaignIDX9())
        {
            retValue = false;
            msg = new IlMessage(461);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            if (LOG.canLogInfo())
            {
                LOG.info("AddPortInAllowanceService::inputMapping - null value found for campaign");
            }
        }
        return retValue;
    }

    protected ErrorCode executeImpl() throws CihBaseException
    {
        // Only errorCN stops the work here; any other code from starting the transaction lets it
        // proceed.
        ErrorCode errorCode = ActivityServicesImpl.getInst().startTransactionHandling(AddPortInAllowanceService.class);
        if (errorCode == ErrorCode.errorCN)
        {
            return errorCode;
        }

        // Commit is turned off only when an exception is thrown; a non-success status returned by
        // execute is still committed.
        boolean commit = true;
        try
        {
            mAddPortInAllowance = (AddPortInAllowance)Factory.CreateAnon(AddPortInAllowance.class);
            mAddPortInAllowance.setPortInAllowances(mPortInAllowanceObjs);
            // The hooks run inside the same transaction as execute, so an exception from either
            // one also rolls the work back.
            preAddPortInAllowances();
            mStatus = mAddPortInAllowance.execute();
            postAddPortInAllowances();
        } catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            commit = false;
            mStatus = ErrorCode.errorCN;
        } finally
        {
            // Runs on both paths, so the transaction started above is always ended, with the
            // commit flag deciding its outcome.
            ActivityServicesImpl.getInst().endTransactionHandling(commit, AddPortInAllowanceService.class);
        }
        return mStatus;
    }

    /**
     * Empty hook that a subclass can override to act on mAddPortInAllowance before execute.
     */
    protected void preAddPortInAllowances()
    {

    }

    /**
     * Empty hook that a subclass can override to act after execute, with mStatus already set.
     */
    protected void postAddPortInAllowances()
    {

    }

    @Override
    protected Object outputMapping() throws CihBaseException
    {
        // Builds a new output on each call and keeps it in mServiceOutput, where
        // getAddPortInAllowanceOutput reads it.
        mServiceOutput = new AddPortInAllowanceOutput();
        mServiceOutput.setResponseMessageX9(this.getValidationFeedback());
        // Informational status counts as success; for any other status the successful flag is not
        // set here and only an error is logged.
        if (mStatus == ErrorCode.successCN || mStatus == ErrorCode.informationalCN)
        {
            mServiceOutput.setSuccessfulX9(true);
        } else
        {
            if (LOG.canLogError())
            {
                LOG.error("AddPortInAllowanceService::outputMapping - provided CSV file contain invalid entries ");
            }
        }
        // The result is handed over through mServiceOutput, not through this return value.
        return null;
    }
}
