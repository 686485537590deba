/*
 * Answers questions about the logged-in user for rule code. Most methods fetch the user from
 * IlSession on every call, cast it to HrmUserImpl and return one of its values. getUserRegion and
 * isStringEqual instead forward to the RulesImplementationImpl singleton, and
 * isUserRoleOperationAllowed hands the user's role list to RoleOperations for the decision.
 * Nothing is cached between calls apart from the static logger, and getOrganizationId also reports
 * its result to RuleInfoGeneral when rule messages are enabled.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.apcore.rule_services.rules.RuleInfoGeneral;
import mellano.oms.apcore.rule_services.rules.RulesImplementation;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.infra.IlSession;
import mellano.oms.osmediation.UserProxyOs;

import java.util.ArrayList;
import java.util.List;

public abstract class UserProxyOsImpl extends UserProxyOs {

	protected static final Log _log =		LogManagerFactory.get().find(UserProxyOsImpl.class);
	/**
	 * These constants repeat, as string values, the tags written on getUserRegion below.
	 */
	public static final String atch$getUserRegion$PCE_EXPORT = "YES";
	public static final String atch$getUserRegion$PCE_Category_Hint = "GET";
	public static final String atch$getUserRegion$Signature = "String getUserRegion()";
	public static final String atch$getUserRegion$PCE_Description = "Get the user regions";
	
	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 */
	public String getUserSiteID() {
		
		// The cast requires the session user to be an HrmUserImpl; any other user type throws
		// ClassCastException here.
		HrmUserImpl userObj =(HrmUserImpl) IlSession.getSession().getUser();
		return userObj.getSiteId(); 
		
		
	}
	
	/**
	 * 
	 * @param userRole
	 * @return	Returns true with respect of String and flag match	
	 */
	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 */
	
	public boolean isUserRoleEligible(String userRole){
		// Stays false when either the argument or the user's role list is null.
		boolean flag = false;

		
		HrmUserImpl hrmusr = (HrmUserImpl) IlSession.getSession().getUser();
		List<String> userrolesObj = hrmusr.getmUserRolesVal(); 
		
		if (null != userRole && null != userrolesObj){
			
			// Names are split on commas and matched exactly, with no trimming. For roles [SALES],
			// "ADMIN,SALES" misses ADMIN, then hits SALES and returns true, while "ADMIN, SALES"
			// looks up " SALES" and returns false.
			String[] userRolestr = userRole.split(",");
			
			for(String str : userRolestr){
								
				if(userrolesObj.contains(str)){
					flag=true;
					break;
				}
				else{
					// Only a match ends the loop with true, so the result is true exactly when
					// some listed name is among the user's roles.
					flag=false;
				}			
				
			}			
		}
		
		return flag;
		
	}
	
	
	/**
	 * 
	 * @param opName
	 * @return	Returns true with respect of String and flag match		
	 */
	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 */
	public boolean isUserRoleOperationAllowed(String opName) {
		
		HrmUserImpl hrmusr = (HrmUserImpl) IlSession.getSession().getUser();
		List<String> userrolesObj = hrmusr.getmUserRolesVal();
		
		// The whole role list goes to RoleOperations unchanged, even when it is null.
		return RoleOperations.isOperationAllowed(userrolesObj, opName);
		



	} 
	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 */
	public String getSalesForceSalesChannel() {
		HrmUserImpl userObj =(HrmUserImpl) IlSession.getSession().getUser();
		return userObj.getSalesForceSalesChannel();	
		
	}
	/**
	 * @ejb.bean-method signature="String getUserRegion()"
	 * @PCE_EXPORT YES
	 * @PCE_Category_Hint GET
	 * @PCE_Description Get the user regions
	 */
	public String getUserRegion() {
		

		RulesImplementationImpl rulsImplImp = RulesImplementationImpl.getInstanceImpl();
		
		return rulsImplImp.getUserRegion();
	}

	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 */
	public boolean isStringEqual(String userRegion, String region){
		RulesImplementationImpl rulsImplImp = RulesImplementationImpl.getInstanceImpl();
		
		// The first argument is passed as null, and the two strings are compared by the rules
		// implementation.
		return rulsImplImp.isStringEqual(null, userRegion, region);
	}
	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 * Returns user store ID 
	 */
	public String getDistributorShop(){

		HrmUserImpl hrmusr = (HrmUserImpl) IlSession.getSession().getUser();

		return hrmusr.getStoreId() ;


	}

	
	/**
	 * @ejb.bean-method
	 * @PCE_EXPORT YES
	 */
	public String getOrganizationId() {
		String returnValue = null;
		// try/finally makes the rule report run even when the cast or lookup throws. In that case
		// returnValue is still null when reported, and the exception continues after the report.
		try{
			HrmUserImpl hrmUser = (HrmUserImpl)IlSession.getSession().getUser();
			returnValue = hrmUser.getOrganizationId();
		}finally{
			if(RulesImplementation.isDisplayRuleMessages()){
				// The proxy itself is wrapped in a list and reported as the rule's input, together
				// with the method name and the result.
				List<UserProxyOsImpl> inpArg = new ArrayList<UserProxyOsImpl>();
				inpArg.add(this);
				RuleInfoGeneral.getRuleInfoExp().storePcRulesInformation("getOrganizationId"	, returnValue	, inpArg );
			}
		}
		return returnValue;
	}

	
	
}
