/*
 * Packs four untyped values and an int selector into a Function0. When invoked, it casts the
 * values to the types its chosen branch needs, so each caller must pass objects of those types in
 * the same order.
 */
package com.russhwolf.settings;

import app.serial.StringSearch;

import androidx.compose.runtime.MutableState;

import com.sx.aikeyboard.ui.home.question.ChatMessage;
import com.sx.aikeyboard.ui.home.question.SaveChatMessage;
import com.sx.aikeyboard.ui.home.question.SendUserInput;
import com.sx.multiplatform.data.repository.ChatRepository;

import app.profile.ClearCacheAction;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import collections.CollectionUtilsKt;

public final class h implements Function0 {
    /**
     * Selects the branch: 0 runs the SharedPreferencesSettings branch, and any other value runs
     * the default branch.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public h(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = obj4;
    }

    // Runs one of several merged actions, chosen by the index given at construction.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // With selector 0, b, c, d and e must be a Function1, a SharedPreferencesSettings
                // and two Strings, or the casts throw ClassCastException.
                return SharedPreferencesSettings.i((Function1) this.b, (SharedPreferencesSettings) this.c, (String) this.d, (String) this.e);
            default:
                ((MutableState) this.b).setValue(Boolean.FALSE);
                // By this point the state in b is already false. Scope c then receives a
                // ClearCacheAction built from the state d and the Lazy e, and invoke returns Unit
                // without using any result from that call.
                BuildersKt.c((CoroutineScope) this.c, null, null, new ClearCacheAction((MutableState) this.d, (Lazy) this.e, null), 3);
                return Unit.INSTANCE;
        }
    }
}
