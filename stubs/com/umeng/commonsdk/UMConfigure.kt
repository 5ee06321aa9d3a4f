// Stand-in for the Umeng SDK: the device's OAID service is not here. getOaid answers from a worker
// thread with the system property "oaid", and never answers when it is unset.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    fun getOaid(context: Context, listener: (String?) -> Unit) {
        val oaid = System.getProperty("oaid") ?: return
        Thread { listener(oaid) }.start()
    }
}
