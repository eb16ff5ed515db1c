package com.customer.oooele.services.model;

/**
 * Used only as a list type.
 */
public class SubService {
}
