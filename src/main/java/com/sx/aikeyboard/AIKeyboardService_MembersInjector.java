package com.sx.aikeyboard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Empty body: no field injection is defined here for AIKeyboardService.
 */
@QualifierMetadata
@DaggerGenerated
public final class AIKeyboardService_MembersInjector implements MembersInjector<AIKeyboardService> {
}
