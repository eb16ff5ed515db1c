/*
 * Holds static URL strings; Login_API and Login_APIo are joined once at class initialization, so
 * later changes to IMAGE_URL or USER_IMAGE_URL do not reach them.
 */
package com.customer.oooele.services.requestApi;

public class AppUrls {

    public static String IMAGEMenu_URL = "https://www.media-host.example/FoodDeliverySystem/uploads/items/";
    public static String IMAGE_URL = "https://www.media-host.example/FoodDeliverySystem/uploads/restaurant/";


    public static String Login_API = IMAGE_URL + "userlogin.php?";

    public static String USER_IMAGE_URL = "http://192.168.1.15:8010/api/profile/";
    public static String Login_APIo = USER_IMAGE_URL + "check.php?";


}
