// Stand-in for the ShareSDK sign-in library: a platform account that signs in the one local
// account named by the system properties wechat.unionid, wechat.nickname and wechat.headimgurl.
// Like the real SDK, the listener is called on a background thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    private final String name;
    private volatile PlatformActionListener listener;
    private volatile boolean authorised;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The stand-in has no client app to hand over to, so the SSO choice is ignored. */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return authorised;
    }

    public void removeAccount(boolean removeCookie) {
        authorised = false;
    }

    /** Signs in and reports the user's profile; account is ignored. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int action = 8; // "user info" action
                String unionid = System.getProperty("wechat.unionid");
                if (unionid == null) {
                    if (l != null) {
                        l.onError(Platform.this, action,
                                new IllegalStateException("no local account: wechat.unionid is not set"));
                    }
                    return;
                }
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("unionid", unionid);
                res.put("nickname", System.getProperty("wechat.nickname", ""));
                res.put("headimgurl", System.getProperty("wechat.headimgurl", ""));
                authorised = true;
                if (l != null) {
                    l.onComplete(Platform.this, action, res);
                }
            }
        }, "sharesdk-standin").start();
    }
}
