/*
 * Wraps a stored order-action sub-reason record (its reason id, action type, language, sub-reason
 * id, text and default flag) behind public accessors that do not let an exception escape. Each
 * public getter or setter delegates to a protected abstract accessor that a concrete subclass
 * supplies. On any exception it pushes an IlMessage with code 3009 onto the current session's
 * message stack and returns null, false or ErrorCode.errorCN. A static lookup runs a named native
 * query to fill a caller's list with the sub-reasons for one reason, action type and language.
 */
package mellano.oms.cust.oem;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.StringUtil;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.LanguageTP;

import java.util.List;

public abstract class OmOrderActionSubReason extends IlEntity implements Persistent,UsesCachePermanentObjectCache, NonTransactional
{

    /**
     * Shared by all instances; only the static lookup writes to it.
     */
    private static final Log _log = LogManagerFactory.get().find(OmOrderActionSubReason.class);

    /**
     * Name under which IlQuery.getTheQuery looks up the sub-reason query; the same string is also
     * passed to both ActivityServicesImpl checks along with each result.
     */
    private static final String FETCH_SUB_REASONS_BY_REASON_OATYPE_LANGUAGE_QUERY = "fetchSubReasonsBy_Reason_OAType_Language";

    // Attribute access methods
    protected abstract String getorderActionReasonId();
    protected abstract void setorderActionReasonId(String value);

    protected abstract ActionTypeTP.ActionType getoaReasonType();
    protected abstract void setoaReasonType(ActionTypeTP.ActionType value);

    protected abstract LanguageTP.Language getlanguage();
    protected abstract void setlanguage(LanguageTP.Language value);

    protected abstract String getorderActionSubReasonId();
    protected abstract void setorderActionSubReasonId(String value);

    protected abstract String getorderActionSubReason();
    protected abstract void setorderActionSubReason(String value);

    protected abstract boolean isdefault();
    protected abstract void setdefault(boolean value);

    public String getOrderActionReasonId( )
    {
        try
        {
            return getorderActionReasonId();
        }
        catch (Exception e)
        {
            // Code 3009 carries the caught exception. The caller sees only the null return, so it
            // must inspect the session message stack to tell a failed read from a stored null.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }
    
    /**
     * Returns successCN when the abstract setter completes, and errorCN after pushing the message.
     * The value is not checked here, so a null is passed straight to the subclass.
     */
    public ErrorCode setOrderActionReasonId( String newval ) 
    {
        try {
            setorderActionReasonId(newval);
            return ErrorCode.successCN;
        } catch(Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    public ActionTypeTP.ActionType getOaReasonType( )
    {
        try
        {
            return getoaReasonType();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    public ErrorCode setOaReasonType( ActionTypeTP.ActionType newval ) 
    {
        try {
            setoaReasonType(newval);
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    public String getOrderActionSubReasonId( )
    {
        try
        {
            return getorderActionSubReasonId();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    public ErrorCode setOrderActionSubReasonId( String newval ) 
    {
        try {
            setorderActionSubReasonId(newval);
            return ErrorCode.successCN;
        } catch(Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    public String getOrderActionSubReason( )
    {
        try
        {
            return getorderActionSubReason();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    public ErrorCode setOrderActionSubReason( String newval ) 
    {
        try {
            setorderActionSubReason(newval);
            return ErrorCode.successCN;
        } catch(Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    public LanguageTP.Language getLanguage( )
    {
        try
        {
            return getlanguage();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }
    
    public ErrorCode setLanguage( LanguageTP.Language newval ) 
    {
        try {
            setlanguage(newval);
            return ErrorCode.successCN;
        } catch(Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Returns false both when the flag is false and when reading it failed; only the message stack
     * tells the two apart.
     */
    public boolean isDefault( )
    {
        try
        {
            return isdefault();
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
    }
    
    public ErrorCode setDefault( boolean iDefault ) 
    {
        try {
            setdefault(iDefault);
            return ErrorCode.successCN;
        } catch(Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Returns errorCN in three cases: any input is null or empty by StringUtil.isEmptyOrNull, the
     * named query cannot be found or the holder comes back without one, or execution fails.
     * Otherwise it returns successCN with retSubReasons filled by executeQuery. inpOAType and
     * inpLanguage are raw strings, not the ActionType and Language types the entity's own
     * accessors use.
     */
    public static ErrorCode getSubReasonsBy_Reason_OAType_Language(String inpReasonId, String inpOAType, String inpLanguage, List<OmOrderActionSubReason> retSubReasons)
    {
        // Logged before validation, so calls rejected for empty inputs still appear in the debug
        // log.
        _log.debug("Inside getSubReasonsBy_Reason_OAType_Language inpReasonId = " + inpReasonId + " inpOAType = " + inpOAType + " inpLanguage = " + inpLanguage);
        if (StringUtil.isEmptyOrNull(inpReasonId) || StringUtil.isEmptyOrNull(inpOAType) || StringUtil.isEmptyOrNull(inpLanguage)) {
            return ErrorCode.errorCN;
        }
        // The holder starts empty and is filled by getTheQuery; its value is read only after
        // checkFailedToFindQuery reports no failure.
        IlQueryHolder ilQueryH = new IlQueryHolder(null);
        if (ActivityServicesImpl.checkFailedToFindQuery(IlQuery.getTheQuery(FETCH_SUB_REASONS_BY_REASON_OATYPE_LANGUAGE_QUERY, ilQueryH), FETCH_SUB_REASONS_BY_REASON_OATYPE_LANGUAGE_QUERY)) {
           return ErrorCode.errorCN;
        }
        // The cast assumes the named query is a NativeQuery; a query of another kind throws
        // ClassCastException here, which this method does not catch.
        NativeQuery ilQuery = (NativeQuery) ilQueryH.value;
        if (null == ilQuery) {
           return ErrorCode.errorCN;
        }
        
        // Parameters are bound in a fixed order (reason id, action type, language), the same order
        // as this method's arguments.
        ilQuery.addParameter(inpReasonId);
        ilQuery.addParameter(inpOAType);
        ilQuery.addParameter(inpLanguage);

        if (ActivityServicesImpl.checkQueryFailed(ilQuery.executeQuery(retSubReasons), FETCH_SUB_REASONS_BY_REASON_OATYPE_LANGUAGE_QUERY)) {
           return ErrorCode.errorCN;
        }
        // The count is the size of the whole list, so entries the caller put in before the call
        // are included in it.
        _log.debug("No of rows fetched by query = " + retSubReasons.size());

        return ErrorCode.successCN;
    }


}
