package mellano.oms.cust.infra;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import java.sql.Timestamp;
import java.util.Date;

/**
 *
 * The NonWorkingDays Configuration table, which is loaded at once and permanently remains in cache
 *
 */

public abstract class TbNonWorkingDays extends IlEntity implements Persistent,
                                            UsesCachePermanentObjectCache, NonTransactional, OnCreate, ValueMapFilter
{

  public static final String atch$TbNonWorkingDays$PrimaryKey = "ObjName";
  /**
   * Separator placed between the region and the date in the object name.
   */
  private static final String keyDel = "__";
  
  /**
    * finds an Entity instance.
    * @param pk the primary key of the entity.
    * @return the found Entity instance , or null if did not find the Entity
  */
  public static IlEntity find(java.lang.String pk)
  {
    return (IlEntity)DataManagerFactory.get().findByPrimaryKey(TbNonWorkingDays.class, pk);
  }

  /**
    * create new instance of Entity.
    * @param pk the primary key of the entity.
    * @return the created Entity instance
  */
  public static IlEntity create(java.lang.String pk) throws DataManagerException
  {
    return (IlEntity)DataManagerFactory.get().create(TbNonWorkingDays.class, pk);
  }
  
  /**
   * A function that is called by the ValueMap filter mechanism.
   * @param parNON_WORKING_DATE of type java.Timestamp
   * @param parREGION the region
   * @return the object name built from the region and the date
   */
  static public String filterTwoKeysToObjName( Timestamp parNON_WORKING_DATE,  String parREGION)
  {
    // The name is the region, then "__", then Timestamp.toString() of the date, in the form
    // yyyy-mm-dd hh:mm:ss.fffffffff. A null region becomes the text "null". A null date throws
    // NullPointerException.
    return parREGION + keyDel + parNON_WORKING_DATE.toString();
      }

  // --------------------------------
  public TbNonWorkingDays()
  {
  }

  // --------------------------------
  @Override
  public void onCreate()
  {
    super.onCreate();
    // Runs after the base initialisation, so a new row always starts with no non-working date.
    setdbDate(null);
  }

  // --------------------------------

  protected abstract java.util.Date getdbDate();

  protected abstract void setdbDate(java.util.Date p);

  protected abstract java.lang.String getprovince();

  protected abstract void setprovince(java.lang.String p);

  /**
   * Set the non working date
   * @param newval the non working date value
   */
  public void setDbDateVal(java.util.Date newval)
  {
      // Failures are not thrown to the caller. They are pushed onto the session message stack as
      // message 3009, and the call returns normally.
      try { setdbDate(newval);  }
      catch (Exception e) { IlMessage msg = new IlMessage(3009, e, true); 
          IlSession.getSession().getMessageStack().push(msg); }
  }

  /**
   * Get the non working date
   * @return the non working date value
   */
  public java.util.Date getDbDateVal()
  {
      // On failure the message is pushed and null is returned, so a caller sees the same result as
      // for an unset date.
      try { return getdbDate(); }
      catch (Exception e) { IlMessage msg = new IlMessage(3009, e, true); 
          IlSession.getSession().getMessageStack().push(msg); }
      return null;
  }

  /**
   * Set the Province
   * @param province the province value
   */
  public void setProvinceVal(java.lang.String province)
  {
      // Same error handling as setDbDateVal: a failure becomes message 3009 on the session stack.
      try { setprovince(province);  }
      catch (Exception e) { IlMessage msg = new IlMessage(3009, e, true); 
          IlSession.getSession().getMessageStack().push(msg); }
  }

  /**
   * Get the province value
   * @return the province value
   */
  public java.lang.String getProvinceVal()
  {
      // Returns null both for an unset province and after a failure.
      try { return getprovince(); }
      catch (Exception e) { IlMessage msg = new IlMessage(3009, e, true); 
          IlSession.getSession().getMessageStack().push(msg); }
      return null;

  }

}
