/*
 * Holds a checkout reply's message text and boolean status.
 */
package com.customer.oooele.services.Response;

public class ResponseCheckout
{
    private String message;
    private boolean status;
}
