package app.factory;

/** The store SecondaryProviderFactory provides. */
public class SecondaryCacheStore implements CacheStore {
}
