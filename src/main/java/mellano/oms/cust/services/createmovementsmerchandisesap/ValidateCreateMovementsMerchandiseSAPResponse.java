/*
 * Checks a SAP goods-movement reply and returns successCN only when the reply exists, has both a
 * create-movement part and an operation status, has status code 0, and SapUtils does not report
 * the create-movement part as empty. Every failure pushes the same
 * CREATE_MOVEMENTS_MERCHANDISE_SAP message on the session message stack, so the message alone does
 * not show which check failed.
 */
package mellano.oms.cust.services.createmovementsmerchandisesap;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.sap.schema.sapsinergia.createmovementsmerchandisesap.CreateMovementsMerchandiseSAPResponse;
import mellano.oms.cust.infra.MsgImpl;

public class ValidateCreateMovementsMerchandiseSAPResponse
{
    private static final Log LOG = LogManagerFactory.get().find( ValidateCreateMovementsMerchandiseSAPResponse.class );
    public ErrorCode validateCreateMovementsMerchandiseSAPResponse(
            CreateMovementsMerchandiseSAPResponse createMovementsMerchandiseSAPResponse)
    {
        ErrorCode errorCode = ErrorCode.successCN;

        if (createMovementsMerchandiseSAPResponse == null)
        {
            LOG.info("===> Enter NotifySAPImpl ==> validateCreateMovementsMerchandiseSAPResponse() ");
            IlMessage msg;
            msg = new IlMessage(MsgImpl.CREATE_MOVEMENTS_MERCHANDISE_SAP);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        else
        {
            // Both parts must be present before the status code is read, which keeps getCode from
            // running on a missing status.
            if (null != createMovementsMerchandiseSAPResponse.getCreateMovement() && null != createMovementsMerchandiseSAPResponse.getOperationStatus())
            {
                if (createMovementsMerchandiseSAPResponse.getOperationStatus().getCode() != 0)
                {
                    IlMessage msg;
                    msg = new IlMessage(MsgImpl.CREATE_MOVEMENTS_MERCHANDISE_SAP);
                    IlSession.getSession().getMessageStack().push(msg);
                    return ErrorCode.errorCN;

                }
                else
                {
                    // Reached only with status 0; an empty create-movement part still counts as a
                    // failure.
                    if (SapUtils.isCreateMovementEmpty(createMovementsMerchandiseSAPResponse))
                    {
                        IlMessage msg;
                        msg = new IlMessage(MsgImpl.CREATE_MOVEMENTS_MERCHANDISE_SAP);
                        IlSession.getSession().getMessageStack().push(msg);
                        return ErrorCode.errorCN;
                    }
                }
            }
            else
            {
                IlMessage msg;
                msg = new IlMessage(MsgImpl.CREATE_MOVEMENTS_MERCHANDISE_SAP);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }
        return errorCode;

    }
}
