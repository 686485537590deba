package mellano.oms.cust.infra;

import mellano.epi.log.Formatter;
import mellano.epi.log.Log;
import mellano.epi.log.LogLevel;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.session.EpiSessionNotSetException;
import mellano.epi.util.StringUtil;
import mellano.ofc.process.AbstractActivity;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
  * Formats a single performance log record.
  * The format of each record will be
  * Entry Description, Transaction ID, Current Time, Message, OrderId_OrderActionId_ActivityName_ActionType
  * Entry Description : a single letter identifying the entry
  * Transaction ID : derived from the session
  * Current Time : derived from DateTime.getDateInMillis()
  * OrderId, OrderActionId, Activity Name, ActionType : derived from the activity of the current IlSession, empty if not available
  */

public class OmsSLAFormatter implements Formatter {

	public final static String entrySuffixCN = "P";
	public final static String delimeterCN = ", ";
	public final static String underScoreCN = "_";
	protected DateFormat dateFormatter;
 
private static final Log log = LogManagerFactory.get().find(OmsSLAFormatter.class);
 private static final boolean CAN_DEBUG = log.canLogDebug();

	public void init(HashMap initialConfigData)
	{
		// format relies on this formatter, so init must run before the first record.
		dateFormatter  = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS z");
	}

	public void format(StringBuffer ioBuf, LogLevel iFilter, String iMsg) {
		if(CAN_DEBUG) log.debug("OmsSLAFormatter.format -Entered");
		String orderId = null;
		String orderActionId = null;
		String actionType = null;
		String activityName = null;
		
		ioBuf.append(entrySuffixCN);//Entry Description(just a letter that helps us understand what it is)
		ioBuf.append(delimeterCN);
		// getTransactionID returns null when no session is set, and StringBuffer then appends the
		// text "null".
		ioBuf.append(getTransactionID());//Transaction ID
		Date now = DateTime.getDateInMillis(); //Current Time
		ioBuf.append(delimeterCN);
		ioBuf.append(dateFormatter.format(now));
		ioBuf.append(delimeterCN);
		ioBuf.append(iMsg);
		ioBuf.append(delimeterCN);
		
		// All four trailing fields stay null unless a session is set, it is an IlSession, and its
		// activity has a process object.
		if(EpiSessionContext.isSessionSet())
		{
			EpiSessionContext session = EpiSessionContext.getCurrentSession();
			if(session instanceof IlSession)
			{
				IlSession iSession = (IlSession)session;
				AbstractActivity activity = (AbstractActivity)iSession.getActivityVal();
				if(activity != null && activity.getProcessObject() != null)
				{
					if (activity.getProcessObject().getRootParent() != null)
					{
						// The order id comes from the root parent, so it can be null even when the
						// other three fields are filled.
						orderId = activity.getProcessObject().getRootParent().getId();
					}
				
					activityName = activity.getFormId();
				
					orderActionId = activity.getProcessObject().getId();
					// This cast assumes the process object is an OmOrderActionImpl. Any other type
					// throws ClassCastException out of format.
					actionType = ((OmOrderActionImpl)(activity.getProcessObject())).getOrderTypeNameVal().getDecode(Locale.ENGLISH);
	
				}
			
			}
		
		}

		// Null fields add nothing while the underscores stay, so a record with no activity ends in
		// "___".
		if(orderId != null)
		{
			ioBuf.append(orderId);
		}
		else
		{
			ioBuf.append("");	
		}
		
		ioBuf.append(underScoreCN);
		if(orderActionId != null)
		{
			ioBuf.append(orderActionId);
		}
		else
		{
			ioBuf.append("");	
		}
		
		ioBuf.append(underScoreCN);
		
		if(activityName != null)
		{
			ioBuf.append(activityName);
		}
		else
		{
			ioBuf.append("");	
		}
		
		ioBuf.append(underScoreCN);
		
		if(actionType != null)
		{
			ioBuf.append(actionType);
		}
		else
		{
			ioBuf.append("");	
		}
		
		// Each record ends with a newline.
		ioBuf.append("\n");
		
		if(CAN_DEBUG) log.debug("OmsSLAFormatter.format -Exit");
	}

	/** Returns the transaction ID stored in the current session, generating and storing one if missing */
	public static String getTransactionID() {
		// The class name is the session data key, so one ID is created per session and reused for
		// all its records.
		String key = OmsSLAFormatter.class.getSimpleName();
		IlSession session = null;
		try {
			session = (IlSession) IlSession.getCurrentSession();
		} catch (EpiSessionNotSetException e) {
			log.error("OmsSLAFormatter.getTransactionID - Session is not set or session is terminated: " + e.getMessage());
			return null;
		}
		String trID = (String) session.getData(key);
		// An empty stored value counts as missing and is replaced.
		if (StringUtil.isEmptyOrNull(trID)) {
			trID = generateTransactionID(session);
			// Add the transaction ID to storage
			session.putData(key, trID);

		}
		if(CAN_DEBUG) log.debug("OmsSLAFormatter.getTransactionID -TransactionID retured = "+trID);
		return trID;
	}

	/** Builds a transaction ID from the server name, session id and current time */
	public static String generateTransactionID(IlSession iSession) {
		// The result has the form server_sessionId_millis. 60 is only the initial capacity, not a
		// limit.
		StringBuffer transIdBuff = new StringBuffer(60);

		transIdBuff.append(IlSession.getLogicalServerName()).append(underScoreCN);
		transIdBuff.append(iSession.getSessionId().getId()).append(underScoreCN);
		transIdBuff.append(DateTime.getCurrentTimeMillis());
		return transIdBuff.toString();
	}
}
