/*
 * Simulates subscriber services as a session bean whose lifecycle callbacks all do nothing, so it
 * holds no container state. getGroupList builds one made-up group entry for each requested group
 * id, and createNewActivateSubscriber rejects a null input and otherwise returns output carrying a
 * random subscriber number.
 */
package mellano.oms.phd.simulator;

import mellano.crossabp.exceptions.CABPException;
import mellano.crossabp.exceptions.InvalidDataException;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberInputInfo;
import mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberOutputInfo;
import mellano.csm3g.datatypes.PaginationInfo;
import mellano.csm3g.datatypes.SubscriberIdInfo;
import mellano.csm3g.datatypes.SubscriberIdsInfo;
import mellano.csm3g.datatypes.UserGroupIdInfo;
import mellano.csm3g.datatypes.UserGroupInfo;
import mellano.csm3g.datatypes.UserGroupListInfo;
import mellano.csm3g.exceptions.CMException;

import java.rmi.RemoteException;
import java.util.Random;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * This Class is sample of designed simulator implementation of mellano.csm3g.services.SubscriberServices bean.
 */

public class CM3SubscriberServicesBean implements SessionBean {

  private static final long serialVersionUID = 1L;

  /**
   * Exclusive bound passed to nextInt, so generated subscriber numbers fall between 0 and
   * 99999998.
   */
  private static final int maxNumberBillingIdCN = 99999999;

  public void ejbCreate() {
    return;
  }

  public void ejbActivate() {
    return;
  }

  public void ejbPassivate() {
    return;
  }

  public void ejbRemove() {
    return;
  }

  public void setSessionContext(SessionContext sc) {
    return;
  }

  private Random rand;

  {
    // Runs in an instance initializer, so every bean instance has its own generator before any
    // business method is called.
    rand = new Random();
  }

  public UserGroupListInfo getGroupList(UserGroupIdInfo[] iUserGroupIdInfo, PaginationInfo iPaginationInfo) throws CMException, RemoteException {
    UserGroupListInfo userGroupListInfo = new UserGroupListInfo();
    UserGroupInfo[] userGroupInfo = userGroupListInfo.getUserGroupInfoList();
    // A fresh array sized to the input replaces the list's own array, giving one entry per
    // requested id; an empty input array yields an empty list.
    userGroupInfo = new UserGroupInfo[iUserGroupIdInfo.length];
    for (int i = 0; i < iUserGroupIdInfo.length; i++) {
      userGroupInfo[i] = new UserGroupInfo();
      userGroupInfo[i].setGroupIdentifier(String.valueOf(iUserGroupIdInfo[i].getGroupId()));
      // Names come from the loop position, not the id, so the third requested group gets CUGName2
      // and CUGDesc2.
      userGroupInfo[i].setGroupName("CUGName" + i);
      userGroupInfo[i].setGroupDescription("CUGDesc" + i);

    }
    userGroupListInfo.setUserGroupInfoList(userGroupInfo);
    return userGroupListInfo;
  }

  public mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberOutputInfo createNewActivateSubscriber(
      mellano.csm3g.datatypes.CM3HLSubscriberServicesCreateNewSubscriberInputInfo arg) throws RemoteException, InvalidDataException,
      mellano.gen3g.exceptions.InvalidDataException, CABPException {
    CM3HLSubscriberServicesCreateNewSubscriberOutputInfo output = new CM3HLSubscriberServicesCreateNewSubscriberOutputInfo();

    // A null input is logged to standard output and reported as the crossabp InvalidDataException.
    if (arg == null) {
      System.out.println("createSubscriber: parameter HLFServicesCreateSubscriberInputInfo is null");
      throw new InvalidDataException();
    }

    // The number is random and not checked against earlier calls, so two calls can return the same
    // subscriber number.
    int subscriberID = rand.nextInt(maxNumberBillingIdCN);

    SubscriberIdsInfo subIdsInfo = new SubscriberIdsInfo();
    SubscriberIdInfo subIdInfo = new SubscriberIdInfo();
    subIdInfo.setSubscrNumber(subscriberID);
    subIdInfo.completeNotAssignedData();
    subIdsInfo.setSubscriberId(subIdInfo);
    // The output is reset before the subscriber id buffer is set, and completeNotAssignedData runs
    // last, after all fields are assigned.
    output.setUnAssignedAll();
    output.setSubscriberServicesCreateNewActivateSubscriberWithRelatedOffersOneOfferBufferOutput(subIdsInfo);
    output.completeNotAssignedData();

    return output;
  }

}
