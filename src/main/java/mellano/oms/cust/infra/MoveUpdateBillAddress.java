package mellano.oms.cust.infra;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.apcore.ApFilter;
import mellano.oms.cust.infra.db.X_TBMOVE_BILL_ADD;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/** 
 *  Represents the latest billing address information of the sending and receiving customer in a move order.
 */
public abstract class MoveUpdateBillAddress extends IlEntity implements Persistent, ValueMapFilter, BusinessObject {
    
/**
 * ObjName is the compound key: objNameToKeyValues splits it into the order id and the entity id.
 */
public static final String atch$MoveUpdateBillAddress$PrimaryKey = "ObjName";
    
	/**
	* Searches and returns a reference to the first MoveUpdateBillAddress object matching parameters provided.
	*
	* @param pk This parameter represents the compound primary key from which
	*   the unique set of attributes will be located. Pass in the key by combining the attribute values.
	*
	* @return returns the requested MoveUpdateBillAddress, or null if there is
	*   no object that matches this key.
	*/
	public static MoveUpdateBillAddress find(String pk) {
		return (MoveUpdateBillAddress) DataManagerFactory.get().findByPrimaryKey(MoveUpdateBillAddress.class,pk);
	}



	/**
	 * Creates an empty MoveUpdateBillAddress with primary key specified. The object is still transient yet,
	 * but is associated with the current session. When the session is committed the object is
	 * automatically added to the persistent repository.
	 *
	 * @param pk MoveUpdateBillAddress primary key value.
	 *
	 * @return reference to newly created MoveUpdateBillAddress or null if creation failed.
	 *
	 * @throws DataManagerException if an object with a similar primary key already exists.
	 */
	public static MoveUpdateBillAddress create(String pk) throws DataManagerException {
		return (MoveUpdateBillAddress) DataManagerFactory.get().create(MoveUpdateBillAddress.class,pk);
	}



	/**
	 * These attribute accessors are abstract, so a concrete subclass has to supply them.
	 */
	public abstract String getmOrderID();

	public abstract void setmOrderID(String mOrderID);
	
	public abstract String getmEntityID();

	public abstract void setmEntityID(String mEntityID);
	
	public abstract String getmEntityType();
	
	public abstract void setmEntityType(String mEntityType);
	
	public abstract String getmAddID();
	
	public abstract void setmAddID(String mAddID);
	
	/** Splits the object name into the order id and entity id keys of the given table row */
	public static void objNameToKeyValues(String parObjName,X_TBMOVE_BILL_ADD objX_TBMOVE_BILL_ADD) {
	
		try {
			// Any failure here is caught below, including a result shorter than two entries. In
			// that case ORDER_ID may be set while ENTITYID stays unset.
			String[] twoKeys = ApFilter.objNameToTwoKeys( parObjName );
			objX_TBMOVE_BILL_ADD.setORDER_ID( twoKeys[0] );
			objX_TBMOVE_BILL_ADD.setENTITYID( twoKeys[1] );
		} catch ( Exception e ) {
			// The failure is not rethrown. It goes onto the session message stack as 3009, and the
			// caller carries on with whatever keys were set.
			IlMessage msg = new IlMessage( 3009,e,true );	// generate Exception
			IlSession.getSession().getMessageStack().push(msg);
		}
	
	};
	
	/** Get MoveUpdateBillAddress By PrimaryKey, first check in the context and then in the DB */
	public static MoveUpdateBillAddress searchByKey(String pk) {
		MoveUpdateBillAddress moveUpdateBillAddressobj = find(pk);
		if (moveUpdateBillAddressobj == null) {
			try {	
				// On a DataManagerException the method returns null instead of throwing. Callers
				// must check both the result and the session message stack.
				moveUpdateBillAddressobj = (MoveUpdateBillAddress)DataManagerFactory.get().queryByPrimaryKey(MoveUpdateBillAddress.class, pk);
			} catch (DataManagerException e) {
				IlMessage msg = new IlMessage( 3009,e,true );	// generate Exception
				IlSession.getSession().getMessageStack().push(msg);
			}
		}
		return moveUpdateBillAddressobj;
	}
}
