package mellano.ofc.phd.async;

import mellano.ofc.async.ExternalMessage;
import mellano.ofc.async.IAsyncMsgHandler;
import mellano.ofc.process.ProcessTask;
import mellano.oms.infra.ErrorCode;

import java.util.List;

/**
 * Extends {@link IAsyncMsgHandler}
 */
public interface IAsyncMsgHandlerPHD extends IAsyncMsgHandler {

	  /**Returns the correlationId used for reviving the request.
	   * @param task {@link ProcessTask}
	   * @return CorrelationId - String 
	   */  
	  public String getCorrelationIDForRevivingRequest(ProcessTask task);
	  
	  /**Processes the revived messages.
	   * @param messages - List of {@link ExternalMessage}
	   * @return {@link ErrorCode} of the processing
	   */
      public ErrorCode processRevivedRequests(List<ExternalMessage> messages);
}
