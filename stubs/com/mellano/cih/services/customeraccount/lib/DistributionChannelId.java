// Stand-in for the host platform's DistributionChannelId; derived from this project's calls.
package com.mellano.cih.services.customeraccount.lib;

public class DistributionChannelId {
    public DistributionChannelId() {
    }

    private PostPaidChannelID postpaidChannel;

    public PostPaidChannelID getPostpaidChannel() {
        return postpaidChannel;
    }

    public void setPostpaidChannel(PostPaidChannelID arg0) {
        postpaidChannel = arg0;
    }
}
