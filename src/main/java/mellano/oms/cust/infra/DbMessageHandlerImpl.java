/*
 * Records each message passed to displayMsg as a DbMessage row in the GEN_DS data store, keyed by
 * the request id stored in the current session under this class's name plus the message code.
 * displayMsg first asks isNewMessage whether a row with that key already exists. It then finds or
 * creates the entity, fills in the step instance id, code and text, and either inserts it or
 * updates all of its attributes. Failures of lookup, creation or storing are logged.
 */
package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataStore;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.session.EpiSessionContext;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.infra.DbMessage;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.MessageHandler;

import java.util.Locale;

/**
 * 
 * Implementation of a message handler that will register the messages in the DBMessage table,
 * keyed by the request id held in the current session and the message code.
 */
public class DbMessageHandlerImpl implements MessageHandler {
	

	
	private static final Log _log = LogManagerFactory.get().find(DbMessageHandlerImpl.class);
	
	
	public void displayMsg(IlMessage msg) {
		
		DbMessage dbMessageObj = null;
		IlEntityHolder dbMsgObjHolder = new IlEntityHolder();
		ErrorCode errorCode = ErrorCode.successCN;
		Object requestId = null;
		EpiSessionContext session = null;

		if (EpiSessionContext.isSessionSet()) {
			session = EpiSessionContext.getCurrentSession();
			if (session != null) {
				// The request id is whatever object was stored in the session under this class's
				// name; without one, nothing is recorded.
				requestId = session.getData(DbMessageHandlerImpl.class.getName());
			}
			
			if ( (null != requestId) && ( (msg != null )) ) {
				// Key example: request id R7 and code E100 give R7__E100, so each code is kept
				// once per request and a repeat of it goes to the same row.
				String objName = requestId.toString()+"__"+ msg.getMsgCode();
				if ( "".equals(requestId)) {
					_log.error("Request ID or message are null ");
					return;
				}
				// Checked before the entity is found or created below, so the insert-or-update
				// choice reflects the state before this call.
				boolean isNewMessage = isNewMessage(objName);
				
				errorCode = Factory.findOrCreateEntity(DbMessage.class, requestId.toString()+"__"+ msg.getMsgCode(),dbMsgObjHolder);
				if (errorCode != ErrorCode.successCN  || !(dbMsgObjHolder.value instanceof DbMessage) ) {
					_log.error("Cannot create or find DBMessage object with primary key :" +msg.getMsgCode() + "__" + requestId.toString());
					return;
				}
				dbMessageObj = (DbMessage) dbMsgObjHolder.value;
				dbMessageObj.setStepInstanceId(requestId.toString() );

				if (msg.getMsgCode() == null) {
					dbMessageObj.setMsgCode(msg.getMsgName());
				}
				else {
					dbMessageObj.setMsgCode(msg.getMsgCode());
				}
				
				String msgText = msg.localize(Locale.getDefault());
				// Text is cut to its first 500 characters, so a 620-character message is stored as
				// characters 0 to 499.
				if (msgText.length() > 500) {
					msgText = msgText.substring(0, 500);
				}
				dbMessageObj.setMsgText(msgText);
				DataStore store  = DataStore.find("GEN_DS");
				try {
					Attribute[] atrs = Attribute.getAttributes(DbMessage.class);
					
					// New keys are inserted; existing ones have every DbMessage attribute written
					// back.
					if ( isNewMessage) {
						 store.insertObject(dbMessageObj);
					}
					else {
						store.updateAttributes(dbMessageObj, atrs);
					}
				} catch (Exception e) {
								_log.error("DbMessageHandlerImpl is failed to update db message object: "+ dbMessageObj + ", error: " + e + ", cause: " + e.getCause());
					}
			}
			else {
							_log.info("RequestId is null. No operation is performed. Session Id:"+IlSession.getSession().getSessionId());	
			}
		} 
		else {
					_log.error("Session is null");
		}
		
	}
	
	
	/**
	 * Looks the key up with IlQuery.getEntityByKey. It returns false when a row is found, and true
	 * when none is found and Factory.createEntity succeeds. It returns false when either the
	 * lookup or the creation fails, which sends displayMsg down the update path.
	 */
	protected boolean isNewMessage(String objName ) {
		
		boolean isNewObj = true;
		DbMessage dbMessageObj = null;
		final AnyObjectHolder aoH = new AnyObjectHolder(dbMessageObj);
		ErrorCode errorCode = IlQuery.getEntityByKey(DbMessage.class,objName ,aoH);
		if ( errorCode == ErrorCode.successCN ) {
			dbMessageObj = (DbMessage) aoH.value;
			if ( dbMessageObj  != null ) {
				isNewObj = false;
			}
			else {
				IlEntityHolder dbMessageObjHolder = new IlEntityHolder();
				errorCode = Factory.createEntity(DbMessage.class, objName ,dbMessageObjHolder);
				if (errorCode != ErrorCode.successCN  ) {
					_log.error("Cannot create or find DBMessage object with primary key :" + objName );
					return false;
				}
				isNewObj = true;
			}
		}
		else {
			_log.error("Cannot find DBMessage object with primary key :" + objName );
					return false;
			
		}
		return isNewObj;
	}

}
