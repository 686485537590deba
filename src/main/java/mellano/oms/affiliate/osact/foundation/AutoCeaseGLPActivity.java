package mellano.oms.affiliate.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.api.services.IVRServices;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderActionReasonImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.ChangeSubscriberStatusResponse;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.phd.mass.MassServicesPHD;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.oms.rvt.referencetable.SalesChannelRVT;

/**
 * Automatic activity that ceases the installation-fee offer. For a PR order action on that offer,
 * it submits a "CE" request through IVRServices with reason CREQ and status code MAC.
 */
public abstract class AutoCeaseGLPActivity extends AutomaticActivity
{
    /** for traces */
    private final static Log LOG       = LogManagerFactory.get().find(AutoCeaseGLPActivity.class);
    private static final String SETTING_DEFAULT_REASON_TEXT_CN = "Reason text is mandatory for the reason id. Setting default reason text.";
    public static final String INSTALLATION_FEE_GLP_OFFER = "23195491";
    /**
     * Default Constructor
     */
    public AutoCeaseGLPActivity()
    {
        super();
    }

    /**
     * Find by primary key. cannot be used in forms. This is static and returns the IlEntity Interface. If it returns null then the entity could not be found for the given primary key.
     *
     * @param aSessionID
     *                   the primary key
     * @return {@link mellano.oms.affiliate.osact.foundation.AutoCeaseGLPActivity AutoCeaseGLPActivity} or null
     */
    public static IlEntity find(String aSessionID)
    {
        return (IlEntity)mellano.epi.datamanager.DataManagerFactory.get().findByPrimaryKey(AutoCeaseGLPActivity.class, aSessionID);
    }

    /**
     * Create a new instance this function cannot be used in forms. Throws an exception if there is a database error (concurrency, deadlock, etc.).
     *
     * @param aSessionID
     *                   the primary key
     * @return {@link mellano.oms.affiliate.osact.foundation.AutoCeaseGLPActivity AutoCeaseGLPActivity}
     * @throws mellano.epi.datamanager.DataManagerException
     *                                                     Throws an exception if there is a database error (concurrency, deadlock, etc...).
     */
    public static IlEntity create(String aSessionID) throws mellano.epi.datamanager.DataManagerException
    {
        return (IlEntity)mellano.epi.datamanager.DataManagerFactory.get().create(AutoCeaseGLPActivity.class, aSessionID);
    }


    /**
     * Runs the activity for the given step.
     *
     * @param step
     *             the step instance to run
     */
    public static void run(StepInst step)
    {
        ActivityManager.getInstance().runActivity(step);
    }


