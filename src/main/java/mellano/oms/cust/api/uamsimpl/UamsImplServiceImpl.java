package mellano.oms.cust.api.uamsimpl;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.oms.api.uamsimpl.UamsImplService;

public class UamsImplServiceImpl extends UamsImplService {

	/**
	 * The logger used for logging purposes by this class.
	 */
	public static final Log log = LogManagerFactory.get().find(UamsImplServiceImpl.class);

	/**
	 * Rejects ticket validation while the server is still starting up.
	 */
	@Override
	public boolean isTicketValid(String userTicket)
	{
		
		// Callers get a RuntimeException, not a validity answer, until Bootstrap reports startup
		// complete.
		if (!Bootstrap.isStarted(false)) {
			log.info("An OMS API was called during server startup. Runtime exception thrown to the caller.");
			throw new RuntimeException("OMS startup is in progress!!");
		}
		
		// Once started, validation goes to the parent implementation with the ticket passed
		// through unchanged.
		boolean output = super.isTicketValid(userTicket);
		return output;
	}

}
