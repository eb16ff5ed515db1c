package com.customer.oooele.services.utils;

/**
 * Named by Application for its log tag only.
 */
public class ForceUpdateChecker {
}
