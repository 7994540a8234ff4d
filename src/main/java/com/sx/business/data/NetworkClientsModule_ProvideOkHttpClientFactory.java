/*
 * Builds the OkHttpClient for network calls by chaining four application interceptors, whose order
 * matters because OkHttp runs them in the order they were added.
 */
package com.sx.business.data;

import com.sx.android.configs.AppKeys;
import com.sx.business.data.remote.interceptors.BodyInterceptor;
import com.sx.business.data.remote.interceptors.ErrorHandlingInterceptor;
import com.sx.business.data.remote.interceptors.SignatureInterceptor;
import com.sx.business.data.remote.interceptors.TimeSyncInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientsModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

    @Override public final OkHttpClient get() {
        return provideOkHttpClient();
    }

    public static OkHttpClient provideOkHttpClient() {
        // Json.Default goes to SignatureInterceptor together with the app id and network key read
        // from AppKeys.
        Json signatureHandler = Json.Default;
        // The first interceptor added is outermost: ErrorHandlingInterceptor sees each request
        // first and its response last, while SignatureInterceptor, added last, sits closest to the
        // network and receives the request after the body and time-sync steps.
        return new OkHttpClient.Builder()
                .addInterceptor(new ErrorHandlingInterceptor())
                .addInterceptor(new BodyInterceptor())
                .addInterceptor(new TimeSyncInterceptor())
                .addInterceptor(new SignatureInterceptor(AppKeys.getAppId(), signatureHandler, AppKeys.getNetworkKey()))
                .build();
    }
}
