// Stand-in for Flutter's method channels, with no codec: the messenger keeps each channel's
// handler under its name, and send delivers a call as the Dart side would.
package io.flutter.plugin.common

class BinaryMessenger {
    internal val handlers = HashMap<String, (MethodCall, MethodChannel.Result) -> Unit>()

    fun send(name: String, method: String, result: MethodChannel.Result) {
        handlers[name]?.invoke(MethodCall(method), result)
    }
}

class MethodCall(val method: String)

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface Result {
        fun success(result: Any?)
        fun notImplemented()
    }

    fun setMethodCallHandler(handler: (MethodCall, Result) -> Unit) {
        messenger.handlers[name] = handler
    }
}
