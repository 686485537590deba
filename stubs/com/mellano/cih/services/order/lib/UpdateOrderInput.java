// Stand-in for the host platform's UpdateOrderInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class UpdateOrderInput extends OrderBaseInput {
}
