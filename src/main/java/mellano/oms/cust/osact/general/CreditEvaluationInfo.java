/*
 * Persistent credit evaluation record whose text attributes are declared abstract and supplied by
 * the data manager layer. find loads one by primary key, create makes a new one, and onCreate
 * clears every attribute when a record is created.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class CreditEvaluationInfo extends IlEntity
	implements Persistent, OnCreate
{
	/**
	 * Names ObjName as the primary key attribute of this entity.
	 */
	public static final String atch$CreditEvaluationInfo$PrimaryKey =
		"ObjName";

	public abstract String getm_description();
	public abstract void setm_description(String str);

	public abstract String getm_exception();
	public abstract void setm_exception(String str);

	public abstract String getm_homevisitrequired();
	public abstract void setm_homevisitrequired(String str);

	public abstract String getm_numberofrcinadvance();
	public abstract void setm_numberofrcinadvance(String str);

	public abstract String getm_orderid();
	public abstract void setm_orderid(String str);

	public abstract String getm_status();
	public abstract void setm_status(String str);

	public abstract String getm_refnumber();
	public abstract void setm_refnumber(String str);
	
	public abstract String getm_caseId();
	public abstract void setm_caseId(String str);
	
	public abstract String getm_documents();
	public abstract void setm_documents(String str);
	
	public abstract String getm_extraDocuments();
	public abstract void setm_extraDocuments(String str);
	
	public abstract String getm_isOverrideImmediatePayment();
	public abstract void setm_isOverrideImmediatePayment(String str);
	

/**
 * A lookup failure pushes message 3009 onto the session stack and returns null, so callers must
 * handle null.
 */
public static CreditEvaluationInfo find(String pk)
{
  try
  {
    return (CreditEvaluationInfo) DataManagerFactory.get().queryByPrimaryKey(CreditEvaluationInfo.class, pk);
  }
  catch(DataManagerException dataManagerException)
  {
    IlMessage msg = new IlMessage(3009, dataManagerException, true); 
    IlSession.getSession().getMessageStack().push(msg);
    return null;  
  }
}

/**
 * Unlike find, a failure here is thrown to the caller rather than pushed as a message.
 */
public static IlEntity create(String pk) throws DataManagerException
{
    return (IlEntity) DataManagerFactory.get().create(CreditEvaluationInfo.class, pk);
}

public void onCreate()
{
  // The parent's creation setup runs first, and then all eleven attributes are set to null so that
  // a new record starts empty.
  super.onCreate();
  setm_description(null);
  setm_exception(null);
  setm_homevisitrequired(null);
  setm_numberofrcinadvance(null);
  setm_orderid(null);
  setm_status(null);
  setm_refnumber(null);
  setm_caseId(null);
  setm_documents(null);
  setm_extraDocuments(null);
  setm_isOverrideImmediatePayment(null);
}

}
