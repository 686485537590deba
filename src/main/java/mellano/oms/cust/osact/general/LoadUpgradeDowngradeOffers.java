/*
 * Persistent, cached entity for upgrade and downgrade offer pairs, keyed by one name made of a
 * source offer and a target offer joined by "__". convertPkToObjName and isUpgrade build
 * "source__target" keys. filterObjNameToTwoKeys parses a key back into the SOURCE_PROD_OFFER and
 * TARGET_PROD_OFFER columns of an X_TBUPGRD_DOWNGRD row, using one static compiled RE shared by
 * all callers. Errors are mostly pushed onto the session message stack as message 3009 instead of
 * being thrown.
 */
package mellano.oms.cust.osact.general;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.RE;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.osact.general.db.X_TBUPGRD_DOWNGRD;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

public abstract class LoadUpgradeDowngradeOffers extends IlEntity
        implements Persistent, UsesCachePermanentObjectCache, ValueMapFilter, NonTransactional
{

    /**
     * Both groups are greedy, so "A__B" gives "A" and "B", but "A__B__C" gives "A__B" and "C",
     * because the first group takes up to the last "__".
     */
    private static final String TWO_KEYS_TO_objName = "^(.*)__(.*)$";
    private static RE twoKeysToObjName = null;
    static
    {
        try
        {
            // If compilation fails, the error is pushed to the session message stack and the field
            // stays null.
            twoKeysToObjName = new RE(TWO_KEYS_TO_objName);
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * Name of the PK attribute for this implementation class
     */
    public final static String atch$LoadUpgradeDowngradeOffers$PrimaryKey = "ObjName";

    private static final String keyDel = "__";
    /**
     * Find an existing instance of this class.
     * 
     * @param pk
     *            the requested primary key.
     * @return the in memory instance of this class for the requested primary key.
     */
    public static LoadUpgradeDowngradeOffers find(String pk)
    {
        IlMessage msg = null;
 
         try
        {
            // Any exception from the lookup is pushed as message 3009 and null is returned.
            return (LoadUpgradeDowngradeOffers) DataManagerFactory.get().queryByPrimaryKey(
                LoadUpgradeDowngradeOffers.class, pk);
        }
        catch (Exception ex)
        {
            msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

   
    /**
     * Creates the entity through the data manager; DataManagerException reaches the caller.
     */
    public static IlEntity create(String pk) throws DataManagerException
    {
        return (IlEntity) DataManagerFactory.get().create(LoadUpgradeDowngradeOffers.class, pk);
    }


    /**
     * Called by the container upon creation of this entity.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
    }
    public static String convertPkToObjName(String sourceOffer, String targetOffer)
    {
        // For example "OFF1" and "OFF2" give "OFF1__OFF2", the same key format isUpgrade looks up.
        return sourceOffer + keyDel + targetOffer;
    }

    public static void filterObjNameToTwoKeys(String objName, X_TBUPGRD_DOWNGRD offers)
    {
        try
        {

            // A null row is left untouched, and the name is not parsed.
            if (offers == null)
                return;
            String[] twoKeys = objNameToTwoKeys(objName);
            offers.setSOURCE_PROD_OFFER(twoKeys[0]);
            offers.setTARGET_PROD_OFFER(twoKeys[1]);

        }
         
        catch (Exception e)
        {
            // Exceptions here, including those rethrown by objNameToTwoKeys, are pushed and then
            // swallowed, so the caller sees no error.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

    }

    private static String[] objNameToTwoKeys(String objName ) throws Exception
    {
        String[] twoKeys = new String[] { null, null };
        try
        {
            // A null or empty name, or one without "__", returns {null, null}.
            if (Utils.isNullOrEmpty(objName))
                return twoKeys;
        
            // The shared RE keeps the last match for getParen, so match and group reads must
            // happen under one lock.
            synchronized (twoKeysToObjName) {
            if (twoKeysToObjName.match(objName))
            {
                twoKeys[0] = twoKeysToObjName.getParen(1);
                twoKeys[1] = twoKeysToObjName.getParen(2);
            }
            }
            return twoKeys;
          }

        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }

    }

    public abstract String getm_sourceOffer();

    /**
     * Set m_sourceOffer. <br>
     * 
     * @param value
     *            the new m_sourceOffer
     */
    public abstract void setm_sourceOffer(String value);

    /**
     * Get m_targetOffer. <br>
     * 
     * @return the m_targetOffer
     */
    public abstract String getm_targetOffer();

    /**
     * Set m_targetOffer. <br>
     * 
     * @param value
     *            the new m_targetOffer
     */
    public abstract void setm_targetOffer(String value);
    /**
     * Checks whether a record exists for the given source and target offers.
        * @param sourceOffer
             * @param targetOffer
             * @return true if the record was found
             */
    public static boolean isUpgrade(String sourceOffer, String targetOffer)
    {
        AnyObjectHolder o_object = new AnyObjectHolder();

        ErrorCode returnCode = null;
        boolean recordFound = false;
        try
        {
            String primaryKey = sourceOffer + keyDel + targetOffer;

             returnCode = IlQuery.getEntityByKey ( LoadUpgradeDowngradeOffers.class, primaryKey,o_object);
             // True only when an entity is found for "source__target" and the query code is not
             // errorCN.
             if (o_object.value != null   && !returnCode.equals(ErrorCode.errorCN))
                 recordFound = true;
            else
                recordFound = false;
              
              return recordFound;
    
            }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            // On an exception the message is pushed and false is returned.
            return recordFound;
        }
        
     }


}
