/*
 * A no-argument function that builds a new Endpoint from the captured protocol, host string, port,
 * CIO engine, unix socket settings and second string. Every invoke builds a fresh Endpoint.
 */
package io.ktor.client.engine.cio;

import app.lambdas.DeferredAction;

import io.ktor.client.request.UnixSocketSettings;
import io.ktor.http.URLProtocol;
import io.ktor.http.URLProtocolKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class a_2 implements Function0 {
    public final String f;
    public final CIOEngine d;
    public final String b;
    public final int c;
    public final UnixSocketSettings e;
    public final URLProtocol a;

    /**
     * Constructor arguments arrive in a different order than the single-letter fields: b is the
     * host string, c the port and f the string given to DeferredAction.
     */
    public a_2(URLProtocol uRLProtocol, String str, int i, CIOEngine cIOEngine, UnixSocketSettings unixSocketSettings, String str2) {
        this.a = uRLProtocol;
        this.b = str;
        this.c = i;
        this.d = cIOEngine;
        this.e = unixSocketSettings;
        this.f = str2;
    }

    @Override
    public final Object invoke() {
        int engineStatic = CIOEngine.l;
        // The secure flag comes from URLProtocolKt.a applied to the protocol.
        boolean secure = URLProtocolKt.a(this.a);
        Object endpointStatic = Endpoint.m;
        CoroutineContext context = this.d.j;
        // The Endpoint gets host b, port c, the secure flag, the engine's d and g, the engine
        // context j, a DeferredAction of kind 8 over the engine and f, and settings e.
        return new Endpoint(this.b, this.c, secure, this.d.d, this.d.g, context, new DeferredAction(8, this.d, this.f), this.e);
    }
}
