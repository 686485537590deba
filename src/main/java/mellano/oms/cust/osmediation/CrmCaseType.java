/*
 * Defines an abstract persistent entity that describes a case type as five level strings, plus a
 * set of M-prefixed case attributes whose accessors are all abstract. Static find and create work
 * through the global data manager and take a String primary key. The Val wrappers call the level
 * accessors and turn any exception into an IlMessage with code 3009, which they push onto the
 * current session's message stack instead of throwing. Three static builders make anonymous
 * instances. Each fills levels 1 to 3 from named configuration items and sets levels 4 and 5 to
 * null.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

/**
*  Business object entity type class
*/



public abstract class CrmCaseType extends mellano.oms.infra.IlEntity 
implements Persistent, NonTransactional, ValueMapFilter {

    public static final String atch$CrmCaseType$PrimaryKey = "ObjName";

	/**
     * Locates existing instance of the <code>CrmCaseType</code> entity using its primary key.
     * @param pk primary key
     * @return <code> CrmCaseType</code> entity instance
     */
    public static CrmCaseType find(String pk) {
        // Looks the key value up through the global data manager. The cast relies on the manager
        // returning an instance of the requested class.
        return (CrmCaseType)DataManagerFactory.get().findByPrimaryKey(CrmCaseType.class, pk);
    }

    /**
     * EPI Entity create method. Creates <code>CrmCaseType</code> instance.
     * @param pk primary key
     * @return <code> CrmCaseType</code> 
     */
    public static CrmCaseType create(String pk) throws DataManagerException {
        // Unlike the Val wrappers, this lets DataManagerException reach the caller.
        return (CrmCaseType)DataManagerFactory.get().create(CrmCaseType.class, pk);        
    }



/************************************************* 
 * Primitive and Reference Attributes
 ************************************************/
    public abstract String getcaseTypeLevel1();	//Java Types
    public abstract void setcaseTypeLevel1(String value);

    public abstract String getcaseTypeLevel2();	//Java Types
    public abstract void setcaseTypeLevel2(String value);

    public abstract String getcaseTypeLevel3();	//Java Types
    public abstract void setcaseTypeLevel3(String value);

    public abstract String getcaseTypeLevel4();	//Java Types
    public abstract void setcaseTypeLevel4(String value);

    public abstract String getcaseTypeLevel5();	//Java Types
    public abstract void setcaseTypeLevel5(String value);

    //////////////////////M-Entity Attributes////////////////////////////////
    public abstract String getMAltAddress();
    public abstract void setMAltAddress(String value);

    public abstract String getMAltContactName();
    public abstract void setMAltContactName(String value);

    public abstract String getMCaseCommDetails();
    public abstract void setMCaseCommDetails(String value);

    public abstract String getMCaseCommMethod();
    public abstract void setMCaseCommMethod(String value);

    public abstract java.util.Date getMCreationDate();
    public abstract void setMCreationDate(java.util.Date value);

    public abstract java.util.Date getMDueDate();
    public abstract void setMDueDate(java.util.Date value);

    public abstract String getMExternalTicketID();
    public abstract void setMExternalTicketID(String value);

    public abstract String getMNotificationInd();
    public abstract void setMNotificationInd(String value);

    public abstract String getMOutageId();
    public abstract void setMOutageId(String value);

    public abstract String getMPrefCommTime();
    public abstract void setMPrefCommTime(String value);


    /**
     * Returns null both when the stored value is null and when the read failed. Only the session
     * message stack tells the two apart.
     */
    public String getCaseTypeLevel1Val()
    {
    	try{
			return getcaseTypeLevel1();
		}
		catch(Exception e)
		{
			// Wraps the caught exception under message code 3009 so the session can report it
			// later, rather than letting it unwind the caller.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }
    /**
     * A failed write is not signalled to the caller except through the message stack, so callers
     * that must know should inspect it afterwards.
     */
    public void setCaseTypeLevel1Val(String newval)
    {
    	try{
    		setcaseTypeLevel1(newval);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
    }

    /**
     * Same catch-and-push pattern as level 1. A null result may mean a failure was recorded.
     */
    public String getCaseTypeLevel2Val()
    {
    	try{
			return getcaseTypeLevel2();
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }
    /**
     * Same pattern as the level 1 setter, applied to level 2.
     */
    public void setCaseTypeLevel2Val(String newval)
    {
    	try{
    		setcaseTypeLevel2(newval);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
    }

    /**
     * Level 3 getter. It follows the same error handling as the other levels.
     */
    public String getCaseTypeLevel3Val()
    {
    	try{
			return getcaseTypeLevel3();
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }
    public void setCaseTypeLevel3Val(String newval)
    {
    	try{
    		setcaseTypeLevel3(newval);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
    }

    /**
     * Level 4 getter. The builders always set this level to null, so it reads null on their
     * instances unless it is set afterwards.
     */
    public String getCaseTypeLevel4Val()
    {
    	try{
			return getcaseTypeLevel4();
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }
    public void setCaseTypeLevel4Val(String newval)
    {
    	try{
    		setcaseTypeLevel4(newval);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
    }

    /**
     * Level 5 getter. Like level 4, it is left null by every builder.
     */
    public String getCaseTypeLevel5Val()
    {
    	try{
			return getcaseTypeLevel5();
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }
    public void setCaseTypeLevel5Val(String newval)
    {
    	try{
    		setcaseTypeLevel5(newval);
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
    }


    /**
     * Builds an unsaved instance for the non-TV auto dialler move case. Because the Val setters
     * catch their own errors, the outer catch only sees failures from CreateAnon, the cast or a
     * configuration lookup. For example, if MoveAutoDiallerCaseNonTvCaseType1 holds X, then level
     * 1 is X.
     */
    public static CrmCaseType createAndInitNewAutoDiallerCaseTypeNonTv()
    {
		try
		{
			CrmCaseType crmCaseType = (CrmCaseType)Factory.CreateAnon(CrmCaseType.class);
			crmCaseType.setCaseTypeLevel1Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveAutoDiallerCaseNonTvCaseType1"));
			crmCaseType.setCaseTypeLevel2Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveAutoDiallerCaseNonTvCaseType2"));
			crmCaseType.setCaseTypeLevel3Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveAutoDiallerCaseNonTvCaseType3"));
			// Sets levels 4 and 5 explicitly to null so the instance carries only the three
			// configured levels.
			crmCaseType.setCaseTypeLevel4Val(null);
			crmCaseType.setCaseTypeLevel5Val(null);
			return crmCaseType;
		}
		catch(Exception e)
		{
			// Records the failure on the session stack. The method then falls through to return
			// null instead of throwing.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }

 /**
  * Same steps as the non-TV builder, but it reads the MoveAutoDiallerCaseTvCaseType1 to 3
  * configuration items.
  */
 public static CrmCaseType createAndInitNewAutoDiallerCaseTvCaseType()
    {
		try
		{
			CrmCaseType crmCaseType = (CrmCaseType)Factory.CreateAnon(CrmCaseType.class);
			crmCaseType.setCaseTypeLevel1Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveAutoDiallerCaseTvCaseType1"));
			crmCaseType.setCaseTypeLevel2Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveAutoDiallerCaseTvCaseType2"));
			crmCaseType.setCaseTypeLevel3Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveAutoDiallerCaseTvCaseType3"));
			crmCaseType.setCaseTypeLevel4Val(null);
			crmCaseType.setCaseTypeLevel5Val(null);
			return crmCaseType;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return null;
    }

/**
 * Same steps again, reading the MoveCaseAllCaseType1 to 3 configuration items for the general move
 * case.
 */
public static CrmCaseType createAndInitNewCaseAllCaseType()
    {
		try
		{
			CrmCaseType crmCaseType = (CrmCaseType)Factory.CreateAnon(CrmCaseType.class);
			crmCaseType.setCaseTypeLevel1Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveCaseAllCaseType1"));
			crmCaseType.setCaseTypeLevel2Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveCaseAllCaseType2"));
			crmCaseType.setCaseTypeLevel3Val(mellano.oms.cust.osact.services.ConfigItemServices.getConfigValueByName("MoveCaseAllCaseType3"));
			crmCaseType.setCaseTypeLevel4Val(null);
			crmCaseType.setCaseTypeLevel5Val(null);
			return crmCaseType;
		}
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		// Null here means the try block failed and a 3009 message was pushed, so callers must
		// null-check the result.
		return null;
    }


    
   
}
