// Stand-in for the host platform's CreateAndSubmitOrderInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateAndSubmitOrderInput extends OrderBaseInput {
}
