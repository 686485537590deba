package mellano.oms.cust.osmediation;

import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.HrmUser;
import mellano.oms.osmediation.Team;

import java.util.List;

/**
 * customized version of the HrmUser class
 */

public abstract class HrmUserImpl extends HrmUser{
    private String siteId;
    private String organizationId;
    private String salesForceSalesChannel;
    private List<String> userRoles;
    private String channel;
    private String sapCentre;
    private String sapSinergiaClientID;
    private String sapBehavior;
    private String storeId;
    
    /**
	 * @return the sapBehavior
	 */
	public String getSapBehavior() {
		return sapBehavior;
	}

	/**
	 * @param sapBehavior the sapBehavior to set
	 */
	public void setSapBehavior(String sapBehavior) {
		this.sapBehavior = sapBehavior;
	}
	

	/**
	 * @return the sapCentre
	 */
	public String getSapCentre() {
		return sapCentre;
	}

	/**
	 * @param sapCentre the sapCentre to set
	 */
	public void setSapCentre(String sapCentre) {
		this.sapCentre = sapCentre;
	}

	/**
	 * @return the sapSinergiaClientID
	 */
	public String getSapSinergiaClientID() {
		return sapSinergiaClientID;
	}

	/**
	 * @param sapSinergiaClientID the sapSinergiaClientID to set
	 */
	public void setSapSinergiaClientID(String sapSinergiaClientID) {
		this.sapSinergiaClientID = sapSinergiaClientID;
	}
    
    /**
	 * @return the storeId
	 */
	public String getStoreId() {
		return storeId;
	}

	/**
	 * @param storeId the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	/**
     * @param siteId The siteId to set.
     */
    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    /**
     * @return Returns the siteId.
     */
    public String getSiteId()
    {
        return siteId;
    }

    /**
     * @param organizationId The organizationId to set.
     */
    public void setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
    }

    /**
     * @return Returns the organizationId.
     */
    public String getOrganizationId()
    {
        return organizationId;
    }

    /**
     * 
     * @return salesforce sales channel
     */
    public String getSalesForceSalesChannel()
    {
    	return salesForceSalesChannel;
    }
    
    /**
     * 
     * @param salesForceSalesChannel salesforce sales channel
     */
    public void setSalesForceSalesChannel(String salesForceSalesChannel)
    {
    	this.salesForceSalesChannel = salesForceSalesChannel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String val) {
        channel = val;
    }

    public List<String> getUserRoles() {
        return userRoles; 
    }

    /**
     * The list is kept by reference and its elements are not checked, so later changes by the
     * caller show through getUserRoles.
     */
    public void setUserRoles(@SuppressWarnings("unchecked") List userRoles) {
        this.userRoles = userRoles;
    }

    public List<String> getmUserRolesVal() {
        try {
            // On an exception, message 3009 is pushed onto the session message stack and null is
            // returned, so callers must handle null.
            return getUserRoles();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;
    }
    
    /**
     * relationship to the salesman's Dealer corporation.
     * @return String
     */
    protected abstract String getmDealerCode();

    /**
     * relationship to the salesman's Dealer corporation.
     * @param value String
     */
    protected abstract void setmDealerCode(String value);
    
    public String getmDealerCodeVal() {
        try {
            // Same handling as getmUserRolesVal: message 3009 on the session stack, then null.
            return getmDealerCode();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
        return null;

    }
    
    public void setmDealerCodeVal(String val) {
        try {
            // A failing setter only pushes message 3009; the caller sees no exception.
            setmDealerCode(val);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
       
    }
    
    
    
    public abstract String getRegion();
    public abstract void setRegion(String region);
    
    /*
     * The default implementation set to defaultSalesChannel the defaultTeam
     */
    @Override
	public void setDeafultTeam(Team value)
	{
        // The user's channel becomes the team's default sales channel before delegating. This is
        // skipped when either the team or the channel is null.
        if ((value!=null) && (this.getChannel() != null))
        {
        	value.setDefaultSalesChannel(this.getChannel());
        }
		super.setDeafultTeam(value);
	}
    
    protected abstract String getLocale();
    protected abstract void setLocale(String locale);
    
    /*
     * The default implementation set default team to supervised team if not set.
     * The user's locale is taken from the session.
     */
    @Override
    public ErrorCode updateTeams()
    {
        //update user's locale from session.
        setLocale(IlSession.getSession().getLocale().toString());
    	
        // The locale is updated before super.updateTeams(), so it is stored even when that call
        // fails.
        ErrorCode returnValue = super.updateTeams();
        if (returnValue != ErrorCode.successCN)
        	return returnValue;
        
        // Falls back to the default supervised team only after super.updateTeams() succeeds and no
        // default team is set.
        if (getDefaultTeam() == null)
        	setDeafultTeam(getDeafultSupervisedTeam());
               
        return returnValue;
    }
    public boolean checkUserRoleEligible(String allowedAccessRoles) {
    	boolean flag = false;
    	List<String>  eligibleUserRoles = this.getmUserRolesVal();
		if (null != allowedAccessRoles && null != eligibleUserRoles) {
			// The list is split on commas without trimming, so "A, B" tests "A" and " B". A null
			// argument or null role list gives false, and the first match returns true.
			String[] availableRoles = allowedAccessRoles.split(",");
    	    for(String role: availableRoles){
    			if (eligibleUserRoles.contains(role)) {
    				flag = true;
    				break;
    			}
    		}
		}
    	return flag;
    }
 }
