/*
 * Dagger factory that makes a new UserRepositoryImpl on each get() through the no-argument
 * newInstance; it needs no provider and has no create().
 */
package com.sx.business.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {

    @Override
    public final UserRepositoryImpl get() {
        return newInstance();
    }

    public static UserRepositoryImpl newInstance() {
        return new UserRepositoryImpl();
    }

}
