package com.sx.aikeyboard;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point in the singleton component, through which MainApplication receives its fields.
 */
@GeneratedEntryPoint
@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = MainApplication.class)
public interface MainApplication_GeneratedInjector {
    void injectMainApplication(MainApplication mainApplication);
}
