// The start: launches MainActivity, sets the device from -Doaid, -DandroidId and -Dbattery, sends
// each call of -Dcalls as the Dart side would and prints "method -> reply".
package com.talvirio.fengshui

import android.os.BatteryManager
import android.os.Looper
import android.provider.Settings
import io.flutter.plugin.common.MethodChannel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun run() {
        val activity = start()
        System.getProperty("androidId")?.let { Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, it) }
        System.getProperty("battery")?.let { setBattery(activity, it.toInt()) }
        for (method in System.getProperty("calls", "").split(",")) println("$method -> ${call(activity, method)}")
    }

    companion object {
        fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        fun setBattery(activity: MainActivity, level: Int) = shadowOf(activity.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)

        /** Idles the main looper until the call is answered on it; null when 3 s pass. */
        fun call(activity: MainActivity, method: String, channel: String = "com.talvirio.fengshui/native"): String? {
            var reply: String? = null
            activity.flutterEngine.dartExecutor.binaryMessenger.send(channel, method, object : MethodChannel.Result {
                override fun success(result: Any?) {
                    reply = if (Looper.myLooper() != Looper.getMainLooper()) "off the main thread" else if (result is String) "\"$result\"" else "$result"
                }

                override fun notImplemented() {
                    reply = "notImplemented"
                }
            })
            val end = System.currentTimeMillis() + 3000
            while (reply == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            return reply
        }
    }
}
