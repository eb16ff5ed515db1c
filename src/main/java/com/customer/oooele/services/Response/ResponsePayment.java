package com.customer.oooele.services.Response;

/**
 * Answer of the wallet call, which no screen reads.
 */
public class ResponsePayment {
}
