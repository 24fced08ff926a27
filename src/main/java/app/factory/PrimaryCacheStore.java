package app.factory;

/** The store PrimaryProviderFactory provides. */
public class PrimaryCacheStore implements CacheStore {
}
