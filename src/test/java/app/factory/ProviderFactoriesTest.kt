/*
 * Checks that both provider factories are singletons whose get() builds a new store of the
 * matching type on each call. Also checks that SdkFlags.markInitialized sets its initialized flag.
 */
package app.factory

import app.sdk.SdkFlags
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ProviderFactoriesTest {

    @Test
    fun singletonFactoriesProvideANewStoreEachTime() {
        val primary = PrimaryProviderFactory.create()
        assertSame(primary, PrimaryProviderFactory.create())
        assertTrue(primary.get() is PrimaryCacheStore)
        // The factory is shared, but each get() returns a different store.
        assertNotSame(primary.get(), primary.get())
        val secondary = SecondaryProviderFactory.create()
        assertSame(secondary, SecondaryProviderFactory.create())
        assertTrue(secondary.get() is SecondaryCacheStore)
        assertNotSame(secondary.get(), secondary.get())
    }

    @Test
    fun sdkFlagsMarkInitialized() {
        SdkFlags.markInitialized()
        assertTrue(SdkFlags.initialized)
    }
}
