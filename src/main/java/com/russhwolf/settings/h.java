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

/**
 * Four untyped slots whose meaning depends on a. Each case casts them to its own types, so a
 * mismatched index and slot set throws ClassCastException.
 */
public final class h implements Function0 {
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
                return SharedPreferencesSettings.i((Function1) this.b, (SharedPreferencesSettings) this.c, (String) this.d, (String) this.e);
            case 1:
                MutableState<String> askInput = (MutableState) this.c;
                // Blank input does nothing: no message is added, the field keeps its text and no
                // job starts.
                if (!StringSearch.isBlank((String) askInput.getValue())) {
                    ChatMessage userMessage = new ChatMessage(StringSearch.trim((String) askInput.getValue()).toString(), true);
                    MutableState messages = (MutableState) this.d;
                    // The user's message is added to the list before either job is started.
                    messages.setValue(CollectionUtilsKt.plus((List) messages.getValue(), userMessage));
                    // The trimmed text must be read before the next line empties the field.
                    String inputText = StringSearch.trim((String) askInput.getValue()).toString();
                    askInput.setValue("");
                    ChatRepository chatRepository = (ChatRepository) this.e;
                    SaveChatMessage saveMessage = new SaveChatMessage(chatRepository, userMessage, null);
                    CoroutineScope scope = (CoroutineScope) this.b;
                    BuildersKt.c(scope, null, null, saveMessage, 3);
                    BuildersKt.c(scope, null, null, new SendUserInput(inputText, chatRepository, messages, null), 3);
                }
                return Unit.INSTANCE;
            // Every index other than 0 and 1 sets the flag in b to false, then starts
            // ClearCacheAction in scope c.
            default:
                ((MutableState) this.b).setValue(Boolean.FALSE);
                BuildersKt.c((CoroutineScope) this.c, null, null, new ClearCacheAction((MutableState) this.d, (Lazy) this.e, null), 3);
                return Unit.INSTANCE;
        }
    }
}