    @Override
    public ErrorCode run(BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus)
    {
        ErrorCode errorCode = mellano.oms.infra.ErrorCode.successCN;
        OmOrderHolder todmParentHolder = new OmOrderHolder ();
        
        // errorCode was just set to successCN, so this block always runs.
        if (errorCode == ErrorCode.successCN)
        {
            OmOrderActionImpl orderAction = (OmOrderActionImpl) getOrderAction();
            // Any type other than PR returns successCN without setting either out-holder, so the
            // completion flags keep the caller's values.
            if(orderAction.getOrderTypeNameVal() != ActionTypeTPImpl.PR)
            {
                return errorCode;
            }           
            ApTechImpl apItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
            String offerCID = null;
            if(null != apItem)
            {
                offerCID = apItem.getProductOfferingID();
            }

            // Only this exact offer ID triggers the cease. A missing AP item or any other offer
            // also returns successCN with the holders unset.
            if(null !=offerCID  && offerCID.equals(INSTALLATION_FEE_GLP_OFFER))
            {
                if(ErrorCode.successCN != ceaseGLPInstallationOfferOA(apItem))
                {
                    oCompleteActivity.value = false;
                    oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
                    errorCode= ErrorCode.errorCN;
                }
                else
                {
                    oCompletionStatus.value = ActivityCompletionStatusTP.Success;
                    oCompleteActivity.value = true;
                }

            }

        }
        return errorCode;
    }
    private ErrorCode ceaseGLPInstallationOfferOA(ApTechImpl apItem)
    {
        MassServicesPHD massServices = MassServicesPHD.create();
        boolean implementedProductValue = true;
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        ChangeSubscriberStatusResponse response = new ChangeSubscriberStatusResponse();
        ResponseFailure responseFailure = new ResponseFailure();
        ChangeStatusDetails details = new ChangeStatusDetails();

        details.setSalesChannelX1(SalesChannelImplTP.MS.getCode());
        // The context must be built before the ordering context, because it carries the ASM ticket
        // as its token ID.
        Context orderingContext = getContextForCease();
        massServices.setOrderingContext(createOrderingContextForCW(orderingContext));
        String reasonCode = "CREQ";
        details.setReasonX1(reasonCode);
        // The default reason text from config item "DefaultReasonTextForSFandRF" is set only when
        // reason CREQ requires text for action CE.
        if(OmOrderActionReasonImpl.isReasonTextRequiredForReasonCode(reasonCode,"CE"))
        {
            LOG.info(SETTING_DEFAULT_REASON_TEXT_CN);
            details.setReasonTextX9(ConfigItemServices.getConfigValueByName("DefaultReasonTextForSFandRF"));
        }
        details.setChangeStatusCodeX1("MAC");
        details.setServiceRequiredDateX1(DateTime.getDate());
        String actionType = "CE";
        massServices.setOaType(actionType);
        massServices.setMassDetails(details);
        String apId = apItem.getAPIdVal();
        // The product is the item currently assigned to this AP ID. A missing product or a lookup
        // error in oStatus stops the cease before the submit.
        ApItem product = ApController.getCurrentlyAssignedItem(apId, oStatus);
        if(null == product || (null != oStatus.value && ErrorCode.successCN != oStatus.value))
        {
            return ErrorCode.errorCN;
        }
        IVRServices.getInstance().submitRequestForIVR(response,product , responseFailure,details,massServices,implementedProductValue,null);


        // A failure that the submit records in responseFailure fails the cease.
        if (null != responseFailure.geterrorCode())
        {
            return ErrorCode.errorCN;
        }
        return ErrorCode.successCN;

    }
  /**
   * Builds a context with the session's sales channel and, when one is available, the session's
   * ASM ticket as token.
   */
  private Context getContextForCease()
  {
      Context ctx = (Context)Factory.create(Context.class);
      ctx.setsalesChannel(IlSession.getSession().getSalesChannel());


    //for ASM ticket and token ID.
      try
      {
          // A failure while setting the ticket is not thrown. Message 3009 is pushed onto the
          // session stack and the context is still returned.
          OmsAifUtility.setAsmTicketOnSession(IlSession.getSession(),"MassOrdering");
      }
      catch(ApplicationSecurityException e)
      {
          IlMessage msg = new IlMessage(3009,e,true);
          IlSession.getSession().getMessageStack().push(msg);
      }
      catch(Exception e)
      {
          IlMessage msg = new IlMessage(3009,e,true);
          IlSession.getSession().getMessageStack().push(msg);
      }

      String ticket = IlSession.getSession().getAsmTicket();
      // With no ticket on the session, tokenID is left unset.
      if(ticket != null) {
          ctx.settokenID(ticket);
      }

      return ctx;
  }
    /**
     * This method creates OrderingContext object which will encapsulate data of
     * the ctx(context)
     *
     * @param context
     * @return OrderingContext
     */
    protected OrderingContext createOrderingContextForCW(Context context)
    {
        OrderingContext orderingContext = new OrderingContext();
        orderingContext.setSecurityToken(context.gettokenID());
        orderingContext.setLocale(IlSession.getCurrentSession().getLocale());
        // The sales channel is always MS, whatever the context holds. Only the token comes from
        // the context, and the locale comes from the current session.
        orderingContext.setSalesChannel(
                new SalesChannelRVT(SalesChannelImplTP.MS.getCode()));
        return orderingContext;
    }
}
