package app.factory;

/** A cache store handed out by the provider factories. */
public interface CacheStore {
}
