/*
 * Dagger factory that supplies a PrimaryCacheStore from Providers.createFirst. create returns one
 * shared factory kept in the nested holder class. Each get or provideCache call builds a new store
 * and passes it through Preconditions.checkNotNull.
 */
package app.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrimaryProviderFactory implements Factory<CacheStore> {

    public static PrimaryProviderFactory create() {
        return PrimaryHolder.getInstance();
    }

    public static CacheStore provideCache() {
        // The checkNotNull call carries the message for a null result from the provide method.
        return Preconditions.checkNotNull(Providers.createFirst(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CacheStore get() {
        return provideCache();
    }

    /**
     * The instance is created once, when this holder class is initialized, and create returns it
     * on every call.
     */
    public static final class PrimaryHolder {

        public static final PrimaryProviderFactory instance = new PrimaryProviderFactory();

        public static PrimaryProviderFactory getInstance() {
            return instance;
        }
    }
}
