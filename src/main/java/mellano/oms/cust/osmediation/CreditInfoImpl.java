/*
 * An abstract persistent entity for credit information, stored and loaded through the data manager
 * that DataManagerFactory.get() returns. The static find and create methods work by primary key,
 * and the protected abstract accessors are left for a subclass to implement. Each public ...Val
 * method wraps one of those accessors. If the accessor throws any Exception, the wrapper pushes an
 * IlMessage (code 3009, carrying the exception) onto the current session's message stack and does
 * not rethrow. Getters then return a fallback value, so a caller has to check the message stack to
 * tell a failure apart from a real stored value.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

public abstract class CreditInfoImpl extends IlEntity implements Persistent
{
  /**
   * Its value matches the parameter name that find and create pass to the data manager as the key.
   */
  public static final String atch$CreditInfoImpl$PrimaryKey = "ObjName";

  /**
   * Casts the data manager's result to IlEntity; the lookup runs against CreditInfoImpl.class with
   * the given key.
   */
  public static IlEntity find(String ObjName)
  {
    return (IlEntity)DataManagerFactory.get().findByPrimaryKey(CreditInfoImpl.class, ObjName);
  }

  /**
   * Unlike the ...Val wrappers, this method lets DataManagerException propagate to the caller
   * instead of turning it into a session message.
   */
  public static IlEntity create(String ObjName)
    throws DataManagerException
  {
    return (IlEntity)DataManagerFactory.get().create(CreditInfoImpl.class, ObjName);
  }

  /**
   * These abstract accessors are the only path to the stored values; every public wrapper below
   * delegates to exactly one of them.
   */
  protected abstract void set_mCustomerID(String customerId);

  protected abstract String get_mCustomerID();

  protected abstract void set_mCreditClass(String creditClass);

  protected abstract String get_mCreditClass();

  protected abstract void set_mCreditRisk(String creditRisk);

  protected abstract String get_mCreditRisk();

  protected abstract void set_mCreditOptionId(String creditOptionId);

  protected abstract String get_mCreditOptionId();

  protected abstract void set_mManMacc(boolean manMacc);

  protected abstract boolean get_mManMacc();

  protected abstract void set_mMaxSubNum(int maxSubNum);

  protected abstract int get_mMaxSubNum();

  protected abstract void set_mMaxRHPNum(int maxRHPNum);

  protected abstract int get_mMaxRHPNum();

  protected abstract void set_mEqPurchaseReq(boolean eqPurchaseReq);

  protected abstract boolean get_mEqPurchaseReq();

  protected abstract void set_mBasicCableOnly(boolean basicCableOnly);

  protected abstract boolean get_mBasicCableOnly();

  protected abstract void set_mCreditStatus(String creditStatus);

  protected abstract void set_mRiskClass(String riskClass);

  protected abstract String get_mRiskClass();

  protected abstract String get_mCreditStatus();

  /**
   * If the store fails, the value is not saved, and the only sign of it is the message pushed onto
   * IlSession.getSession().getMessageStack().
   */
  public void setCreditRiskVal(String risk)
  {
    try
    {
      set_mCreditRisk(risk);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * Returns null on failure, which a caller cannot tell apart from a stored null without checking
   * the message stack.
   */
  public String getCreditRiskVal()
  {
    try
    {
      return get_mCreditRisk();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return null;
  }

  public void setCustomerIdVal(String id)
  {
    try
    {
      set_mCustomerID(id);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  public String getCustomerIdVal()
  {
    try
    {
      return get_mCustomerID();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return null;
  }

  public void setCreditClassVal(String id)
  {
    try
    {
      set_mCreditClass(id);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  public String getCreditClassVal()
  {
    try
    {
      return get_mCreditClass();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return null;
  }

  public void setCreditOptionIdVal(String id)
  {
    try
    {
      set_mCreditOptionId(id);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  public String getCreditOptionIdVal()
  {
    try
    {
      return get_mCreditOptionId();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return null;
  }

  public void setManMaccVal(boolean val)
  {
    try
    {
      set_mManMacc(val);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * Returns false on failure, which looks the same as a stored false.
   */
  public boolean getManMaccVal()
  {
    try
    {
      return get_mManMacc();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return false;
  }

  public void setMaxSubNumVal(int val)
  {
    try
    {
      set_mMaxSubNum(val);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * The failure value -2147483647 is Integer.MIN_VALUE + 1; it is returned only after the
   * exception has been recorded on the message stack.
   */
  public int getMaxSubNumVal()
  {
    try
    {
      return get_mMaxSubNum();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return -2147483647;
  }

  public void setMaxRHPNumVal(int val)
  {
    try
    {
      set_mMaxRHPNum(val);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * Uses the same -2147483647 failure value and message push as getMaxSubNumVal.
   */
  public int getMaxRHPNumVal()
  {
    try
    {
      return get_mMaxRHPNum();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return -2147483647;
  }

  public void setEqPurchaseReqVal(boolean val)
  {
    try
    {
      set_mEqPurchaseReq(val);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * The fallback false is the same value a real stored false would produce.
   */
  public boolean getEqPurchaseReqVal()
  {
    try
    {
      return get_mEqPurchaseReq();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return false;
  }

  public void setBasicCableOnlyVal(boolean val)
  {
    try
    {
      set_mBasicCableOnly(val);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  public boolean getBasicCableOnlyVal()
  {
    try
    {
      return get_mBasicCableOnly();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return false;
  }

  public void setRiskClassVal(String val)
  {
    try
    {
      set_mRiskClass(val);
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }
  }

  /**
   * As with the other String getters, null is returned both for a stored null and after a recorded
   * failure.
   */
  public String getRiskClassVal()
  {
    try
    {
      return get_mRiskClass();
    }
    catch (Exception e)
    {
      IlMessage msg = new IlMessage(3009, e, true);
      IlSession.getSession().getMessageStack().push(msg);
    }return null;
  }
}
