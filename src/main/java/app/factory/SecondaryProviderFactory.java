/*
 * Dagger factory that supplies a SecondaryCacheStore from Providers.createSecond. It keeps one
 * shared factory in the nested holder, and each get builds a new store, with null rejected by
 * checkNotNull.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecondaryProviderFactory implements Factory<CacheStore> {

    public static SecondaryProviderFactory create() {
        return SecondaryHolder.getInstance();
    }

    public static CacheStore provideCache() {
        return Preconditions.checkNotNull(Providers.createSecond(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CacheStore get() {
        return provideCache();
    }

    public static final class SecondaryHolder {

        public static final SecondaryProviderFactory instance = new SecondaryProviderFactory();

        public static SecondaryProviderFactory getInstance() {
            return instance;
        }
    }
}
