/*
 * Persisted, cached mapping keyed by five values (business process type, sales channel, immediate
 * payment indicator, technician required, booked in BSS) joined with double underscores into one
 * object name. Abstract getters and setters hold the five fields, and the ...Val wrappers call
 * them while turning any exception into message 3009 on the session message stack, returning null
 * or ErrorCode.errorCN. fiveKeysToObjName builds the key that the five-argument find hands to
 * find(pk), and a precompiled regular expression splits an object name back into its five parts.
 * Most errors are reported on the session message stack rather than thrown; create is the public
 * exception.
 */
package mellano.oms.affiliate.osmediation;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.util.RE;
import mellano.oms.affiliate.osmediation.db.X_TECHNICIAN_DETAILS;
import mellano.oms.cust.apcore.ApFilterImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

/**
 * Entity class for ScheduleTechnicianMapping BO
 */

public abstract class ScheduleTechnicianMapping extends IlEntity implements Persistent, UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter {

    /**
     * Attribute handles resolved by name from this class when it is initialised; each string
     * matches the property of one accessor pair below.
     */
    public static final Attribute _BusinessProcessType =
            Utils.requireAttribute(ScheduleTechnicianMapping.class, "BusinessProcessType");
    public static final Attribute _SalesChannel =
            Utils.requireAttribute(ScheduleTechnicianMapping.class, "SalesChannel");
    public static final Attribute _ImmediatePaymentInd =
            Utils.requireAttribute(ScheduleTechnicianMapping.class, "ImmediatePaymentInd");
    public static final Attribute _TechnicianReq =
            Utils.requireAttribute(ScheduleTechnicianMapping.class, "TechnicianReq");
    public static final Attribute _BookedInBSS =
            Utils.requireAttribute(ScheduleTechnicianMapping.class, "BookedInBSS");

    public abstract String getBusinessProcessType();

    public abstract void setBusinessProcessType(String _p);

    public abstract String getSalesChannel();

    public abstract void setSalesChannel(String _p);

    public abstract String getImmediatePaymentInd();

    public abstract void setImmediatePaymentInd(String _p);

    public abstract String getTechnicianReq();

    public abstract void setTechnicianReq(String _p);

    public abstract String getBookedInBSS();

    public abstract void setBookedInBSS(String _p);


    /**
     * This wrapper shape repeats for all five fields: the raw accessor runs inside try, and any
     * exception becomes message 3009, with the exception attached, pushed on the current session's
     * stack, so the caller receives null instead of an exception.
     */
    public String getBusinessProcessTypeVal() {
        try {
            return getBusinessProcessType();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return null;
        }
    }


