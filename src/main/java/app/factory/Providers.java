/*
 * Static builders that return a new primary or secondary cache store on each call.
 */
package app.factory;

public abstract class Providers {

    public static CacheStore createSecond() {
        return new SecondaryCacheStore();
    }

    public static CacheStore createFirst() {
        return new PrimaryCacheStore();
    }
}
