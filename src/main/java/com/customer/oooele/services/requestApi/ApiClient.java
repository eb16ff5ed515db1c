/*
 * Creates the Retrofit instances and form bodies used for backend calls. getClient gives a logging
 * client with long timeouts against the service base URL, and getClientservice gives a plain one
 * against the SMS base URL; a set system property overrides either base URL. Both overwrite the
 * shared static retrofit field, so callers should use the returned instance. createBuilder and
 * createmultipartbuilder turn parallel name and value arrays into bodies for ApiInterface calls.
 */
package com.customer.oooele.services.requestApi;

import android.util.Log;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public static final String URL = "https://msg.msgclub.net/rest/services/sendSMS/";

    public static final String TEMP_BASE_URL = "https://service-api.example/";

    private static String TEMP_FILE_NAME = "Hajj";


    /**
     * Holds only the instance built most recently by either factory method.
     */
    private static Retrofit retrofit = null;

    public static Retrofit getClient() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.writeTimeout(90, TimeUnit.SECONDS);
        builder.connectTimeout(900, TimeUnit.SECONDS);

        builder.addInterceptor(logging);


        OkHttpClient client = builder.build();


        retrofit = new retrofit2.Retrofit.Builder()
                .baseUrl(System.getProperty("service.api.url", TEMP_BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }
    public static Retrofit getClientservice() {

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("sms.api.url", URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }


    /**
     * Pairs Param[i] with Values[i]; Values must be at least as long as Param or the loop throws
     * ArrayIndexOutOfBoundsException, and extra values are ignored.
     */
    public static FormBody.Builder createBuilder(String[] Param, String[] Values) {
        FormBody.Builder builder = new FormBody.Builder();
        for (int i = 0; i < Param.length; i++) {
            Log.e("values", "createBuilder: " + Param[i] + " : " + Values[i]);
            builder.add(Param[i], Values[i]);
        }
        return builder;
    }

    public static MultipartBody.Builder createmultipartbuilder(String[] Param, String[] Values, String[] imagParam, List<String> imagPath) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < Param.length; i++) {
            builder.addFormDataPart(Param[i], Values[i]);
            Log.e("kuch", "createBuilder: " + Param[i] + Values[i]);
        }
        if (imagPath.size() > 0) {
            for (int i = 0; i < imagPath.size(); i++) {
                File file = new File(imagPath.get(i));
                if (file.exists()) {

                    // Every existing file goes under imagParam[0] with TEMP_FILE_NAME plus its
                    // list index as name, e.g. index 2 gives "Hajj2.png"; missing files are
                    // skipped but still use up an index.
                    builder.addFormDataPart(imagParam[0], TEMP_FILE_NAME + i + ".png",
                            RequestBody.create(MediaType.parse("image/png"), file));

                }
            }
        }
        return builder;
    }


}
