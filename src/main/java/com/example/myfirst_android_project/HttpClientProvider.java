/*
 * Lazily builds one shared AsyncHttpClient with a persistent cookie store, so requests from any
 * screen reuse the same session cookies.
 */
package com.example.myfirst_android_project;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;

public class HttpClientProvider {
    private static AsyncHttpClient client = null;

    /**
     * Synchronized so that two threads calling at the same time cannot each create a client; the
     * context is used only on that first call.
     */
    public synchronized static AsyncHttpClient getClient(
            Context context) {
        if (client == null) {
            client = new AsyncHttpClient();
            
            // 设置cookie存储器, 以便多次连接服务器交互会话信息
           PersistentCookieStore  myCookieStore = new PersistentCookieStore(context);            
            client.setCookieStore(myCookieStore);
        }
        return client;
    }
}
