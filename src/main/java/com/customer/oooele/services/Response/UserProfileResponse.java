package com.customer.oooele.services.Response;

/**
 * Answer of the profile update: the same status, message and user as a login.
 */
public class UserProfileResponse extends ResponseLogin {
}
