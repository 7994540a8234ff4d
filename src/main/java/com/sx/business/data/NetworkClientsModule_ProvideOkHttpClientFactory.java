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

import kotlinx.serialization.json.a_2;

import okhttp3.OkHttpClient;

/**
 * Dagger Factory for the shared OkHttpClient with its interceptor chain.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkClientsModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {

    /**
     * Each call builds a new client with new interceptors.
     */
    @Override public final OkHttpClient get() {
        return provideOkHttpClient();
    }

    public static OkHttpClient provideOkHttpClient() {
        a_2 bodyHandler = new a_2(16);
        a_2 signatureHandler = new a_2(17);
        // OkHttp runs interceptors in the order added. ErrorHandlingInterceptor sees responses
        // last. SignatureInterceptor sees the request after the body and time interceptors have
        // run. Reordering changes what gets signed.
        return new OkHttpClient.Builder()
                .addInterceptor(new ErrorHandlingInterceptor())
                .addInterceptor(new BodyInterceptor(bodyHandler))
                .addInterceptor(new TimeSyncInterceptor())
                .addInterceptor(new SignatureInterceptor(AppKeys.getAppId(), signatureHandler, AppKeys.getAppSecret()))
                .build();
    }
}