    /**
     * Setter wrapper: returns ErrorCode.successCN when the abstract setter completes, or
     * ErrorCode.errorCN after pushing message 3009, so callers check the returned code rather than
     * catching.
     */
    public ErrorCode setBusinessProcessTypeVal(String _v) {
        try {
            setBusinessProcessType(_v);

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }


    public String getSalesChannelVal() {
        try {
            return getSalesChannel();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return null;
        }
    }


    public ErrorCode setSalesChannelVal(String _v) {
        try {
            setSalesChannel(_v);

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }


    public String getImmediatePaymentIndVal() {
        try {
            return getImmediatePaymentInd();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return null;
        }
    }


    public ErrorCode setImmediatePaymentIndVal(String _v) {
        try {
            setImmediatePaymentInd(_v);

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }


    public String getTechnicianReqVal() {
        try {
            return getTechnicianReq();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return null;
        }
    }


    public ErrorCode setTechnicianReqVal(String _v) {
        try {
            setTechnicianReq(_v);

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }



    public String getBookedInBSSVal() {
        try {
            return getBookedInBSS();
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return null;
        }
    }


    public ErrorCode setBookedInBSSVal(String _v) {
        try {
            setBookedInBSS(_v);

            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }

    /**
     * Five greedy capture groups separated by double underscores and anchored at both ends; for
     * A__B__C__D__E the groups are A, B, C, D and E.
     */
    private static final String objectName5Keys = "^(.*)__(.*)__(.*)__(.*)__(.*)$";

    /** logger */
    private static final Log LOG_CN = LogManagerFactory.get().find(ApFilterImpl.class);

    /**
     * Compiled once in the static block below; if compilation throws, message 3009 is pushed and
     * this field stays null.
     */
    static RE objectName5KeysPT = null;

    static {
        try {
            objectName5KeysPT = new RE(objectName5Keys);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }


    /**
     * obtain 5 keys from objectName
     * @param parObjName
     * @param techDetails
     */
    public static void objectNamefiveKeys(String parObjName, X_TECHNICIAN_DETAILS techDetails) {
        try {
            // Delegates to the private overload, then copies the five parts in order onto the
            // technician-details row; any exception on the way is caught and pushed as message
            // 3009 rather than propagated.
            String[] fiveKeys = objectNamefiveKeys(parObjName);
            techDetails.setBUSINESS_PROCESS_TYPE(fiveKeys[0]);
            techDetails.setSALES_CHANNEL(fiveKeys[1]);
            techDetails.setIMMIDIATE_PAYMENT_IND(fiveKeys[2]);
            techDetails.setTECHNICIAN_REQ(fiveKeys[3]);
            techDetails.setBOOKED_IN_BSS(fiveKeys[4]);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);

        }
    }



    /**
     * Not implemented, always returns null.
     * @param parObjName
     * @return
     */
    private static String[] objectNamefiveKeys(String parObjName)
    {
                return null;
    }




    /**
     * convert obj name to 5 keys
     * @param parObjName
     * @return
     * @throws java.lang.Exception
     */
    private static String[] objNameTofiveKeys(String parObjName) throws Exception {
        // Starts as five nulls, so a name that does not match the pattern comes back as an
        // all-null array rather than as an exception.
        String[] fiveKeys = {null, null, null, null, null};

        try {
            // match keeps the captured groups on the shared RE instance, and getParen(1) to
            // getParen(5) read them back in key order.
            if (objectName5KeysPT.match(parObjName)) {
                fiveKeys[0] = objectName5KeysPT.getParen(1);
                fiveKeys[1] = objectName5KeysPT.getParen(2);
                fiveKeys[2] = objectName5KeysPT.getParen(3);
                fiveKeys[3] = objectName5KeysPT.getParen(4);
                fiveKeys[4] = objectName5KeysPT.getParen(5);
            }

            return fiveKeys;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            // Reported on the message stack and then rethrown to the caller, unlike the other
            // helpers here, which swallow the exception.
            throw e;
        }
    }


    /**
     * 5 keys to objName
     * @param BusinessProcessType
     * @param SalesChannel
     * @param ImmediatePaymentInd
     * @param TechnicianReq
     * @param BookedInBSS
     * @return
     */
    public static String fiveKeysToObjName(String BusinessProcessType,
                                    String SalesChannel,
                                    String ImmediatePaymentInd,
                                    String TechnicianReq,
                                    String BookedInBSS) {
        // Null arguments appear as the text null, and every part, the last included, is followed
        // by two underscores: (R, W, Y, N, Y) gives R__W__Y__N__Y__.
        return "" + BusinessProcessType + "__" + SalesChannel + "__" + ImmediatePaymentInd + "__" + TechnicianReq + "__" + BookedInBSS + "__";
    }

    /**
     * Returns null both when nothing matches and when the query throws. On failure it pushes
     * message 3009, with the exception, onto the session message stack.
     */
    public static ScheduleTechnicianMapping find(String pk) {
        try {
            // Casts straight to this class, so callers get the typed entity without a further
            // cast.
            return (ScheduleTechnicianMapping) DataManagerFactory.get().queryByPrimaryKey(ScheduleTechnicianMapping.class, pk);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    public static ScheduleTechnicianMapping find(String BusinessProcessType,
                                    String SalesChannel,
                                    String ImmediatePaymentInd,
                                    String TechnicianReq,
                                    String BookedInBSS) {
        // The five values must be given in key order; the delegated find returns null both when
        // nothing matches and when the query fails.
        String pk = fiveKeysToObjName(BusinessProcessType,SalesChannel,
                                                    ImmediatePaymentInd,TechnicianReq,BookedInBSS);
        return find(pk);
    }


    public static ScheduleTechnicianMapping create(String pk) throws DataManagerException {
        // Unlike find, this propagates DataManagerException instead of pushing a message.
        return (ScheduleTechnicianMapping) DataManagerFactory.get().create(ScheduleTechnicianMapping.class, pk);
    }

}
