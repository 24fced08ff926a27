package app.factory;

import g6.b_2;
import g6.d_2;

/**
 * Provider for the primary cache store. Every get() builds a new PrimaryCacheStore, and only the
 * factory itself is a singleton.
 */
public final class PrimaryProviderFactory implements b_2<CacheStore> {

    public static PrimaryProviderFactory create() {
        return PrimaryHolder.getInstance();
    }

    public static CacheStore provideCache() {
        // The d_2.c call carries the message for a null result from the provide method.
        return d_2.c(Providers.createFirst(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CacheStore get() {
        return provideCache();
    }

    /**
     * Holder class, so the singleton is created on first use of create().
     */
    public static final class PrimaryHolder {

        public static final PrimaryProviderFactory instance = new PrimaryProviderFactory();

        public static PrimaryProviderFactory getInstance() {
            return instance;
        }
    }
}
