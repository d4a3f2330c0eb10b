/*
 * Entry point on the singleton component whose inject method fills ScApplication's injected
 * fields; OriginatingElement ties it to that class.
 */
package com.pellavia.yinji.global;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@OriginatingElement(topLevelClass = ScApplication.class)
@InstallIn(SingletonComponent.class)
public interface ScApplicationInjector {
    void inject(ScApplication application);
}
