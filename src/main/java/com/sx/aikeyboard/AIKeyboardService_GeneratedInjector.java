/*
 * Declares the Hilt entry point that injects an AIKeyboardService; ServiceC implements it, and
 * Hilt_AIKeyboardService calls it.
 */
package com.sx.aikeyboard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
@OriginatingElement(topLevelClass = AIKeyboardService.class)
public interface AIKeyboardService_GeneratedInjector {
    void injectAIKeyboardService(AIKeyboardService aIKeyboardService);
}
