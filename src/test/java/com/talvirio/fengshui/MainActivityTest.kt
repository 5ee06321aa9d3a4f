/*
 * Runs MainActivity under Robolectric and sends each native method through Example.call, checking
 * the reply text it builds: strings come back quoted, other results as plain text. Each test gets
 * a freshly started activity from the field initializer.
 */
package com.talvirio.fengshui

import android.provider.Settings
import com.talvirio.fengshui.Example.Companion.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Example.start()

    @Test
    fun startRegistersOnlyTheAppChannel() {
        // No handler is stored under this name, so send drops the call and call returns null once
        // its 3 s wait runs out.
        assertEquals(null, call(activity, "getMarket", "com.talvirio.fengshui/other"))
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        assertEquals("notImplemented", call(activity, "getFoo"))
    }

    @Test
    fun marketIsTheManifestChannelOrEmpty() {
        assertEquals("\"official\"", call(activity, "getMarket"))
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
            .applicationInfo!!.metaData.remove("UMENG_CHANNEL")
        assertEquals("\"\"", call(activity, "getMarket"))
    }

    @Test
    fun oaidIsTheSdkAnswerOrEmptyAfterTwoSeconds() {
        System.setProperty("oaid", "A1B2")
        assertEquals("\"A1B2\"", call(activity, "getOaid"))
        // With the property cleared the stub SDK never answers, so the empty reply must come only
        // after waiting at least 2 s.
        System.clearProperty("oaid")
        val start = System.currentTimeMillis()
        assertEquals("\"\"", call(activity, "getOaid"))
        assertTrue(System.currentTimeMillis() - start >= 2000)
    }

    @Test
    fun androidIdIsTheSettingOrEmpty() {
        assertEquals("\"\"", call(activity, "getAndroidId"))
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "9774d5")
        assertEquals("\"9774d5\"", call(activity, "getAndroidId"))
    }

    @Test
    fun levelIsTheBatteryLevel() {
        Example.setBattery(activity, 57)
        // Only String results are quoted, so the integer level comes back bare.
        assertEquals("57", call(activity, "getTestLevel"))
    }
}
