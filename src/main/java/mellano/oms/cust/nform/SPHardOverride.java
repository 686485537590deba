package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.query.QueryExpression;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class provides functionality to hold Hard Option and corresponding List override Options configured against Security Profile in IM.
 * For ex2:IM_NFORM_SPHardOverride||CSR_BASIC||Received=NONE  
 * 		   IM_NFORM_SPHardOverride||ADMIN||Received=X§NONE
 * For ex1: IM_NFORM_SPHardOverride||CSR_BASIC||Shipped=07
 *          In this case only Shipped code is mentioned as hard option, other Shipped options should not be displayed.
 *          IM_NFORM_SPHardOverride||CSR_BASIC||Received=NONE -> For CSR_BASIC, Received code only have None option.
 *          IM_NFORM_SPHardOverride||ADMIN||Received=X§NONE -> For ADMIN users Received code may have regular option X and hard option none.
 */
public abstract class SPHardOverride extends IlEntity implements Persistent,
         UsesCachePermanentObjectCache, NonTransactional
{
   public static final String atch$SPHardOverride$PrimaryKey = "ObjName";

   private static Log _log = LogManagerFactory.get().find(SPHardOverride.class);

   /**
    * Joins profile and option into map keys, so "ADMIN" with "Received=X§NONE" becomes
    * "ADMIN_Received=X§NONE". A profile containing "_" could collide with another profile's key.
    */
   public static final String PORTION_OF_PK = "_";
   
   public static SPHardOverride find(String pk)
   {
      return (SPHardOverride) DataManagerFactory.get().findByPrimaryKey(SPHardOverride.class, pk);

   }

   public static SPHardOverride create(String pk) throws DataManagerException
   {
      return (SPHardOverride) DataManagerFactory.get().create(SPHardOverride.class, pk);
   }

   /**
    * <h3>Scenario:</h3>
    * <p>
    * Security profile configured for options override.
    * </p>
    * <p>
    * Represents:
    * Security Profile Name as mentioned in IM;
    * </p>
    */
   public abstract String getmSecurityProfile();
   public abstract void setmSecurityProfile(String securityProfile);

   /**
    * <p>
    * Represents:
    * Option configured for a Security Profile supplied in IM configuration;
    * </p>
    */
   public abstract String getmOverrideOption();
   public abstract void setmOverrideOption(String overrideOption);

   /**
    * Shared by all callers and filled only by loadClass. "profile_option" keys map to null and act
    * as presence markers, so callers must test them with containsKey. "profile_*" keys map to
    * every option configured for that profile.
    */
   public static HashMap<String, List<String>> msProfileOverrideOption = new HashMap<>();

   /**
    * Loads every SPHardOverride row into the static map. The map is never cleared first, so a
    * second call appends each option again to the "*" lists.
    */
   public static boolean loadClass() throws Exception
   {
      QueryExpression queryExpression = null;
      List<SPHardOverride> objectsList = new ArrayList<SPHardOverride>();
      try
      {
         DataManager dataManager = DataManagerFactory.get();
         queryExpression = new QueryExpression(SPHardOverride.class);

         dataManager.query(queryExpression, objectsList);
         if (_log.canLogInfo())
         {
            _log.info("Loaded [" + objectsList.size() + "] SPHardOverride objects.");
         }
         String[] securityProfiles;
         String key;
         Iterator<SPHardOverride> iter = objectsList.iterator();
         while (iter.hasNext())
         {
            SPHardOverride cacheObj = iter.next();

            // One row may name several profiles separated by ":", for example "CSR_BASIC:ADMIN".
            // Each profile gets its own entries for the row's option.
            securityProfiles = cacheObj.getmSecurityProfile().split(":");

            for (String securityProfile : securityProfiles)
            {
               key = buildPK(securityProfile,cacheObj.getmOverrideOption());
               msProfileOverrideOption.put(key, null );
               String defKey = buildPK(securityProfile,"*");
               if (msProfileOverrideOption.containsKey(defKey))
               {
                  msProfileOverrideOption.get(defKey).add(cacheObj.getmOverrideOption());
               }
               else
               {
                  List<String> values = new ArrayList<String>();
                  values.add(cacheObj.getmOverrideOption());
                  msProfileOverrideOption.put(defKey, values);
               }
            }
         }
         if (msProfileOverrideOption != null)
         {
            return true;
         }
         else
         {
            if (_log.canLogError())
            {
               _log.error("Failed to create connector data hash table for SPHardOverride.");
            }
            return false;
         }
      }
      catch (Exception e)
      {     
         IlMessage msg = new IlMessage(3009, e, true);
         IlSession.getSession().getMessageStack().push(msg);
         return false;
      }
   }

   private static String buildPK(String securityProfile, String option)
   {
      return securityProfile + PORTION_OF_PK + option;
   }
}
