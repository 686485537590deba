/*
 * Fetches identity-check questions for a customer from an inner Evidente service and reshapes them
 * for the caller. inputMapping turns the input's customer ID into an inner request that carries
 * affiliate and market codes, the customer's name and main identification, and the session user's
 * dealer code and user ID. executeImpl builds the inner service through Factory, runs it with that
 * request and keeps its response only on success. outputMapping copies the questionnaire ID and
 * each question with its answer options into the output. The steps share state through fields, so
 * they must run in the order inputMapping, executeImpl, outputMapping.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.HandleEvidenteInnerService;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerAffiliateInfo;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerCreditCheckQuestions;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerCustomer;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerServiceRequest;
import mellano.oms.cust.osact.services.lib.HandleEvidenteInnerServiceResponse;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.XContactInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderingactivities.lib.EvidenteInfo;
import com.mellano.cih.services.orderingactivities.lib.FetchQuestionsFromEvidenteInput;
import com.mellano.cih.services.orderingactivities.lib.FetchQuestionsFromEvidenteOutput;
import com.mellano.cih.services.orderingactivities.lib.Option;
import com.mellano.cih.services.orderingactivities.lib.Question;
import mellano.oms.cust.infra.MsgImpl;

public class FetchQuestionsFromEvidenteService extends CihStatelessServiceBase
{

  /**
   * One logger shared by all instances; entry and exit messages are built only when the matching
   * level is enabled.
   */
  private static Log                                      log                          = LogManagerFactory.get().find(
                                                                                           FetchQuestionsFromEvidenteService.class);

  /**
   * Fetch questions from evidente service input
   */
  private FetchQuestionsFromEvidenteInput                 fetchQuestionsFromEvidenteInput;

  /**
   * Fetch questions from evidente service output
   */
  private FetchQuestionsFromEvidenteOutput                fetchQuestionsFromEvidenteOutput;

  /**
   * Handle evidente inner service request
   */
  private HandleEvidenteInnerServiceRequest               innerServiceRequest;

  /**
   * Handle evidente inner service response
   */
  private HandleEvidenteInnerServiceResponse              innerServiceResponse;

  /**
   * Handle evedente inner service
   */
  protected mellano.oms.cust.osact.services.HandleEvidenteInnerService innerService;

  /**
   * Returns the inner service's status unchanged; on any other status innerServiceResponse is not
   * assigned here, so outputMapping finds no questions and returns an output without them.
   */
  protected ErrorCode executeImpl() throws CihBaseException
  {

    if (log.canLogInfo())
    {
      log.info("===> Enter FetchQuestionsFromEvidenteService --> executeImpl()");
    }

    ErrorCode status = ErrorCode.successCN;
    // A new inner service is created on every execution and kept in the field, because
    // outputMapping reads the questionnaire ID from it again.
    innerService = (HandleEvidenteInnerService) Factory.CreateAnon(HandleEvidenteInnerService.class);

    innerService.setInnerServiceRequest(innerServiceRequest);
    status = innerService.execute();
    if (status.equals(ErrorCode.successCN))
    {
      innerServiceResponse = innerService.getInnerServiceResponse();
    }

    if (log.canLogInfo())
    {
      log.info("===> Exit FetchQuestionsFromEvidenteService --> executeImpl()");
    }

    return status;
  }

  /**
   * When the input is null no request is built, and innerServiceRequest keeps whatever value it
   * already had.
   */
  protected void inputMapping() throws CihBaseException
  {
    if (log.canLogDebug())
    {
      log.debug("===> Enter FetchQuestionsFromEvidenteService --> inputMapping()");
    }

    if (fetchQuestionsFromEvidenteInput != null)
    {

      innerServiceRequest = new HandleEvidenteInnerServiceRequest();

      HandleEvidenteInnerAffiliateInfo affInfo = new HandleEvidenteInnerAffiliateInfo();

      // Affiliate and market come from the ActivityServicesImpl singleton, not from the service
      // input.
      affInfo.setAffiliate(ActivityServicesImpl.getInst().getAffiliateCode());

      affInfo.setMarket(ActivityServicesImpl.getInst().getAffiliateMarketCode());

      innerServiceRequest.setAffiliateInformation(affInfo);

      /* This method will get the Evidente Customer Object */
      HandleEvidenteInnerCustomer customer = this.populateCustomerDetails(fetchQuestionsFromEvidenteInput.getCustomerIdX9());

      // populateCustomerDetails throws before this point if the customer cannot be resolved, so
      // the request is never sent with a partial customer.
      innerServiceRequest.setCustomer(customer);

      // Dealer code and user ID both come from the session user; each lookup throws
      // InvalidUsageException when the session has no user.
      innerServiceRequest.setDealerID(this.getDealerCode());

      innerServiceRequest.setUserID(this.getUserId());

    }

    if (log.canLogDebug())
    {
      log.debug("===> Exit FetchQuestionsFromEvidenteService --> inputMapping()");
    }
  }

  /**
   * A new output is created on every call and is returned even when it holds no questions.
   */
  @Override
  protected Object outputMapping() throws CihBaseException
  {
    if (log.canLogDebug())
    {
      log.debug("===> Enter FetchQuestionsFromEvidenteService --> outputMapping()");
    }

    fetchQuestionsFromEvidenteOutput = new FetchQuestionsFromEvidenteOutput();

    // Questions are mapped only when the response holds at least one credit-check question and a
    // non-null questionnaire ID.
    if (innerServiceResponse != null && innerServiceResponse.getCreditCheckQuestions() != null
        && innerServiceResponse.getCreditCheckQuestions().length > 0 && innerService.getInnerServiceResponse().getQuestionnaireID() != null)
    {

      fetchQuestionsFromEvidenteOutput.setQuestionnaireIDX9(innerService.getInnerServiceResponse().getQuestionnaireID());

      // The array has one slot per returned entry, but slots are filled in order only for non-null
      // entries; with three entries whose middle one is null the result is [first, third, null].
      EvidenteInfo[] evideneteInfos = new EvidenteInfo[innerServiceResponse.getCreditCheckQuestions().length];

      int questionCount = 0;

      for (HandleEvidenteInnerCreditCheckQuestions ccQuestions : innerServiceResponse.getCreditCheckQuestions())
      {

        if (ccQuestions != null)
        {

          EvidenteInfo evideneteInfo = new EvidenteInfo();

          // A question is mapped only when its text is non-blank after trimming and its ID is
          // non-null; otherwise an empty EvidenteInfo is still stored for that entry.
          if (ccQuestions.getQuestion() != null && ccQuestions.getQuestion().getQuestionText() != null
              && ccQuestions.getQuestion().getQuestionText().trim().length() > 0 && ccQuestions.getQuestion().getQuestionID() != null)
          {

            Question question = new Question();
            question.setMQuestionX9(ccQuestions.getQuestion().getQuestionText().trim());
            question.setMQuestionIDX9(ccQuestions.getQuestion().getQuestionID().trim());

            evideneteInfo.setMQuestionX9(question);

            // Stays null when the question has no answers, so the caller receives no option array
            // rather than an empty one.
            Option[] options = null;

            if (ccQuestions.getAnswer() != null && ccQuestions.getAnswer().length > 0)
            {
              options = new Option[ccQuestions.getAnswer().length];

              int answerIndex = 0;

              for (HandleEvidenteInnerCreditCheckQuestions.HandleEvidenteInnerAnswer answer : ccQuestions.getAnswer())
              {

                Option option = new Option();

                // A null answer still yields an empty Option, so the options array keeps the same
                // length and positions as the answer array.
                if (answer != null)
                {
                  option.setMOptionX9(answer.getAnswerText());
                  option.setMOptionIDX9(answer.getAnswerID());

                }

                options[answerIndex] = option;

                answerIndex++;

              }
            }

            evideneteInfo.setMOptionsX9(options);

          }

          evideneteInfos[questionCount] = evideneteInfo;

          questionCount++;

        }
      }

      fetchQuestionsFromEvidenteOutput.setValidationQuestionsX9(evideneteInfos);
    }

    if (log.canLogDebug())
    {
      log.debug("===> Exit FetchQuestionsFromEvidenteService --> outputMapping()");
    }

    return fetchQuestionsFromEvidenteOutput;

  }

  /**
   * Throws InvalidUsageException with the same message when the ID is null, when no customer is
   * found, or when the customer has no contact information; the ID and its type come from the
   * contact information and the names from the customer record.
   */
  private HandleEvidenteInnerCustomer populateCustomerDetails(String customerId) throws InvalidUsageException
  {

    if (customerId == null)
    {
      IlMessage message = new IlMessage(MsgImpl.FetchQuestionsFromEvidenteFailedCN);
      throw new InvalidUsageException(message.getMsgText());
    }

    if (log.canLogInfo())
    {
      log
          .info("===> Enter FetchQuestionsFromEvidenteService --> populateCustomerDetails() -- > Customer ID is : "
              + customerId);
    }

    MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.find(customerId);

    if (customer == null)
    {
      IlMessage message = new IlMessage(MsgImpl.FetchQuestionsFromEvidenteFailedCN);
      throw new InvalidUsageException(message.getMsgText());
    }

    XContactInfo contactInfo = customer.getXContactInfo();

    if (contactInfo == null)
    {
      IlMessage message = new IlMessage(MsgImpl.FetchQuestionsFromEvidenteFailedCN);
      throw new InvalidUsageException(message.getMsgText());
    }

    HandleEvidenteInnerCustomer localCustomer = new HandleEvidenteInnerCustomer();

    localCustomer.setID(contactInfo.getMainIdentNumberVal());
    localCustomer.setFirstName(customer.getFirstNameVal());
    localCustomer.setLastName(customer.getLastNameVal());
    localCustomer.setTypeOfID(contactInfo.getMainIdentTypeVal());

    return localCustomer;

  }

  /**
   * Reads the user ID from the current session's user and fails with InvalidUsageException when
   * there is none.
   */
  private String getUserId() throws InvalidUsageException
  {

    HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();

    if (user == null)
    {
      IlMessage message = new IlMessage(MsgImpl.FetchQuestionsFromEvidenteFailedCN);
      throw new InvalidUsageException(message.getMsgText());
    }

    return user.getUserIdVal();
  }

  /**
   * Same session-user lookup as getUserId, returning the dealer code instead.
   */
  private String getDealerCode() throws InvalidUsageException
  {

    HrmUserImpl user = (HrmUserImpl) IlSession.getSession().getUser();

    if (user == null)
    {
      IlMessage message = new IlMessage(MsgImpl.FetchQuestionsFromEvidenteFailedCN);
      throw new InvalidUsageException(message.getMsgText());
    }

    return user.getmDealerCodeVal();
  }

  public FetchQuestionsFromEvidenteInput getFetchQuestionsFromEvidenteInput()
  {
    return fetchQuestionsFromEvidenteInput;
  }

  public void setFetchQuestionsFromEvidenteInput(FetchQuestionsFromEvidenteInput fetchQuestionsFromEvidenteInput)
  {
    this.fetchQuestionsFromEvidenteInput = fetchQuestionsFromEvidenteInput;
  }

  /**
   * Null until outputMapping has run.
   */
  public FetchQuestionsFromEvidenteOutput getFetchQuestionsFromEvidenteOutput()
  {
    return fetchQuestionsFromEvidenteOutput;
  }

}
