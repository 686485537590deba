/*
 * Holds integer message codes for this module's error and notification messages, inheriting from
 * Msg.
 */
package mellano.oms.phd.infra;

import mellano.oms.infra.Msg;

public class MsgPHD  extends Msg  
{


    /**
     * The 2000xxx codes run consecutively from 2000001 to 2000020, then resume at 2000026. A new
     * code must not reuse a value that is already taken in this class.
     */
    public static final int failedToRetrieveCompCN = 2000001;
    public static final int actionTypeInvalidCN = 2000002;
    public static final int billingIDInvalidCN = 2000003;
    public static final int invalidSubscIDCN = 2000004;
    public static final int internalErrorForCustomerCN = 2000005;
    public static final int prevRequestForCustExistsCN = 2000006;
    public static final int faildToRetrieveCompForCustCN = 2000007;
    public static final int changeStatusFail_ICSCN = 2000008;
    public final static int itemNotEligibleSuspendCN = 2000009;    
    public final static int itemNotEligibleCeaseCN = 2000010;
    public final static int invalidOperationInputCN = 2000011;
    public final static int collectionIcsFailureNotificationCN = 2000012;
    public final static int pendingOrderNotificationCN = 2000013;
	public final static int inputParamIsNullCN = 2000014;
	public final static int icsInvokeInvalidCN = 2000015;
	public final static int icsReqInvalidCN = 2000016;
	public final static int failedConvertProdToXML = 2000017; 
	public final static int defReasonCodeNotDefined = 2000018; 
	public final static int failedToNotifyCSRCN = 2000019;
	public final static int changeStatusReqInvalidCN = 2000020;
	public final static int ContactMgmtMissingInput = 2000026;
	public final static int ContactMgmtMissingApId = 2000027;
	public final static int ContactMgmtInvalidApId = 2000028;
	public final static int ContactMgmtInvalidApIdVersionId = 2000029;
	public final static int ContactMgmtInterfaceFailure = 2000030;
	
	/**
	 * Continues the 2000xxx sequence with consecutive codes from 2000031 to 2000041.
	 */
	public final static int GlsConcreteProductHasPendingOACN = 2000031;
  public final static int wrongPromotionAttributeCN = 2000032;
  public final static int IsNotMainItemCN= 2000033;
  public final static int ProductAlreadyCeasedCN = 2000034;
  public final static int InvalidFutureRequestCN = 2000035;
  public final static int FailureToGetFutureRequestParametersCN = 2000036;
  public final static int noAssignedVersionForApIdCN = 2000037;
  public final static int mismatchCompRelationCN = 2000038;
  public final static int componentAlreadyCeasedCN =2000039;
  public final static int actionDateIsNotRelevantCN =2000040;
  public final static int commitmentRemovedCN =2000041;

	/**
	 * The 3000xxx codes in this class are sparse: 3000001, 3000028, and 3000054 to 3000059.
	 */
	public static final int InvalidTypeValueForAttributeCN = 3000001;
	public final static int CollectionFailedInPreValidationException = 3000028;
	
	//Asynchronous Response
	public final static int exceptionCaughtWhileProcessingAsynchResponseCN = 4000116;
	/**
	 * Asynchronous-response codes sit in their own 4000xxx range, 4000116 and 4000117.
	 */
	public final static int invalidAsyncResponseCN = 4000117;
  
  
	/**
	 * These 3000xxx codes come after the 4000xxx group in the source, so the declarations are not
	 * in numeric order.
	 */
	public final static int failedToHandlePendingOaCN = 3000054;
	public final static int failedToHoldPendingOaCN = 3000055;
	public final static int failedToReschedulePendingOaCN = 3000056;
	public final static int priorityRequestRejectedCN = 3000057;
	public final static int priorityRequestPutOnHoldCN = 3000058;
	public final static int APOverDueOnHoldOrderExistCN = 3000059;
}
