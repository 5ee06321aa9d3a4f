/*
 * Answers Flutter method-channel calls with the app's channel name, the device OAID, the
 * ANDROID_ID and a level value. configureFlutterEngine registers one handler, and the call's
 * method name picks a branch that replies through result. Failures are reported as an empty string
 * rather than an error. Unknown method names get notImplemented.
 */
package com.talvirio.fengshui

import android.content.pm.PackageManager
import android.os.BatteryManager
import android.util.Log
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * MainActivity
 * Flutter Activity との連携処理
 */
class MainActivity : FlutterActivity() {
    /**
     * The Dart side must open a MethodChannel with this exact name, or its calls never reach the
     * handler.
     */
    private val CHANNEL = "com.talvirio.fengshui/native"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        // The handler runs on the main thread, but the OAID branch replies later from a worker
        // thread, so that reply is posted back with runOnUiThread.
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->

            when (call.method) {
                "getMarket" -> {
                    // マーケット名前取得
                    val market = getMarket()
                    result.success(market)
                }
                "getOaid" -> {
                    // OAID取得（2秒タイムアウトまで非同期）
                    getOaid { oaid ->
                        // MethodChannel の結果はメインスレッドで返す
                        runOnUiThread { result.success(oaid) }
                    }
                }
                "getAndroidId" -> {
                    // ANDROID_ID取得
                    try {
                        // getString may return null, and the elvis operator turns that into "" so
                        // Dart always receives a string.
                        val androidId = android.provider.Settings.Secure.getString(
                            contentResolver,
                            android.provider.Settings.Secure.ANDROID_ID
                        ) ?: ""
                        result.success(androidId)
                    } catch (e: Throwable) {
                        Log.e("getAndroidId()", "获取ANDROID_ID失败: ${e.message}")
                        // Failure and an empty ID look the same to the Dart caller.
                        result.success("")
                    }
                }
                "getTestLevel" -> {
                    // バッテリーレベル取得
                    val batteryLevel = getBatteryLevel()
                    result.success(batteryLevel)
                }
                else -> {
                    result.notImplemented()
                }
            }

        }
    }

    /**
     * OAID取得（2秒タイムアウト）
     */
    private fun getOaid(callback: (String) -> Unit) {
        // The worker thread waits on this latch until the SDK callback counts it down or two
        // seconds pass, whichever comes first.
        val latch = java.util.concurrent.CountDownLatch(1)
        var oaid: String? = null

        try {
            // If this call throws synchronously, callback gets "" at once on the calling thread
            // and no worker thread starts.
            com.umeng.commonsdk.UMConfigure.getOaid(applicationContext) { id ->
                oaid = id
                latch.countDown()
            }
        } catch (e: Throwable) {
            Log.e("getOaid()", "获取OAID失败: ${e.message}")
            callback("")
            return
        }

        // 2秒タイムアウト
        val thread = Thread {
            latch.await(2, java.util.concurrent.TimeUnit.SECONDS)
            // The result of await is ignored, so on timeout oaid is usually still null and "" is
            // sent.
            callback(oaid ?: "")
        }
        thread.start()
    }

    /**
     * マーケット名前取得
     * AndroidManifest.xmlからUMENG_CHANNELを取得
     */
    private fun getMarket(): String {
        var appMetaInfo: String? = null
        try {
            val applicationInfo = packageManager?.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
            // Reads the manifest meta-data key UMENG_CHANNEL. A missing metaData bundle, a missing
            // key or NameNotFoundException all end as "".
            appMetaInfo = applicationInfo?.metaData?.getString("UMENG_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            print("获取渠道Mark信息失败${e.message}")
            Log.e("getMarket()","获取渠道Mark信息失败${e.message}")
            e.printStackTrace()
        }

        print("当前渠道${appMetaInfo}")
        Log.e("getMarket()","当前渠道$appMetaInfo")
        return appMetaInfo ?: ""
    }

    /**
     * バッテリーレベル取得
     */
    private fun getBatteryLevel(): Int {
        val batteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
    }
}
