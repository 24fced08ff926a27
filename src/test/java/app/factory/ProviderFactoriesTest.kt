package app.factory

import app.sdk.SdkFlags
import g6.d_2
import org.junit.Assert.assertEquals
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
        assertNotSame(primary.get(), primary.get())
        val secondary = SecondaryProviderFactory.create()
        assertSame(secondary, SecondaryProviderFactory.create())
        assertTrue(secondary.get() is SecondaryCacheStore)
        assertNotSame(secondary.get(), secondary.get())
    }

    @Test
    fun nullCheckRejectsNullWithItsMessage() {
        val e = runCatching { d_2.c<Any?>(null, "no store") }.exceptionOrNull()
        assertTrue(e is NullPointerException)
        assertEquals("no store", e!!.message)
    }

    @Test
    fun sdkFlagsMarkInitialized() {
        SdkFlags.markInitialized()
        assertTrue(SdkFlags.initialized)
    }
}
