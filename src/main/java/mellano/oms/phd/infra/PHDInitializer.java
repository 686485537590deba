/*
 * Management-bean configuration that, when built from a settings map, stores module settings in
 * static and instance fields, loads several caches and, if logical dates are in use, restarts a
 * registry service on a background thread. The constructor works in a fixed order: impact-level
 * parameters and dynamic attribute definitions, handler team and role values, template class
 * loading, the optional restart thread, flags and reasons, pending order-action settings, and
 * finally cache and table loads. Static getters serve values shared JVM-wide. Instance getters
 * need getInstance, which works only after the framework calls register.
 */
package mellano.oms.phd.infra;

import mellano.epi.error.SingletonNotSetException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.management.Bootstrap;
import mellano.epi.management.ConfigurableCls;
import mellano.epi.management.ManagementException;
import mellano.epi.management.Registerable;
import mellano.epi.management.services.AgentContext;
import mellano.epi.management.services.Registry;
import mellano.epi.management.services.RegistryFactory;
import mellano.epi.management.services.RegistryRequest;
import mellano.epi.management.services.ServiceOperation;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsTimeManagerCls;
import mellano.oms.phd.ics.IcsTemplatePHD;
import mellano.oms.phd.infra.domains.PendingOAAutoActionTP;
import mellano.oms.phd.mass.MassChangeStatusData;
import mellano.oms.phd.oem.DynOrderingAtrsServices;
import mellano.oms.phd.oem.PendingOAHandler;
import mellano.oms.phd.oem.PendingOAState;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PHDInitializer extends ConfigurableCls implements PHDInitializerMBean, Registerable {

	/**
	 * Publishes this object as the singleton; until this runs, getInstance throws even if
	 * construction has finished.
	 */
	public void register() throws ManagementException {
		phdInitSingleton = this;
	}

	//singleton for Configurable management bean 
	private static PHDInitializer phdInitSingleton = null;
	
	private final static Log _log = LogManagerFactory.get().find(PHDInitializer.class);
    
    // collection 
    public static String msCollectionHandlerRole = null;
    /**
     * These static handler fields start null and keep the last non-null value their setter
     * received; a missing key leaves the earlier value in place.
     */
    public static String msCollectionHandlerTeam = null;
    /**
     * Null until the constructor calls setCollectionSecurityProfileIds, which always replaces it
     * with a fresh set that may be empty.
     */
    private static Set<String> collectionSecurityProfileIds = null;
    public static String strCollectionHandlerRoleCN = "CollectionHandlerRole";
    public static String strCollectionHandlerTeamCN = "CollectionHandlerTeam";
    private static final String collectionSecurityProfilesCN = "collectionSecurityProfile";
    
    // GLP Management
    public static String msGroupLevelHandlerRole = null;
    public static String msGroupLevelHandlerTeam = null;
    public static String strGroupLevelHandlerRoleCN = "GroupLevelHandlerRole";
    public static String strGroupLevelHandlerTeamCN = "GroupLevelHandlerTeam";

	//Impact level
    private static final String defImpactLevelCN ="DefaultImpactLevel";
    private static final String isCompLevelModeCN ="IsComponentLevelMode";
    private static final String maxCUGsNumberCN ="MaxCUGsNumber";
    private String mDefImpactLevel;
    //Testing Mode
    private static boolean msTestingMode = true;
    public static String strPromotionTestingModeCN = "isPromotionTestingMode";
    private static boolean mbRunRulesOnAddRemComp = false;
    public static String strRunRulesOnAddRemComp = "runRulesOnAddRemComp";

	public static String msArCreditReason = "INLCRD";
    public static final String strArCreditReasonCN = "ARCreditReason";
	public static String msArReversalReason = "INCREV";
    public static final String strArReversalReasonCN = "ARReversalReason";

    public static final String IS_SHOW_PENDING_OA_SRCEEN_CN = "IsShowPendingOAScreen";
    public static final String MONTH_TO_HOLD_ORDER_ACTION_CN = "MonthsToHoldOrderAction";
    public static final String DEFAULT_AUTO_ACTION_ON_PENDING_OA_CN ="DefaultAutoActionOnPendingOAs";

	/**
	 * Taken from the settings map without null checks, so each of these may be null when its key
	 * is absent.
	 */
	private Integer maxCUGsNumber;
	private Boolean mIsCompLevelMode;
    private int mMonthsToHoldOrderAction;
    private boolean mIsShowPendingOAScreen = false;
    private PendingOAAutoActionTP.PendingOAAutoAction mDefaultAutoActionOnPendingOA;

    public boolean isShowPendingOAScreen() {
        return mIsShowPendingOAScreen;
    }
    private void setShowPendingOAScreen(HashMap initialSettings) {
        // The key must be present and hold a Boolean. A missing entry throws NullPointerException
        // on unboxing, and a value of another type throws ClassCastException; either one aborts
        // the constructor.
        this.mIsShowPendingOAScreen = (Boolean) initialSettings.get(IS_SHOW_PENDING_OA_SRCEEN_CN);
    }

    public PendingOAAutoActionTP.PendingOAAutoAction getDefaultAutoActionOnPendingOA() {
        return mDefaultAutoActionOnPendingOA;
    }
    
    private void setDefaultAutoActionOnPendingOA(HashMap initialSettings) {
        String defaultAutoActionOnPendingOA = (String)initialSettings.get(DEFAULT_AUTO_ACTION_ON_PENDING_OA_CN);
        // Resolves the configured code string to the matching PendingOAAutoAction constant through
        // findByCode.
        this.mDefaultAutoActionOnPendingOA = (PendingOAAutoActionTP.PendingOAAutoAction)PendingOAAutoActionTP.findByCode(PendingOAAutoActionTP.PendingOAAutoAction.class, defaultAutoActionOnPendingOA);
    }


    public int getMonthsToHoldOrderAction() {
        return mMonthsToHoldOrderAction;
    }

    private void setMonthsToHoldOrderAction(HashMap initialSettings) {
        // Same precondition as setShowPendingOAScreen: a missing or non-Integer value aborts
        // construction.
        this.mMonthsToHoldOrderAction = (Integer) initialSettings.get(MONTH_TO_HOLD_ORDER_ACTION_CN);
    }

    /**
     * Fails fast with SingletonNotSetException instead of returning null before register has run.
     */
    public static PHDInitializer getInstance () {
        if (phdInitSingleton == null) {
            throw new SingletonNotSetException (PHDInitializer.class.getName() + " singleton was not initialized!");
        }
        return phdInitSingleton;
    }

    public PHDInitializer(HashMap initialSettings) throws ManagementException {
        super(initialSettings);
        loadParams(initialSettings);
	    setCollectionHandlerTeam(initialSettings);
        setCollectionHandlerRole(initialSettings);
        String collectionSecurityProfiles = (String)initialSettings.get(collectionSecurityProfilesCN);
        _log.debug("collectionSecurityProfiles  : " + collectionSecurityProfiles );
        // Always called, even when the setting is absent, so the profile set is reset on every
        // construction.
        setCollectionSecurityProfileIds(collectionSecurityProfiles);
        setGroupLevelHandlerTeam(initialSettings);
        setGroupLevelHandlerRole(initialSettings);
		
		// A failure to load the template class does not abort construction. It is recorded as
		// message 3009 on the current session's message stack.
		try {
			IcsTemplatePHD.loadClass(); 
		} catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
            // restart the early date scan service when either logical date setting is in use
        if (OmsTimeManagerCls.getUseLogicalDate() || DateTime.getUseLogicalDate()) {
            // Because this runs on its own thread, the constructor returns without waiting for the
            // stop and start calls.
            LateRegistryHandler regsitryEarlyDateHandlerThread = new LateRegistryHandler("Early Date Scan Server");
            regsitryEarlyDateHandlerThread.start();
        } 

	// Testing mode, rules-on-add/remove, and the two AR reasons accept a missing key. The next
	// three pending order-action setters do not.
	setTestingMode(initialSettings);
	setRunRulesOnAddRemComp(initialSettings);
	
        setArCreaditReason(initialSettings);
	setArReversalReason(initialSettings);
    setShowPendingOAScreen(initialSettings);
    setMonthsToHoldOrderAction(initialSettings);
    setDefaultAutoActionOnPendingOA(initialSettings);
    
	//pendingoa
	PendingOAState.loadObjectsIntoCache();
	// Both pending order-action caches are loaded during construction, after every setting above
	// has been stored.
	PendingOAHandler.loadObjectsIntoCache();
	
	// A false result from reloading the mass change-status data aborts construction with
	// ManagementException.
	if(!MassChangeStatusData.reloadAllData())
	{
		throw new ManagementException("PHD Ilinitializer: failed to initialize data from table TBMASS_CHANGE_STATUS_DATA.");
	}	
    }

	/**
	 * Stores three settings as-is, with no null checks; a value of the wrong type throws
	 * ClassCastException. It then has the DynOrderingAtrsServices singleton load its dynamic
	 * attribute definitions.
	 */
	public void loadParams(HashMap initialSettings) throws ManagementException {
		setmDefImpactLevel((String) initialSettings.get(defImpactLevelCN));
		setmIsCompLevelMode((Boolean) initialSettings.get(isCompLevelModeCN));
		setMaxCUGsNumber((Integer) initialSettings.get(maxCUGsNumberCN));
		DynOrderingAtrsServices.getInstance().loadDynAtrDef();
	}
    /**
     * @return Returns the msCollectionHandlerTeam.
     */
    public static String getCollectionHandlerTeam() {
        return msCollectionHandlerTeam;
    }

    /**
     * Writes the static field only for a non-null setting, so the value is shared by every caller
     * in the JVM.
     */
    public void setCollectionHandlerTeam(HashMap iInitialSettings) {
        String team = (String)iInitialSettings.get(strCollectionHandlerTeamCN);
        if (team != null) {
            msCollectionHandlerTeam = team;
        }
    }
    
	public static String getCollectionHandlerRole() {return msCollectionHandlerRole;}
    public void setCollectionHandlerRole(HashMap iInitialSettings) {
        String role = (String)iInitialSettings.get(strCollectionHandlerRoleCN);
        if (role != null) {
            msCollectionHandlerRole = role;
        }
    }
    
    public static Set getCollectionSecurityProfileIds() {return collectionSecurityProfileIds;}
    /**
     * @param profiles - string of profiles delimited by comma 
     */
    public static void setCollectionSecurityProfileIds(String profiles) {
    	collectionSecurityProfileIds = new HashSet<String>();
    	if (profiles == null) return;
    	profiles = profiles.trim();
    	if (profiles.length() == 0) return;
    	if (profiles.compareTo("Null") == 0) return;
    	
        String[] profilesArray = profiles.split(",");
        for (int i = 0; i < profilesArray.length; i++) {
        	collectionSecurityProfileIds.add(profilesArray[i]);
        }
    }
    
     
        
    public static String getGroupLevelHandlerTeam() {return msGroupLevelHandlerTeam;}
    public void setGroupLevelHandlerTeam(HashMap iInitialSettings) {
        String team = (String)iInitialSettings.get(strGroupLevelHandlerTeamCN);
        if (team != null) {
        	msGroupLevelHandlerTeam = team;
        }
    }
    
	public static String getGroupLevelHandlerRole() {return msGroupLevelHandlerRole;}
    public void setGroupLevelHandlerRole(HashMap iInitialSettings) {
        String role = (String)iInitialSettings.get(strGroupLevelHandlerRoleCN);
        if (role != null) {
        	msGroupLevelHandlerRole = role;
        }
    }
    
	/**
	 * Thread that restarts a named service through the management registry. It calls
	 * Bootstrap.isStarted(true), then invokes stopService and startService, each over its own
	 * agent connection.
	 */
	class LateRegistryHandler extends Thread {

		private String serviceName = null;

		LateRegistryHandler(String iServiceName) {
			this.serviceName = iServiceName;
		}

		public void run() {
            if (serviceName != null) {
                Bootstrap.isStarted(true);
                // Stop runs before start. Each invokeMethod call catches and logs its own failure,
                // so a failed stop does not prevent the start attempt.
                invokeMethod("stopService");
                invokeMethod("startService");
            }
		}
    
		/**
		 * Logs on to the registry, sends a no-argument void operation request over a new
		 * connection built from agent context "1", and turns a failed reply into an exception.
		 * Every exception is logged, never propagated to the caller.
		 */
		private void invokeMethod(String iMethodName) {
			AgentContext args = null;
			try {
				Registry registry = RegistryFactory.get();
				if (!registry.logonUser("apm", "<APM_PASSWORD>")) {
					// A failed logon becomes an exception so it reaches the generic handler and is
					// logged.
					throw new Exception("LateRegistryHandler::invokeMethod. Failed to login to Apm Management");
				}

				String[] arguments = new String[]{};
				ServiceOperation servOper = new ServiceOperation(iMethodName, "void", arguments);
				servOper.setParameterValues(arguments);
		
				RegistryRequest.InvokeOperationRequest invokeReq = new RegistryRequest.InvokeOperationRequest();
				invokeReq.serviceName = serviceName;
				invokeReq.serviceOperation = servOper;

				RegistryRequest.InvokeOperationReply reply = null;

				AgentContext agentContext = registry.getAgentContext("1");
			
				//create a new agent connection
				args = new AgentContext(agentContext);
				// The lock taken here is released in the finally block, where the connection is
				// also closed, whether the call succeeds or fails.
				args.lock();
				args.send(invokeReq);
				reply = (RegistryRequest.InvokeOperationReply) args.receive();
				// A reply marked as failed becomes an exception carrying its management exception
				// text.
				if (reply.isFailed()) {
					throw new Exception("LateRegistryHandler::invokeMethod. Failed to invoke the method - "
										 + reply.getMgmtException().toString());
				}

				_log.info("LateRegistryHandler::invokeMethod. Method " + iMethodName + " was invoked successfully on service " + this.serviceName);
			} catch (SingletonNotSetException e) {
				_log.error("LateRegistryHandler::invokeMethod. Singleton is not set exception caught: " + e.getMessage());
			} catch (Exception e) {
				_log.error("LateRegistryHandler::invokeMethod. Exception caught: " + e.getMessage());
			} finally {
				// args is still null if the failure came before the connection object was created,
				// and then there is nothing to release.
				if (args != null) {
					//disconnect the agent connection
					args.unlock();
					args.closeConnection();
				}
			}
		}
    
        
	}
	
	/**
	 * Testing mode starts true and changes only when a non-null Boolean setting is present. It
	 * lives in a static field shared by every caller.
	 */
	public void setTestingMode(HashMap initialSettings) {
		Boolean lTestingMode = (Boolean)initialSettings.get(strPromotionTestingModeCN);
		if(lTestingMode != null) {
			msTestingMode = lTestingMode.booleanValue();
		}
	}
	
	public static boolean getTestingMode() {
		return msTestingMode;	
	}
	
   /**
    * Same pattern as setTestingMode, but the default is false.
    */
   public void setRunRulesOnAddRemComp(HashMap initialSettings) {
		Boolean lRunRulesOnAddRemComp = (Boolean)initialSettings.get(strRunRulesOnAddRemComp);
		if(lRunRulesOnAddRemComp != null) {
			mbRunRulesOnAddRemComp = lRunRulesOnAddRemComp.booleanValue();
		}
	}
	
	public static boolean getRunRulesOnAddRemComp() {
		return mbRunRulesOnAddRemComp;	
	}	

	/**
	 * The default INLCRD stays unless the settings supply a non-null string.
	 */
	public void setArCreaditReason(HashMap initialSettings) {
		String arCreditReason = (String)initialSettings.get(strArCreditReasonCN);
		if(arCreditReason != null) {
			msArCreditReason = arCreditReason;
		}
	}
	
	public static String getArCreditReason() {
		return msArCreditReason;
	}

	/**
	 * The default INCREV stays unless the settings supply a non-null string.
	 */
	public void setArReversalReason(HashMap initialSettings) {
		String arReversalReason = (String)initialSettings.get(strArReversalReasonCN);
		if(arReversalReason != null) {
			msArReversalReason = arReversalReason;
		}
	}

	public static String getArReversalReason() {
		return msArReversalReason;
	}    

	public String getmDefImpactLevel() {
		return mDefImpactLevel;
	}

	public void setmDefImpactLevel(String iDefImpactLevel) {
		this.mDefImpactLevel = iDefImpactLevel;
	}
    
    /**
     * May return null if MaxCUGsNumber was absent from the settings.
     */
    public Integer getMaxCUGsNumber() {
        return maxCUGsNumber;
    }
    
    public void setMaxCUGsNumber(Integer maxCUGsNumber) {
        this.maxCUGsNumber = maxCUGsNumber;
    }
    
    /**
     * May return null if IsComponentLevelMode was absent from the settings.
     */
    public Boolean getmIsCompLevelMode() {
        return mIsCompLevelMode;
    }
    
    public void setmIsCompLevelMode(Boolean iIsCompLevelMode) {
        this.mIsCompLevelMode = iIsCompLevelMode;
    }
	
}
