package mellano.oms.cust.osact.general;

public abstract class NotificationTemplate extends mellano.oms.infra.IlEntity implements mellano.epi.reflect.Persistent, mellano.epi.reflect.NonTransactional {

/**
 * Names ObjName as the primary key, the same field that equals and hashCode compare.
 */
public static final String atch$NotificationTemplate$PrimaryKey = "ObjName";
public static final String atch$NotificationTemplate$NoTransaction = "Yes";

//////////////////////////////////////////////////
// Attributes
//////////////////////////////////////////////////
// template name
public abstract String gettemplateName();
/**
* Setter for templateName.  
* @param templateName 
*/
public abstract void settemplateName(String templateName);

// template description
public abstract String gettemplateDescription();
/**
* Setter for templateDescription.  
* @param templateDescription 
*/
public abstract void settemplateDescription(String templateDescription);

// indicates if the template is active
public abstract boolean getisActive();
/**
* Setter for isActive.  
* @param isActive 
*/
public abstract void setisActive(boolean isActive);

public abstract mellano.oms.infra.domains.dynamic.DynOrderModeTP.DynOrderMode getorderActionMode();
/**
* Setter for orderActionMode.  
* @param orderActionMode 
*/
public abstract void setorderActionMode(mellano.oms.infra.domains.dynamic.DynOrderModeTP.DynOrderMode orderActionMode);

public abstract mellano.oms.infra.domains.OrderActionStatusTP.OrderActionStatus getorderActionStatus();
/**
* Setter for orderActionStatus.  
* @param orderActionStatus 
*/
public abstract void setorderActionStatus(mellano.oms.infra.domains.OrderActionStatusTP.OrderActionStatus orderActionStatus);

// array of order action types
public abstract mellano.oms.infra.domains.ActionTypeTP.ActionType[] getorderActionTypes();
/**
* Setter for orderActionTypes.  
* @param orderActionTypes 
*/
public abstract void setorderActionTypes(mellano.oms.infra.domains.ActionTypeTP.ActionType[] orderActionTypes);

// array of message parameters in the template
public abstract String[] getmessageParamerers();
/**
* Setter for messageParamerers.  
* @param messageParamerers 
*/
public abstract void setmessageParamerers(String[] messageParamerers);

//////////////////////////////////////////////////
// generic methods
//////////////////////////////////////////////////
public boolean equals(Object o) {
    if ( this == o ) return true;
    // This rejects null as well. Any two NotificationTemplate subclasses with the same ObjName
    // compare equal.
    if ( !( o instanceof NotificationTemplate )) return false;
    NotificationTemplate other = (NotificationTemplate) o;
    // Identity depends on ObjName alone, so template fields such as name or active flag do not
    // affect equality. If this object's ObjName is null, this line throws NullPointerException.
    return getObjName().equals(other.getObjName());
}

public int hashCode() {
    int result = 17;
    // This gives 629 plus the ObjName hash, with int overflow wrapping. It uses the same single
    // field as equals, which keeps the two consistent.
    result = 37 * result + getObjName().hashCode();
    return result;
}

// lists the template ID and the order action types
public String toString() {
        StringBuilder returnStringBuf = new StringBuilder();
        returnStringBuf.append("Template ID = ").append(getObjName()).append("\n");
        // Arrays.toString prints "null" for a null array, so a template without action types still
        // prints.
        returnStringBuf.append("OA Types = ").append(java.util.Arrays.toString(getorderActionTypes())).append("\n");     
        return returnStringBuf.toString();

}
        
//////////////////////////////////////////////////
//Default Constructor
//////////////////////////////////////////////////
public NotificationTemplate()
{
	super();
}

}
